/*
 * Manages location rows in tbllocation and keeps a cached location tree, obtained from a
 * LocationInfoProvider, in step with them. The add, remove and update methods build SQL text, run
 * it between beginTransaction and endTransaction, and, depending on the "jhotline" setting read
 * from the BillingServer resource bundle, copy the change to a help desk through
 * HelpDeskLocationHelper. Parents and existing locations are looked up through the provider, and
 * the cache is changed only after the database result has been checked. Batch and recursive
 * methods reuse the single-location methods, so inner transactions run inside an outer one, and
 * they stop at the first negative result code.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.Reader;
import eleclipse.util.location.LocationData;
import eleclipse.util.location.LocationInfo;
import eleclipse.util.location.LocationInfoProvider;
import eleclipse.util.location.LocationInfoProviderFactory;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import jisp.base.DuplicateValueException;

/**
 * LocationManagerHelper Helper for location management.
 */
public class LocationManagerHelper extends JISPTranHelper {

   /**
    * When false, add and remove leave the provider's cache untouched after a database write;
    * updateLocationInfo still replaces cached data regardless of this flag.
    */
   private boolean m_bCacheLocations = true;
   private LocationInfoProvider m_locationInfoProvider;
   /**
    * Sentinel codes returned by isDuplicateLocationName; addOneLocationInfo and the protected
    * updateLocationInfo turn them into DuplicateValueException.
    */
   private static final int DUPLICATE_LOCATION_NAME = -1;
   private static final int DUPLICATE_LOCATION_ALIAS = -2;
   /**
    * Used when the jhotline setting is missing or empty; it matches neither "integrated" nor
    * "intermediate", so the help desk steps are skipped.
    */
   private static final String DEFAULT_JHOTLINE_STRING = "none";
   /**
    * Created lazily by getHelpDeskReader on first use, then reused.
    */
   private Reader m_helpDeskReader = null;

   /**
    * Binds the location provider to this helper's reader, so every lookup below goes through that
    * provider.
    */
   public LocationManagerHelper(IServerContext server) {
      super(server);
      init();
   }

   protected int addLocationInHelpDesk(LocationData newLocation) {
      HelpDeskLocationHelper locationHelper = new HelpDeskLocationHelper(getServerContext());
      return locationHelper.addLocationData(newLocation);
   }

   /**
    * Returns null when the parent id is not known to the provider, because
    * addOneLocationInfo(String, LocationData) yields null in that case.
    */
   public ResultObject addLocationInfo(String parentLocationId, LocationData newLocation)
         throws DuplicateValueException {
      return addOneLocationInfo(parentLocationId, newLocation);
   }

   /**
    * Adds all locations under one parent in one outer transaction and returns the error code of
    * the last location attempted; returns -1 for an unknown parent or a null array, and 0 for an
    * empty array.
    */
   public int addLocationInfo(String parentLocationId, LocationData[] locations) throws DuplicateValueException {
      int retValue = -1;
      ResultObject result = null;
      beginTransaction();
      try {
         LocationInfo parentLocation = m_locationInfoProvider.getLocationInfo(parentLocationId);
         if (parentLocation == null) {
            debugln("PARENT Location not found: " + parentLocationId);
            retValue = -1;
         } else if (locations == null) {
            retValue = -1;
         } else {
            // Starts at 0 so the loop runs; it ends after the first location whose error code is
            // negative.
            retValue = 0;
            int i = 0;
            while (retValue >= 0 && i < locations.length) {
               // Reset before each call so that if addOneLocationInfo throws
               // DuplicateValueException, the finally block ends the transaction with -1.
               retValue = -1;
               result = addOneLocationInfo(parentLocation, locations[i]);
               retValue = result.getErrorCode();
               i++;
            }
         }
      } finally {
         // Runs on every path, including an exception, so the transaction opened above is always
         // closed with the final code.
         endTransaction(retValue);
      }
      return retValue;
   }

