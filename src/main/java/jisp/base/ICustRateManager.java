package jisp.base;

/**
 * Remote manager of the customer rates.
 */
public interface ICustRateManager extends IJISPRemoteObject
{
}
