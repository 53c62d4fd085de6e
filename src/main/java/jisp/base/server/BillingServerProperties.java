/*
 * Reads billing server settings, mainly the port, from the property resource named at
 * construction, which is "BillingServer" by default.
 */
package jisp.base.server;

/**
 * A bean class to get BillingServer properties
 * 
 */
public class BillingServerProperties extends eleclipse.util.PropertySupport
{

	public BillingServerProperties()
	{
		super("BillingServer");
	}
	
	public BillingServerProperties(String name)
	{
		super( getResourceName(name) );
	}


	 public int getBillingServerPort()
	 {
	 	return getIntResource("BILLING_SERVER_PORT",4099);
	 }
	 
	 public int getBillingServerPort(int defaultPort)
	 {
	 	return getIntResource("BILLING_SERVER_PORT",defaultPort);
	 }
	 
	 private static String getResourceName(String name)
	 {
	 	if(name ==null)
			return "BillingServer";
		else 
			return name;
	 }




}
