package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.location.LocationData;
import eleclipse.util.location.LocationInfo;
import eleclipse.util.location.LocationInfoProvider;
import eleclipse.util.location.LocationInfoProviderFactory;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.DuplicateValueException;
import jisp.base.OptionsInfo;

/**
 * Business logic of the locations: the location tree (tbllocation), kept
 * through LocationManagerHelper, together with the location parameters
 * (tbloptions), kept through OptionsHelper. The comments given with a change
 * go to the system audit.
 */
public class LocationBLHelper extends JISPBLHelper {

	public LocationBLHelper(IServerContext serverContext) {
		super(serverContext);
	}

	protected LocationManagerHelper getNewLocationManagerHelper() {
		return new LocationManagerHelper(getServerContext());
	}

	protected OptionsHelper getNewOptionsHelper() {
		return new OptionsHelper(getServerContext());
	}

	private LocationInfoProvider getLocationInfoProvider() {
		return LocationInfoProviderFactory.getJISPLocationInfoProvider(getReader());
	}

	public ResultObject addLocationInfo(String parentLocationId, LocationData newLocation)
			throws DuplicateValueException {
		return getNewLocationManagerHelper().addLocationInfo(parentLocationId, newLocation);
	}

	public int addLocationInfo(String parentLocationId, LocationData[] locations) throws DuplicateValueException {
		return getNewLocationManagerHelper().addLocationInfo(parentLocationId, locations);
	}

	/**
	 * Adds the location under the parent and sets its parameters, all or nothing.
	 * 
	 * @return the error code (-1 if the parent is not found) and the location
	 */
	public ResultObject createLocationWithParameters(String parentLocationId, LocationData newLocation,
			Collection locationParameters, Collection comments) throws DuplicateValueException {
		ResultObject result = null;
		boolean commit = false;
		beginTransaction();
		try {
			result = getNewLocationManagerHelper().addLocationInfo(parentLocationId, newLocation);
			if (result == null) {
				result = new ResultObject(-1, newLocation);
			} else if (!result.isError()) {
				result = updateParameters(result, locationParameters);
				commit = !result.isError();
				if (commit) {
					addToSystemAudit(4001L, "Location " + newLocation.getLocationId() + " created.", '2',
							String.valueOf(comments));
				} else {
					getLocationInfoProvider().removeLocationInfo(getLocationInfo(newLocation.getLocationId()), true);
				}
			}
		} finally {
			endTransaction(commit);
		}
		return result;
	}

	/**
	 * Removes the location (with the locations below it if removeAll) and the
	 * parameters of the locations removed.
	 * 
	 * @return the error code and the location id
	 */
	public ResultObject deleteLocationWithParameters(String locationId, boolean removeAll, Collection comments) {
		int errorCode = -1;
		Vector locationIds = new Vector();
		LocationInfo location = getLocationInfo(locationId);
		if (location != null) {
			addLocationIds(locationIds, location, removeAll);
		}
		beginTransaction();
		try {
			errorCode = getNewLocationManagerHelper().removeLocationInfo(locationId, removeAll);
			if (errorCode >= 0) {
				int deleted = getNewOptionsHelper().deleteParameters(locationIds);
				if (deleted < 0) {
					errorCode = deleted;
				} else {
					addToSystemAudit(4003L, "Location " + locationId + " deleted.", '3', String.valueOf(comments));
				}
			}
		} finally {
			endTransaction(errorCode);
		}
		return new ResultObject(errorCode, locationId);
	}

	private void addLocationIds(Collection locationIds, LocationInfo location, boolean withChildren) {
		locationIds.add(location.getLocationId());
		if (withChildren) {
			for (Enumeration e = location.getChildLocations().elements(); e.hasMoreElements();) {
				addLocationIds(locationIds, (LocationInfo) e.nextElement(), true);
			}
		}
	}

	public LocationInfo getLocationInfo(String locationId) {
		return getNewLocationManagerHelper().getLocationInfo(locationId);
	}

	/**
	 * Hangs the location (with the locations below it) under another parent.
	 * 
	 * @return the number of locations moved, -1 if either location is not found
	 *         or the new parent is the location or below it
	 */
	public int moveLocationInfo(String locationId, String newParentLocationId) {
		LocationManagerHelper helper = getNewLocationManagerHelper();
		LocationInfo location = helper.getLocationInfo(locationId);
		LocationInfo newParent = helper.getLocationInfo(newParentLocationId);
		if (location == null || newParent == null || isAtOrBelow(newParent, location)) {
			return -1;
		}
		LocationData data = location.getLocationData();
		String oldParentLocationId = data.getParentLocationId();
		data.setParentLocationId(newParentLocationId);
		int result = -1;
		try {
			result = helper.updateLocationInfo(locationId, data).getErrorCode();
		} catch (DuplicateValueException e) {
			printStackTrace(e);
		}
		if (result > 0) {
			getLocationInfoProvider().addLocationData(newParentLocationId, data);
		} else {
			data.setParentLocationId(oldParentLocationId);
		}
		return result;
	}

	private boolean isAtOrBelow(LocationInfo location, LocationInfo top) {
		LocationInfo current = location;
		while (current != top && current.getParentLocationInfo() != current) {
			current = current.getParentLocationInfo();
		}
		return current == top;
	}

	public int removeLocationInfo(String locationId, boolean removeAll) {
		return getNewLocationManagerHelper().removeLocationInfo(locationId, removeAll);
	}

	public ResultObject updateLocationInfo(LocationData newLocation) throws DuplicateValueException {
		return getNewLocationManagerHelper().updateLocationInfo(newLocation);
	}

	public ResultObject updateLocationInfo(LocationData[] newLocationData) throws DuplicateValueException {
		return getNewLocationManagerHelper().updateLocationInfo(newLocationData);
	}

	/**
	 * Updates the location and sets its parameters, all or nothing.
	 * 
	 * @return the error code and the location
	 */
	public ResultObject updateLocationWithParameters(LocationData newLocation, Collection parameters,
			Collection comments) throws DuplicateValueException {
		ResultObject result = null;
		boolean commit = false;
		beginTransaction();
		try {
			result = getNewLocationManagerHelper().updateLocationInfo(newLocation);
			if (!result.isError()) {
				result = updateParameters(result, parameters);
				commit = !result.isError();
				if (commit) {
					addToSystemAudit(4002L, "Location " + newLocation.getLocationId() + " updated.", '2',
							String.valueOf(comments));
				}
			}
		} finally {
			endTransaction(commit);
		}
		return result;
	}

	/**
	 * Sets the parameters (OptionsInfo, by name).
	 * 
	 * @return the result of the location change, or the error of the parameters
	 */
	private ResultObject updateParameters(ResultObject locationResult, Collection parameters) {
		if (parameters != null && !parameters.isEmpty()) {
			for (Iterator it = parameters.iterator(); it.hasNext();) {
				((OptionsInfo) it.next()).setLocationId(((LocationData) locationResult.getObject()).getLocationId());
			}
			ResultObject parameterResult = getNewOptionsHelper().updateLocationParameters(parameters);
			if (parameterResult.isError()) {
				return new ResultObject(parameterResult.getErrorCode(), locationResult.getObject());
			}
		}
		return locationResult;
	}
}
