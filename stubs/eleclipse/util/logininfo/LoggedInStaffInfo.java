// Working replacement of the maker's library (eleclipse.util.logininfo), written from its callers in this project.
package eleclipse.util.logininfo;

/**
 * The login of a staff in a session of the server, as the managers and the
 * remote services are given it (over RMI too).
 */
public class LoggedInStaffInfo extends ExtraLoginInfo {
}
