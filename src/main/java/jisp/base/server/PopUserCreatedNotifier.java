/*
 * Runnable that reports a created POP user to each listener keyed in its UserHelper's POP listener
 * map, passing the user name, password and user info.
 */
package jisp.base.server;

import java.util.Iterator;

import jisp.base.UserInfo;

final class PopUserCreatedNotifier implements Runnable {
    final private String strPassword;
    final private String strUserName;
    final private UserHelper userHelper;
    final private UserInfo usrInfo;
    
    /**
     * Takes the password before the user name, but listeners receive the name first.
     */
    PopUserCreatedNotifier(String strPassword, String strUserName, UserHelper userHelper, UserInfo usrInfo) {
        this.strPassword = strPassword;
        this.strUserName = strUserName;
        this.userHelper = userHelper;
        this.usrInfo = usrInfo;
    }
    
    public void run() {
        PopUserListener popuserlistener;
        // The update clause makes the call once the body has cast the key; nothing catches a
        // thrown exception, so one failing listener ends the loop.
        for(Iterator iterator = userHelper.m_mapPopUserListeners.keySet().iterator(); iterator.hasNext(); popuserlistener.popUserCreated(strUserName, strPassword, usrInfo))
            popuserlistener = (PopUserListener)iterator.next();

    }
}
