/*
 * Declares remote reads of SNMP device locations, either all of them or those for a collection of
 * ids, returned as a Collection or a Map.
 */
package jisp.base;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;

/**
 * Remote reader of the SNMP device locations.
 */
public interface ISnmpDeviceLocationManager extends IJISPRemoteObject
{
    public Collection getAllData() throws RemoteException;

    public Collection getCollectionByID(Collection poInfo) throws RemoteException;

    public Map getMapByID(Collection poInfo) throws RemoteException;
}
