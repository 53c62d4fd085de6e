package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.ICityManager;
import jisp.base.ValidationException;

/**
 * this class implements ICityManager interface
 *
 */
public class CityManagerImpl extends DefaultJISPRemoteObject implements ICityManager
{

    /**
     * Constructor for the CityManagerImpl object
     *
     * @exception  RemoteException
     */
    public CityManagerImpl() throws RemoteException
    {
        super();
    }

    /**
     * Constructor for the CityManagerImpl object
     *
     * @param  pReadon
     * @exception  RemoteException
     */
    public CityManagerImpl(RemoteReader pReadon) throws RemoteException
    {
        super(pReadon);
    }

    /**
     * Constructor for the CityManagerImpl object
     *
     * @param  pDBContext
     * @exception  RemoteException
     */
    public CityManagerImpl(IServerContext pDBContext) throws RemoteException
    {
        super(pDBContext);
    }

    /**
     * Method createCityInfo.
     *
     * @param pCollCity - Collection of CityInfo objects.
     * @return ResultObject
     */
    public ResultObject createCityInfo(Collection pCollCity) throws RemoteException, ValidationException
    {
        return (((CityHelper) getHelper()).createCityInfo(pCollCity));
    }

    /**
     * Method deleteCityInfo.
     *
     * @param pCollCity - Collection of CityInfo objects.
     * @return ResultObject
     */
    public ResultObject deleteCityInfo(Collection pCollCity) throws RemoteException, ValidationException
    {
        return (((CityHelper) getHelper()).deleteCityInfo(pCollCity));
    }

    /**
     * Method getAllCities.
     *
     * @return Collection
     */
    public Collection getAllCities() throws RemoteException
    {
        return (((CityHelper) getHelper()).getAllCities());
    }

    /**
     * @see  eleclipse.util.db.AbstractBaseRemoteObject#getNewHelper(IDBContext)
     */
    protected IJISPHelper getNewHelper(IServerContext pDBConetxt)
    {
        return new CityHelper(pDBConetxt);
    }

    /**
     * Method updateCityInfo.
     *
     * @param pCollCity - Collection of CityInfo objects.
     * @return ResultObject
     */
    public ResultObject updateCityInfo(Collection pCollCity) throws RemoteException, ValidationException
    {
        return (((CityHelper) getHelper()).updateCityInfo(pCollCity));
    }

}
