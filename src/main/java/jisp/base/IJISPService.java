package jisp.base;

import java.io.Serializable;

/**
 * A service loaded into a JISP server (e.g. the billing service).
 */
public interface IJISPService extends Serializable
{
    public String getServiceId();

    public String getServiceName();

    /**
     * @return the key under which the service's server object provider is registered.
     */
    public String getServiceKey();
}
