package jisp.base;

import java.io.Serializable;

/**
 * The data handed to an IAuthenticationDriver to authenticate a user.
 */
public class AuthenticationInfo implements Serializable
{
}
