/*
 * Remote-facing manager for device-service links. Each public method casts the helper from
 * getHelper to DeviceServiceRelationInfoHelper and returns that helper's result unchanged, so
 * behaviour, including null returns for null or unmatched ids, is set there. getNewHelper builds
 * the helper of that type for a server context.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;

import jisp.base.DeviceServiceRelationInfo;
import jisp.base.IDeviceServiceRelationManager;

public class DeviceServiceRelationManagerImpl extends DefaultJISPRemoteObject
		implements IDeviceServiceRelationManager
{
    public DeviceServiceRelationManagerImpl() throws RemoteException{
        super();
    }

    public DeviceServiceRelationManagerImpl(RemoteReader connection) throws RemoteException{
        super(connection);
    }
    
    public DeviceServiceRelationManagerImpl(IServerContext inServerContext) throws RemoteException{
        super(inServerContext);
    }
    
	/**
	 * Adding goes through the helper's addData, which passes the record as given to the base
	 * insert.
	 */
	public ResultObject addData(DeviceServiceRelationInfo deviceInfo) throws RemoteException{
		ResultObject result = ((DeviceServiceRelationInfoHelper)getHelper()).addData(deviceInfo);
		return result;
	}
    
    public ResultObject deleteByRecord(DeviceServiceRelationInfo record) throws RemoteException{
    	ResultObject result = ((DeviceServiceRelationInfoHelper)getHelper()).deleteByRecord(record);
		return result;
    }
    public Collection getAllData() throws RemoteException{
        return ((DeviceServiceRelationInfoHelper)getHelper()).getAllData();
    }
    public Collection getCollectionByID(Collection inIDs) throws RemoteException
	{
        return ((DeviceServiceRelationInfoHelper)getHelper()).getCollectionByID(inIDs);
	}
  
    public Collection getCollectionByServiceID(Collection inIDs) throws RemoteException
	{
        return ((DeviceServiceRelationInfoHelper)getHelper()).getCollectionByServiceID(inIDs);
	}
    
    public Map getMapByID(Collection inIDs) throws RemoteException
	{
        return ((DeviceServiceRelationInfoHelper)getHelper()).getMapByID(inIDs);
	}
 
    /**
     * This factory creates a DeviceServiceRelationInfoHelper, the type every method here casts the
     * result of getHelper to.
     */
    protected IJISPHelper  getNewHelper(IServerContext inContext){
        return new DeviceServiceRelationInfoHelper(inContext);
    }
    
	public ResultObject updateData(DeviceServiceRelationInfo deviceInfo)
			throws RemoteException {
		ResultObject result = ((DeviceServiceRelationInfoHelper)getHelper()).updateData(deviceInfo);
		return result;
	}
	
}
