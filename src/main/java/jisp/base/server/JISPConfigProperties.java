/*
 * Loads its settings through PropertySupport under the base name JISPConfig.
 */
package jisp.base.server;

import eleclipse.util.PropertySupport;

/**
 * The settings of JISPConfig.properties.
 */
public class JISPConfigProperties extends PropertySupport {

	public JISPConfigProperties() {
		super("JISPConfig");
	}
}
