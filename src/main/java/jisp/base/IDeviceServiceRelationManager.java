/*
 * Declares remote add, update and delete of device-service relation records and reads of all
 * records, by ID or by service ID; getMapByID returns a raw Map for the same ID collection that
 * getCollectionByID takes, and deletion takes a whole record rather than IDs.
 */
package jisp.base;

import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;

/**
 * Remote manager of the device-service relations.
 */
public interface IDeviceServiceRelationManager extends IJISPRemoteObject
{
    public ResultObject addData(DeviceServiceRelationInfo deviceInfo) throws RemoteException;

    public ResultObject deleteByRecord(DeviceServiceRelationInfo record) throws RemoteException;

    public Collection getAllData() throws RemoteException;

    public Collection getCollectionByID(Collection inIDs) throws RemoteException;

    public Collection getCollectionByServiceID(Collection inIDs) throws RemoteException;

    public Map getMapByID(Collection inIDs) throws RemoteException;

    public ResultObject updateData(DeviceServiceRelationInfo deviceInfo) throws RemoteException;
}
