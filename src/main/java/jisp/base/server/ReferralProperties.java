/*
 * Reads referral settings from the "Referral" property set, or a named station's. Missing keys
 * fall back to the given defaults: referral off, and zero for both discount hours and the hour
 * limit.
 */
package jisp.base.server;

import eleclipse.util.PropertySupport;

public class ReferralProperties extends PropertySupport{
	/**
	 * Constructor for ReferralProperties.
	 */
	public ReferralProperties() {
		super("Referral");
	}

	public ReferralProperties(String station){
		super(station);
	}

	public boolean isReferral(){
		return getBooleanResource("USE_REFERRAL", false);
	}

	public int getReferredDiscountHour(){
		return getIntResource("REFERER_DISCOUNT_HOURS", 0);
	}

	public int getDiscountHourLimit(){
		return getIntResource("REFERER_DISCOUNT_HOUR_LIMIT", 0);
	}
	
}
