package jisp.base.server;

/**
 * Detail helper of JISP that works in a server context.
 */
public class JISPDetailTranHelper extends DetailTranHelper
{
    public JISPDetailTranHelper(IServerContext context)
    {
        super(context);
    }
}
