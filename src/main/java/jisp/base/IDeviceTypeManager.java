/*
 * Declares remote add, update and delete of device types plus reads of all types, by an ID
 * collection, or as a raw Map for those IDs; changes return a ResultObject and deletion takes IDs,
 * not a record.
 */
package jisp.base;

import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;

/**
 * Remote master of the device types.
 */
public interface IDeviceTypeManager extends IJISPRemoteObject
{
    public ResultObject addData(DeviceTypeInfo dinfo) throws RemoteException;

    public ResultObject deleteByDataID(Collection ids) throws RemoteException;

    public Collection getAllData() throws RemoteException;

    public Collection getCollectionByID(Collection ids) throws RemoteException;

    public Map getMapByID(Collection ids) throws RemoteException;

    public ResultObject updateData(DeviceTypeInfo dinfo) throws RemoteException;
}
