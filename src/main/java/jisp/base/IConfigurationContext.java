package jisp.base;

import java.io.Serializable;

/**
 * Gives the configured resources (settings and class names) of a context.
 */
public interface IConfigurationContext extends Serializable
{
    /**
     * @return the class named by the resource, or null if none or not loadable.
     */
    public Class getClassResource(String key);

    public int getIntResource(String key, int defaultValue);
}
