/*
 * Stores stock transfers and moves them between locations by building SQL text for the
 * tblstocktransfer header, the tblstocktransferdetail lines and the tblcdinfo records tied to
 * them, then running it through the inherited fireSqlQuery, fireUpdate and transaction calls. Each
 * public action (save, sendStock, viewStock, rejectStock, acceptStock, delete) first calls
 * checkOperation with an action code, which ties the user's update location to the source or
 * destination. It then applies the state change on the info object or through getNextState before
 * writing rows. Queries map result columns by position into DistributedStockTransferInfo or
 * StockTransferDetailInfo objects, and can load detail lines and CD serial ids for each header.
 * save must run determineServices first, because makeInsertSql reads the isDifferentService and
 * m_serviceID fields it sets.
 */
package jisp.base.server;

import eleclipse.util.ErrorFile;
import eleclipse.util.ResultObject;
import eleclipse.util.logininfo.ExtraLoginInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.CDInfo;
import jisp.base.DistributedStockTransferInfo;
import jisp.base.InvalidOperationException;
import jisp.base.InvalidTransitionException;
import jisp.base.StockTransferDetailInfo;
import jisp.base.StockTransferStates;
import jisp.base.StockTransferViewInfo;

/**
 * Gets beginTransaction, endTransaction, fireUpdate, fireSqlQuery, str, makeDateStr,
 * getNextPrimaryKey and getLoginInfo from its superclass chain, since none of them is defined
 * here.
 */
