package jisp.base;

import java.io.Serializable;

/**
 * The data of a customer's registration (auto registration with a CD).
 */
public class RegistrationInfo implements Serializable
{
}
