package jisp.base;

import java.io.Serializable;
import java.util.Collection;

/**
 * The context of a JISP server: its loaded services and its configuration.
 */
public interface IJISPContext extends Serializable
{
    /**
     * @return Collection of IJISPService
     */
    public Collection getLoadedServices();

    public IJISPService getLoadedServiceById(String serviceId);

    public IConfigurationContext getConfigurationContext();
}
