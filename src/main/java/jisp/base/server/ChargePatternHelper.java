/*
 * Builds the SQL that stores and loads charge pattern records in tblchargepattern, each held as a
 * ChargePatternInfo with an ID and a description. The base helper joins the select pieces from
 * getBaseSelectParams and getBaseSelectCondition and passes each result row to makeObject.
 * getInsertSqls, getUpdateSqls and getDeleteSqls each return a single statement wrapped in a
 * collection. The ID is the record key: getKey returns it, the update and delete WHERE clauses
 * match on it, and insert assigns it.
 */
package jisp.base.server;

import eleclipse.util.db.DBHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.ChargePatternInfo;

public class ChargePatternHelper extends JISPTranHelper
{

    public ChargePatternHelper(IServerContext context)
    {
        super(context);
    }

    /**
     * @see eleclipse.util.db.AbstractDataObjectHelper#getBaseSelectCondition()
     */

    protected String getBaseSelectCondition()
    {

        return " from tblchargepattern";

    }


    /**
     * @see eleclipse.util.db.AbstractDataObjectHelper#getBaseSelectParams()
     */
    protected String getBaseSelectParams()
    {

        // Columns are listed in the order makeObject reads them back, ID first and then
        // description, so changing one means changing the other.
        return " tblchargepattern.chargepatternid,tblchargepattern.description";
    }


    /**
     * @see eleclipse.util.db.AbstractDataObjectHelper#getDeleteSqls(Object)
     */
    protected Collection getDeleteSqls(Object dataObject)
    {
        Collection lColl = new Vector();

        StringBuffer strBuffObjects = null;
        ChargePatternInfo pChargePatternInfo = (ChargePatternInfo) dataObject;
        strBuffObjects = new StringBuffer();
        strBuffObjects.append("DELETE FROM tblchargepattern ");
        // The delete matches on the ID alone, so it removes only rows whose chargepatternid equals
        // the object's ID.
        String strWhere = " WHERE (  chargepatternid = " + str(pChargePatternInfo.getChargePatternID()) + ") ";
        strBuffObjects.append(strWhere);

        lColl.add(strBuffObjects.toString());

        return lColl;
    }

    /**
     * @see eleclipse.util.db.AbstractDataObjectHelper#getFieldAlias()
     */
    protected String getFieldAlias()
    {
        return "tblchargepattern.chargepatternid";
    }

    /**
     * Method getFirstJoinForBaseSelectSql.
     *
     * @return String
     */
    protected String getFirstJoinForBaseSelectSql()
    {

        return super.getFirstJoinForBaseSelectSql();
    }


    /**
     * @see eleclipse.util.db.AbstractDataObjectHelper#getInsertSqls(Object)
     */
    protected Collection getInsertSqls(Object dataObject)
    {

        Collection lColl = new Vector();

        StringBuffer strBuffObjects = null;
        ChargePatternInfo pChargePatternInfo = (ChargePatternInfo) dataObject;
        strBuffObjects = new StringBuffer();
        // The new key is assigned before the SQL is built, so the statement carries it and the
        // caller's object holds the new ID afterwards; the "C" and 4 arguments go to
        // getNextPrimaryKey as they stand.
        pChargePatternInfo.setChargePatternID(getNextPrimaryKey("tblchargepattern", "chargepatternid", "C", 4));

        strBuffObjects.append("insert into tblchargepattern (  chargepatternid,description ) values (");
        // Values pass through str() in the same order as the column list above, ID and then
        // description.
        strBuffObjects.append(str(pChargePatternInfo.getChargePatternID()));
        strBuffObjects.append(", " + str(pChargePatternInfo.getDescription()));
        strBuffObjects.append(" )");
        lColl.add(strBuffObjects.toString());

        return lColl;


    }

    /**
     * @see eleclipse.util.db.AbstractDataObjectHelper#getKey(Object)
     */
    protected Object getKey(Object dataObject)
    {
        // Returns the ID that the update and delete statements use as their WHERE key.
        return ((ChargePatternInfo) dataObject).getChargePatternID();
    }

    protected String getLocationFilter()
    {
        return null;
    }

    /**
     * @see eleclipse.util.db.AbstractDataObjectHelper#getNewObject()
     */
    protected Object getNewObject()
    {
        return new ChargePatternInfo();
    }

    /**
     * @see eleclipse.util.db.AbstractDataObjectHelper#getUpdateSqls(Object)
     */
    protected Collection getUpdateSqls(Object dataObject)
    {
        Collection lColl = new Vector();

        StringBuffer strBuffObjects = null;
        ChargePatternInfo pChargePatternInfo = (ChargePatternInfo) dataObject;
        strBuffObjects = new StringBuffer();
        strBuffObjects.append("update  tblchargepattern  set    ");

        // Only the description is set and the ID stays as the WHERE key, so ID X with description
        // "Weekly" gives update tblchargepattern set description = str("Weekly") WHERE (
        // chargepatternid = str(X)).
        strBuffObjects.append(" description = " + str(pChargePatternInfo.getDescription()));

        String strWhere = " WHERE (";
        strWhere += "  chargepatternid = " + str(pChargePatternInfo.getChargePatternID()) + ") ";

        strBuffObjects.append(strWhere);
        lColl.add(strBuffObjects.toString());

        return lColl;
    }

    /**
     * @see eleclipse.util.db.AbstractDataObjectHelper#makeObject(Object, Iterator)
     */
    protected Object makeObject(Object dataObject, Iterator resultFromDatabase)
    {
        ChargePatternInfo pChargePatternInfo = (ChargePatternInfo) dataObject;
        String strTmp = null;

        // Each next() call takes one column in select-list order, and the casts expect both
        // columns to arrive as String.
        pChargePatternInfo.setChargePatternID((String) resultFromDatabase.next());
        pChargePatternInfo.setDescription((String) resultFromDatabase.next());


        return pChargePatternInfo;

    }

}
