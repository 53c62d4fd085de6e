/*
 * Groups customer deactivations by location ID for the inherited mail sender: getKey reads each
 * entry's location, and sendMail only prints that location to standard output.
 */
package jisp.base.server;

import jisp.base.CollectionHashtable;
import jisp.base.CustomerActionInfo;
import jisp.base.CustomerDeactivationInfo;

public class LocationwiseDeactivationMailSender extends UserDeactivationMailSender {

public LocationwiseDeactivationMailSender( IServerContext serverContext ) {
	super( serverContext );
}

protected void finish(CollectionHashtable groupedDeactivations)
{
	super.finish(groupedDeactivations);
}

protected Object getKey(CustomerDeactivationInfo deactivation)
{
	// Both getKey and sendMail cast to CustomerActionInfo, so any deactivation that is not also a
	// CustomerActionInfo throws ClassCastException.
	return ((CustomerActionInfo)deactivation).getCustomerAccountInfo().getCustomerInfo().getLocationID();
}

protected void sendMail(Object key, CustomerDeactivationInfo deactivations)
{
	// The location is taken from the entry itself, and the key argument is not used.
	String locationId = ((CustomerActionInfo)deactivations).getCustomerAccountInfo().getCustomerInfo().getLocationID();
	System.out.println("Sending mail to admin: " + locationId);
}

protected void start()
{
}

}