   /**
    * Inserts one location under a known parent, copies it to the help desk when configured, and
    * returns the insert's row count or a negative code with the updated LocationData.
    */
   protected ResultObject addOneLocationInfo(LocationInfo parentLocation, LocationData newLocation)
         throws DuplicateValueException {
      debugln("Adding new location: " + newLocation.getLocationId() + " with parent: " + parentLocation.getLocationId());
      int intRetValue = -1;
      boolean result = false;
      // The new key and parent id are written into newLocation before the duplicate check, so the
      // caller's object is changed even when a DuplicateValueException follows.
      String locationIdStr = getNextPrimaryKey();
      String parentLocationId = parentLocation.getLocationId();
      newLocation.setLocationId(locationIdStr);
      newLocation.setParentLocationId(parentLocationId);
      int testResult = isDuplicateLocationName(newLocation, false);
      if (testResult == DUPLICATE_LOCATION_NAME) {
         throw new DuplicateValueException("Location Name");
      } else if (testResult == DUPLICATE_LOCATION_ALIAS) {
         throw new DuplicateValueException("Location Alias");
      }

      // The active column stores "Y" or "N" here, derived from the boolean getActive().
      String activeFlag = "Y";
      if (!newLocation.getActive()) {
         activeFlag = "N";
      }
      String commandStr = " insert into tbllocation ( "
            + " locationid, locationname, locationdesc, "
            + " locationcreatedate, localias, parentlocationid, "
            + " contactperson, addr1, addr2, city, "
            + " state, zip, phoneno, locationtype, active "
            + " ) values ( "
            + str(newLocation.getLocationId()) + ", "
            + str(newLocation.getLocationName()) + ", "
            + str(newLocation.getDescription()) + ", "
            + makeDateStr(newLocation.getCreateDate()) + ", "
            + str(newLocation.getAlias()) + ", "
            + str(newLocation.getParentLocationId()) + ", " // should be the
                                                            // parent location
            + str(newLocation.getContactPerson()) + ", "
            + str(newLocation.getAddress1()) + ", "
            + str(newLocation.getAddress2()) + ", "
            + str(newLocation.getCity()) + ", "
            + str(newLocation.getState()) + ", "
            + str(newLocation.getZip()) + ", "
            + str(newLocation.getPhone()) + ",  "
            + str(newLocation.getLocationType()) + ",  "
            + str(activeFlag) + " " + " ) ";
      try {
         beginTransaction();
         intRetValue = fireUpdate(commandStr);
         if (intRetValue <= 0) {
            debugln("WARING : Error in inserting into tbllocation: " + intRetValue);
            debugln("Error in inserting into tbllocation: " + intRetValue);
            result = false;
         } else {
            result = true;
         }
         // Help desk handling: "integrated" makes a help desk failure fail the whole add,
         // "intermediate" counts the add as successful whatever the help desk returns, and any
         // other value skips the help desk.
         String jHotlineStr = getJHotlineString();
         if (jHotlineStr.equalsIgnoreCase("integrated") || jHotlineStr.equalsIgnoreCase("intermediate")) {
            if (result) {
               int luResult = addLocationInHelpDesk(newLocation);
               if (luResult < 0) {
                  debugln("WARNING : Error in inserting into tbllocation of HelpDesk : ");
                  debugln("WARNING : Error in inserting into tbllocation of HelpDesk : ");
               }
               if (jHotlineStr.equalsIgnoreCase("integrated")) {
                  if (luResult < 0) {
                     result = false;
                  }
               } else {
                  // intermediate mode: success regardless of the HelpDesk result
                  result = true;
               }
            }
         }
      } finally {
         // Ends the transaction with the combined success flag, so a help desk failure in
         // integrated mode is reported as a failure here.
         endTransaction(result);
      }
      // Maps a failure to -9 unless the row count is already negative; e.g. insert returns 1,
      // integrated mode, help desk returns -1 gives -9, and an insert count of 0 also becomes -9.
      if (!result && intRetValue >= 0) {
         intRetValue = -9;
      }
      // The new location is added to the cached tree only after a successful insert.
      if (result && m_bCacheLocations) {
         m_locationInfoProvider.addLocationData(parentLocationId, newLocation);
      }
      return new ResultObject(intRetValue, newLocation);
   }

