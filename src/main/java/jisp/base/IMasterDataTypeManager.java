package jisp.base;

/**
 * Remote master of the master data types.
 */
public interface IMasterDataTypeManager extends IMasterManager
{
}
