package jisp.base;

/**
 * The deactivation of a customer's account, handed to the user listeners.
 */
public class CustomerDeactivationInfo extends CustomerActionInfo
{
}
