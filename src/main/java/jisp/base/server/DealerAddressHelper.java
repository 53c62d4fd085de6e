/*
 * Maps dealer address rows in tbldealeraddress to AddressInfo objects and back.
 * getBaseSelectParams lists the dealer id column followed by eight address columns. makeObject
 * reads those eight address values back in the same order, and getInsertSqls writes one row for a
 * given dealer id. getTableName and getFieldAlias supply the table and key column names that the
 * other methods splice into their SQL, so the column lists here must stay in step with each other.
 */
package jisp.base.server;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.AddressInfo;

public class DealerAddressHelper extends AbstractAddressDetailHelper {

    public DealerAddressHelper(IServerContext context) {
        super(context);
    }

    /**
     * Builds a column list with each column qualified by the table name, e.g. "
     * tbldealeraddress.dealerid , tbldealeraddress.addresstypeid, ... tbldealeraddress.areaid".
     * Any reordering needs the same change in makeObject.
     */
    protected String getBaseSelectParams() {
        String tableName = getTableName();
        return new StringBuffer(" ").append(getFieldAlias()).append(" , ")
            .append(tableName).append(".addresstypeid, ").append(" ").append(
                    tableName).append(".addr1, ").append(tableName).append(
                    ".addr2, ").append(" ").append(tableName).append(
                    ".zip, ").append(tableName).append(".city, ").append(
                    " ").append(tableName).append(".state, ").append(tableName)
            .append(".country, ").append(" ").append(tableName).append(
                    ".areaid").toString();

    }

    protected String getFieldAlias() {
        return "tbldealeraddress.dealerid";
    }

    /**
     * masterObject must be the dealer id String and detailObject an AddressInfo. The two address
     * lines and the city are formatted with strComment, the other values with str, and the result
     * is a collection holding one statement.
     */
    protected Collection getInsertSqls(Object masterObject, Object detailObject) {
        String masterID = (String) masterObject;
        AddressInfo dealerAddressInfo = (AddressInfo) detailObject;
        String sql = new StringBuffer("insert into ").append(getTableName())
            .append(" ").append("( ").append(getFieldAlias()).append(
                    " ,addresstypeid,addr1,addr2,zip,city,state,country,areaid ) ")
            .append(" values (").append(str(masterID)).append(",").append(
                    str(dealerAddressInfo.getAddressType())).append(", ")
            .append(strComment(dealerAddressInfo.getAddress1())).append(", ")
            .append(strComment(dealerAddressInfo.getAddress2())).append(", ")
            .append(str(dealerAddressInfo.getZip())).append(", ").append(
                    strComment(dealerAddressInfo.getCity())).append(", ")
            .append(str(dealerAddressInfo.getState())).append(", ").append(
                    str(dealerAddressInfo.getCountry())).append(", ").append(
                    str(dealerAddressInfo.getAreaID())).append(" ) ")
            .toString();

        Collection sqls = new Vector();
        sqls.add(sql);
        return sqls;
    }

    protected String getTableName() {
        return "tbldealeraddress";
    }

    /**
     * Fills the passed AddressInfo in place and consumes exactly eight iterator values.
     * String.valueOf lets the address type column hold a non-text value, but turns a null there
     * into the text "null". The other casts throw if a value is not a String.
     */
    protected Object makeObject(Object masterObject, Iterator rsIterator) {
        AddressInfo dealerAddressInfo = (AddressInfo) masterObject;
        dealerAddressInfo.setAddressType(String.valueOf(rsIterator.next()));
        dealerAddressInfo.setAddress1((String) rsIterator.next());
        dealerAddressInfo.setAddress2((String) rsIterator.next());
        dealerAddressInfo.setZip((String) rsIterator.next());
        dealerAddressInfo.setCity((String) rsIterator.next());
        dealerAddressInfo.setState((String) rsIterator.next());
        dealerAddressInfo.setCountry((String) rsIterator.next());
        dealerAddressInfo.setAreaID((String) rsIterator.next());

        return dealerAddressInfo;
    }
}
