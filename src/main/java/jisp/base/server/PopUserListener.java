package jisp.base.server;

import java.util.EventListener;

import jisp.base.UserInfo;

/**
 * Listens for the creation and deletion of the POP (mail box) users of the
 * customers: the main user and the e-mail users, with their plain passwords.
 */
public interface PopUserListener extends EventListener
{
    public void popUserCreated(String userName, String password, UserInfo userInfo);

    public void popUserDeleted(String userName, String password, UserInfo userInfo);
}
