/*
 * Stores and queries device-to-service links in tblsnmpdeviceservicerel, a table of deviceid and
 * serviceid pairs, through the master-transaction base class. Adds and updates go through the base
 * insert and update, which call getInsertSqls and getUpdateSqls. The deletes here build their SQL
 * and run it directly with fireUpdate. Lookups filter by device ids or by service ids, and
 * getMapByID groups the links by device.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import jisp.base.DeviceServiceRelationInfo;

public class DeviceServiceRelationInfoHelper extends JISPMasterTranHelper {
    public DeviceServiceRelationInfoHelper(IServerContext server) {
        super(server);
    }

    public ResultObject addData(DeviceServiceRelationInfo device) {
        return insert(device);
    }

    /**
     * 删除一组数据
     * @param deviceids
     */
    public ResultObject deleteByDeviceID(Collection deviceids) {
        // Ids are joined with or on deviceid, so every link of every listed device is removed. The
        // returned ResultObject carries the update result together with the ids passed in.
        String sql = getBaseDeletDataSql() + " where "
                + getWithCondition(deviceids, " or ", "deviceid");
        return new ResultObject(fireUpdate(sql), deviceids);
    }

    /**
     * 删除一条记录
     * @param record
     */
    public ResultObject deleteByRecord(DeviceServiceRelationInfo record) {
        // A null record sends no SQL and yields a result of 0; otherwise only the row that matches
        // both the device id and the service id is deleted.
        if (record != null) {
            String sql = getBaseDeletDataSql() + " where "
                    + "deviceid=" + str(record.getDeviceID()) + " and "
                    + "serviceid=" + str(record.getServiceID());
            return new ResultObject(fireUpdate(sql), record);
        }
        return new ResultObject(0, record);
    }

    protected int deleteDetail(Collection keys){
        return 1;
    }

    public Collection getAllData() {
        return getAllDataCollection();
    }
    
    private String getBaseDeletDataSql(){
        String sql = "delete from tblsnmpdeviceservicerel ";
        return sql;
    }

    protected String getBaseSelectCondition(){
        StringBuffer result = new StringBuffer();
        result.append(" from tblsnmpdeviceservicerel");
        return result.toString();   
    }

    /**
     * makeObject reads these two columns by position, device id first, so this order must not
     * change.
     */
    protected String getBaseSelectParams() {
        StringBuffer result = new StringBuffer();
        result.append(" deviceid,serviceid ");
        return result.toString();
    }

    /**
     * 查询一组这种类型的数据
     * @param deviceids
     */
    public Collection getCollectionByID(Collection deviceids) {
        // A null id collection returns null rather than an empty collection, so callers must check
        // for it.
        if (deviceids != null) {
            String condition = getWithCondition(deviceids, " or ",	"tblsnmpdeviceservicerel.deviceid");
            return getCollectionWithCondition(condition);
        }
        return null;
    }
    
    /**
     * 通过服务id 查询设备
     * @param serviceid
     */
    public Collection getCollectionByServiceID(Collection serviceid){
    	// Follows the same pattern as getCollectionByID but filters on serviceid, so it finds
    	// every device linked to any of the given services.
    	if (serviceid != null) {
			String condition = getWithCondition(serviceid, " or ",	"tblsnmpdeviceservicerel.serviceid");
			return getCollectionWithCondition(condition);
		}
		return null;
    }

    protected Collection getInsertSqls(Object inObject) {

        DeviceServiceRelationInfo device = (DeviceServiceRelationInfo) inObject;
        Collection batchSql;
        String sql;
        sql = "insert into tblsnmpdeviceservicerel (deviceid,serviceid ) values (";
        sql += str(device.getDeviceID()) + ",";
        sql += str(device.getServiceID()) + ")";
        batchSql = new ArrayList();
        batchSql.add(sql);
        return batchSql;
    }

    protected String getLocationFilter() {
    	return null;
    }

    /**
     * Groups the rows by device id into a Hashtable of lists. For rows D1-S1, D1-S2 and D2-S1 it
     * returns D1 mapped to two records and D2 mapped to one. No matching rows give null, not an
     * empty map.
     */
    public Map getMapByID(Collection deviceids) {
        String condition = getWithCondition(deviceids, " or ", "tblsnmpdeviceservicerel.deviceid");
        Collection deviceRecords = getCollectionWithCondition(condition);
        if (deviceRecords != null && !deviceRecords.isEmpty())
        {
            Hashtable table = new Hashtable();
            DeviceServiceRelationInfo deviceInfo;
            Collection coll;
            for (Iterator iter = deviceRecords.iterator(); iter.hasNext();) {
                deviceInfo = (DeviceServiceRelationInfo) iter.next();
                if (table.containsKey(deviceInfo.getDeviceID())) {
                    coll = (Collection) table.get(deviceInfo.getDeviceID());
                    coll.add(deviceInfo);
                } else {
                    coll = new ArrayList();
                    coll.add(deviceInfo);
                    table.put(deviceInfo.getDeviceID(), coll);
                }
            }
            return table;
        }
        return null;
    }

    protected Map getMapWithDetail(Map inMap) {
        return null;
    }

    protected Object getNewObject() {
        return new DeviceServiceRelationInfo();
    }

    protected Collection getUpdateSqls(Object inObject) {
        DeviceServiceRelationInfo device = (DeviceServiceRelationInfo) inObject;
        Collection batchSql;
        String sql;
        // The update matches on deviceid alone, so every link of that device is rewritten to the
        // new service id. A device linked to S1 and S2, updated to S3, ends up with two S3 rows.
        sql = "update tblsnmpdeviceservicerel set ";
        sql += "serviceid=" + str(device.getServiceID()) + " ";
        sql += "where deviceid=" + str(device.getDeviceID());
        batchSql = new ArrayList();
        batchSql.add(sql);
        return batchSql;
    }

    protected int insertDetail(Object obj){
        return 1;
    }

    protected Object makeObject(Object inObject, Iterator iterator) {
        DeviceServiceRelationInfo info;
        info = (DeviceServiceRelationInfo) inObject;
        info.setDeviceID((String) iterator.next());
        info.setServiceID((String) iterator.next());
        return info;
    }

    /**
     * 更新一条数据
     * @param device
     */
    public ResultObject updateData(DeviceServiceRelationInfo device) {
        return update(device);
    }

    protected int updateDetail(Object obj){
        return 1;
    }
}
