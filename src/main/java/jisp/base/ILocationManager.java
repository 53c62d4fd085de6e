/*
 * Declares remote operations on location records: adding under a parent location id, creating,
 * updating and deleting along with parameter and comment collections, moving under a new parent,
 * and reading one location by id. Through IJISPRemoteObject it also takes the staff login info.
 */
package jisp.base;

import eleclipse.util.ResultObject;
import eleclipse.util.location.LocationData;
import eleclipse.util.location.LocationInfo;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote manager of the locations.
 */
public interface ILocationManager extends IJISPRemoteObject
{
    /**
     * Adding one location returns a ResultObject, while the array overload below returns nothing.
     * Both declare DuplicateValueException, so a caller must handle it as a checked exception
     * besides reading any result.
     */
    public ResultObject addLocationInfo(String parentLocationId, LocationData newLocation)
            throws RemoteException, DuplicateValueException;

    public void addLocationInfo(String parentLocationId, LocationData[] locations)
            throws RemoteException, DuplicateValueException;

    public ResultObject createLocationWithParameters(String parentLocationId, LocationData newLocation, Collection locationParameters, Collection comments)
            throws RemoteException, DuplicateValueException;

    /**
     * Deletion also declares DuplicateValueException and, like removeLocationInfo, takes a
     * removeAll flag together with a comments collection.
     */
    public ResultObject deleteLocationWithParameters(String locationId, boolean removeAll, Collection comments)
            throws RemoteException, DuplicateValueException;

    public LocationInfo getLocationInfo(String locationId) throws RemoteException;

    /**
     * Move and remove return an int rather than a ResultObject.
     */
    public int moveLocationInfo(String locationId, String newParentLocationId) throws RemoteException;

    public int removeLocationInfo(String locationId, boolean removeAll) throws RemoteException;

    public ResultObject updateLocationInfo(LocationData newLocation) throws RemoteException, DuplicateValueException;

    public ResultObject updateLocationInfo(LocationData[] newLocationData)
            throws RemoteException, DuplicateValueException;

    public ResultObject updateLocationWithParameters(LocationData newLocation, Collection parameters, Collection comments)
            throws RemoteException, DuplicateValueException;
}
