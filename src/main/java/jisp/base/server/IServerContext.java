package jisp.base.server;

import com.elitecore.utils.CacheManagerWithTime;

import eleclipse.util.db.IDBContext;

import java.util.Date;

import jisp.base.IJISPContext;

public interface IServerContext extends IDBContext, IJISPContext
{  
    int addTPCStatisticsToAgentRunHistory(String agentId, char runStatus);
    public String getInitServerPropertyName();
    public IServerObjectProvider getServerObjectProviderForCurrentService();
    public IServerObjectProvider getServerObjectProvider(String localId);
    public IServerObjectProvider getServerObjectProviderByID(String serverID);
    /**
     * this method pushes reference to working locations.
     */
    public void pushWorkingLocations(String locationIDs[], boolean waitforsuccess);
    /**
     * this method pops reference of working locations.
     *
     */
    public void popWorkingLocations();
    /**
     * this method pushes reference to update locations string.
     */
    public void pushUpdateLocations();
    public void pushUpdateLocations(boolean flag);
    /**
     * this method pops reference of update locations string.
     *
     */
    public void popUpdateLocations();
    /**
     * get driver parameter for location.
     */
    public String getLocationParameter(String aLocation, String aParameterName, String aDefaultValue);
    /**
     * get driver parameter for location.
     */
    public String getLocationParameter(String aLocation, String aParameterName);    
    public Date getDBDateTime();
    
    /**
     * get display date format.
     */
    public String getDisplayDateFormat();
    
    /**
     * Returns the server port no.
     */
    public int getPort();
	
	/**
     * RETURNS THE LICENSE PROPERTY ASSOCIATED TO THE KEY SPECIFIED IN THE INPUT PARAMETER.
     */
    public Object getLicenseValue(Object key);
    /**
     * this method will return the instance of tpc statistics manager.
     * @return Returns a reference to the TPC Statistics Manager.
     */
    public IJISPTPCStatisticsManager getTPCStatisticsManager();
    /**
     * this method will return the instance of SysAuditSupport
     * @return Returns a reference to the System Audit Support.
     */
    public SysAuditSupport getSysAuditSupport();
    public int addToSystemAudit(long userid,String objectType,char action,String changes);
    /**
     * gets the error code message for the given responsecode.
     */
    public String getResponseCodeMessage(int responsecode);
	public CacheManagerWithTime getCacheManager(String aCacheName);
}