   /**
    * Resolves the parent through the provider and returns null, without touching the database,
    * when the parent is unknown.
    */
   protected ResultObject addOneLocationInfo(String parentLocationId, LocationData newLocation)
         throws DuplicateValueException {
      ResultObject result = null;
      LocationInfo parentLocation = m_locationInfoProvider.getLocationInfo(parentLocationId);
      if (parentLocation == null) {
         debugln("PARENT Location not found: " + parentLocationId);
      } else {
         result = addOneLocationInfo(parentLocation, newLocation);
      }
      return result;
   }

   /**
    * Creates the help desk reader through DefaultReaderFactory once and caches it in
    * m_helpDeskReader.
    */
   private Reader getHelpDeskReader() {
      if (m_helpDeskReader == null)
         m_helpDeskReader = DefaultReaderFactory.getHelpDeskReader();
      return m_helpDeskReader;
   }

   /**
    * Reads "jhotline" from the BillingServer bundle on every call; a missing bundle or key and an
    * empty value both give DEFAULT_JHOTLINE_STRING.
    */
   private String getJHotlineString() {
      String jHotline = "";
      try {
         jHotline = ResourceBundle.getBundle("BillingServer").getString("jhotline");
      } catch (MissingResourceException me) {
         jHotline = "";
      }
      if (jHotline.equalsIgnoreCase(""))
         jHotline = DEFAULT_JHOTLINE_STRING;
      return jHotline;
   }

   public LocationInfo getLocationInfo(String locationId) {
      return m_locationInfoProvider.getLocationInfo(locationId);
   }

   /**
    * Delegates key generation for tbllocation.locationid with prefix "L" and a length of 6, the
    * length of "L00000".
    */
   protected String getNextPrimaryKey() {
      return super.getNextPrimaryKey("tbllocation", "locationid", "L", "L00000".length());
   }

   private void init() {
      m_locationInfoProvider = LocationInfoProviderFactory.getJISPLocationInfoProvider(super.getReader());
   }

   /**
    * Queries rows whose name or alias matches newLocation; with forUpdate the location's own row
    * is excluded. Returns -1 or -2 for a matching name or alias, 1 when rows came back but neither
    * compares equal ignoring case, and 0 when none came back.
    */
   protected int isDuplicateLocationName(LocationData newLocation, boolean forUpdate) {
      String locationName = newLocation.getLocationName();
      String alias = newLocation.getAlias();
      String commandStr = "select locationname, localias from tbllocation where ";
      commandStr += " ( ";
      commandStr += "locationname=" + str(locationName);
      commandStr += " or localias=" + str(alias);
      commandStr += " ) ";
      if (forUpdate)
         commandStr += " and locationid!=" + str(newLocation.getLocationId());
      Vector vec = super.fireSqlQuery(commandStr);
      Vector subVec = null;
      if (vec.size() > 0) {
         // The loop leaves subVec at the last row returned, and only that row is compared below.
         for (int i = 0; i < vec.size(); i++) {
            subVec = (Vector) vec.elementAt(i);
         }
         String obtainedName = (String) subVec.elementAt(0);
         // Name is checked before alias, so a row matching both gives DUPLICATE_LOCATION_NAME;
         // e.g. name "Depot" against a stored "depot" returns -1.
         if (obtainedName.equalsIgnoreCase(locationName)) {
            return DUPLICATE_LOCATION_NAME;
         }
         if (((String)subVec.elementAt(1)).equalsIgnoreCase(alias)) {
            return DUPLICATE_LOCATION_ALIAS;
         }
         return 1;
      }
      return 0;
   }

