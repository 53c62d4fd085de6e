package jisp.base;

import java.io.Serializable;

/**
 * An entry of a customer's log (tblclog), e.g. a notification mail sent to him.
 */
public class CustomerLogInfo implements Serializable
{
}
