package jisp.base;

import java.io.Serializable;

/**
 * Marks a provider of the objects of a JISP service.
 */
public interface IJISPProvider extends Serializable
{
}
