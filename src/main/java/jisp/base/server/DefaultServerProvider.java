/*
 * Adds the IServerProvider type to DefaultJISPProvider without adding any behavior.
 */
package jisp.base.server;

import jisp.base.DefaultJISPProvider;

public class DefaultServerProvider extends DefaultJISPProvider implements IServerProvider
{
}
