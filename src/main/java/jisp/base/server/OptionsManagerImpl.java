/*
 * Exposes system, location and per-key option parameters as a remote service by forwarding every
 * call, with its arguments unchanged, to an OptionsBLHelper. Each method fetches the helper
 * through the inherited getHelper() at call time and casts it, so no helper state is held here.
 * getNewHelper supplies that helper type from a server context for the superclass to use.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.RemoteReader;
import eleclipse.util.location.LocationData;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.DuplicateValueException;
import jisp.base.IOptionsManager;

public class OptionsManagerImpl extends DefaultJISPRemoteObject implements IOptionsManager
{
	public OptionsManagerImpl() throws RemoteException
	{
		super();
	}
	public OptionsManagerImpl(RemoteReader reader) throws RemoteException
	{
		super(reader);
	}

	public OptionsManagerImpl(IServerContext jispContext) throws RemoteException
	{
		super(jispContext );
	}

	public  ResultObject addSystemParameters(java.util.Collection collection) throws java.rmi.RemoteException{
		// The cast throws ClassCastException if getHelper() returns anything other than an
		// OptionsBLHelper, so getNewHelper must keep returning that type.
		OptionsBLHelper optionsGenericHelper = (OptionsBLHelper)getHelper();
		return optionsGenericHelper.addSystemParameters(collection);
	}
	public int deleteParameters(java.util.Collection collection) throws java.rmi.RemoteException{
		OptionsBLHelper optionsGenericHelper = (OptionsBLHelper)getHelper();
		return optionsGenericHelper.deleteParameters(collection);

	}




	public java.util.Collection getAllDataCollection() throws java.rmi.RemoteException{
		OptionsBLHelper optionsGenericHelper = (OptionsBLHelper)getHelper();
		return optionsGenericHelper.getAllDataCollection();

	}

	/**
	 * Factory hook for the superclass; returning a different helper type here would break the cast
	 * in every delegating method.
	 */
	protected IJISPHelper getNewHelper(IServerContext jispContext)
	{
		return new OptionsBLHelper(jispContext);
	}

	public  String getValueForKey( String key ) throws java.rmi.RemoteException{
		OptionsBLHelper optionsBLHelper = (OptionsBLHelper)getHelper();
		return optionsBLHelper.getValueForKey( key );

	}


	
	/**
	 * Location-scoped lookup; the single-argument overload above passes only the key, leaving any
	 * location handling to the helper.
	 */
	public  String getValueForKey( String key, String locationID ) throws java.rmi.RemoteException{
		OptionsBLHelper optionsBLHelper = (OptionsBLHelper)getHelper();
		return optionsBLHelper.getValueForKey( key, locationID );
	}
	
	/**
	 * Batch form that takes several keys for one location and returns the helper's collection as
	 * is.
	 */
	public  Collection getValueForKey( String[] keys, String locationID ) throws java.rmi.RemoteException{
		OptionsBLHelper optionsBLHelper = (OptionsBLHelper)getHelper();
		return optionsBLHelper.getValueForKey( keys, locationID );
	}
	
	public  ResultObject update(java.util.Collection collection) throws java.rmi.RemoteException{
		OptionsBLHelper optionsGenericHelper = (OptionsBLHelper)getHelper();
		return optionsGenericHelper.update(collection);
	}

	public  ResultObject updateLocationParameters(java.util.Collection collection) throws java.rmi.RemoteException{
		OptionsBLHelper optionsGenericHelper = (OptionsBLHelper)getHelper();
		return optionsGenericHelper.updateLocationParameters(collection);
	}

	/**
	 * Passes both the new and the old parameter collections, so the helper can compare them; a
	 * DuplicateValueException from the helper reaches the caller.
	 */
	public  ResultObject updateLocationWithParameters(LocationData data, Collection paramsCollection, Collection oldParamsCollection) throws DuplicateValueException, RemoteException{
		OptionsBLHelper optionsGenericHelper = (OptionsBLHelper)getHelper();
		return optionsGenericHelper.updateLocationWithParameters(data, paramsCollection, oldParamsCollection);
	}

}
