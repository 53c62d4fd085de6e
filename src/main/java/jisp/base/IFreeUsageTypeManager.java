package jisp.base;

/**
 * Remote master of the free usage types.
 */
public interface IFreeUsageTypeManager extends IMasterManager
{
}
