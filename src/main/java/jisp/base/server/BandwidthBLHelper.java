/*
 * Exposes bandwidth operations by forwarding each one to a BandwidthHelper built from the server
 * context. getNewBandwidthHelper creates a new helper on every call, so no helper state carries
 * over from one operation to the next. Because that method is protected and not final, a subclass
 * can supply a different helper. updateAll does no work and returns null.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class BandwidthBLHelper extends JISPBLHelper {

	public BandwidthBLHelper(IServerContext serverContext) {
		super(serverContext);
	}

	public int delete(Collection bandwidthInfoCollection) {
		return getNewBandwidthHelper().delete(bandwidthInfoCollection);	
	}

	public Collection getAllData() {
		return getNewBandwidthHelper().getAllDataCollection();
	}

	public Collection getAllData(Collection partnerLocationIdCollection) {
		return getNewBandwidthHelper().getAllData(partnerLocationIdCollection);
	}

	/**
	 * Wraps the id in a one-element collection, runs the collection lookup, and returns the first
	 * element. It returns null when the lookup gives null or an empty collection.
	 */
	public Object getById(String bandwidthId) throws RemoteException {
		Object bandwidthInfo = null;
		Collection bandwidthIdCollection = new Vector();
		bandwidthIdCollection.add(bandwidthId);
		Collection resultCollection = getNewBandwidthHelper().getCollectionByID(bandwidthIdCollection);
		if(resultCollection != null && !resultCollection.isEmpty()){
			for (Iterator iterator = resultCollection.iterator(); iterator.hasNext();) {
				bandwidthInfo = iterator.next();
				break;
			}
		}
		return bandwidthInfo;
	}

    public Collection getCollectionByID(Collection bandwidthIdCollection) {
        return getNewBandwidthHelper().getCollectionByID(bandwidthIdCollection);
    }
    
    protected BandwidthHelper getNewBandwidthHelper() {
    	return new BandwidthHelper(getServerContext());
    }
	
	public ResultObject insert(Object bandwidthDataObject) {
		return getNewBandwidthHelper().insert(bandwidthDataObject);
	}

    public ResultObject insert(Collection bandwidthDataObjectCollection) {
		return getNewBandwidthHelper().insert(bandwidthDataObjectCollection);
	}
    
	public ResultObject update(Object bandwidthDataObject) {
		return getNewBandwidthHelper().update(bandwidthDataObject);
	}
    
    public ResultObject update(Collection bandwidthDataObjectCollection) {
		return getNewBandwidthHelper().update(bandwidthDataObjectCollection);
	}

	public Collection updateAll(Collection inserts, Collection updates, Collection deletes) throws RemoteException 
    {
    	return null;                
    }
    
}
