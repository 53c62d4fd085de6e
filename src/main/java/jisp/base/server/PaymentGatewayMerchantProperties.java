/*
 * Passes "PaymentGatewayMerchant" to PropertySupport by default, or whatever suffix the caller
 * supplies instead.
 */
package jisp.base.server;

import eleclipse.util.PropertySupport;

public class PaymentGatewayMerchantProperties extends PropertySupport {
	public PaymentGatewayMerchantProperties() {
		super("PaymentGatewayMerchant");
	}

	public PaymentGatewayMerchantProperties(String configurationSuffix) {
		super(configurationSuffix);
	}
}
