package jisp.base;

/**
 * The values of the status of a CD (column tblcdinfo.status), and the pairs
 * of a status and its suspended form.
 */
public class CDInfoStatus
{
    /** Generated, not allocated to a rate group. */
    public static final char NEW = 'N';
    /** Allocated to a rate group. */
    public static final char ALLOCATED = 'G';
    /** Sold on an invoice. */
    public static final char INVOICED = 'I';
    /** Made promotional. */
    public static final char PROMOTIONAL = 'P';
    /** Assigned to a customer. */
    public static final char ASSIGNED = 'A';
    /** Reserved for auto registration. */
    public static final char AUTO_REGISTER = 'R';
    /** Allocated to a CSR. */
    public static final char CSR = 'M';
    /** Unassigned, back in stock. */
    public static final char UNASSIGNED = 'U';
    /** Damaged. */
    public static final char DAMAGED = 'D';

    /** Suspended forms of NEW, ALLOCATED, INVOICED, PROMOTIONAL, ASSIGNED and AUTO_REGISTER. */
    public static final char SUSPENDED_NEW = 'W';
    public static final char SUSPENDED_ALLOCATED = 'L';
    public static final char SUSPENDED_INVOICED = 'V';
    public static final char SUSPENDED_PROMOTIONAL = 'T';
    public static final char SUSPENDED_ASSIGNED = 'C';
    public static final char SUSPENDED_AUTO_REGISTER = 'E';

    private static final String ORIGINAL = new String(new char[] {NEW, ALLOCATED, INVOICED, PROMOTIONAL, ASSIGNED, AUTO_REGISTER});
    private static final String SUSPENDED = new String(new char[] {SUSPENDED_NEW, SUSPENDED_ALLOCATED, SUSPENDED_INVOICED,
            SUSPENDED_PROMOTIONAL, SUSPENDED_ASSIGNED, SUSPENDED_AUTO_REGISTER});

    /**
     * The status a suspended CD goes back to when reactivated.
     * @param status the suspended status, e.g. "W"
     * @return the original status, or the given one if it is not a suspended status
     */
    public static char getOriginalStatusFromSuspendedStatus(String status)
    {
        char chStatus = status.charAt(0);
        int index = SUSPENDED.indexOf(chStatus);
        return index < 0 ? chStatus : ORIGINAL.charAt(index);
    }

    /**
     * The status a CD takes when suspended.
     * @param status the current status, e.g. "N"
     * @return the suspended status, or the given one if it has no suspended form
     */
    public static char getSuspendedStatusFromPreviousStatus(String status)
    {
        char chStatus = status.charAt(0);
        int index = ORIGINAL.indexOf(chStatus);
        return index < 0 ? chStatus : SUSPENDED.charAt(index);
    }

    /**
     * Tells whether a status is a suspended one.
     */
    public static boolean isSuspended(char status)
    {
        return SUSPENDED.indexOf(status) >= 0;
    }
}
