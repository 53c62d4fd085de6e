/*
 * Runnable that tells each user listener keyed in a UserHelper's listener map that a user name
 * changed, logging every delivery through the helper first.
 */
package jisp.base.server;

import java.util.Iterator;

final class UserNameChangedNotifier implements Runnable {
    final private String strNewUsername;
    final private String strOldUsername;
    final private UserHelper userHelper;
    
    /**
     * The constructor takes the new name first, but run hands listeners the old name first.
     */
    UserNameChangedNotifier(String strNewUsername, String strOldUsername, UserHelper userHelper) {
        this.strNewUsername = strNewUsername;
        this.strOldUsername = strOldUsername;
        this.userHelper = userHelper;
    }
    
    public void run() {
        for(Iterator iterator = userHelper.m_mapListeners.keySet().iterator(); iterator.hasNext();)
            try {
                UserListener userlistener = (UserListener)iterator.next();
                userHelper.println((new StringBuffer()).append("Firing Username Changed Event: ").append(strOldUsername).append(" to ").append(strNewUsername).append(" in listener ").append(userlistener.getClass().getName()).toString());
                userlistener.userNameChanged(strOldUsername, strNewUsername);
            } 
            catch(Exception exception) {
                exception.printStackTrace();
            }

    }
}
