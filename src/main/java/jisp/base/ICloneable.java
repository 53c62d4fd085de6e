package jisp.base;

/**
 * An object that hands out a copy of itself.
 */
public interface ICloneable
{
    public Object clone();
}
