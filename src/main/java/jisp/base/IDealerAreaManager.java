package jisp.base;

/**
 * Remote master of the dealer areas.
 */
public interface IDealerAreaManager extends IMasterManager
{
}
