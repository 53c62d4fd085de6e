/*
 * Builds the SQL text that JISPTranHelper runs to list, insert, update and delete rows of tbluom,
 * and maps each result row onto a UOMInfo. Listing selects uomid, name and displayname, excluding
 * the row whose id is U00, and makeObject reads those three columns back in that same order. Each
 * write method returns a one-statement Vector built from the fields of the UOMInfo passed in.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.UOMInfo;

public class UOMHelper extends JISPTranHelper
{
	public UOMHelper(IServerContext context)
	{
		super(context);
	}

	protected String getLocationFilter() 
	{
		return null;
	}

	public Collection getAllUOM()
	{
		return getAllDataCollection();

	}

	protected java.lang.String getBaseSelectCondition() 
	{
		StringBuffer query=new StringBuffer();
		query.append(" from tbluom where tbluom.uomid != ");
		query.append(str("U00"));
		return query.toString();
	}

	protected java.lang.String getBaseSelectParams() 
	{
		return " tbluom.uomid,tbluom.name,tbluom.displayname ";

	}

	protected java.util.Collection getDeleteSqls(java.lang.Object usage) 
	{
		// Only uomid appears in the WHERE clause, so the delete removes just the row with this
		// object's id.
		UOMInfo uomInfo=(UOMInfo)usage;
		StringBuffer query=new StringBuffer();
		query.append("delete from tbluom ");
		query.append(" where (");

		query.append("  uomid = ");
		query.append(str(uomInfo.getUOMId()));
		query.append(") ");


		Collection deleteSqls=new Vector();
		deleteSqls.add(query.toString());
		return deleteSqls;
	}
	protected java.lang.String getFieldAlias() 
	{
		return "tbluom.uomid";
	}

	protected java.lang.String getFirstJoinForBaseSelectSql() 
	{
		return " and ";
	}
	protected java.util.Collection getInsertSqls(java.lang.Object usage) 
	{
		UOMInfo uomInfo=(UOMInfo)usage;
		// The new key is stored on the caller's object before the SQL is built, so the inserted id
		// and the object's id match once this returns.
		uomInfo.setUOMId(getNextPrimaryKey("tbluom","uomid","U",3));

		StringBuffer query=new StringBuffer();
		query.append("insert into tbluom (");
		query.append("  uomid");

		query.append(","+"name");

		query.append(","+"displayname");

		query.append(" ) values (");
		query.append(str(uomInfo.getUOMId()));

		query.append(""+", "+str(uomInfo.getName()));

		query.append(""+", "+str(uomInfo.getDisplayName()));

		query.append(" )");


		Collection insertSqls=new Vector();
		insertSqls.add(query.toString());
		return insertSqls;

	}
	protected java.lang.Object getKey(java.lang.Object object) 
	{
		return ((UOMInfo)object).getUOMId();
	}
	protected Object getNewObject() 
	{
		return new UOMInfo();
	}
	public Collection getUOMByID(java.util.Collection uomIDList)
	{
		return getCollectionByID(uomIDList);
	}
	public Collection getUOMForItemMaster()
	{
		// This condition string is passed without a leading join word.
		String query="tbluom.uomid != 'U15' ";
		return super.getCollectionWithCondition(query);
	}
	protected java.util.Collection getUpdateSqls(java.lang.Object usage) 
	{

		// The WHERE clause uses uomid, and the SET list changes only name and displayname, so a
		// row's id is never altered by an update.
		UOMInfo uomInfo=(UOMInfo)usage;

		StringBuffer query=new StringBuffer();
		query.append("update  tbluom ");
		query.append(" set     name = ");
		query.append(str(uomInfo.getName()));

		query.append(", "+"  displayname = ");
		query.append(str(uomInfo.getDisplayName()));

		query.append(" where (");

		query.append("  uomid = ");
		query.append(str(uomInfo.getUOMId()));
		query.append(") ");

		Collection updateSqls=new Vector();
		updateSqls.add(query.toString());
		return updateSqls;

	}
	protected java.lang.Object makeObject(java.lang.Object object, java.util.Iterator iterator) 
	{

		UOMInfo uomInfo=((UOMInfo)object);

		String uomId=null;

		String name=null;

		String displayName=null;

		// Values are read in the column order of getBaseSelectParams, so reordering either method
		// without the other puts values into the wrong fields.
		uomId=(String)iterator.next();
		uomInfo.setUOMId(uomId);

		name=(String)iterator.next();
		uomInfo.setName(name);

		displayName=(String)iterator.next();
		uomInfo.setDisplayName(displayName);

		return uomInfo;

	}

}
