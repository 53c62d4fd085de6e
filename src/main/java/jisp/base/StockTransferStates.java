package jisp.base;

/**
 * The states of a stock transfer (column tblstocktransfer.stockstatus), the actions
 * on it and the state each action leads to.
 * A transfer is saved (INITIAL) and updated at its source, sent, then viewed, denied
 * or accepted at its destination; a denied transfer can be updated and sent again.
 * Only an initial or denied transfer can be deleted.
 */
public class StockTransferStates
{
    /** Saved at the source, not sent. */
    public static final String INITIAL = "I";
    /** Sent to the destination. */
    public static final String SENT = "S";
    /** Viewed at the destination. */
    public static final String VIEWED = "V";
    /** Denied by the destination. */
    public static final String DENIED = "E";
    /** Accepted by the destination; its CDs are now there. */
    public static final String ACCEPTED = "A";

    /** Actions. */
    public static final int SEND = 0;
    public static final int VIEW = 1;
    public static final int DENY = 2;
    public static final int ACCEPT = 3;
    public static final int UPDATE = 4;
    public static final int DELETE = 5;

    /**
     * The state a transfer goes to when an action is done on it.
     * @param state the current state, null for a transfer not saved yet
     * @param action SEND, VIEW, DENY, ACCEPT, UPDATE or DELETE
     * @return the next state (the current one for DELETE)
     * @throws InvalidTransitionException if the action is not allowed in the state
     */
    public static String getNextState(String state, int action) throws InvalidTransitionException
    {
        String next = null;
        boolean isNew = (state == null || state.trim().length() == 0);
        String current = isNew ? null : state.trim();
        switch (action)
        {
            case SEND:
                if (INITIAL.equals(current) || DENIED.equals(current))
                {
                    next = SENT;
                }
                break;
            case VIEW:
                if (SENT.equals(current) || VIEWED.equals(current))
                {
                    next = VIEWED;
                }
                break;
            case DENY:
                if (SENT.equals(current) || VIEWED.equals(current))
                {
                    next = DENIED;
                }
                break;
            case ACCEPT:
                if (SENT.equals(current) || VIEWED.equals(current))
                {
                    next = ACCEPTED;
                }
                break;
            case UPDATE:
                if (isNew || INITIAL.equals(current) || DENIED.equals(current))
                {
                    next = INITIAL;
                }
                break;
            case DELETE:
                if (INITIAL.equals(current) || DENIED.equals(current))
                {
                    next = current;
                }
                break;
            default:
                break;
        }
        if (next == null)
        {
            throw new InvalidTransitionException("Action " + action + " is not allowed on a stock transfer in state " + state);
        }
        return next;
    }
}
