package jisp.base;

/**
 * The short view of a staff used in lists: id, names, login, hire date and e-mail.
 */
public class StaffViewInfo extends StaffInfo {
}
