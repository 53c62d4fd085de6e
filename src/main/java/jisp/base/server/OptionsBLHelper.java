/*
 * Passes each system and location parameter call straight to an OptionsHelper and returns its
 * result unchanged. Each call gets a new helper built from the server context through
 * getNewOptionsHelper, so no helper state carries over from one call to the next. A subclass can
 * override that one method to supply another helper.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.location.LocationData;

import java.util.Collection;

import jisp.base.DuplicateValueException;

/**
 * Business logic of the system and location parameters (tbloptions), kept
 * through OptionsHelper.
 */
public class OptionsBLHelper extends JISPBLHelper {

	public OptionsBLHelper(IServerContext serverContext) {
		super(serverContext);
	}

	/**
	 * Called by every public method below, so each of them works on a helper of its own.
	 */
	protected OptionsHelper getNewOptionsHelper() {
		return new OptionsHelper(getServerContext());
	}

	public ResultObject addSystemParameters(Collection parameters) {
		return getNewOptionsHelper().addSystemParameters(parameters);
	}

	/**
	 * Deletes the parameters of the locations given.
	 */
	public int deleteParameters(Collection locationIds) {
		return getNewOptionsHelper().deleteParameters(locationIds);
	}

	public Collection getAllDataCollection() {
		return getNewOptionsHelper().getAllDataCollection();
	}

	public String getValueForKey(String key) {
		return getNewOptionsHelper().getValueForKey(key);
	}

	public String getValueForKey(String key, String locationId) {
		return getNewOptionsHelper().getValueForKey(key, locationId);
	}

	public Collection getValueForKey(String[] keys, String locationId) {
		return getNewOptionsHelper().getValueForKey(keys, locationId);
	}

	public ResultObject update(Collection parameters) {
		return getNewOptionsHelper().update(parameters);
	}

	public ResultObject updateLocationParameters(Collection parameters) {
		return getNewOptionsHelper().updateLocationParameters(parameters);
	}

	/**
	 * A DuplicateValueException thrown by the helper is not caught here; it passes on to the
	 * caller.
	 */
	public ResultObject updateLocationWithParameters(LocationData data, Collection parameters,
			Collection oldParameterIds) throws DuplicateValueException {
		return getNewOptionsHelper().updateLocationWithParameters(data, parameters, oldParameterIds);
	}
}
