/*
 * Callbacks a listener implements to hear of user creation, deletion, renaming, activation and
 * deactivation, along with hooks that hand it a server context and initialize it.
 */
package jisp.base.server;

import java.util.EventListener;

import jisp.base.CustomerActivationInfo;
import jisp.base.CustomerDeactivationInfo;
import jisp.base.UserInfo;

public interface UserListener extends EventListener
{

    public abstract void userCreated(UserInfo userinfo);

    public abstract void userDeleted(UserInfo userinfo);

    /**
     * UserNameChangedNotifier passes the old name first, then the new one.
     */
    public abstract void userNameChanged(String oldName, String newName);

    public abstract void setServerContext(IServerContext iservercontext);

    public abstract void init();

    public abstract void userActivated(CustomerActivationInfo customeractivationinfo);

    public abstract void userDeactivated(CustomerDeactivationInfo customerdeactivationinfo);
}
