/*
 * Exposes location management as a remote service in which each public method casts getHelper() to
 * LocationBLHelper and forwards its arguments unchanged, returning the helper's result. The casts
 * depend on getHelper() yielding the LocationBLHelper that getNewHelper builds from the server
 * context. Most methods let the helper's exceptions through untouched, but
 * deleteLocationWithParameters converts every exception into a RemoteException.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.location.LocationData;
import eleclipse.util.location.LocationInfo;

import java.rmi.RemoteException;
import java.util.Collection;

import jisp.base.DuplicateValueException;
import jisp.base.ILocationManager;

public class LocationManagerImpl extends DefaultJISPRemoteObject implements
      ILocationManager {

   /**
    * Hands the server context to the base class.
    */
   public LocationManagerImpl(IServerContext context) throws RemoteException {
      super(context);
   }

   public ResultObject addLocationInfo(String parentLocationId,
         LocationData newLocation) throws java.rmi.RemoteException,
         DuplicateValueException {
      // The catch only rethrows DuplicateValueException as is, so callers see the helper's
      // exceptions exactly as thrown.
      try {
         return ((LocationBLHelper) getHelper()).addLocationInfo(
               parentLocationId, newLocation);
      } catch (DuplicateValueException e) {
         throw e;
      }
   }

   /**
    * Batch variant that adds all the given locations under one parent and returns nothing.
    */
   public void addLocationInfo(String parentLocationId,
         LocationData[] locations) throws java.rmi.RemoteException,
         DuplicateValueException {
      try {
         ((LocationBLHelper) getHelper()).addLocationInfo(parentLocationId,
               locations);
      } catch (DuplicateValueException e) {
         throw e;
      }
   }

   public ResultObject createLocationWithParameters(String parentLocationId,
         LocationData newLocation, Collection locationParameters,
         Collection comments) throws java.rmi.RemoteException,
         DuplicateValueException {
      // Without a try block, any exception from the helper, including DuplicateValueException,
      // reaches the caller directly.
      return ((LocationBLHelper) getHelper()).createLocationWithParameters(
            parentLocationId, newLocation, locationParameters, comments);
   }

   public ResultObject deleteLocationWithParameters(String locationId,
         boolean removeAll, Collection comments) throws java.rmi.RemoteException,
         DuplicateValueException {
      // Every exception from the helper, DuplicateValueException included, has its stack trace
      // printed and is rethrown as a RemoteException carrying only the original's toString text,
      // so callers never receive the declared DuplicateValueException.
      try {
         return ((LocationBLHelper) getHelper()).deleteLocationWithParameters(
               locationId, removeAll, comments);
      } catch (Exception e) {
         e.printStackTrace();
         throw new RemoteException(e.toString());
      }
   }

   public LocationInfo getLocationInfo(String locationId)
         throws java.rmi.RemoteException {
      return ((LocationBLHelper) getHelper()).getLocationInfo(locationId);
   }

   /**
    * Each call logs the context and builds a fresh LocationBLHelper, the concrete type every
    * forwarding method casts to.
    */
   protected IJISPHelper getNewHelper(IServerContext server) {
      System.out.println("LocationManagerImpl getNewHelper with context:"
            + server);
      return new LocationBLHelper(server);

   }

   public int moveLocationInfo(String locationId, String newParentLocationId)
         throws java.rmi.RemoteException {
      // The int result is passed through exactly as the helper returns it.
      return ((LocationBLHelper) getHelper()).moveLocationInfo(locationId,
            newParentLocationId);
   }

   public int removeLocationInfo(String locationId, boolean removeAll)
         throws java.rmi.RemoteException {
      return ((LocationBLHelper) getHelper()).removeLocationInfo(locationId,
            removeAll);
      }

   public ResultObject updateLocationInfo(LocationData newLocation)
         throws java.rmi.RemoteException, DuplicateValueException {
      try {
         return ((LocationBLHelper) getHelper()).updateLocationInfo(newLocation);
      } catch (DuplicateValueException e) {
         throw e;
      }
   }

   /**
    * The array of updates yields one ResultObject from the helper rather than one per element.
    */
   public ResultObject updateLocationInfo(LocationData[] newLocationData)
         throws java.rmi.RemoteException, DuplicateValueException {
      try {
         return ((LocationBLHelper) getHelper()).updateLocationInfo(
               newLocationData);
      } catch (DuplicateValueException e) {
         throw e;
      }
   }

   public ResultObject updateLocationWithParameters(LocationData newLocation,
         Collection parameters, Collection comments)
         throws java.rmi.RemoteException, DuplicateValueException {
      // Like createLocationWithParameters, exceptions are not caught here.
      return ((LocationBLHelper) getHelper()).updateLocationWithParameters(
            newLocation, parameters, comments);
   }
}
