/*
 * Declares remote create, save, delete and read operations on company information; each change
 * takes a collection and returns a ResultObject, and getCompanyInfo is overloaded to read either
 * everything or for a given collection.
 */
package jisp.base;

import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote manager of the company information.
 */
public interface ICompanyManager extends IJISPRemoteObject
{
    public ResultObject createCompanyInfo(Collection cityCol) throws RemoteException;

    public ResultObject deleteCompanyInfo(Collection cityCol) throws RemoteException;

    public Collection getCompanyInfo() throws RemoteException;

    public Collection getCompanyInfo(Collection cityCol) throws RemoteException;

    public ResultObject saveCompanyInfo(Collection cityCol) throws RemoteException;
}
