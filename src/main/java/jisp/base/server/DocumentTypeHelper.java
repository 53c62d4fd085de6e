/*
 * Supplies, as overrides of JISPTranHelper, the SQL pieces and row mapping through which document
 * types in tbldocumenttype are read, inserted and deleted as DocumentTypeInfo objects. The select
 * column list, the insert column list and makeObject share one order (comment, then id, then
 * name), because row values arrive as a positional iterator.
 */
package jisp.base.server;

import eleclipse.util.db.DBHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.DocumentTypeInfo;

/**
 * Data access for document types, stored in the table tbldocumenttype.
 */
public class DocumentTypeHelper extends JISPTranHelper {

	public DocumentTypeHelper(IServerContext serverCtx) {
		super(serverCtx);
	}

	///BASE SELECT PROPERTIES
	protected String getBaseSelectCondition() {
		return " from tbldocumenttype";
	}

	protected String getBaseSelectParams() {
		// The column order here fixes the order of the three rs.next() reads in makeObject.
		return " tbldocumenttype.doctypecomment,tbldocumenttype.doctypeid,tbldocumenttype.doctypename";
	}

	protected String getFirstJoinForBaseSelectSql() {
		return super.getFirstJoinForBaseSelectSql();
	}

	protected Collection getDeleteSqls(Collection cols) {
		Collection col = new Vector();

		// One statement deletes all selected rows; its where clause comes from the inherited
		// getWithCondition, with "or" as the connector and the alias from getFieldAlias.
		String strWhereClause = getWithCondition(cols, "or", getFieldAlias());

		String strSql = new StringBuffer("delete from tbldocumenttype").append(" where ").append(strWhereClause).toString();

		col.add(strSql);

		return col;
	}

	protected Collection getUpdateSqls(Object obj) {
		// No statements are produced, so an update of a document type changes nothing in the
		// table.
		Vector vec = new Vector();

		return vec;
	}

	protected Collection getInsertSqls(Object obj) {
		Collection col = new Vector();
		DocumentTypeInfo valueObject = null;
		valueObject = (DocumentTypeInfo) obj;
		StringBuffer buffInsert = new StringBuffer();
		buffInsert.append("insert into tbldocumenttype ( ");

		buffInsert.append(" doctypecomment,doctypeid,doctypename");
		buffInsert.append(" ) values (");

		buffInsert.append(str(valueObject.getDocTypeComment()));
		buffInsert.append(", ").append(str(valueObject.getDocTypeID()));

		buffInsert.append(", ").append(str(valueObject.getDocTypeName()));

		buffInsert.append(" )");
		String strSql = new StringBuffer(buffInsert.toString()).toString();
		col.add(strSql);
		return col;
	}

	protected Object getKey(Object obj) {
		return null;
	}

	protected Object makeObject(Object obj, Iterator rs) {

		// Fills the given object in place from the next three row values, each cast to String, in
		// select-list order.
		DocumentTypeInfo valueObject = (DocumentTypeInfo) obj;
		
		valueObject.setDocTypeComment((String) rs.next());
		valueObject.setDocTypeID((String) rs.next());
		valueObject.setDocTypeName((String) rs.next());


		return valueObject;
	}

	public String getLocationFilter() {
		return null;
	}

	protected Object getNewObject() {
		return new DocumentTypeInfo();
	}

	protected String getFieldAlias() {
		return null;
	}

}
