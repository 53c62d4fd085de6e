package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.ICompanyManager;

/**
 * this class is a server side implementation of RMI class for
 * handling of all specified transaction in this class. all
 * these transactions retrieve information from database
 * which is related to the company information.
 * 
 *  
 */
public class CompanyManagerImpl extends DefaultJISPRemoteObject
		implements ICompanyManager {

	/**
	 * Default constructor
	 * @exception java.rmi.RemoteException
	 */
	public CompanyManagerImpl() throws RemoteException {
		super();
	}


	/**
	 * @param reader
	 * @exception java.rmi.RemoteException
	 */
	public CompanyManagerImpl(RemoteReader reader) throws RemoteException {
		super(reader);
	}


	/**
	 * @param con
	 * @exception java.rmi.RemoteException
	 */
	public CompanyManagerImpl(IServerContext con) throws RemoteException {
		super(con);
	}

	
	/**
	 * creates a new company information into database
	 * 
	 * @param Collection
	 * @return ResultObject
	 * @exception java.rmi.RemoteException
	 */
	public ResultObject createCompanyInfo(Collection cityCol)
		throws java.rmi.RemoteException {
		return ((CompanyHelper) getHelper()).createCompanyInfo(cityCol);
	}


	/**
	 * Deletes the given company information from the database.
	 * 
	 * @param Collection 
	 * @return ResultObject with result count and the given collection
	 * @exception java.rmi.RemoteException
	 */
	public ResultObject deleteCompanyInfo(Collection cityCol)
		throws java.rmi.RemoteException {
		return ((CompanyHelper) getHelper()).deleteCompanyInfo(cityCol);
	}


	/**
	 * This method gives all company information
	 * 
	 * @return Collection
	 * @exception java.rmi.RemoteException
	 */
	public Collection getCompanyInfo() throws java.rmi.RemoteException {
		return ((CompanyHelper) getHelper()).getCompanyInfo();
	}


	/**
	 * This method returns all company information that
	 * matches to cityCol information
	 * 
	 * @param cityCol
	 * @return Collection
	 * @exception java.rmi.RemoteException
	 */
	public Collection getCompanyInfo(Collection cityCol)
		throws java.rmi.RemoteException {
		return ((CompanyHelper) getHelper()).getCompanyInfo(cityCol);
	}

	
	/**
	 * @see jisp.base.server.DefaultJISPRemoteObject#getNewHelper(IServerContext)
	 */
	protected IJISPHelper getNewHelper(IServerContext con) {
		return new CompanyHelper(con);
	}
	/**
	 * This method updates the company information passed in Collection
	 * in database
	 * @param Collection
	 * @return ResultObject
	 * @exception java.rmi.RemoteException
	 */
	public ResultObject saveCompanyInfo(Collection cityCol)
		throws java.rmi.RemoteException {
		return ((CompanyHelper) getHelper()).saveCompanyInfo(cityCol);
	}

}
