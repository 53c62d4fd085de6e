/*
 * Keeps the rate rows of a rate group in the tblrate table and supplies the query fragments and
 * row-to-object mapping that its master-detail base class calls. Callers can load a group's rows
 * with getRateGroupDetailID, insert a list with addRateGroupDetail, or replace them with
 * updateRateGroupDetail, which deletes and then re-adds between one beginTransaction and
 * endTransaction. Statements are built by concatenating values passed through str(). makeObject
 * and makeRateGroupDetail turn result rows into RateGroupDetail objects, while getDetail and
 * setDetailInfo move the detail Vector out of and into a RateGroupInfo.
 */
package jisp.base.server;

import eleclipse.util.db.AbstractBaseHelper;
import eleclipse.util.db.AbstractDataObjectHelper;
import eleclipse.util.db.AbstractDetailDataObjectHelper;
import eleclipse.util.db.DBHelper;
import eleclipse.util.db.IMasterDetailViewProvider;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;

import jisp.base.RateGroupDetail;
import jisp.base.RateGroupInfo;

/**
 * RateGroupDetail objects helper class
 */
public class RateGroupDetailHelper extends JISPDetailTranHelper
                               implements IMasterDetailViewProvider{

    public RateGroupDetailHelper(IServerContext context)
    {
        super(context);
    }

/**
 * Add all infomation in the rateGroupDetail into the DB.
 */

    public int addRateGroupDetail(Vector rateGroupDetail,String rateGroupID)
    {
        // A null list writes nothing and returns 0 without opening a transaction.
        if (rateGroupDetail == null) return 0 ;
        String sql;
        boolean success = false;
        int status = 0;
        int temp_status = 0;
        this.beginTransaction();
        try
        {
            // Non-negative results are summed, and the first negative result ends the loop. For
            // example, three inserts each returning 1 give 3, but a -1 on the second row stops
            // with -1.
            for ( int i=0;i<rateGroupDetail.size() && status >= 0;i++)
            {
                sql = makeRateDetailAddQuery((RateGroupDetail)rateGroupDetail.elementAt(i),rateGroupID);
                temp_status = fireUpdate(sql);
                if ( temp_status >= 0)
                    status += temp_status;
                else status = temp_status;
            }
            // success becomes true only when no insert returned a negative value.
            if ( status >= 0 ) success = true;
        }
        finally
        {
            // Because this runs in finally, an exception from fireUpdate still ends the
            // transaction, with success left false.
            this.endTransaction(success);
        }
        return status;
    }

    /**
     *delete the original rateGroup data.
     */

    public int deleteRateGroupDetailByID(String rateGroupID)
    {
        // Removes every rate row of the group. The fireUpdate result is returned unchanged, and
        // updateRateGroupDetail treats a negative value as failure.
        String Query = "delete from tblrate where rategroupid=" + str(rateGroupID);
        return super.fireUpdate(Query);
    }
    
    /**
     * get all enviroment variable data defined in system now.
     */
     
    public Map getAllVariableDataMap()
    {
        // Restricts the map to rows whose type column equals "V".
        return getMapWithCondition("type="+str("V"));
    }

    protected String getBaseSelectCondition()
    {
        return  "from tblrate ";
    }

    protected String getBaseSelectParams()
    {
        // makeRateGroupDetail reads these columns by position, so reordering this list shifts
        // every field it sets.
        String baseparam = "rategroupid,rateid,name,uom,maxunits,price,type,creditper ";
        return baseparam;
    }

    protected Collection getDeleteSqls (Collection ids)
    {
        // Joins one rategroupid comparison per id with " or ", so all detail rows of every listed
        // group go in a single statement.
        String condition = getWithCondition(ids, " or ", getFieldAlias());
        String sql = " delete from tblrate where " + condition;
        Collection sqls = new TreeSet();
        sqls.add(sql);
        return sqls ;
    }

    /**
     * get all rate information from Object data.
     */

    public Collection getDetail (Object object)
    {
        // The object must be a RateGroupInfo, otherwise the cast throws ClassCastException.
        RateGroupInfo rateGroupInfo = (RateGroupInfo)object;
        Vector Vrate = null;
        debugln("RateGroup Detail data is ......"+ rateGroupInfo );
        Vrate = rateGroupInfo.getRateDetail();
        
        return Vrate;
    }

    protected String getFieldAlias()
    {
        return "rategroupid";
    }

    protected Collection getInsertSqls(Object id, Object data)
    {
        // The id must be a String and the data a RateGroupDetail. The statement built below
        // matches makeRateDetailAddQuery column for column.
        String rateGroupID = (String)id;
        RateGroupDetail detail = (RateGroupDetail) data;
        String sql= "";
        Collection sqls = new TreeSet();
       
        StringBuffer sb = new StringBuffer();
        DBHelper helper = this;
        // Values must line up with the column list: the description fills name, and the unit name
        // fills uom.
        sb .append("insert into Tblrate (Rateid,Rategroupid,name,uom,maxunits,price")
        .append(",type,creditper) values ( ")
        .append(helper.str(detail.getDetailId()))
        .append(",").append(helper.str(rateGroupID))
        .append(",").append(helper.str(detail.getDescription()))
        .append(",").append(helper.str(detail.getUnitName()))
        .append(",").append(helper.str(detail.getMaxUnit()))
        .append(",").append(helper.str(detail.getPrice()))
        .append(", ").append(helper.str(detail.getRateType()))
        .append(",").append(helper.str(detail.getCreditPer()))
        .append(")");
        sql = sb.toString();
        debugln("Insert into tblrate detail is ....."+sql);
        sqls.add(sql);
        return sqls;
    }

    protected Object getNewObject()
    {
        return new RateGroupDetail();
    }
    
    /**
     * get the selected rate detail data from Tblrate by rateGroupID
     */
    
    public Vector getRateGroupDetailID(String rateGroupID)
    {
        // Selects the same columns in the same order as getBaseSelectParams, filtered to one
        // group.
        String query =  "select " + getBaseSelectParams() + getBaseSelectCondition() + " where rategroupid=" + str(rateGroupID);
        Vector result = fireSqlQuery(query);
        Vector v = null;
        // With no rows, or a null result, the method returns null rather than an empty Vector, so
        // callers must check for null.
        if (result != null && result.size()> 0 )
        {
            v = new Vector();
            Enumeration e = result.elements();
            while (e.hasMoreElements())
            {
                v.addElement(makeRateGroupDetail((Vector)e.nextElement()));
            }
            return v;
        }
        else return null ;
    }

    protected String getViewBaseSelectCondition()
    {
        return  "tblrategroup.rategroupid=tblrate.rategroupid";
    }

    protected String getViewBaseSelectParams()
    {
        DBHelper h = this;
        StringBuffer sb = new StringBuffer();
        // Produces two summed select columns. Each is built by decode from tblrate.uom, a uom
        // literal, tblrate.maxunits and 0; the first uses 'email' and the second 'Hour'.
        sb.append("sum( ")
        .append(h.decode("tblrate.uom", "'email'", "tblrate.maxunits", "0"))
        .append("), sum( ")
        .append(h.decode("tblrate.uom", "'Hour'", "tblrate.maxunits", "0"))    
        .append(") ");
        return sb.toString();
    }

    public String getViewDetailBaseSelectCondition()
    {
        // The public view methods return the same fragments as their protected counterparts, so
        // both paths build identical view queries.
        return getViewBaseSelectCondition();
    }

    public String getViewDetailBaseSelectParams()
    {
        return getViewBaseSelectParams();
    }

    public String getViewDetailTableNames()
    {
        return getViewTableNames();
    }

    protected String getViewTableNames()
    {
        return "tblrate ";
    }

    protected boolean isBlankDetailAllowed()
    {
        return true;
    }

    protected Object makeObject(Object object, Iterator data)
    {
        // Consumes seven values in order: detail id, name, uom, maxunits, price, type, creditper.
        // The numeric ones must arrive as Number objects and are stored as floats.
        RateGroupDetail detail = (RateGroupDetail) object;

        detail.setDetailId((String)data.next());
        detail.setDescription((String)data.next());
        detail.setUnitName((String)data.next());
        detail.setMaxUnit(((Number)data.next()).floatValue());
        detail.setPrice(((Number)data.next()).floatValue());
        detail.setRateType((String)data.next());
        detail.setCreditPer(((Number)data.next()).floatValue());

        return detail;
    }
    
    /**
     * get the insert data sql df RateGroupDetail from an Object data detail
     */
    
    private String makeRateDetailAddQuery(RateGroupDetail detail,String rateGroupID)
    {
        super.getQueryMaker();
        String rateID= detail.getDetailId();
        String rategroupID= rateGroupID;
        // Despite its name, rateType holds the unit name and fills the uom column, while type
        // below fills the type column.
        String rateType= detail.getUnitName();
        float maxUnit = (float)detail.getMaxUnit();
        float price= detail.getPrice();
        String type= detail.getRateType();
        float creditPer = detail.getCreditPer();
        String description= detail.getDescription();

        StringBuffer sb = new StringBuffer();
        DBHelper helper = this;
        sb .append("insert into Tblrate (Rateid,Rategroupid,name,uom,maxunits,price")
        .append(",type,creditper) values ( ")
        .append(helper.str(rateID))
        .append(",").append(helper.str(rategroupID))
        .append(",").append(helper.str(description))
        .append(",").append(helper.str(rateType))
        .append(",").append(helper.str(maxUnit))
        .append(",").append(helper.str(price))
        .append(", ").append(helper.str(type))
        .append(",").append(helper.str(creditPer))
        .append(")");
        return sb.toString();
    }


    /**
     * get a RateGroup Detail from the given data
     */
    private  RateGroupDetail makeRateGroupDetail(Vector value)
    {
        // columns follow getBaseSelectParams(): rategroupid,rateid,name,uom,maxunits,price,type,creditper
        RateGroupDetail detail = new RateGroupDetail();
        // Index 0, rategroupid, is skipped, so the detail does not carry its group id.
        detail.setDetailId((String)value.get(1));
        detail.setDescription((String)value.get(2));
        detail.setUnitName((String)value.get(3));
        // A null numeric column would throw NullPointerException at floatValue.
        detail.setMaxUnit(((Number)value.get(4)).floatValue());
        detail.setPrice(((Number)value.get(5)).floatValue());
        detail.setRateType((String)value.get(6));
        detail.setCreditPer(((Number)value.get(7)).floatValue());
        
        return detail ;
    }    

    public void setDetailInfo(Object object, Collection detail)
    {
        RateGroupInfo rateGroupInfo = (RateGroupInfo)object ;
        // The collection must be a Vector, since it is cast before being stored on the
        // RateGroupInfo.
        rateGroupInfo.setRateDetail((Vector)detail);
    }

    /**
     * update the RateDetailInfomation of a certain RateGroup
     */
     
    public int updateRateGroupDetail(Vector rateGroupDetail,String rateGroupID)
    {
        // A null list returns 0 before anything is deleted, so the group's existing rates stay as
        // they were.
        if (rateGroupDetail == null) return 0;
        boolean success = false;
        int status = 0;
        this.beginTransaction();
        try
        {
            // Deleting first makes the new list replace the old rows completely rather than add to
            // them.
            status = deleteRateGroupDetailByID(rateGroupID);
            // An early return still runs the finally block with success false, so the transaction
            // ends without success.
            if (status < 0 ) return status ;

            status = addRateGroupDetail(rateGroupDetail,rateGroupID);
            // The returned status comes only from the inserts; the count of deleted rows is
            // dropped.
            if ( status >= 0 ) success = true;
        }
        finally
        {
            this.endTransaction(success);
        }
        return status;
    }

}
