package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.IBandwidthManager;

/**
 * Implementation of BandwidthManager Interface.
 */
public class BandwidthManagerImpl extends DefaultJISPRemoteObject implements IBandwidthManager
{
	
	/**
	 * Constructor for BandwidthManagerImpl.
	 */
	public BandwidthManagerImpl() throws RemoteException {}

	/**
	 * Constructor for BandwidthManagerImpl.
	 * @param remoteReader
	 * @throws java.rmi.RemoteException
	 */
	public BandwidthManagerImpl(RemoteReader remoteReader)
		throws java.rmi.RemoteException 
	{
		super(remoteReader);
	}

    /**
     * Constructor for BandwidthManagerImpl.
     */
    public BandwidthManagerImpl(IServerContext context)throws java.rmi.RemoteException {
        super(context);
    }
    
    /**
     * This method creates new Helper instance from specified context variable.
     * Sub classes must override this method and create new Helper instance
     * from specified generic agent context.  
     *
     * @param context generic agent context
     * @return new Helper instance
     */
    protected IJISPHelper getNewHelper(IServerContext context) {
        return new BandwidthBLHelper(context);
    }   
    
	// ********** Standard Interface **********
	public int delete(Collection bandwidthInfoCollection) throws RemoteException
	{
		return ((BandwidthBLHelper)getHelper()).delete(bandwidthInfoCollection);
	}

	public Collection getAllData() throws RemoteException
	{
		return ((BandwidthBLHelper)getHelper()).getAllData();
	}

	public Collection getAllData(Collection databaseIdCollection) throws RemoteException
	{
		return ((BandwidthBLHelper)getHelper()).getAllData(databaseIdCollection);
	}

	public Object getById(String bandwidthId) throws java.rmi.RemoteException
	{
		return ((BandwidthBLHelper)getHelper()).getById(bandwidthId);
	}
    
    public Collection getById(Collection bandwidthIdCollection) throws java.rmi.RemoteException
	{
		return ((BandwidthBLHelper)getHelper()).getCollectionByID(bandwidthIdCollection);
	}

	public ResultObject insert(Object bandwidthInfo) throws RemoteException
	{
		return ((BandwidthBLHelper)getHelper()).insert(bandwidthInfo);
	}
    
    public ResultObject insert(Collection bandwidthInfoCollection) throws RemoteException
	{
		return ((BandwidthBLHelper)getHelper()).insert(bandwidthInfoCollection);
	}
    
	public ResultObject update(Object bandwidthInfo) throws RemoteException
	{
		return ((BandwidthBLHelper)getHelper()).update(bandwidthInfo);
	}
    
    public ResultObject update(Collection bandwidthInfoCollection) throws RemoteException
	{
		return ((BandwidthBLHelper)getHelper()).update(bandwidthInfoCollection);
	}


}
