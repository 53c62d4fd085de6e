package jisp.base;

/**
 * The activation of a customer's account, handed to the user listeners.
 */
public class CustomerActivationInfo extends CustomerActionInfo
{
}
