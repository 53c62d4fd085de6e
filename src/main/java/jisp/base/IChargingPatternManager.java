package jisp.base;

/**
 * Remote master of the charging patterns.
 */
public interface IChargingPatternManager extends IMasterManager
{
}
