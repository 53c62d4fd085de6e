/*
 * Links server providers to the base provider interface without declaring members.
 */
package jisp.base.server;

import jisp.base.IJISPProvider;

public interface IServerProvider extends IJISPProvider
{
}