public class StockTransferHelper
    extends JISPTranHelper {
  /**
   * Service id written into a new header row; determineServices sets it, and makeInsertSql reads
   * it only when isDifferentService is false.
   */
  private String m_serviceID;
  /*added to check in the case of different services so that null can be inserted*/
  private boolean isDifferentService = true;

 public StockTransferHelper(IServerContext iContext) {
    super(iContext);
  }

  /**
   * Accepts a transfer at its destination in one transaction: it updates the header's status,
   * accept date and staff, then moves every CD of the transfer to the destination location.
   * Exceptions are not caught here; they propagate after the finally block ends the transaction.
   * On a negative result the caller gets -1 and a null info.
   */
  public ResultObject acceptStock(DistributedStockTransferInfo dsti) throws InvalidTransitionException, InvalidOperationException{

    // Action code 3 requires the update location to match the destination, and the check throws
    // before any transaction begins.
    checkOperation(dsti, 3);
    beginTransaction();
    // Starts at -1, so an exception thrown by either update reaches endTransaction as a failure.
    int n = -1;
    try {
      n = updateStockTransferForAccept(dsti);
      // A zero row count still counts as success here, so the CD update runs even if the header
      // update touched nothing; save, send, view and reject treat zero as failure instead.
      if (n >= 0) {
        n = updateCDInfoForAccept(dsti);
      }
    }
    finally {
      endTransaction(n);
    }
    if (n < 0) {
      n = -1;
      dsti = null;
    }
    return new ResultObject(n, dsti);
  }

  /**
   * Builds an OR list over destlocationid from the selected and down locations, qualified by the
   * alias in head; returns null when there are none.
   */
  protected String addDestLocationFilter(String where, String head) {
    return makeWhereCondition(where, "destlocationid", head, getLocationVector(false));
  }
  
  /**
   * Same as the destination filter, but the list also includes the up locations, so a transfer may
   * come from a broader set of places than it may go to.
   */
  protected String addSourceLocationFilter(String where, String head) {
    return makeWhereCondition(where, "srclocationid", head, getLocationVector(true));
  }

  /**
   * Works only because getBaseSelectSql always ends inside a WHERE clause; for example,
   * "stocktransferid = 'X'" is appended after the location filters as " AND stocktransferid =
   * 'X'".
   */
  protected String addWhere(String conditionSql) {
    String base = this.getBaseSelectSql();
    StringBuffer stringbuffer = new StringBuffer(base);
    stringbuffer.append(" AND ");
    stringbuffer.append(conditionSql);
    return stringbuffer.toString();
  }

  /*
   * Action codes: 0 send, 1 view, 2 deny, 3 accept, 4 update, 5 delete.
   * Accept, view and deny are allowed only at the destination location;
   * send, delete and update only at the source location.
   */
  private void checkOperation(DistributedStockTransferInfo info, int type) throws InvalidOperationException {
    // Starts true, so an action code outside 0–5 passes without a location check.
    boolean ok = true;
    String userlocationId;
    // The login info must be an ExtraLoginInfo, or the cast throws ClassCastException; a null
    // update location throws NullPointerException at the comparisons below.
    userlocationId = ( (ExtraLoginInfo)getLoginInfo()).getUpdateLocationId();
    String srcLocationID = info.getSrcLocationID();
    String destLocationID = info.getDestLocationID();
    // check if it's owner of the record
    if (type == 3 ||
        type == 2 ||
        type == 1) {
      // The comparison ignores case ("loc1" matches "LOC1"); a null destination id makes
      // equalsIgnoreCase return false, so the check fails.
      if (!userlocationId.equalsIgnoreCase(destLocationID)) {
        ok = false;
      }
    }
    else if (type == 4 ||
             type == 0 ||
             type == 5) {
      if (!userlocationId.equalsIgnoreCase(srcLocationID)) {
        ok = false;
      }
    }


    if (!ok) {
      // The exception carries the user's location and the rejected action code.
      throw new  InvalidOperationException(userlocationId, type);
    }
  }

/**
 * Deletes a transfer from its source location. After the ownership check, getNextState checks
 * action 5 and its result is discarded. One transaction then detaches the CDs, removes the detail
 * rows and removes the header row. The update counts are ignored, so only a thrown exception turns
 * the result into -1; success returns 0.
 */
public int delete(DistributedStockTransferInfo sti) throws InvalidTransitionException, InvalidOperationException {

    checkOperation(sti, 5);
    // throws if the current state does not allow deletion
    getNextState(sti.getStockStatus(), 5);
    // reset the CD records, then remove the detail and header rows
    beginTransaction();
    int n = 0;
    try {
      // CDs are reset first, so after the delete no tblcdinfo row keeps this transfer's id; they
      // get the fixed id that getBaseSelectSql excludes.
      resetCDInfoLocation(sti);
      deleteStockTransferDetailInfo(sti);
      deleteStockTransferInfo(sti);
    }
    catch (Throwable t) {
      t.printStackTrace();
      ErrorFile.writeLog("Error in insertStockTransferInfo: " + t);
      System.out.println("Error in inserting StockTransfer information: " + t);
      n = -1;
    }
    finally {
      // Receives 0 on success or -1 after a caught error.
      endTransaction(n);

    }
    return n;
  }

  /**
   * Returns fireUpdate's row count; zero when the transfer has no detail rows.
   */
  private int deleteStockTransferDetailInfo(DistributedStockTransferInfo stockTransferInfo) {
    String sql = makeDeleteDetailSql(stockTransferInfo);
    return fireUpdate(sql);
  }

  /**
   * Returns fireUpdate's row count for the header delete.
   */
  private int deleteStockTransferInfo(DistributedStockTransferInfo stockTransferInfo) {
    String sql = makeDeleteSql(stockTransferInfo);
    return fireUpdate(sql);
  }

  /**
   * Decides whether all detail lines share one service id. isDifferentService turns true once a
   * second distinct id appears, and m_serviceID ends as that common id or null. Example: A, A, A
   * gives false and A; A, B, A gives true and null. An empty vector leaves false and null. The
   * vector itself must not be null, or iterator() throws.
   */
  protected void determineServices(Vector sti) {
    this.isDifferentService = false;
    Vector temp = new Vector();
    StockTransferDetailInfo stdi = null;
    String serviceID = null;
    Iterator iter = sti.iterator();
    while (iter.hasNext()) {
      stdi = (StockTransferDetailInfo)iter.next();
      // A null element keeps the previous element's service id, because serviceID is not reset
      // between iterations.
      if(stdi != null){
        serviceID = stdi.getServiceID();
      }
      if (sti.isEmpty() == true) {
      }
      else {
        // Repeats are skipped, so temp holds each distinct id once; contains also matches a null
        // id.
        if (temp.contains(serviceID) == true) {
          continue;
        }
        // A non-empty temp here means this id differs from one already seen.
        if (!temp.isEmpty()) {
          this.isDifferentService = true;
        }
        temp.addElement(serviceID);
        m_serviceID = serviceID;
      }
    } if(isDifferentService){
      m_serviceID = null;
    }
    else{
      m_serviceID = serviceID;
    }
  }
  
  /**
   * The sql argument is a stock transfer id, not SQL; both query builders put it between quotes.
   * Two queries run: one for the detail lines and one for their CD serials. Each line then gets
   * the serials whose transfer and serial ids match it. The cost is detail rows times CD rows.
   * Returns null when the detail query returns null.
   */
  protected Vector fireQueryAndMakeDetailObject(String sql) {
    Vector ret = null;
    Vector result = fireSqlQuery(getBaseSelectDetailSql(sql));
    Vector cdResult = fireSqlQuery(getBaseSelectDetailCDSql(sql));
    if (result != null) {
      ret = new Vector();
      Enumeration en = result.elements();
      Vector row;
      StockTransferDetailInfo info;
      Vector cdinfo = null;
      int size = cdResult.size();
      while (en.hasMoreElements()) {
        row = (Vector) en.nextElement();
        info = new StockTransferDetailInfo();
        // Positions follow getBaseSelectDetailSql's column list, from 0 stocktransferid through 10
        // uomid; that order differs from the one used in makeInsertDetailSql.
        info.setStockTransferID((String) row.elementAt(0));
        info.setStockSerialID((String) row.elementAt(1));
        info.setDescription((String) row.elementAt(2));
        info.setItemID((String) row.elementAt(3));
        info.setQty((Number) row.elementAt(4));
        info.setPrice((Number) row.elementAt(5));
        info.setType((String) row.elementAt(6));
        info.setRemark((String) row.elementAt(7));
        info.setSrQty((Number) row.elementAt(8));
        info.setServiceID((String)row.elementAt(9));
        info.setUOM((String) row.elementAt(10));

        // r and cdinfo are the same new vector, so each line gets its own list, which stays empty
        // when no CD matches.
        Vector r = cdinfo = new Vector();
        Vector record = null;
        String transferId, serialId;
        // Getting the CD information related to StockTransferDetailSql
        for (int i = 0; i < size; i++) {
          record = (Vector) cdResult.elementAt(i);
          // Both sides are trimmed, so padded fixed-width values still compare equal.
          transferId = ((String)record.elementAt(0)).trim();
          serialId = ((String)record.elementAt(1)).trim();
          if (transferId.equals(info.getStockTransferID().trim()) &&
              serialId.equals(info.getStockSerialID().trim())) {
            r.addElement(record.elementAt(2));
          }
        }
        info.setCDSerialID(cdinfo);

        ret.addElement(info);

      }

    }
    return ret;
  }

  /**
   * Loads headers only, without detail lines.
   */
  protected Vector fireQueryAndMakeObject(String sql) {
      return fireQueryAndMakeObject(sql, false);
  }

  /**
   * Maps each row by position using getBaseSelectSql's columns, from 0 stocktransferid through 14
   * serviceid. With isNeedDetail, each header costs two more queries. Returns null when the query
   * returns null, or an empty vector when there are no rows.
   */
  protected Vector fireQueryAndMakeObject(String sql, boolean isNeedDetail) {
    Vector ret = null;
    Vector result = fireSqlQuery(sql);
    if (result != null) {
      ret = new Vector();
      Enumeration en = result.elements();
      Vector row;
      DistributedStockTransferInfo info;
      while (en.hasMoreElements()) {
        row = (Vector) en.nextElement();
        info = new DistributedStockTransferInfo();
        info.setStockTransferID((String) row.elementAt(0));
        info.setSrcLocationID((String) row.elementAt(1));
        info.setDestLocationID((String) row.elementAt(2));
        info.setStockStatus((String) row.elementAt(3));
        info.setTotal((Number) row.elementAt(4));
        info.setSubTotal((Number) row.elementAt(5));
        info.setStaffID((String) row.elementAt(6));
        info.setCreatorStaffID((String) row.elementAt(7));
        info.setWordTotal((String) row.elementAt(8));
        info.setStockComment((String) row.elementAt(9));

        // The date casts accept any java.util.Date, including java.sql.Date and java.sql.Timestamp
        // values returned by JDBC.
        info.setAcceptDate((Date) row.elementAt(10));
        info.setLastDenyDate((Date) row.elementAt(11));
        info.setLastViewDate((Date) row.elementAt(12));
        info.setCreateDate((Date) row.elementAt(13));
        info.setServiceId((String) row.elementAt(14));

        if (isNeedDetail) {
            Vector stockTransferDetails;
            stockTransferDetails = fireQueryAndMakeDetailObject(info.
                    getStockTransferID());
            info.setStockTransferDetail(stockTransferDetails);
        }
        ret.addElement(info);
      }
    }
    return ret;
  }

  protected Vector fireSqlQuery(String query) {
      // Delegates straight to the inherited query runner.
      return super.fireSqlQuery(query);
  }

  public Vector getAllStockTransfer() {
    // The base select already carries the location filters, so only transfers whose source and
    // destination are within the login's location lists are returned.
    return fireQueryAndMakeObject(getBaseSelectSql());
  }

  public Collection getAllStockTransferForOpen() {
    String where = "";
    // When the destlocationid down filter is non-null, the srclocationid down filter becomes the
    // whole condition; otherwise the condition stays empty.
    String wu = ((ExtraLoginInfo)getLoginInfo()).getDownFilterQueryString(
        "tblstocktransfer.srclocationid");

    where = ((ExtraLoginInfo)getLoginInfo()).getDownFilterQueryString(
        "tblstocktransfer.destlocationid") != null ? where + wu : where;
    return getViewCollectionWithCondition(where);
  }

  public Collection getAllStockTransferForView() {
    String where = "";
    ((ExtraLoginInfo)getLoginInfo()).getDownFilterQueryString(
        "tblstocktransfer.srclocationid");
    // Limits the view list to transfers addressed to the user's update location.
    String lid = " tblstocktransfer.destlocationid = " + this.str( ( (ExtraLoginInfo)getLoginInfo()).getUpdateLocationId());

    where = where + lid + " and tblstocktransfer.stockstatus in ( '"+ "S" + "'" + ",'" + "E" + "'" + ",'" + "V" +
        "'" + ",'" + "I" + "'" + ",'" + "A" + "'"+ ")";

    return getViewCollectionWithCondition(where);
  }

  public Vector getAllStockTransferWithDetails() {
      // Runs one header query plus two detail queries for each header.
      return fireQueryAndMakeObject(getBaseSelectSql() ,true);
  }

  protected String getBaseSelectCondition() {
    // Excludes the same fixed id that getBaseSelectSql and resetCDInfoLocationSql use.
    return " from tblstocktransfer where stocktransferid!= " + str("ST0000000000000000000000000000");
  }

  /**
   * The transfer id is placed verbatim between quotes. CD rows with status 'M' are left out. The
   * columns come back as 0 transfer id, 1 stock serial id and 2 CD serial id, which
   * fireQueryAndMakeDetailObject relies on.
   */
  protected String getBaseSelectDetailCDSql(String query) {
    StringBuffer ret = new StringBuffer(300);
    ret.append(
        " select ");
    ret.append(
        "stocktransferid,stockserialid,");
    ret.append(
        "  serialid    from tblcdinfo  where ");
    ret.append(
        "stocktransferid = '");
    ret.append(query);
    ret.append("' ");
    ret.append(
        "and status != ").append(this.str('M'));

    return ret.toString();
  }

  /**
   * The column order here fixes the positions read in fireQueryAndMakeDetailObject.
   */
  protected String getBaseSelectDetailSql(String query) {
    StringBuffer ret = new StringBuffer(300);
    ret.append(
        " select ");
    ret.append(
        "stocktransferid,stockserialid,description,");
    ret.append(
        "itemid,qty,price,type,remark,srqty,serviceid,uomid   from tblstocktransferdetail  where ");
    ret.append(
        "stocktransferid = '");
    ret.append(query);
    ret.append("'");
    return ret.toString();
  }

  /**
   * Builds the header select with location filters. For selected L1, down L2 and up L0 it appends
   * "and ( st.srclocationid = 'L1' or st.srclocationid = 'L2' or st.srclocationid = 'L0' )" and
   * then "and ( st.destlocationid = 'L1' or st.destlocationid = 'L2' )". The parentheses keep each
   * OR list inside its AND, and an empty list adds no filter.
   */
  protected String getBaseSelectSql() {
    String baseresult = " select   st.stocktransferid,st.srclocationid, st.destlocationid,st.stockstatus,st.total,st.subtotal, st.staffid,st.creatorstaffid,st.wordtotal,st.stockcomment, st.acceptdate,st.lastdenydate,st.lastviewdate,st.createdate, st.serviceid  from tblstocktransfer st where stocktransferid != 'ST0000000000000000000000000000'";
    String where = addSourceLocationFilter("and ( ", "st");
    if (where != null) {
      baseresult += where + " ) ";
    }
    where = addDestLocationFilter("and ( ", "st");
    if (where != null) {
      baseresult += where + " ) ";
    }

    return baseresult;
  }
  
  /**
   * Uses the same fifteen columns in the same order as getBaseSelectSql, so fireQueryAndMakeObject
   * can map it, but adds no location filter.
   */
  protected String getBaseSelectSqlForOpen() {
    return " select st.stocktransferid,st.srclocationid,st.destlocationid,st.stockstatus," +
        "    st.total,st.subtotal,st.staffid,st.creatorstaffid,st.wordtotal,st.stockcomment," +
        "   st.acceptdate,st.lastdenydate,st.lastviewdate,st.createdate, st.serviceid  " +
        "from tblstocktransfer st where st.stocktransferid != 'ST0000000000000000000000000000'";
  }

  public Vector getByAcceptDate(String dateString) {
    return null;
  }

  public Vector getByAcceptDate(Date date) {
    return null;
  }

  public Vector getByCreateDate(String dateString) {
    return null;
  }

  public Vector getByCreateDate(Date date) {
    return null;
  }

  public Collection getByStockStatus(String state) {
    String sql = " stockstatus = " + str(state);
    // The ordering is appended to the condition text itself, so it has to stay at the end of the
    // final statement.
    sql += " order by stocktransferid desc ";

    return getViewCollectionWithCondition(sql);
  }

  /**
   * Matches by exact id within the location-filtered base select and loads detail lines and CD
   * serials for the hit.
   */
  public Vector getByStockTransferID(String stockTransferId) {
    String base = " stocktransferid = ";
    base += str(stockTransferId);
    base = addWhere(base);
    base += " order by stocktransferid desc ";
    return fireQueryAndMakeObject(base, true);
  }

  protected String getFieldAlias() {
    return "tblstocktransfer.stocktransferid";
  }

protected String getFirstJoinForBaseSelectSql() {
    return " and ";
}

  protected String getLocationFilter() {
    return null;
  }

    /**
     * Merges the login's selected, down and up location arrays. Source locations get all three and
     * destination locations get selected and down. Example: selected {L1}, down {L2, L1}, up {L0}
     * gives source [L1, L2, L0] and destination [L1, L2]. Down and up ids are added only if not
     * already present, but repeats inside the selected array are kept.
     */
    private Vector getLocationVector(boolean forSrcLocation) {
        String[] currentLocation = ( (ExtraLoginInfo) 
                                    getLoginInfo()).
                                   getSelectedLocationId();
        String[] upLocation = ( (ExtraLoginInfo) getLoginInfo()).
                              getUpLocationId();
        String[] downLocation = ( (ExtraLoginInfo) getLoginInfo()).
                                getDownLocationId();
        
        // source locations: selected, down and up; destination locations: selected and down
        Vector vector = new Vector(3);
        Vector vector2 = new Vector(3);
        
        Vector vector3 = null;
        
        for(int i = 0; i < currentLocation.length; i++) {
            vector.addElement(currentLocation[i]);
            vector2.addElement(currentLocation[i]);
        }
        
        for(int i = 0; i < downLocation.length; i++) {
            if(!vector.contains(downLocation[i])) {
                vector.addElement(downLocation[i]);
            }
            if(!vector2.contains(downLocation[i])) {
                vector2.addElement(downLocation[i]);
            }
        }
        for(int i = 0; i < upLocation.length; i++) {
            if(!vector.contains(upLocation[i])) {
                vector.addElement(upLocation[i]);
            }
        }
        if(forSrcLocation) {
            vector3 = vector;
        } else {
            vector3 = vector2;
        }
                
        return vector3;
    }
  
  protected Object getNewViewObject() {
    // Factory for the view rows that makeViewObject fills.
    return new StockTransferViewInfo();
  }

  protected String getNextState(String state, int noAction) throws
      InvalidTransitionException {
    // noAction uses the same action codes as checkOperation; an invalid move throws
    // InvalidTransitionException.
    return StockTransferStates.getNextState(state, noAction);
  }

  public Vector getNonTransferedCDList(String rategroupid) {
    // Selects CDs of a rate group with status 'U' and no invoice that still carry the fixed id
    // written by resetCDInfoLocationSql, meaning they are attached to no transfer.
    String sql = "SELECT serialid FROM tblcdinfo  WHERE rategroupid = " +
        str(rategroupid) +
        " and status =  " + this.str('U') +
        " and status != " + this.str('M') +
        " and invoiceid is NULL " + " and stocktransferid = '" +
        "ST0000000000000000000000000000" + "' ";
    Vector result = fireSqlQuery(sql);
    // Returns the raw rows, each a Vector holding one serialid, or whatever fireSqlQuery returns
    // for no result.
    return result;
  }

  protected int getResultCountWithWhere(String where) {
    String base = "select count(*) from tblstockstatus where ";
    StringBuffer sf = new StringBuffer(base);
    sf.append(where);
    Vector vec = fireSqlQuery(sf.toString());
    int n = 0;
    // Returns 0 when the count query yields nothing; otherwise it returns the first column of the
    // first row as an int.
    if (vec != null && !vec.isEmpty()) {
      Vector row = (Vector) vec.elementAt(0);
      n = ( (Number) row.elementAt(0)).intValue();
    }
    return n;
  }

  protected Vector getResultWithWhere(String where) {
    // Loads headers without details, filtered by the location lists plus this condition.
    String base = addWhere(where);
    return fireQueryAndMakeObject(base);
  }

  /**
   * Finds accepted ('A') transfers with a detail line where qty minus srqty is above zero, such as
   * qty 5 and srqty 2 (qty 5 and srqty 5 drops out). It narrows them to ids that come back in
   * CDInfo objects from CDHelper and loads those headers through the location-filtered select.
   * Each empty stage returns null rather than an empty collection.
   */
  public Collection getReturnableStockTransfer() {
    Vector temp = null;
    Vector temp1 = null;
    Collection cString = null;
    Collection cStockTransferID = new ArrayList();
    Collection c = null;
    String s = " select tblstocktransfer.stocktransferid  " +
        " from tblstocktransfer,tblstocktransferdetail  " +
        " where tblstocktransfer.stocktransferid = tblstocktransferdetail.stocktransferid  " +
        " and (tblstocktransferdetail.qty - tblstocktransferdetail.srqty) > 0  " +
        " and stockstatus='" + "A" + "'" +
        " group by tblstocktransfer.stocktransferid ";

    temp = fireSqlQuery(s);
    if(temp == null || (temp != null && temp.size() <= 0)) {
        return null;
    }

    Enumeration e = temp.elements();
    while (e.hasMoreElements()) {
      temp1 = (Vector) e.nextElement();
      if (temp1 != null) {
        // The group by yields one row per transfer, and column 0 holds its id.
        cStockTransferID.add(temp1.elementAt(0));
      }
    }
    
    if(cStockTransferID.size() <= 0) {
        return null;
    }
      // The candidate ids go to CDHelper, and each CDInfo returned supplies a transfer id below.
      cString = new CDHelper(getServerContext()).getNonInvoicedCDInfoByStockTransferId(cStockTransferID);

      if(c == null) {
          c = new ArrayList();
      }

      // collect the distinct stock transfer ids that still have non-invoiced CDs
      CDInfo cdi = null;
      boolean first = true;
      
      Object oid;
      for(Iterator it = cString.iterator(); it.hasNext() ; ) {
          cdi = (CDInfo)it.next();
          if(cdi != null) {
              // The first-flag branch adds the first id; the contains check then skips it again,
              // so c ends with distinct ids in encounter order.
              if(first) {
                  oid = cdi.getStockTransferId();
                  first = false;
                  c.add(oid);
              }
              oid = cdi.getStockTransferId();
              if(!c.contains(oid)) {
                  c.add(oid);
              } 
          }
      }
      
      if(c.size() <= 0) {
          return null;
      }
      
      // Turns the collected ids into a condition on st.stocktransferid joined with " or ", which
      // is appended to the base select after " and ".
      String whereIn = getWithCondition(c, " or ", "st.stocktransferid");
      
      return fireQueryAndMakeObject((new StringBuffer(getBaseSelectSql())).append(" and ").append(whereIn).toString());    
  }

  protected String getViewBaseSelectParams() {
    return " tblstocktransfer.stocktransferid, tblstocktransfer.total," +
        "tblstocktransfer.stockstatus  ";
  }

  /**
   * Inserts each detail line stamped with the header's id. For lines where isCDType is true, it
   * also points their CD serials at this transfer. It stops after the first failure and returns
   * the last count. That is -1 for a null or empty vector, and 0 when a CD update touched no row;
   * callers that require a positive result then roll back.
   */
  protected int insertStockTransferDetailInfo(DistributedStockTransferInfo
                                              stockTransferInfo) {
    int result = -1;
    Vector sdInfo = stockTransferInfo.getStockTransferDetail();
    if (sdInfo != null) {
      Enumeration enum1 = sdInfo.elements();
      boolean ins = true;
      while (enum1.hasMoreElements() && ins) {
        StockTransferDetailInfo sdi = (StockTransferDetailInfo) enum1.
            nextElement();
        // The header id must already be set, which makeInsertSql does before this runs.
        sdi.setStockTransferID(stockTransferInfo.getStockTransferID());
        String sql = makeInsertDetailSql(sdi);
        result = fireUpdate(sql);
        if (result < 0) {
          ins = false;
        }
        //for update the CDInfo
        if (result >= 0) {
          if (sdi.isCDType()) {
            sql = makeUpdateCDInfoLocationSql(stockTransferInfo, sdi);
            result = fireUpdate(sql);
            if (result <= 0) {
              ins = false;
            }
          }
        }
      }

    }
    return result;
  }

  protected int insertStockTransferInfo(Vector sti) {
    beginTransaction();
    int n = 0;
    try {
      if (sti != null) {
        DistributedStockTransferInfo info;
        Enumeration enu3 = sti.elements();
        // Stops after the first negative result; a null or empty vector leaves n at 0.
        while (enu3.hasMoreElements() && n >= 0) {
          info = (DistributedStockTransferInfo) enu3.nextElement();
          n = insertStockTransferInfo(info);
        }
      }
    }
    catch (Throwable t) {
      t.printStackTrace();
      ErrorFile.writeLog("Error in insertStockTransferInfo: " + t);
      System.out.println("Error in inserting StockTransfer information: " + t);
      n = -1;
    }
    finally {
      endTransaction(n);

    }
    return n;
  }

  /**
   * Opens its own transaction, nested inside any the caller began. It commits only when both the
   * header insert and the detail inserts return positive counts, and any exception becomes -1. The
   * returned value is the detail result, not the header count.
   */
  protected int insertStockTransferInfo(DistributedStockTransferInfo
                                        stockTransferInfo) {
    String sql = "";
    int result = -1;
    boolean isCommit = false;
    beginTransaction();
    try {
      // Assigns the new id onto the info object as a side effect; the caller's object keeps it
      // even if the transaction does not commit.
      sql = makeInsertSql(stockTransferInfo);
      result = fireUpdate(sql);

      if (result > 0) {
        result = insertStockTransferDetailInfo(stockTransferInfo);
      }
      if (result > 0) {
        isCommit = true;
      }
    }
    catch (Throwable t) {
      t.printStackTrace();
      result = -1;
    }
    finally {
      endTransaction(isCommit);
    }

    return result;
  }

  protected String makeDeleteDetailSql(DistributedStockTransferInfo
                                       stockTransferInfo) {
    String base = " DELETE from tblstocktransferdetail  WHERE stocktransferid =  "
        + "  " + str(stockTransferInfo.getStockTransferID()) + " ";
    return base;
  }

  protected String makeDeleteSql(DistributedStockTransferInfo
                                 stockTransferInfo) {
    String base = " DELETE from tblstocktransfer  WHERE stocktransferid =  "
        + "  " + str(stockTransferInfo.getStockTransferID()) + " ";
    return base;

  }

  protected String makeInsertDetailSql(StockTransferDetailInfo
                                       stockTransferDetailInfo) {
    // qty, price and srqty are concatenated unquoted through string conversion, so a null Number
    // becomes the text null in the statement.
    String sql = " INSERT into tblstocktransferdetail  (stocktransferid, stockserialid, description, " +
        "itemid, qty, uomid,   price,type,remark,srqty, serviceid ) " +
        " VALUES (  " +
        "" + str(stockTransferDetailInfo.getStockTransferID()) + ", " +
        "  " + str(stockTransferDetailInfo.getStockSerialID()) + ", " +
        "  " + str(stockTransferDetailInfo.getDescription()) + ", " +
        "  " + str(stockTransferDetailInfo.getItemID()) + ", " +
        "  " + stockTransferDetailInfo.getQty() + ", " +
        "  " + str(stockTransferDetailInfo.getUOM()) + ", " +
        "  " + stockTransferDetailInfo.getPrice() + ", " +
        "  " + str(stockTransferDetailInfo.getType()) + ", " +
        "  " + str(stockTransferDetailInfo.getRemark()) + ", " +
        "  " + stockTransferDetailInfo.getSrQty() + ", " +
        "  " + str(stockTransferDetailInfo.getServiceID()) + " ) ";

    return sql;
  }

  protected String makeInsertSql(DistributedStockTransferInfo stockTransferInfo) {
    // The new key is written back into the info, so the detail inserts that follow use the same
    // id.
    String ID = getNextPrimaryKey("tblstocktransfer", "stocktransferid", "ST", 30);
    stockTransferInfo.setStockTransferID(ID);
    /*added to check in the case of different services so that null can be inserted*/
    String thisServiceID = null;
    if(this.isDifferentService){
      thisServiceID = null;
    }
    else{
      thisServiceID = m_serviceID;
    }

    // A transfer whose lines span several services, or one saved before determineServices ran on
    // this instance, gets a null serviceid.
    String base = " INSERT into tblstocktransfer  (stocktransferid, srclocationid, destlocationid, stockstatus, total,   " +
        "subtotal,staffid,creatorstaffid,wordtotal,   stockcomment,acceptdate,lastdenydate,   lastviewdate,createdate, serviceid )  " +
        "VALUES (  " +
        "" + str(stockTransferInfo.getStockTransferID()) + ", " +
        "  " + str(stockTransferInfo.getSrcLocationID()) + ", " +
        "  " + str(stockTransferInfo.getDestLocationID()) + ", " +
        "  " + str(stockTransferInfo.getStockStatus()) + ", " +
        "  " + stockTransferInfo.getTotal() + ", " +
        "  " + stockTransferInfo.getSubTotal() + ", " +
        "  " + str(stockTransferInfo.getStaffID()) + ", " +
        "  " + str(stockTransferInfo.getCreatorStaffID()) + ", " +
        "  " + str(stockTransferInfo.getWordTotal()) + ", " +
        "  " + str(stockTransferInfo.getStockComment()) + ", " +
        "  " +
        makeDateStr(stockTransferInfo.getAcceptDate()) + ", " +
        "  " +
        makeDateStr(stockTransferInfo.getLastDenyDate()) + ", " +
        "  " +
        makeDateStr(stockTransferInfo.getLastViewDate()) + ", " +
        "  " +
        makeDateStr(stockTransferInfo.getCreateDate()) + ", " +
        "  " + str(thisServiceID) + " " +
        " ) ";
    return base;
  }

  protected String makeUpdateCDInfoLocationSql(DistributedStockTransferInfo
                                               sti,
                                               StockTransferDetailInfo
                                               stockTransferDetailInfo) {
    String sql = null;
    // Returns null when the line has no CD list. Otherwise the listed serials point at this
    // transfer and line, and their location is set to the source until acceptStock moves them to
    // the destination.
    Vector cdinfo = stockTransferDetailInfo.getCDSerialID();

    if (cdinfo != null) {
      sql = " UPDATE tblcdinfo  set stocktransferid = " +
          str(stockTransferDetailInfo.getStockTransferID()) + "," +
          "\t   stockserialid = " +
          str(stockTransferDetailInfo.getStockSerialID()) + "," +
          " \t   locationid =  " + str(sti.getSrcLocationID()) +
          " WHERE " + getWithCondition(cdinfo, "OR", "serialid") + " ";
    }
    return sql;

  }

  protected String makeUpdateSql(DistributedStockTransferInfo info) {
    // Rewrites every header column except stocktransferid, staffid and serviceid, which keep their
    // stored values.
    String base = " UPDATE tblstocktransfer  SET " +
                  "  srclocationid = " + str(info.getSrcLocationID()) + " , " +
                  "  destlocationid = " + str(info.getDestLocationID()) + " , " +
                  "  stockstatus = " + str(info.getStockStatus()) + " , " +
                  "  total= " + info.getTotal() + ", " +
                  "\tsubtotal = " + info.getSubTotal() + ", " +
                  "\tcreatorstaffid = " + str(info.getCreatorStaffID()) + ", " +
                  "\twordtotal = " + str(info.getWordTotal()) + ", " +
                  "  stockcomment= " + str(info.getStockComment()) + ", " +
                  "  acceptdate = " + makeDateStr(info.getAcceptDate()) + ", " +
                  "  lastdenydate = " +
                  makeDateStr(info.getLastDenyDate()) + ", " +
                  "  lastviewdate = " +
                  makeDateStr(info.getLastViewDate()) + ", " +
                  "  createdate = " + makeDateStr(info.getCreateDate()) + " " +
                  " WHERE " +
                  "  stocktransferid = " +
                  str(info.getStockTransferID()) + " ";
    return base;

  }

  protected Object makeViewObject(Object obj, Iterator iter) {
    // Reads three values in the order given by getViewBaseSelectParams: id, total and status.
    StockTransferViewInfo info = (StockTransferViewInfo) obj;
    info.setStockTransferID( (String) iter.next());
    info.setTotal( (Number) iter.next());
    info.setStockStatus( (String) iter.next());
    return info;
  }

  /**
   * Returns null for an empty vector. Values are placed between single quotes, and the field is
   * qualified with tablename when one is given, as in " and (  st.srclocationid = 'L1' or
   * st.srclocationid = 'L2'".
   */
  private String makeWhereCondition(String base, String field,
                                    String tablename, Vector vec) {
    String ret = null;
    for (int i = 0; i < vec.size(); i++) {
      if (i == 0) {
        if (tablename == null) {
          ret = " " + base + " " + field + " = '" + vec.elementAt(i) + "'";
        }
        else {
                    ret = " " + base + " " + tablename + "." + field + " = '" +
                vec.elementAt(i) + "'";
        }
      }
      else {
        if (tablename == null) {
          ret += " or " + field + " = '" + vec.elementAt(i) + "'";
        }
        else {
                    ret = ret + " or " + tablename + "." + field +
                " = '" + vec.elementAt(i) + "'";
        }
      }
    }
    return ret;
  }

  /**
   * Rejects a transfer at its destination without a transaction bracket. doOperations(2) runs on
   * the info first, and the status it then holds is written together with the deny date and staff.
   * A row count of zero or less returns -1 and a null info.
   */
  public ResultObject rejectStock(DistributedStockTransferInfo dsti) throws InvalidTransitionException, InvalidOperationException {

    checkOperation(dsti, 2);
    int n = -1;
    dsti.doOperations(2);
    String state = dsti.getStockStatus();
    // The date text is built before setLastDenyDate replaces the value, so the statement carries
    // the date held at that moment.
    String date = makeDateStr(dsti.getLastDenyDate());
    String staffID = dsti.getStaffID();
    dsti.setLastDenyDate(DistributedStockTransferInfo.DB_DATE);

    String sql = "update tblstocktransfer  set stockstatus = '" + state +
        "', lastdenydate = " + date + " ,staffid = " +
        str(staffID) + " "
        + " " +
        " where stocktransferid = " + str(dsti.getStockTransferID()) + " ";
    n = fireUpdate(sql);
    if (n <= 0) {
      n = -1;
      dsti = null;
    }

    return new ResultObject(n, dsti);
  }

  protected int resetCDInfoLocation(DistributedStockTransferInfo
                                    stockTransferInfo) {
    String sql = "";
    sql = resetCDInfoLocationSql(stockTransferInfo);
    // Returns the number of CDs detached.
    return fireUpdate(sql);
  }

  protected String resetCDInfoLocationSql(DistributedStockTransferInfo
                                          DMI) {
    // Detaches every CD of the transfer by giving it the fixed id and stockserialid '1', leaving
    // locationid unchanged; getNonTransferedCDList can then find such CDs again.
    String sql = " UPDATE tblcdinfo  set stocktransferid ='" +
        "ST0000000000000000000000000000" + "'," +
        " stockserialid = '" + "1" +
        "'" +
        " WHERE stocktransferid = " + str(DMI.getStockTransferID());
    return sql;
  }

  /**
   * Saves a transfer from its source location: determineServices reads the lines first, then the
   * ownership check for code 4 runs, then doOperations(4). New transfers are inserted and existing
   * ones are rewritten. A result of zero or less returns -1 and a null info.
   */
  public ResultObject save(DistributedStockTransferInfo sti) throws
      InvalidTransitionException, InvalidOperationException {
      // Must run before the insert, since makeInsertSql reads the service fields set here; a null
      // detail vector throws at this point.
      determineServices(sti.getStockTransferDetail());
    checkOperation(sti, 4);
    Vector v = new Vector(1);
    v.addElement(sti);
    int n = -1;
      sti.doOperations(4);
    if (sti.isNew()) {
      n = insertStockTransferInfo(sti);
    }
    else {
      n = updateStockTransferInfo(sti);
    }
    if (n <= 0) {
      n = -1;
      sti = null;
    }

    return new ResultObject(n, sti);
  }

  /**
   * Inserts without the location check, doOperations or determineServices, so the serviceid
   * written depends on the fields this instance last held (null on a fresh helper).
   */
  public ResultObject saveAutoStockTransfer(DistributedStockTransferInfo sti) {
    Vector v = new Vector(1);
    v.addElement(sti);
    int n = -1;

    n = insertStockTransferInfo(sti);
    if (n <= 0) {
      n = -1;
      sti = null;
    }
    return new ResultObject(n, sti);
  }

  /**
   * Sends a transfer from its source location. doOperations(0) runs first, and its resulting
   * status and the sent date are written without a transaction bracket. A row count of zero or
   * less returns -1 and a null info.
   */
  public ResultObject sendStock(DistributedStockTransferInfo dsti) throws InvalidTransitionException, InvalidOperationException {
    checkOperation(dsti, 0);
    int n = -1;
    dsti.doOperations(0);
    String state = dsti.getStockStatus();
    // The date text is taken before setLastSentDate replaces the value.
    String date = makeDateStr(dsti.getLastSentDate());
    dsti.setLastSentDate(DistributedStockTransferInfo.DB_DATE);

    String sql = " update tblstocktransfer  set stockstatus = '" + state +
        "', lastsentdate = " + date + " where " +
        "stocktransferid = " + str(dsti.getStockTransferID()) + " ";
    n = fireUpdate(sql);
    if (n <= 0) {
      n = -1;
      dsti = null;
    }

    return new ResultObject(n, dsti);
  }

  /**
   * Moves every CD of the transfer to the destination location; a count of zero is still passed
   * back as non-negative.
   */
  private int updateCDInfoForAccept(DistributedStockTransferInfo dsti) {
    String sql = "";
    String destLocationID = dsti.getDestLocationID();
    String stockTransferID = dsti.getStockTransferID();

    sql = "update tblcdinfo set locationid = " + str(destLocationID) + " " +
        "where stocktransferid = " + str(stockTransferID);

    return fireUpdate(sql);
  }

  /**
   * doOperations(3) can throw before any SQL runs; inside acceptStock's try, the finally then ends
   * the transaction with n still -1.
   */
  private int updateStockTransferForAccept(DistributedStockTransferInfo dsti) throws InvalidTransitionException{
    dsti.doOperations(3);
    String state = dsti.getStockStatus();
    // The accept date text is captured before setAcceptDate replaces it.
    String date = makeDateStr(dsti.getAcceptDate());
    String staffID = dsti.getStaffID();
    dsti.setAcceptDate(DistributedStockTransferInfo.DB_DATE);

    String sql =
        "update tblstocktransfer  set stockstatus = '" + state +
        "', acceptdate = " + date + " , staffid = " + str(staffID) + " " +
        " " +
        " where stocktransferid = " + str(dsti.getStockTransferID()) + " ";

    return fireUpdate(sql);
  }

  protected int updateStockTransferInfo(Vector sti) {
    beginTransaction();
    int n = 0;
    try {
      if (sti != null) {
        DistributedStockTransferInfo stockTransferInfo;
        Enumeration enu3 = sti.elements();
        // Stops after the first negative result, and endTransaction then receives that value.
        while (enu3.hasMoreElements() && n >= 0) {
          stockTransferInfo = (DistributedStockTransferInfo) enu3.nextElement();
          n = updateStockTransferInfo(stockTransferInfo);
        }
      }
    }
    catch (Throwable t) {
      t.printStackTrace();
      ErrorFile.writeLog("Error in updateStockTransferInfo: " + t);
      System.out.println(
          "Error in updating DistributedStockTransferInfo information: " + t);
      n = -1;
    }
    endTransaction(n);
    return n;
  }

  /**
   * Replaces a transfer's contents in its own transaction. It detaches the CDs, deletes the detail
   * lines, reinserts them (which reattaches the CDs) and then updates the header. It commits only
   * when the reinsert and the header update both return positive counts. A non-positive reinsert
   * result becomes -1.
   */
  protected int updateStockTransferInfo(DistributedStockTransferInfo
                                        stockTransferInfo) {
    String sql = "";
    int result = -1;
    boolean isCommit = false;
    beginTransaction();
    try {
      result = resetCDInfoLocation(stockTransferInfo);
      // Reset and delete may touch zero rows, as for a transfer without lines, and the steps still
      // continue.
      if (result >= 0) {
        result = deleteStockTransferDetailInfo(stockTransferInfo);
      }
      if (result >= 0) {
        result = insertStockTransferDetailInfo(stockTransferInfo);
        if (result > 0) {
          sql = makeUpdateSql(stockTransferInfo);
          result = fireUpdate(sql);
          if (result > 0) {
            isCommit = true;
          }
        }
        else {
          result = -1;
        }
      }
    }
    catch (Throwable t) {
      t.printStackTrace();
      result = -1;
    }
    finally {
      endTransaction(isCommit);
    }
    return result;
  }

  /**
   * Adds srQty to the stored srqty of one detail line. For example, stored 2 plus 3 writes 5, and
   * a null stored value counts as 0. A null id, or no matching line, returns -1 without writing.
   */
  public int updateStockTransferQty(String stockTransferID, String
                                    stockSerialID, float srQty) {
    int updVal = -1;
    float fQty = 0;
    String sqlStr = "";
    Vector vec1, vec2;

    // If either id is null, return error number -1
    if (stockTransferID == null || stockSerialID == null) {
      updVal = -1;
    }
    else {
      sqlStr = " select srqty from tblStockTransferDetail " +
          " where stocktransferid = " + str(stockTransferID) +
          " and stockserialid = " + str(stockSerialID);

      vec1 = fireSqlQuery(sqlStr);
      if (vec1 != null && vec1.size() > 0) {
        Number nQty = null;
        vec2 = (Vector) vec1.elementAt(0);
        if (vec2 != null && vec2.size() > 0) {
          nQty = (Number) vec2.elementAt(0);
        }
        if (nQty != null) {
          fQty = nQty.floatValue();
        }

        fQty += srQty;
        sqlStr =
            " update tblstocktransferdetail set srqty =" + str(fQty) +
            " where stocktransferid = " + str(stockTransferID) +
            " and stockserialid = " + str(stockSerialID);
        updVal = fireUpdate(sqlStr);
      }
    }
    return updVal;
  }

  /**
   * Marks a transfer as viewed at its destination. doOperations(1) runs first, and its resulting
   * status and the view date are written without a transaction bracket. A row count of zero or
   * less returns -1 and a null info.
   */
  public ResultObject viewStock(DistributedStockTransferInfo dsti) throws InvalidTransitionException, InvalidOperationException {

    checkOperation(dsti, 1);
    int n = -1;
    dsti.doOperations(1);
    String state = dsti.getStockStatus();
    // The view date text is built before setLastViewDate replaces the value.
    String date = makeDateStr(dsti.getLastViewDate());
    dsti.setLastViewDate(DistributedStockTransferInfo.DB_DATE);

    String sql = "update tblstocktransfer  set stockstatus = '" + state +
        "', lastviewdate = " + date + " "
        + " where stocktransferid = " + str(dsti.getStockTransferID()) + " ";
    n = fireUpdate(sql);
    if (n <= 0) {
      n = -1;
      dsti = null;
    }

    return new ResultObject(n, dsti);
  }
}
