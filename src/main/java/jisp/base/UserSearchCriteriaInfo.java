package jisp.base;

import java.io.Serializable;

/**
 * The criteria to search users by.
 */
public class UserSearchCriteriaInfo implements Serializable
{
}
