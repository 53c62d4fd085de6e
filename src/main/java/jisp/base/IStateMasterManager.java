package jisp.base;

/**
 * Remote master of the states.
 */
public interface IStateMasterManager extends IMasterManager
{
}