   public int moveLocationInfo(String locationId, String newParentLocationId) {
      return -1;

   }

   private void printError(String str) {
      println("ERROR [LocationManagerHelper]: " + str, ERROR);
   }

   /**
    * Deletes the subtree depth-first, children before their parent, and deletes the location
    * itself only if removing the children gave a non-negative result.
    */
   protected int removeAllLocationInfo(LocationInfo firstLocation) {
      int result = -1;
      result = removeChildren(firstLocation);
      if (result >= 0) {
         result = removeOneLocationInfo(firstLocation);
      }
      return result;
   }

   /**
    * Returns 0 when there are no children, otherwise the result of the last child processed; the
    * loop stops as soon as a child's removal is negative.
    */
   protected int removeChildren(LocationInfo parentLocation) {
      int count = 0;
      Vector children = parentLocation.getChildLocations();
      for (Enumeration e = children.elements(); count >= 0 && e.hasMoreElements();) {
         LocationInfo childLocation = (LocationInfo) e.nextElement();
         // Skips a child entry that is the parent itself, which would otherwise recurse on the
         // same node.
         if (childLocation != parentLocation) {
            count = removeAllLocationInfo(childLocation);
         }
      }
      return count;
   }
   
   protected int removeLocationFromHelpDesk(LocationInfo childLocation){        
        return removeLocationFromHelpDesk(childLocation.getLocationId());        
   }

   protected int removeLocationFromHelpDesk(String locationId){
        HelpDeskLocationHelper locationHelper = new HelpDeskLocationHelper(getServerContext());
        return locationHelper.deleteByLocationID(locationId);
  }

   /**
    * Defaults to removing the whole subtree without deactivating the parent.
    */
   public int removeLocationInfo(String locationId) {
      return removeLocationInfo(locationId, true);
   }

   public int removeLocationInfo(String locationId, boolean removeAll) {
      return removeLocationInfo(locationId, removeAll, false);
   }
   /**
    * Removes a location (with its subtree when removeAll is set) in one outer transaction; with
    * deactivateParent, a parent other than "L00000" that is left without other children is marked
    * inactive, and that status update's result becomes the return value.
    */
   public int removeLocationInfo(String locationId, boolean removeAll, boolean deactivateParent) {
      int result = -1;
      LocationInfo location = m_locationInfoProvider.getLocationInfo(locationId);
	   debugln("Removing Location " + locationId);
	   beginTransaction();
	   try
	   {
	      if (location == null) {
	          debugln("Location not found: " + locationId);	          
	          result = -1; 
	      } else {
	         if (removeAll) {
	            result = removeAllLocationInfo(location);
	         } else {
	            result = removeOneLocationInfo(location);
	         }
	         if (result >= 0) {
	            LocationInfo parent = location.getParentLocationInfo();
	            if (deactivateParent && !parent.getLocationId().equals("L00000")) {                   
	                   Vector children = parent.getChildLocations();
	                   // The cached children still include the removed location at this point, so
	                   // a single child equal to it counts as none; e.g. children [location]
	                   // deactivates the parent, while [location, other] does not.
	                   if (children != null && (children.size() > 1 || (children.size() == 1 && !children.contains(location)))) {
	                       debugln(children.size() +" Children present for deleted location's parent, not deactivating it.");
	                   } else {
	                       debugln("No child present for deleted location's parent, deactivating it.");
	                       result = updateLocationActiveStatus(parent.getLocationId(), false);
	                       debugln("Deactivate parent result " + result);
	                   }
	            } 
	         }
	      }
	   } finally {
	      endTransaction(result);
	   }
	   // The cache entry is removed only for a positive result; with removeAll the provider is
	   // told to drop the subtree.
	   if (result > 0) {
	      if (m_bCacheLocations)
	         m_locationInfoProvider.removeLocationInfo(location, removeAll);
	   }
	   return result;	
   }

