package jisp.base;

import eleclipse.util.db.CurrencyInfo;
import eleclipse.util.db.IDBContext;
import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.util.Collection;

/**
 * Wraps a JISP context: a per-login view of the server's context that
 * hands the shared parts on to the wrapped one.
 */
public class JISPContextWrapper implements IJISPContext
{
    private IJISPContext m_context;
    private LoggedInStaffInfo m_loginInfo;

    public JISPContextWrapper(IJISPContext context)
    {
        m_context = context;
    }

    public IJISPContext getContext()
    {
        return m_context;
    }

    public Collection getLoadedServices()
    {
        return m_context.getLoadedServices();
    }

    public IJISPService getLoadedServiceById(String serviceId)
    {
        return m_context.getLoadedServiceById(serviceId);
    }

    public IConfigurationContext getConfigurationContext()
    {
        return m_context.getConfigurationContext();
    }

    /**
     * @return the login info of the staff this context belongs to.
     */
    public CurrencyInfo getCurrencyInfo()
    {
        return ((IDBContext) m_context).getCurrencyInfo();
    }

    public LoggedInStaffInfo getLoginInfo()
    {
        return m_loginInfo;
    }

    public void setLoginInfo(LoggedInStaffInfo loginInfo)
    {
        m_loginInfo = loginInfo;
    }
}
