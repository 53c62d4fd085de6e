/*
 * Wraps a server context as an agent context, records this machine's IP address as the client
 * host, and forwards finish to the wrapped context.
 */
package jisp.base.server;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * JISP.
 */
public class AgentContextWrapper extends ServerContextWrapper implements IAgentContext
{

    /**
     * Constructor for AgentContextWrapper.
     */
    public AgentContextWrapper(IServerContext con)
    {
        super(con);
            InetAddress localAddr = null;
    // Loopback is kept if the local host cannot be resolved.
    String ipAddress = "127.0.0.1";
		try
		{
			localAddr = InetAddress.getLocalHost();
			ipAddress = localAddr.getHostAddress();
		}
		catch (UnknownHostException uhEx)
		{
			System.out.println(uhEx);
		}
	setClientHost(ipAddress);
    }

	public void finish()
	{
		((IAgentContext)getContext()).finish();
	}

}
