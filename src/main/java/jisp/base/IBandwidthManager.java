package jisp.base;

/**
 * Remote master of the bandwidths.
 */
public interface IBandwidthManager extends IMasterManager
{
}
