package jisp.base;

/**
 * Default provider of the objects of a JISP service.
 */
public class DefaultJISPProvider implements IJISPProvider
{
}
