package jisp.base;

/**
 * Remote card (CD) manager of a service; handed out by IServiceManager.getCDManager().
 */
public interface ICDManager extends IJISPRemoteObject
{
}