   /**
    * Deletes one tbllocation row and mirrors the delete to the help desk using the same
    * integrated/intermediate rules as the add; returns the delete count, or -9 when rows were
    * deleted but the combined step failed.
    */
   protected int removeOneLocationInfo(LocationInfo removeLocation) {
      String commandStr = " delete from tbllocation "
            + " where locationid = " + str(removeLocation.getLocationId());
      int intRetValue = -1;
      boolean result = false;
      beginTransaction();
      try {
         intRetValue = fireUpdate(commandStr);
         if (intRetValue <= 0) {
            result = false;
         } else {
            result = true;
         }
         String jHotlineStr = getJHotlineString();
         if (jHotlineStr.equalsIgnoreCase("integrated") || jHotlineStr.equalsIgnoreCase("intermediate")) {
            if (result) {
               int luResult = removeLocationFromHelpDesk(removeLocation.getLocationId());
               // Unlike the add path, a help desk result of 0 is also treated as a failure here.
               if (luResult <= 0) {
                  debugln("WARNING : Error in removing location from HelpDesk..");
                  debugln("Error in removing location from HelpDesk..");
               }
               if (jHotlineStr.equalsIgnoreCase("integrated")) {
                  if (luResult <= 0) {
                     result = false;
                  }
               } else {
                  // intermediate mode: success regardless of the HelpDesk result
                  result = true;
               }
            }
         }
      } finally {
         endTransaction(result);
      }
      if (!result && intRetValue > 0) {
         intRetValue = -9;
      }
      return intRetValue;
   }

   public void setCachingEnabled(boolean s) {
      m_bCacheLocations = s;
   }
   public int updateHelpDeskLocation(LocationData lData){
        HelpDeskLocationHelper locationHelper = new HelpDeskLocationHelper(getServerContext());
        return locationHelper.updateLocationData(lData);
    }
   /**
    * Returns 0 without any SQL when the location is not cached or already has the requested
    * status; otherwise returns the update count and sets the cached flag when it is non-negative.
    * It opens no transaction of its own.
    */
   public int updateLocationActiveStatus(String locationId, boolean active){
     int result = 0;
     LocationInfo location = m_locationInfoProvider.getLocationInfo(locationId);
     if (location != null) {
        // True only when the current flag differs from the requested one; e.g. cached active=true
        // and active=false means !true == false, so the update runs.
        if (!(location.getLocationData().getActive()) == active) {
           String commandStr = "update tbllocation set active="+str(active)+" where locationid="+str(locationId);
           result = fireUpdate(commandStr);
           if (result >= 0) {
              location.getLocationData().setActive(active);
           }
        }
     }
     return result;      
   }

   /**
    * Starts from error code -10, which is returned when the data is null or the location is not
    * cached; -999 is returned when the parent id differs, since this method does not change the
    * parent.
    */
   public ResultObject updateLocationInfo(LocationData newLocation) throws DuplicateValueException {
      // Some basic checks
      ResultObject result = new ResultObject(-10, newLocation);
      if (newLocation != null) {
         LocationInfo location = m_locationInfoProvider.getLocationInfo(newLocation.getLocationId());
         if (location != null) {
            if ((location.getLocationData().getParentLocationId()).equals(newLocation.getParentLocationId())) {
               result = updateLocationInfo(newLocation.getLocationId(), newLocation);
               // The cached LocationData is replaced only when the update reports no error.
               if (!result.isError())
                  location.setLocationData(newLocation);
            } else {
               // cannot change parent location in update method, use move
               printError("CANNOT CHANGE PARENT LOCATION IN UPDATE METHOD, USE MOVE (-999 error returned).");
               result.setErrorCode(-999);
            }
         } else {
            printError("Location Info not present in locationinfoprovider.");
         }
      } else {
         printError("Location Data null in update.");
      }
      return result;
   }

