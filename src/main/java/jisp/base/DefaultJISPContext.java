/*
 * Keeps the list of services loaded into the server and answers configuration lookups from
 * property files, acting as both the JISP context and its own configuration context. Services are
 * kept in the order they are added and are found by a linear scan on their id. Each configuration
 * key is split at its first dot into a property file name and a key within that file. The class
 * and int lookups return null or a caller default instead of throwing when a value is missing or
 * unusable.
 */
package jisp.base;

import eleclipse.util.PropertyFileUtility;
import eleclipse.util.db.CurrencyInfo;
import eleclipse.util.log.ILogger;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * Default JISP context: the services loaded into the server, and the
 * configuration read from the property files, a resource being named
 * "<property file>.<key>" (e.g. "ClassNames.LOGIN_MANAGER_CLASS").
 */
public class DefaultJISPContext implements IJISPContext, IConfigurationContext
{
    /**
     * Vector, so each single add or read is synchronized. getLoadedServices returns this same
     * object, not a copy.
     */
    private Vector m_vLoadedServices = new Vector();
    /**
     * Marked transient, so it is not serialized: after deserialization it is null until setLogger
     * is called again.
     */
    private transient ILogger m_logger;

    public void addLoadedService(IJISPService service)
    {
        m_vLoadedServices.add(service);
    }

    public Collection getLoadedServices()
    {
        return m_vLoadedServices;
    }

    /**
     * Scans in insertion order and returns the first service whose id equals serviceId, or null
     * when none matches.
     */
    public IJISPService getLoadedServiceById(String serviceId)
    {
        Iterator services = m_vLoadedServices.iterator();
        IJISPService service;
        while (services.hasNext())
        {
            service = (IJISPService) services.next();
            if (service.getServiceId().equals(serviceId))
            {
                return service;
            }
        }
        return null;
    }

    public IConfigurationContext getConfigurationContext()
    {
        return this;
    }

    private String getResource(String key)
    {
        // Splits at the first dot, so "ClassNames.LOGIN_MANAGER_CLASS" gives file "ClassNames" and
        // key "LOGIN_MANAGER_CLASS". A key with no dot (-1) or a leading dot (0) yields null.
        int dot = key.indexOf('.');
        if (dot <= 0)
        {
            return null;
        }
        return PropertyFileUtility.getPropertyValue(key.substring(0, dot), key.substring(dot + 1), null);
    }

    public Class getClassResource(String key)
    {
        String className = getResource(key);
        // A missing or blank class name returns null without ever calling Class.forName.
        if (className == null || className.trim().length() == 0)
        {
            return null;
        }
        try
        {
            return Class.forName(className.trim());
        }
        catch (ClassNotFoundException e)
        {
            // The failure is only printed, so callers see null, the same result as a missing key.
            System.out.println("Class not found for " + key + ": " + className);
            return null;
        }
    }

    public int getIntResource(String key, int defaultValue)
    {
        String value = getResource(key);
        try
        {
            // For example, " 42 " trims and parses to 42, while a missing key or "abc" returns
            // defaultValue.
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        }
        catch (NumberFormatException e)
        {
            return defaultValue;
        }
    }

    public ILogger getLogger()
    {
        return m_logger;
    }

    public void setLogger(ILogger logger)
    {
        m_logger = logger;
    }

    /**
     * @return the currency of the amounts, as JISPConfig's Currency names it
     */
    public CurrencyInfo getCurrencyInfo()
    {
        // The property is read again on each call, so a new CurrencyInfo is built every time.
        // "INR" is passed as the fallback value.
        return new CurrencyInfo(PropertyFileUtility.getPropertyValue("JISPConfig", "Currency", "INR"));
    }
}
