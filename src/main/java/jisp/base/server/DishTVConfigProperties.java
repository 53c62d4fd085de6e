/*
 * Reads settings through PropertySupport, from the source named DishTVConfig by default or from a
 * name given to the second constructor. The typed getters pass the key and default straight
 * through. The two flag methods read a string array and return true when any entry equals ON,
 * ignoring case.
 */
package jisp.base.server;

import eleclipse.util.PropertySupport;

public class DishTVConfigProperties extends PropertySupport {

    public DishTVConfigProperties() {
		super("DishTVConfig");
	}

	public DishTVConfigProperties(String file) {
		super(file);
	}

	public String getDongleAppletPath(String key, String defaultValue) {
        return getResource(key, defaultValue);
    }
    public int getDonglePassword(String key, int defaultValue) {
        return getIntResource(key, defaultValue);
    }
    public String getMerchantID(String key, String defaultValue) {
        return getResource(key, defaultValue);
    }
    public String getMerchantTypeKey(String key, String defaultValue) {
        return getResource(key, defaultValue);
    }
    public int getDongleRequestTimeOut(String key, int defaultValue) {
        return getIntResource(key, defaultValue);
    }
    
    public boolean isDongleCheckRequired(){
     	// When the key is missing the default OFF applies, so the result is false. An array
     	// holding OFF and on gives true, because one match is enough and later entries never reset
     	// the flag.
     	String[] strings = getStringArrayResource("DongleCheck", "OFF");
    	boolean on = false;
    	for (String string : strings) {
			if(string.equalsIgnoreCase("ON")){
				on = true;
			}
		}
    	return on;
    }
    
    /**
     * Same rule as isDongleCheckRequired, applied to the ForgotPassword key.
     */
    public boolean isForgotPasswordSet(){
    	String[] strings = getStringArrayResource("ForgotPassword", "OFF");
    	boolean on = false;
    	for (String string : strings) {
			if(string.equalsIgnoreCase("ON")){
				on = true;
			}
		}
    	return on;
    }
}