   /**
    * Checks name and alias against other rows, then rewrites every column of the row whose id is
    * oldLocationId, including parentlocationid, and mirrors the change to the help desk.
    */
   protected ResultObject updateLocationInfo(String oldLocationId, LocationData newLocation)
         throws DuplicateValueException {
      int i = isDuplicateLocationName(newLocation, true);
      switch (i) {
      case DUPLICATE_LOCATION_NAME:
         throw new DuplicateValueException("Location Name");
      case DUPLICATE_LOCATION_ALIAS:
         throw new DuplicateValueException("Location Alias");
      }

      if (newLocation != null)
         debugln("Updating Location Info: " + newLocation.getLocationId() + " phone " + newLocation.getPhoneno());

      String commandStr = " update tbllocation "
            + " set  " + " locationname = "
            + str(newLocation.getLocationName()) + ", " + "  locationdesc = "
            + str(newLocation.getDescription()) + ", " + "  locationcreatedate = "
            + makeDateStr(newLocation.getCreateDate()) + ", " + "  localias = "
            + str(newLocation.getAlias()) + ", " + "  parentlocationid = "
            + str(newLocation.getParentLocationId()) + ", " + "  contactperson = "
            + str(newLocation.getContactPerson()) + ", " + "  addr1 = "
            + str(newLocation.getAddress1()) + ", " + "  addr2 = "
            + str(newLocation.getAddress2()) + ", " + "  city = "
            + str(newLocation.getCity()) + ", " + "  state = "
            + str(newLocation.getState()) + ", " + "  zip = "
            + str(newLocation.getZip()) + ",  " + "  phoneno = "
            + str(newLocation.getPhone()) + ",  " + "  locationtype = "
            + str(newLocation.getLocationType())
            + ",  " + "  active = "
            + str(newLocation.getActive()) + " " + " WHERE " + "  locationid = " + str(oldLocationId);

      int intRetValue = -1;
      beginTransaction();
      boolean result = false;
      try {
         intRetValue = fireUpdate(commandStr);
         if (intRetValue <= 0) {
            result = false;
         } else {
            result = true;
         }
         String jHotlineStr = getJHotlineString();
         if (jHotlineStr.equalsIgnoreCase("integrated") || jHotlineStr.equalsIgnoreCase("intermediate")) {
            if (result) {
               int luResult = updateHelpDeskLocation(newLocation);
               // As with removal, a help desk result of 0 or less counts as a failure in
               // integrated mode.
               if (luResult <= 0) {
                  debugln("Error in updation of HelpDesk Location...");
               }
               if (jHotlineStr.equalsIgnoreCase("integrated")) {
                  if (luResult <= 0) {
                     result = false;
                  }
               } else {
                  // intermediate mode: success regardless of the HelpDesk result
                  result = true;
               }
            }
         }
      } finally {
         endTransaction(result);
      }
      // Only a positive row count is turned into -9; a count of 0 or less is returned unchanged.
      if (!result && intRetValue > 0) {
         intRetValue = -9;
      }
      return new ResultObject(intRetValue, newLocation);
   }

   /**
    * Updates each entry in one outer transaction, stopping at the first negative code, and returns
    * the last ResultObject, or null for a null or empty array.
    */
   public ResultObject updateLocationInfo(LocationData[] newLocationData) throws DuplicateValueException {
      ResultObject result = null;
      int retValue = -1;
      if (newLocationData != null) {
         beginTransaction();
         retValue = 0;
         try {
            for (int i = 0; i < newLocationData.length && retValue >= 0; i++) {
               result = updateLocationInfo(newLocationData[i].getLocationId(), newLocationData[i]);
               retValue = result.getErrorCode();
            }
         } finally {
            endTransaction(retValue);
         }
         // Cached data is replaced only when every update succeeded, because retValue is still
         // non-negative only in that case.
         for (int i = 0; i < newLocationData.length && retValue >= 0; i++) {
            LocationInfo location = m_locationInfoProvider.getLocationInfo(newLocationData[i].getLocationId());
            if (location != null)
               location.setLocationData(newLocationData[i]);
         }
      }
      return result;
   }
}
