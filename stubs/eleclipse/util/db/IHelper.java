// Working replacement of the maker's library (eleclipse.util.db), written from its callers in this project.
package eleclipse.util.db;

import eleclipse.util.logininfo.LoggedInStaffInfo;

/**
 * A helper that works for a logged in staff.
 */
public interface IHelper
{
    public void setLoginInfo(LoggedInStaffInfo loginInfo);
}
