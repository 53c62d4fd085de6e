package jisp.base.server;

import eleclipse.util.ConstantDate;
import eleclipse.util.MultiOperationResultObject;
import eleclipse.util.PropertyFileUtility;
import eleclipse.util.ResultObject;
import eleclipse.util.db.AbstractBaseHelper;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import jisp.base.CDException;
import jisp.base.CDInfo;
import jisp.base.CustomerAccessInfo;
import jisp.base.CustomerActionInfo;
import jisp.base.CustomerActivationInfo;
import jisp.base.CustomerAuditInfo;
import jisp.base.CustomerDeactivationInfo;
import jisp.base.CustomerEmailRelationInfo;
import jisp.base.CustomerHourInfo;
import jisp.base.CustomerInfo;
import jisp.base.CustomerRateInfo;
import jisp.base.CustomerServiceRelationInfo;
import jisp.base.CustomerStatusLogInfo;
import jisp.base.EmailInfo;
import jisp.base.IJISPService;
import jisp.base.InvalidTransitionException;
import jisp.base.MultipleEventListener;
import jisp.base.NonUniqueUserNameException;
import jisp.base.PasswordInfo;
import jisp.base.RateGroupInfo;
import jisp.base.RegistrationException;
import jisp.base.RegistrationInfo;
import jisp.base.UserActivationCause;
import jisp.base.UserDeactivationCause;
import jisp.base.UserEventCause;
import jisp.base.UserException;
import jisp.base.UserInfo;
import jisp.base.UserNotificationDetails;
import jisp.base.ValidationException;

import utils.PasswordEncryption;

/**
 * The users of a service: creates, changes, activates, deactivates, finds and
 * deletes the customers with their logins (the main user and the e-mail users of
 * tblcustomeremailrelation), services, rate groups and hours, writes the customer
 * audit and status log of each change, and tells the listeners.
 * <p>
 * The listeners are the classes that ClassNames.properties names, comma separated:
 * USER_LISTENER_CLASSES (UserListener), POP_USER_LISTENER_CLASSES (PopUserListener)
 * and DEACTIVATION_LISTENER_CLASSES (MultipleEventListener, handed each batch of
 * deactivations). Each is made with its (IServerContext) constructor, else its
 * no-argument one, and a UserListener is then initialised (init()).
 */
public class UserHelper extends GeneralUserHelper
{
    /**
     * Audit dates are kept to the day, with the month abbreviated in the default locale; the time
     * of day is dropped.
     */
    private static final String AUDIT_DATE_FORMAT = "dd MMM yyyy";

    /** The user listeners (UserListener), each mapped to its class name. */
    Map m_mapListeners = new Hashtable();

    /** The POP user listeners (PopUserListener), each mapped to its class name. */
    Map m_mapPopUserListeners = new Hashtable();

    /** The listeners (MultipleEventListener) of the batches of deactivations. */
    private Vector m_vDeactivationListeners = new Vector();

    public UserHelper(IServerContext serverContext)
    {
        super(serverContext);
        // Every new UserHelper makes and registers its own listener instances, so each
        // UserListener's init() runs again for each helper.
        loadListeners();
    }

    // ------------------------------------------------------------------ helpers

    /**
     * @return the id of the service whose users this helper handles: the first service
     *         loaded into the context, null if none is (an agent's context)
     */
    public String getServiceID()
    {
        // A null context and a context with no loaded service both give null. The first service is
        // the first in the collection's own order.
        Collection services = getServerContext() == null ? null : getServerContext().getLoadedServices();
        if (services == null || services.isEmpty())
        {
            return null;
        }
        return ((IJISPService) services.iterator().next()).getServiceId();
    }

    /**
     * @return a customer helper for the customers of this helper's service
     */
    protected CustomerHelper getCustomerHelper()
    {
        // The override makes the customer helper report this helper's service id, null included,
        // in place of its own.
        CustomerHelper helper = new CustomerHelper(getServerContext())
        {
            public String getServiceID()
            {
                return UserHelper.this.getServiceID();
            }
        };
        helper.setLoginInfo(getLoginInfo());
        return helper;
    }

    protected UserAccountHelper getUserAccountHelper()
    {
        return (UserAccountHelper) withLogin(new UserAccountHelper(getServerContext()));
    }

    protected CustomerAuditHelper getCustomerAuditHelper()
    {
        return (CustomerAuditHelper) withLogin(new CustomerAuditHelper(getServerContext()));
    }

    protected CustomerEmailRelationHelper getCustomerEmailRelationHelper()
    {
        return (CustomerEmailRelationHelper) withLogin(new CustomerEmailRelationHelper(getServerContext()));
    }

    protected CustomerHourHelper getCustomerHourHelper()
    {
        return (CustomerHourHelper) withLogin(new CustomerHourHelper(getServerContext()));
    }

    protected CustomerRateHelper getCustomerRateHelper()
    {
        return (CustomerRateHelper) withLogin(new CustomerRateHelper(getServerContext()));
    }

    protected CustomerStatusLogHelper getCustomerStatusLogHelper()
    {
        return (CustomerStatusLogHelper) withLogin(new CustomerStatusLogHelper(getServerContext()));
    }

    protected CustomerAccessHelper getCustomerAccessHelper()
    {
        return (CustomerAccessHelper) withLogin(new CustomerAccessHelper(getServerContext()));
    }

    protected RateGroupHelper getRateGroupHelper()
    {
        return (RateGroupHelper) withLogin(new RateGroupHelper(getServerContext()));
    }

    private AbstractBaseHelper withLogin(AbstractBaseHelper helper)
    {
        // Each helper made through here carries this helper's login info. One made with plain new,
        // as in isUserNameExist(), does not.
        helper.setLoginInfo(getLoginInfo());
        return helper;
    }

    // ------------------------------------------------------------------ listeners

    private void loadListeners()
    {
        // A UserListener gets the server context and init() before it is registered. An exception
        // from init() is not caught here and leaves the constructor.
        for (Iterator it = newListeners("USER_LISTENER_CLASSES").iterator(); it.hasNext();)
        {
            Object listener = it.next();
            if (listener instanceof UserListener)
            {
                ((UserListener) listener).setServerContext(getServerContext());
                ((UserListener) listener).init();
                // Keyed by the listener object itself, with its class name as the value. The fire
                // methods go through the keys in no set order.
                m_mapListeners.put(listener, listener.getClass().getName());
            }
            else
            {
                println("Not a UserListener: " + listener.getClass().getName(), ERROR);
            }
        }
        for (Iterator it = newListeners("POP_USER_LISTENER_CLASSES").iterator(); it.hasNext();)
        {
            Object listener = it.next();
            if (listener instanceof PopUserListener)
            {
                // POP user listeners get neither setServerContext() nor init(); only their
                // constructor prepares them.
                m_mapPopUserListeners.put(listener, listener.getClass().getName());
            }
            else
            {
                println("Not a PopUserListener: " + listener.getClass().getName(), ERROR);
            }
        }
        for (Iterator it = newListeners("DEACTIVATION_LISTENER_CLASSES").iterator(); it.hasNext();)
        {
            Object listener = it.next();
            if (listener instanceof MultipleEventListener)
            {
                // A Vector, so deactivation listeners are called in the order the property lists
                // them.
                m_vDeactivationListeners.add(listener);
            }
            else
            {
                println("Not a MultipleEventListener: " + listener.getClass().getName(), ERROR);
            }
        }
    }

    /**
     * @return new instances of the classes that ClassNames.properties names under the key
     */
    private Collection newListeners(String key)
    {
        Vector listeners = new Vector();
        // Commas and spaces both separate names, so "a.X, b.Y" and "a.X,b.Y" give the same two
        // classes. A missing key gives no listeners.
        StringTokenizer names = new StringTokenizer(PropertyFileUtility.getPropertyValue("ClassNames", key, ""), ", ");
        while (names.hasMoreTokens())
        {
            String name = names.nextToken();
            try
            {
                // An unknown class is logged and skipped, and the other classes of the key are
                // still made.
                Class listenerClass = Class.forName(name);
                try
                {
                    listeners.add(listenerClass.getConstructor(new Class[] {IServerContext.class})
                        .newInstance(new Object[] {getServerContext()}));
                }
                catch (NoSuchMethodException e)
                {
                    // Only a missing constructor falls back to the no-argument one. If the
                    // (IServerContext) constructor itself throws, the outer catch logs it and no
                    // fallback is tried.
                    listeners.add(listenerClass.getConstructor(new Class[0]).newInstance(new Object[0]));
                }
            }
            catch (Exception e)
            {
                println("Cannot make the listener " + name + " of " + key + ": " + e, ERROR);
            }
        }
        return listeners;
    }

    protected void fireUserCreated(UserInfo userInfo)
    {
        // Each listener gets its own try, so one that throws does not keep the others from hearing
        // of the user.
        for (Iterator it = m_mapListeners.keySet().iterator(); it.hasNext();)
        {
            try
            {
                ((UserListener) it.next()).userCreated(userInfo);
            }
            catch (Exception e)
            {
                printStackTrace(e);
            }
        }
    }

    protected void fireUserDeleted(UserInfo userInfo)
    {
        for (Iterator it = m_mapListeners.keySet().iterator(); it.hasNext();)
        {
            try
            {
                ((UserListener) it.next()).userDeleted(userInfo);
            }
            catch (Exception e)
            {
                printStackTrace(e);
            }
        }
    }

    protected void fireUserActivated(CustomerActivationInfo activationInfo)
    {
        for (Iterator it = m_mapListeners.keySet().iterator(); it.hasNext();)
        {
            try
            {
                ((UserListener) it.next()).userActivated(activationInfo);
            }
            catch (Exception e)
            {
                printStackTrace(e);
            }
        }
    }

    protected void fireUserDeactivated(CustomerDeactivationInfo deactivationInfo)
    {
        for (Iterator it = m_mapListeners.keySet().iterator(); it.hasNext();)
        {
            try
            {
                ((UserListener) it.next()).userDeactivated(deactivationInfo);
            }
            catch (Exception e)
            {
                printStackTrace(e);
            }
        }
    }

    protected void fireUserNameChanged(String oldName, String newName)
    {
        // Runs on this thread, and the notifier takes the new name first. Unlike the POP
        // notifiers, nothing here catches what run() throws, and it reaches callers after their
        // transaction has ended.
        new UserNameChangedNotifier(newName, oldName, this).run();
    }

    protected void firePopUserCreated(String userName, String password, UserInfo userInfo)
    {
        try
        {
            // run() is called directly, so listeners are told on this thread before this method
            // returns; the notifier takes the password before the user name. An exception stops
            // the remaining listeners and is only logged.
            new PopUserCreatedNotifier(password, userName, this, userInfo).run();
        }
        catch (Exception e)
        {
            printStackTrace(e);
        }
    }

    protected void firePopUserDeleted(String userName, String password, UserInfo userInfo)
    {
        try
        {
            // Same as firePopUserCreated: on this thread, password first, and an exception stops
            // the remaining listeners and is logged.
            new PopUserDeletedNotifier(password, userName, this, userInfo).run();
        }
        catch (Exception e)
        {
            printStackTrace(e);
        }
    }

    // ------------------------------------------------------------------ finding users

    /**
     * @return the customer of this service with the id, null if there is none
     */
    public CustomerInfo getCustomerInfo(String custID)
    {
        return (CustomerInfo) first(getCustomerHelper().getCollectionByID(toCollection(custID)));
    }

    /**
     * @return the customer with the user name, else the customer of the e-mail id (or of
     *         the e-mail user name); null if there is none
     */
    public CustomerInfo getCustomerInfoFromUsernameOrEmailID(String usernameOrEmailID)
    {
        // A customer's user name wins over a login. Only when no customer has the name is a login,
        // found by e-mail id and then by user name, resolved to its customer.
        CustomerInfo customer = (CustomerInfo) first(getCustomerHelper().getCustomersByUserName(toCollection(usernameOrEmailID)));
        if (customer == null)
        {
            CustomerEmailRelationInfo relation = getCustomerEmailRelationInfoFromUsernameOrEmailID(usernameOrEmailID);
            if (relation != null)
            {
                customer = getCustomerInfo(relation.getCustID());
            }
        }
        return customer;
    }

    /**
     * @return the login (tblcustomeremailrelation) with the e-mail id, else the one with the
     *         user name (the main user 'U' first); null if there is none
     */
    public CustomerEmailRelationInfo getCustomerEmailRelationInfoFromUsernameOrEmailID(String usernameOrEmailID)
    {
        // Checked first, since toCollection(null) would hand the queries a list holding one null.
        if (usernameOrEmailID == null)
        {
            return null;
        }
        CustomerEmailRelationHelper helper = getCustomerEmailRelationHelper();
        // An e-mail id match is preferred; user names are searched only when no e-mail id matches.
        Collection relations = helper.getCollectionByEmail(toCollection(usernameOrEmailID));
        if (relations == null || relations.isEmpty())
        {
            relations = helper.getCollectionByUsername(toCollection(usernameOrEmailID));
        }
        CustomerEmailRelationInfo found = null;
        for (Iterator it = relations.iterator(); it.hasNext();)
        {
            CustomerEmailRelationInfo relation = (CustomerEmailRelationInfo) it.next();
            // Keeps the first main ('U') login, else the first login found. Logins E1, U1, U2 in
            // that order give U1.
            if (found == null || isMainUser(relation) && !isMainUser(found))
            {
                found = relation;
            }
        }
        return found;
    }

    /**
     * @return the user (customer, logins, services and rate groups) of the customer id,
     *         null if there is no such customer
     */
    public UserInfo getUserInfoByCustomerID(String custID)
    {
        CustomerInfo customer = getCustomerInfo(custID);
        return customer == null ? null : makeUserInfo(customer);
    }

    /**
     * @return the user of the customer with the user name, null if there is none
     */
    public UserInfo getUserInfoByUserName(String userName)
    {
        CustomerInfo customer = (CustomerInfo) first(getCustomerHelper().getCustomersByUserName(toCollection(userName)));
        return customer == null ? null : makeUserInfo(customer);
    }

    protected UserInfo makeUserInfo(CustomerInfo customer)
    {
        Collection custIDs = toCollection(customer.getCustID());
        UserInfo userInfo = new UserInfo();
        userInfo.setCustomerInfo(customer);
        userInfo.setCustomerEmail(getCustomerEmailRelationHelper().getCustomerEmailByCustomerID(customer.getCustID()));
        userInfo.setServices(getCustomerServiceHelper().getCollectionByCustId(custIDs));
        userInfo.setCustomerRateGroup(getCustomerRateHelper().getByCustomerID(custIDs));
        return userInfo;
    }

    /**
     * @return true if a customer or a login has the name
     */
    public boolean isUserNameExist(String userName)
    {
        // A name counts as taken whether a customer or any login holds it. This CustomerHelper is
        // made directly, without the login info and the service id override of
        // getCustomerHelper().
        return new CustomerHelper(getServerContext()).isUserNameExist(userName)
            || getCustomerEmailRelationHelper().isUserNameExist(userName);
    }

    public Collection getAllCustomers()
    {
        return getCustomerHelper().getAllCustomers();
    }

    public Collection getAllCustomerViews()
    {
        return getCustomerHelper().getAllCustomerViews(null);
    }

    /**
     * @param filterList the search criteria (SearchCriteriaInfo) the customers meet
     */
    public Collection getAllCustomerViews(Collection filterList)
    {
        return getCustomerHelper().getAllCustomerViews(filterList);
    }

    public Collection getAllActiveCustomers()
    {
        return getCustomerHelper().getAllActiveCustomers();
    }

    public Collection getAllActiveCustomerViews()
    {
        return getCustomerHelper().getAllActiveCustomerViews();
    }

    public Collection getAllCustomersOfUpdateLocation()
    {
        return getCustomerHelper().getAllCustomersOfUpdateLocation();
    }

    public Collection getActiveCustomersOfUpdateLocation()
    {
        return getCustomerHelper().getActiveCustomersOfUpdateLocation();
    }

    public Collection getCustomerById(Collection custIDs)
    {
        return getCustomerHelper().getCustomerInfoByID(custIDs);
    }

    /**
     * @return the customers (CustomerInfo) of the ids, by customer id
     */
    public Map getCustomerMapByCustID(Collection custIDs)
    {
        return getCustomerHelper().getMapByID(custIDs);
    }

    public Collection getCustomersByBandwidth(Collection bandwidthIDs)
    {
        return getCustomerHelper().getCustomersByBandwidth(bandwidthIDs);
    }

    /**
     * @param criteria the search criteria (SearchCriteriaInfo)
     * @return the customers (CustomerInfo) that meet them
     */
    public Collection getSearchedCustomerCustInfo(Collection criteria)
    {
        CustomerHelper helper = getCustomerHelper();
        return helper.getCollectionWithCondition(helper.createSearchCondition(criteria));
    }

    /**
     * @param criteria the search criteria (SearchCriteriaInfo)
     * @return the customer views (CustomerViewInfo) that meet them
     */
    public Collection getSearchedCustomerViewInfo(Collection criteria)
    {
        CustomerHelper helper = getCustomerHelper();
        return helper.getViewCollectionWithCondition(helper.createSearchCondition(criteria));
    }

    // ------------------------------------------------------------------ authentication and passwords

    /**
     * Authenticates the user of the location against the database.
     */
    public int authenticate(String username, String password, String locationID)
    {
        // The location id takes no part in the check.
        return authenticateDB(username, password);
    }

    /**
     * Authenticates a login (user name or e-mail id) with its password.
     *
     * @return AuthenticationDriverConstants.SUCCESS, ENTER_BOTH_USERNAME_AND_PASSWORD,
     *         EITHER_USERNAME_OR_PASSWORD_INCORRECT or SORRY_YOUR_CURRENT_STAUS_IS_INACTIVE
     *         (an inactive login or customer)
     */
    public int authenticateDB(String usernameOrEmailID, String password)
    {
        // A user name or password of only blanks counts as missing.
        if (isEmpty(usernameOrEmailID) || isEmpty(password))
        {
            return AuthenticationDriverConstants.ENTER_BOTH_USERNAME_AND_PASSWORD;
        }
        CustomerEmailRelationInfo relation = getCustomerEmailRelationInfoFromUsernameOrEmailID(usernameOrEmailID);
        // The password is checked before the status, so an inactive login with a wrong password
        // reports an incorrect password, not inactivity.
        if (relation == null || !isPasswordOf(relation, password))
        {
            return AuthenticationDriverConstants.EITHER_USERNAME_OR_PASSWORD_INCORRECT;
        }
        // A plain CustomerHelper, as in isUserNameExist(); the lookup does not go through
        // getCustomerHelper().
        CustomerInfo customer = (CustomerInfo) first(new CustomerHelper(getServerContext())
            .getCollectionByID(toCollection(relation.getCustID())));
        // A login with status "N" in either case, a missing customer row, and an inactive customer
        // all report inactive.
        if ("N".equalsIgnoreCase(relation.getStatus()) || customer == null || !customer.isActive())
        {
            return AuthenticationDriverConstants.SORRY_YOUR_CURRENT_STAUS_IS_INACTIVE;
        }
        return AuthenticationDriverConstants.SUCCESS;
    }

    /**
     * Changes the password of a login after checking its old password.
     *
     * @throws UserException if there is no such login
     * @throws ValidationException if the old password is wrong or the new one empty
     */
    public ResultObject changePassword(String username, String oldPassword, String newPassword)
        throws ValidationException, UserException
    {
        CustomerEmailRelationInfo relation = getLogin(username);
        // A null old password counts as wrong and never reaches the matcher.
        if (oldPassword == null || !isPasswordOf(relation, oldPassword))
        {
            throw new ValidationException("Incorrect old password.");
        }
        return setPassword(relation, newPassword, "Password changed", 1012L);
    }

    /**
     * Sets the password of a login without the old one.
     *
     * @throws UserException if there is no such login
     * @throws ValidationException if the password is empty
     */
    public ResultObject resetPassword(String username, String password) throws ValidationException, UserException
    {
        return setPassword(getLogin(username), password, "Password reset", 1013L);
    }

    /**
     * Resets the password of a login to its user name.
     *
     * @throws UserException if there is no such login
     */
    public ResultObject resetPassword(String username) throws ValidationException, UserException
    {
        CustomerEmailRelationInfo relation = getLogin(username);
        // The new password is the login's own user name; a blank one makes setPassword() throw a
        // ValidationException.
        return setPassword(relation, relation.getUsername(), "Password reset to the user name", 1013L);
    }

    private CustomerEmailRelationInfo getLogin(String username) throws UserException
    {
        CustomerEmailRelationInfo relation = getCustomerEmailRelationInfoFromUsernameOrEmailID(username);
        if (relation == null)
        {
            throw new UserException("User " + username + " does not exist.");
        }
        return relation;
    }

    private ResultObject setPassword(CustomerEmailRelationInfo relation, String password, String description,
        long activityId) throws ValidationException
    {
        // Checked before the transaction, so a blank password writes nothing.
        if (isEmpty(password))
        {
            throw new ValidationException("Invalid new password.");
        }
        ResultObject result = new ResultObject(-1, relation.getUsername());
        boolean success = false;
        beginTransaction();
        try
        {
            // The login's current encryption type (see getEncryptionType) is passed along with the
            // new password.
            result = getCustomerEmailRelationHelper().changeEmailPassword(relation.getEmail(), password,
                getEncryptionType(relation));
            // Only a positive count of changed rows goes on to the audit. With 0 rows, success
            // stays false and the transaction ends as failed.
            if (result.getErrorCode() > 0)
            {
                // Old and new values are both masked, so no password text enters the customer
                // audit.
                result = insertAudit(relation.getCustID(), "********", "********", description, "PASSWORD");
                success = !result.isError();
            }
        }
        finally
        {
            endTransaction(success);
        }
        if (success)
        {
            // Written only after the transaction has ended successfully.
            addToSystemAudit(activityId, description + " for " + relation.getEmail() + " of customer " + relation.getCustID(), '2');
        }
        // Any failure comes out negative: a code of 0 becomes -1, and -3 stays -3.
        return new ResultObject(success ? 1 : Math.min(result.getErrorCode(), -1), relation.getUsername());
    }

    private boolean isPasswordOf(CustomerEmailRelationInfo relation, String password)
    {
        PasswordInfo stored = relation.getPasswordInfo();
        try
        {
            // A login with no stored password never matches.
            return stored != null && PasswordEncryption.matches(stored.getPassword(), password, stored.getEncryptionType());
        }
        catch (Exception e)
        {
            // A check that throws reads as a wrong password; the error is only logged.
            println("Cannot check the password of " + relation.getEmail() + ": " + e, ERROR);
            return false;
        }
    }

    private int getEncryptionType(CustomerEmailRelationInfo relation)
    {
        // The PasswordInfo's type wins. The login's own type is used only when the login has no
        // PasswordInfo.
        return relation.getPasswordInfo() == null ? relation.getEncryptionType() : relation.getPasswordInfo().getEncryptionType();
    }

    // ------------------------------------------------------------------ creating and deleting users

    /**
     * Creates a user: the customer (with his addresses and phones), his hours, access
     * policy, services (this helper's service if none is given), rate groups and logins.
     * The listeners hear of the user and of each login (POP user).
     *
     * @throws ValidationException if there is no customer or user name, or a rate group is unknown
     * @throws NonUniqueUserNameException if the user name or an e-mail id is taken
     */
    public ResultObject createUser(UserInfo userInfo) throws ValidationException, UserException
    {
        ResultObject result = addUser(userInfo);
        if (!result.isError())
        {
            // Listeners hear of the user only after addUser() has ended its transaction
            // successfully.
            fireUserAdded(userInfo);
        }
        return result;
    }

    /**
     * Writes the user of createUser(), without telling the listeners, in a transaction
     * that the caller's joins.
     */
    private ResultObject addUser(UserInfo userInfo) throws ValidationException, UserException
    {
        CustomerInfo customer = userInfo == null ? null : userInfo.getCustomerInfo();
        if (customer == null || isEmpty(customer.getUserName()))
        {
            throw new ValidationException("A user needs a customer with a user name.");
        }
        // All checks run before the transaction: the user name, each given e-mail id and each rate
        // group. A failure throws and writes nothing.
        if (isUserNameExist(customer.getUserName()))
        {
            throw new NonUniqueUserNameException("The user name " + customer.getUserName() + " is already taken.");
        }
        Collection logins = getLogins(userInfo);
        for (Iterator it = logins.iterator(); it.hasNext();)
        {
            CustomerEmailRelationInfo login = (CustomerEmailRelationInfo) it.next();
            // Logins without an e-mail id are not checked here. They later take the customer's
            // user name, which was already checked above.
            if (!isEmpty(login.getEmail()) && getCustomerEmailRelationHelper().isUserNameExist(login.getEmail()))
            {
                throw new NonUniqueUserNameException("The e-mail id " + login.getEmail() + " is already taken.");
            }
        }
        // A null rate group list counts as none.
        Collection rates = userInfo.getCustomerRateGroup() == null ? new Vector() : userInfo.getCustomerRateGroup();
        for (Iterator it = rates.iterator(); it.hasNext();)
        {
            String rateGroupID = ((CustomerRateInfo) it.next()).getRateGroupID();
            if (first(getRateGroupHelper().getByRateGroupID(rateGroupID)) == null)
            {
                throw new ValidationException("Unknown rate group " + rateGroupID + ".");
            }
        }

        Collection services = userInfo.getServices();
        if ((services == null || services.isEmpty()) && getServiceID() == null)
        {
            // no service of its own (an agent's helper): the services of the user's rate groups
            services = new Vector();
            for (Iterator it = rates.iterator(); it.hasNext();)
            {
                // Cannot be null, since every rate group was found by the check above.
                RateGroupInfo rateGroup = (RateGroupInfo) first(getRateGroupHelper().getByRateGroupID(
                    ((CustomerRateInfo) it.next()).getRateGroupID()));
                // A rate group without a service adds no service. With no services at all,
                // insertCustomer() adds none either, since getServiceID() is null.
                if (rateGroup.getServiceID() != null)
                {
                    CustomerServiceRelationInfo service = new CustomerServiceRelationInfo();
                    service.setServiceID(rateGroup.getServiceID());
                    services.add(service);
                }
            }
            // The derived services are also stored in the UserInfo, so the caller sees them.
            userInfo.setServices(services);
        }

        ResultObject result = new ResultObject(-1, userInfo);
        boolean success = false;
        beginTransaction();
        try
        {
            // Must come first: it gives the customer his id, which the rates and logins below are
            // written with.
            result = insertCustomer(customer, services);
            String custID = customer.getCustID();
            // Writing stops at the first failed insert, and the result carries that failure's
            // code.
            for (Iterator it = rates.iterator(); it.hasNext() && !result.isError();)
            {
                CustomerRateInfo rate = (CustomerRateInfo) it.next();
                rate.setCustID(custID);
                // Unset flags of a rate are stored as 'N'.
                rate.setBillGuar(orNo(rate.getBillGuar()));
                rate.setPendFee(orNo(rate.getPendFee()));
                rate.setTax1(orNo(rate.getTax1()));
                rate.setTax2(orNo(rate.getTax2()));
                result = getCustomerRateHelper().insert(rate);
            }
            for (Iterator it = logins.iterator(); it.hasNext() && !result.isError();)
            {
                CustomerEmailRelationInfo login = (CustomerEmailRelationInfo) it.next();
                login.setCustID(custID);
                // Each default builds on the one before: the e-mail id, then the user name from
                // its alias, then the indication from that user name. Their order matters.
                if (isEmpty(login.getEmail()))
                {
                    login.setEmail(customer.getUserName());
                }
                if (isEmpty(login.getUsername()))
                {
                    login.setUsername(CustomerEmailRelationInfo.getAlias(login.getEmail()));
                }
                if (isEmpty(login.getUserIndication()))
                {
                    // 'U' marks the login named like the customer, any other login gets 'E'. Only
                    // 'U' counts as the main user (isMainUser).
                    login.setUserIndication(login.getUsername().equals(customer.getUserName()) ? "U" : "E");
                }
                if (isEmpty(login.getStatus()))
                {
                    login.setStatus("Y");
                }
                result = getCustomerEmailRelationHelper().insert(login);
            }
            if (userInfo.getCustomerEmail() != null)
            {
                // The customer id is set on the UserInfo's EmailInfo, so the listeners see it.
                userInfo.getCustomerEmail().setCustomerId(custID);
            }
            success = !result.isError();
        }
        catch (RuntimeException e)
        {
            printStackTrace(e);
        }
        finally
        {
            endTransaction(success);
        }
        if (!success)
        {
            // A failure after a successful step would still carry a positive code, so it is forced
            // to -1.
            return new ResultObject(Math.min(result.getErrorCode(), -1), userInfo);
        }
        addToSystemAudit(1001L, "User " + customer.getUserName() + " created as customer " + customer.getCustID(), '1');
        return new ResultObject(1, userInfo);
    }

    /**
     * Tells the listeners of a new user and of each of his logins.
     */
    private void fireUserAdded(UserInfo userInfo)
    {
        fireUserCreated(userInfo);
        for (Iterator it = getLogins(userInfo).iterator(); it.hasNext();)
        {
            CustomerEmailRelationInfo login = (CustomerEmailRelationInfo) it.next();
            // Each login's e-mail id goes with its decrypted password, or null if that cannot be
            // decrypted. The logins carry the defaults addUser() set, because getLogins() returns
            // the UserInfo's own collection.
            firePopUserCreated(login.getEmail(), getPlainPassword(login), userInfo);
        }
    }

    /**
     * Inserts a customer of this helper's service, with his addresses, phones, hours and
     * access policy.
     *
     * @return the number of rows written (negative on failure, e.g. for a user name that
     *         is taken) and the customer, which now has his customer id
     */
    public ResultObject insertCustomer(CustomerInfo customer)
    {
        // Unlike createUser(), these problems are logged and returned as -1, not thrown.
        if (customer == null || isEmpty(customer.getUserName()) || isUserNameExist(customer.getUserName()))
        {
            println("Customer not inserted: no user name, or it is taken", ERROR);
            return new ResultObject(-1, customer);
        }
        ResultObject result = new ResultObject(-1, customer);
        boolean success = false;
        beginTransaction();
        try
        {
            // With null services, the private insertCustomer() adds this helper's service if it
            // has one.
            result = insertCustomer(customer, null);
            success = !result.isError();
        }
        finally
        {
            endTransaction(success);
        }
        if (success)
        {
            addToSystemAudit(1001L, "Customer " + customer.getCustID() + " (" + customer.getUserName() + ") inserted", '1');
        }
        return result;
    }

    private ResultObject insertCustomer(CustomerInfo customer, Collection services)
    {
        // One database time fills both dates, so a new customer's create and modify dates are
        // equal unless the caller gave them.
        Date now = getServerContext().getDBDateTime();
        if (customer.getCreateDate() == null)
        {
            customer.setCreateDate(now);
        }
        if (customer.getLastModified() == null)
        {
            customer.setLastModified(now);
        }
        int count = 0;
        ResultObject result = getCustomerHelper().insert(customer);
        // count sums the rows each insert reports: a customer, one service, the hours and an
        // access policy at one row each give 4.
        count += result.getErrorCode();
        // Read after insert(), which sets the id.
        String custID = customer.getCustID();
        if (services == null || services.isEmpty())
        {
            services = new Vector();
            if (getServiceID() != null)
            {
                CustomerServiceRelationInfo service = new CustomerServiceRelationInfo();
                service.setServiceID(getServiceID());
                services.add(service);
            }
        }
        for (Iterator it = services.iterator(); it.hasNext() && !result.isError();)
        {
            CustomerServiceRelationInfo service = (CustomerServiceRelationInfo) it.next();
            // The customer id is set on the caller's own service objects.
            service.setCustID(custID);
            result = getCustomerServiceHelper().insert(service);
            count += result.getErrorCode();
        }
        if (!result.isError())
        {
            CustomerHourInfo hours = new CustomerHourInfo();
            // The hours row is keyed by user name only, so renameUser() renames it along with the
            // customer.
            hours.setUserName(customer.getUserName());
            result = getCustomerHourHelper().insert(hours);
            count += result.getErrorCode();
        }
        // An access row is written only when the customer names a policy.
        if (!result.isError() && !isEmpty(customer.getAccessPolicyID()))
        {
            CustomerAccessInfo access = new CustomerAccessInfo();
            access.setCustId(custID);
            access.setAccessPolicyId(customer.getAccessPolicyID());
            result = getCustomerAccessHelper().insert(access);
            count += result.getErrorCode();
        }
        // On failure the failing step's code is returned, not the count so far.
        return new ResultObject(result.isError() ? result.getErrorCode() : count, customer);
    }

    /**
     * Deletes the customer with all his data (CustomerHelper.deleteCustomer). The
     * listeners hear of the user and of each of his logins.
     *
     * @return the number of customers deleted, negative on error
     */
    public int deleteUser(String custID)
    {
        // Read before the delete, because afterwards the user, his logins and their passwords can
        // no longer be read for the listeners.
        UserInfo userInfo = getUserInfoByCustomerID(custID);
        int result = getCustomerHelper().deleteCustomer(custID);
        // The audit and the listeners follow only if a customer was deleted and had been found
        // beforehand; deleting an unknown id tells no one.
        if (result > 0 && userInfo != null)
        {
            addToSystemAudit(1003L, "User " + userInfo.getCustomerInfo().getUserName() + " (customer " + custID + ") deleted", '3');
            fireUserDeleted(userInfo);
            for (Iterator it = getLogins(userInfo).iterator(); it.hasNext();)
            {
                CustomerEmailRelationInfo login = (CustomerEmailRelationInfo) it.next();
                firePopUserDeleted(login.getEmail(), getPlainPassword(login), userInfo);
            }
        }
        return result;
    }

    /**
     * Registers a user with a CD: checks the CD's serial id and password, creates the
     * user (with the CD's rate group if he has none, and the password given for his main
     * user) and assigns the CD to him.
     *
     * @param regInfo the user, and the CD's serial id and password
     * @param strPlainTextPassword the password of the user's main user
     * @param blnPrintFlag whether the registration is to be printed
     */
    public ResultObject autoRegistration(RegistrationInfo regInfo, String strPlainTextPassword, boolean blnPrintFlag)
        throws NonUniqueUserNameException, InvalidTransitionException, RegistrationException, CDException,
        ValidationException
    {
        UserInfo userInfo = regInfo == null ? null : regInfo.getUserInfo();
        if (userInfo == null || userInfo.getCustomerInfo() == null || regInfo.getSerialId() == null
            || regInfo.getCDPassword() == null)
        {
            throw new RegistrationException("A registration needs a user and the serial id and password of a CD.");
        }
        CustomerInfo customer = userInfo.getCustomerInfo();
        // The CD is checked before the user name, so a bad serial id or password is reported
        // first.
        CDInfo cd = new CDValidatorHelper(getServerContext()).validateSerialIdPassword(regInfo.getSerialId(),
            regInfo.getCDPassword());
        if (isUserNameExist(customer.getUserName()))
        {
            throw new NonUniqueUserNameException("The user name " + customer.getUserName() + " is already taken.");
        }
        // The CD's rate group is used only when the user brings none. An unknown one gets no price
        // here, and addUser() then throws a ValidationException for it.
        if (userInfo.getCustomerRateGroup() == null || userInfo.getCustomerRateGroup().isEmpty())
        {
            RateGroupInfo rateGroup = (RateGroupInfo) first(getRateGroupHelper().getByRateGroupID(cd.getRategroupId()));
            CustomerRateInfo rate = new CustomerRateInfo();
            rate.setRateGroupID(cd.getRategroupId());
            if (rateGroup != null)
            {
                rate.setPrice(rateGroup.getBasePrice());
            }
            userInfo.setCustomerRateGroup(toCollection(rate));
        }
        // Only when the user brings no login: one main user named like the customer, with the
        // password given. Any EmailInfo he had is replaced.
        if (getLogins(userInfo).isEmpty())
        {
            CustomerEmailRelationInfo login = new CustomerEmailRelationInfo();
            login.setEmail(customer.getUserName());
            login.setUserIndication("U");
            login.setEncryptionType(2);
            PasswordInfo password = new PasswordInfo();
            password.setPassword(strPlainTextPassword);
            login.setPasswordInfo(password);
            EmailInfo emails = new EmailInfo();
            emails.setUserEmailRelation(toCollection(login));
            userInfo.setCustomerEmail(emails);
        }
        ResultObject result = null;
        boolean success = false;
        beginTransaction();
        try
        {
            // addUser() runs within this transaction, so a failed CD assignment also fails the
            // user's rows.
            result = addUser(userInfo);
            if (!result.isError())
            {
                result = new CDHelper(getServerContext()).allocateCustomerToSerialId(cd, customer.getCustID());
                success = !result.isError();
            }
        }
        finally
        {
            endTransaction(success);
        }
        if (!success)
        {
            // Every failure ends here as an exception, even a plain error code from addUser().
            // Exceptions thrown by addUser() itself pass through unchanged.
            throw new RegistrationException("The CD " + regInfo.getSerialId() + " could not be assigned to "
                + customer.getUserName() + ".");
        }
        // The print flag changes only this audit text.
        addToSystemAudit(1019L, "User " + customer.getUserName() + " registered with CD " + cd.getSerialId()
            + (blnPrintFlag ? " (to be printed)" : ""), '1');
        // Listeners hear of the user only after the transaction has succeeded.
        fireUserAdded(userInfo);
        return new ResultObject(1, userInfo);
    }

    // ------------------------------------------------------------------ e-mail users

    /**
     * Adds an e-mail user (login) to a customer; the POP user listeners hear of it.
     *
     * @throws UserException if the e-mail id or the customer is missing
     * @throws NonUniqueUserNameException if the e-mail id is taken
     */
    public ResultObject createEmailUser(CustomerEmailRelationInfo emailRelation) throws UserException
    {
        if (emailRelation == null || isEmpty(emailRelation.getEmail()))
        {
            throw new UserException("An e-mail user needs an e-mail id.");
        }
        // The customer must exist; his UserInfo is what the POP listeners receive.
        UserInfo userInfo = getUserInfoByCustomerID(emailRelation.getCustID());
        if (userInfo == null)
        {
            throw new UserException("Customer " + emailRelation.getCustID() + " does not exist.");
        }
        if (getCustomerEmailRelationHelper().isUserNameExist(emailRelation.getEmail()))
        {
            throw new NonUniqueUserNameException("The e-mail id " + emailRelation.getEmail() + " is already taken.");
        }
        // Each default fills only a blank field: the user name from the e-mail id's alias,
        // indication 'E', status 'Y'.
        if (isEmpty(emailRelation.getUsername()))
        {
            emailRelation.setUsername(CustomerEmailRelationInfo.getAlias(emailRelation.getEmail()));
        }
        if (isEmpty(emailRelation.getUserIndication()))
        {
            emailRelation.setUserIndication("E");
        }
        if (isEmpty(emailRelation.getStatus()))
        {
            emailRelation.setStatus("Y");
        }
        ResultObject result = new ResultObject(-1, emailRelation);
        boolean success = false;
        beginTransaction();
        try
        {
            result = getCustomerEmailRelationHelper().insert(emailRelation);
            if (!result.isError())
            {
                // The audit records an empty old value and the new e-mail id.
                result = insertAudit(emailRelation.getCustID(), "", emailRelation.getEmail(), "E-mail user created", "EMAIL");
                success = !result.isError();
            }
        }
        finally
        {
            endTransaction(success);
        }
        if (!success)
        {
            return new ResultObject(Math.min(result.getErrorCode(), -1), emailRelation);
        }
        addToSystemAudit(1014L, "E-mail user " + emailRelation.getEmail() + " created for customer " + emailRelation.getCustID(), '1');
        // Told only after success, with the new login's decrypted password, or null if it cannot
        // be decrypted.
        firePopUserCreated(emailRelation.getEmail(), getPlainPassword(emailRelation), userInfo);
        return new ResultObject(1, emailRelation);
    }

    /**
     * Changes the e-mail id of a login (and the customer's default e-mail if it was that),
     * with its password if one is given; the POP user listeners hear of the old one's
     * deletion and the new one's creation.
     *
     * @throws UserException if there is no login with the old e-mail id
     * @throws ValidationException if the new e-mail id is empty or taken
     */
    public ResultObject changeEmail(String oldEmail, String newEmail, String strPassword)
        throws UserException, ValidationException
    {
        // The first login with the old e-mail id is the one changed.
        CustomerEmailRelationInfo relation = (CustomerEmailRelationInfo) first(getCustomerEmailRelationHelper()
            .getCollectionByEmail(toCollection(oldEmail)));
        if (relation == null)
        {
            throw new UserException("E-mail user " + oldEmail + " does not exist.");
        }
        if (isEmpty(newEmail))
        {
            throw new ValidationException("Invalid new e-mail id.");
        }
        if (getCustomerEmailRelationHelper().isUserNameExist(newEmail))
        {
            throw new NonUniqueUserNameException("The e-mail id " + newEmail + " is already taken.");
        }
        // Read before the change, for the listeners' deletion of the old POP user.
        String oldPassword = getPlainPassword(relation);
        UserInfo userInfo = getUserInfoByCustomerID(relation.getCustID());
        ResultObject result = new ResultObject(-1, newEmail);
        boolean success = false;
        beginTransaction();
        try
        {
            // The password is passed on as given, even when null; the login's encryption type is
            // kept.
            result = getCustomerEmailRelationHelper().changeEmail(oldEmail, newEmail, strPassword, getEncryptionType(relation));
            // The customer's default e-mail follows only when it was the old id. That update must
            // also report a changed row, or the whole change fails.
            if (result.getErrorCode() > 0 && userInfo != null && oldEmail.equals(userInfo.getCustomerInfo().getDefaultEmail()))
            {
                result = getCustomerHelper().updateDefaultEmail(userInfo.getCustomerInfo().getUserName(), newEmail);
            }
            if (result.getErrorCode() > 0)
            {
                result = insertAudit(relation.getCustID(), oldEmail, newEmail, "E-mail id changed", "EMAIL");
                success = !result.isError();
            }
        }
        finally
        {
            endTransaction(success);
        }
        if (!success)
        {
            return new ResultObject(Math.min(result.getErrorCode(), -1), newEmail);
        }
        addToSystemAudit(1015L, "E-mail id " + oldEmail + " of customer " + relation.getCustID() + " changed to " + newEmail, '2');
        // userInfo may be null if the customer was not found, and it is passed on as it is.
        firePopUserDeleted(oldEmail, oldPassword, userInfo);
        // With no new password given, the new POP user gets the old one.
        firePopUserCreated(newEmail, strPassword != null ? strPassword : oldPassword, userInfo);
        return new ResultObject(1, newEmail);
    }

    /**
     * Deletes an e-mail user; the POP user listeners hear of it.
     *
     * @throws UserException if there is no such e-mail user
     * @throws ValidationException if it is the customer's main user
     */
    public ResultObject deleteEmailUser(CustomerEmailRelationInfo emailRelation) throws UserException, ValidationException
    {
        // The stored login, not the argument, is what is deleted, audited and reported.
        CustomerEmailRelationInfo stored = emailRelation == null ? null
            : (CustomerEmailRelationInfo) first(getCustomerEmailRelationHelper().getCollectionByEmail(toCollection(emailRelation.getEmail())));
        if (stored == null)
        {
            throw new UserException("E-mail user " + (emailRelation == null ? null : emailRelation.getEmail()) + " does not exist.");
        }
        // A main ('U') login is refused here, in either case.
        if (isMainUser(stored))
        {
            throw new ValidationException("The main user " + stored.getEmail() + " is not an e-mail user.");
        }
        UserInfo userInfo = getUserInfoByCustomerID(stored.getCustID());
        ResultObject result = new ResultObject(-1, emailRelation);
        boolean success = false;
        beginTransaction();
        try
        {
            // Only a positive count of deleted rows leads to the audit and to success.
            result = getCustomerEmailRelationHelper().deleteEmail(stored.getEmail());
            if (result.getErrorCode() > 0)
            {
                result = insertAudit(stored.getCustID(), stored.getEmail(), "", "E-mail user deleted", "EMAIL");
                success = !result.isError();
            }
        }
        finally
        {
            endTransaction(success);
        }
        if (!success)
        {
            return new ResultObject(Math.min(result.getErrorCode(), -1), emailRelation);
        }
        addToSystemAudit(1016L, "E-mail user " + stored.getEmail() + " of customer " + stored.getCustID() + " deleted", '3');
        // The password comes from the stored login, which was read before the delete.
        firePopUserDeleted(stored.getEmail(), getPlainPassword(stored), userInfo);
        return new ResultObject(1, emailRelation);
    }

    // ------------------------------------------------------------------ changing users

    /**
     * Updates a customer (with his addresses and phones), records each changed field in
     * the customer audit and a change of his status in the status log, renames his user
     * (hours and main login too, the listeners hearing of it) if his user name changed,
     * and updates his access policy.
     *
     * @return the number of rows written (negative on failure) and the customer
     */
    public ResultObject updateCustomer(CustomerInfo customer)
    {
        // Problems here are returned as -1, not thrown; updateUser() throws for them before
        // calling this.
        CustomerInfo stored = customer == null ? null : getCustomerInfo(customer.getCustID());
        if (stored == null || isEmpty(customer.getUserName()))
        {
            return new ResultObject(-1, customer);
        }
        boolean renamed = !customer.getUserName().equals(stored.getUserName());
        // Read now, because renameUser() sets the new name on stored and the listeners need the
        // old one.
        String oldName = stored.getUserName();
        if (renamed && isUserNameExist(customer.getUserName()))
        {
            println("Customer " + customer.getCustID() + " not updated: the user name " + customer.getUserName() + " is taken", ERROR);
            return new ResultObject(-1, customer);
        }
        ResultObject result = new ResultObject(-1, customer);
        boolean success = false;
        beginTransaction();
        try
        {
            result = new ResultObject(0, customer);
            if (renamed)
            {
                // The rename comes before the update, so the hours, logins and name audit change
                // in the same transaction.
                result = renameUser(stored, customer.getUserName(), "Customer updated");
            }
            if (!result.isError())
            {
                // The modify date is set to database time on the object the caller passed in.
                customer.setLastModified(getServerContext().getDBDateTime());
                result = getCustomerHelper().update(customer);
            }
            if (!result.isError())
            {
                // getChanges() compares against the stored row. The user name is not among its
                // fields, because renameUser() audits it.
                result = insertAudit(getChanges(stored, customer));
            }
            if (!result.isError() && stored.isActive() != customer.isActive())
            {
                // A change of status goes both to the status log here and to the audit, as ACTIVE,
                // through getChanges().
                result = insertStatusLog(customer.getCustID(), stored.isActive(), customer.isActive(), "Customer updated");
            }
            // Only a new, non-blank policy id is written; a blank one leaves the stored policy as
            // it is.
            if (!result.isError() && !isEmpty(customer.getAccessPolicyID())
                && !customer.getAccessPolicyID().equals(stored.getAccessPolicyID()))
            {
                CustomerAccessInfo access = new CustomerAccessInfo();
                access.setCustId(customer.getCustID());
                access.setAccessPolicyId(customer.getAccessPolicyID());
                result = getCustomerAccessHelper().update(access);
                // If no row was updated, the customer had no policy row, so one is inserted.
                if (result.getErrorCode() == 0)
                {
                    result = getCustomerAccessHelper().insert(access);
                }
            }
            success = !result.isError();
        }
        catch (RuntimeException e)
        {
            printStackTrace(e);
        }
        finally
        {
            endTransaction(success);
        }
        if (!success)
        {
            return new ResultObject(Math.min(result.getErrorCode(), -1), customer);
        }
        addToSystemAudit(1002L, "Customer " + customer.getCustID() + " (" + customer.getUserName() + ") updated", '2');
        if (renamed)
        {
            // Listeners hear of a rename only after the transaction has succeeded.
            fireUserNameChanged(oldName, customer.getUserName());
        }
        return new ResultObject(1, customer);
    }

    /**
     * Updates a user: his customer (see updateCustomer) and his rate groups (each change
     * recorded in the customer audit).
     *
     * @throws ValidationException if there is no customer
     * @throws UserException if the customer does not exist
     * @throws NonUniqueUserNameException if his new user name is taken
     */
    public ResultObject updateUser(UserInfo userInfo) throws ValidationException, UserException
    {
        CustomerInfo customer = userInfo == null ? null : userInfo.getCustomerInfo();
        if (customer == null || isEmpty(customer.getUserName()))
        {
            throw new ValidationException("A user needs a customer with a user name.");
        }
        CustomerInfo stored = getCustomerInfo(customer.getCustID());
        if (stored == null)
        {
            throw new UserException("Customer " + customer.getCustID() + " does not exist.");
        }
        // These checks throw, where updateCustomer() below would only return -1 for the same
        // cases.
        if (!customer.getUserName().equals(stored.getUserName()) && isUserNameExist(customer.getUserName()))
        {
            throw new NonUniqueUserNameException("The user name " + customer.getUserName() + " is already taken.");
        }
        // updateCustomer() ends its own transaction before the rates are touched, so a failed rate
        // change does not undo the customer update.
        ResultObject result = updateCustomer(customer);
        if (!result.isError() && userInfo.getCustomerRateGroup() != null)
        {
            // Every new rate is compared with this first stored rate. A customer without a stored
            // rate gets no rate change.
            CustomerRateInfo oldRate = (CustomerRateInfo) first(getCustomerRateHelper().getByCustomerID(toCollection(customer.getCustID())));
            for (Iterator it = userInfo.getCustomerRateGroup().iterator(); it.hasNext() && oldRate != null && !result.isError();)
            {
                CustomerRateInfo newRate = (CustomerRateInfo) it.next();
                // The new rate takes the customer's id, whatever it held before.
                newRate.setCustID(customer.getCustID());
                result = getUserAccountHelper().updateCustRate(oldRate, newRate, "User updated");
            }
        }
        // Returns 1 on success, whatever the rate updates counted.
        return new ResultObject(result.isError() ? result.getErrorCode() : 1, userInfo);
    }

    /**
     * Changes the user name of a customer: his customer row, hours and main login; the
     * change is recorded in the customer audit, and the user listeners hear of it.
     *
     * @param reason the reason recorded, else the message of the cause
     * @throws ValidationException if the new name is empty
     * @throws UserException if the customer does not have the old name
     * @throws NonUniqueUserNameException if the new name is taken
     */
    public ResultObject changeUserName(String customerId, String oldName, String newName, String reason,
        UserEventCause cause) throws UserException, ValidationException
    {
        if (isEmpty(newName))
        {
            throw new ValidationException("Invalid new user name.");
        }
        CustomerInfo customer = getCustomerInfo(customerId);
        // The old name must match exactly, case included.
        if (customer == null || !customer.getUserName().equals(oldName))
        {
            throw new UserException("Customer " + customerId + " with user name " + oldName + " does not exist.");
        }
        if (isUserNameExist(newName))
        {
            throw new NonUniqueUserNameException("The user name " + newName + " is already taken.");
        }
        // A blank reason falls back to the cause's message, or to that of cause 1004 when the
        // cause is null.
        String description = isEmpty(reason) ? getMessage(cause, 1004) : reason;
        ResultObject result = new ResultObject(-1, newName);
        boolean success = false;
        beginTransaction();
        try
        {
            result = renameUser(customer, newName, description);
            success = !result.isError();
        }
        finally
        {
            endTransaction(success);
        }
        if (!success)
        {
            return new ResultObject(Math.min(result.getErrorCode(), -1), newName);
        }
        addToSystemAudit(1004L, "User name of customer " + customerId + " changed from " + oldName + " to " + newName, '2', description);
        fireUserNameChanged(oldName, newName);
        return new ResultObject(1, newName);
    }

    /**
     * Changes a user's own user name, after checking his password.
     *
     * @throws UserException if there is no user with the old name
     * @throws ValidationException if the password is wrong or the new name empty
     * @throws NonUniqueUserNameException if the new name is taken
     */
    public ResultObject changeUserName(String oldName, String newName, String strPassword, UserEventCause cause)
        throws UserException, ValidationException
    {
        CustomerInfo customer = (CustomerInfo) first(getCustomerHelper().getCustomersByUserName(toCollection(oldName)));
        CustomerEmailRelationInfo login = getCustomerEmailRelationInfoFromUsernameOrEmailID(oldName);
        // The customer found by user name and the login found by name or e-mail id must belong to
        // the same customer, or the user counts as not existing.
        if (customer == null || login == null || !customer.getCustID().equals(login.getCustID()))
        {
            throw new UserException("User " + oldName + " does not exist.");
        }
        // The password is checked on that login, which is the main one if several share the name.
        if (strPassword == null || !isPasswordOf(login, strPassword))
        {
            throw new ValidationException("Incorrect password.");
        }
        // A null reason makes the cause's message the recorded reason.
        return changeUserName(customer.getCustID(), oldName, newName, null, cause);
    }

    /**
     * Renames the user within the caller's transaction: customer, hours, the logins named
     * after him (their e-mail ids keep their domain) and the audit.
     */
    private ResultObject renameUser(CustomerInfo customer, String newName, String description)
    {
        String oldName = customer.getUserName();
        ResultObject result = getCustomerHelper().changeUserName(oldName, newName);
        // The customer row must change. With 0 rows the rename ends with -1 before any other table
        // is touched.
        if (result.getErrorCode() <= 0)
        {
            return new ResultObject(-1, newName);
        }
        // Hours are keyed by user name (see insertCustomer), so they must follow the rename.
        result = getCustomerHourHelper().changeUserName(oldName, newName);
        Collection logins = getCustomerEmailRelationHelper().getCollectionByCustomerID(toCollection(customer.getCustID()));
        for (Iterator it = logins.iterator(); it.hasNext() && !result.isError();)
        {
            CustomerEmailRelationInfo login = (CustomerEmailRelationInfo) it.next();
            // Only logins whose user name is the old name are renamed; other e-mail users keep
            // their names.
            if (oldName.equals(login.getUsername()))
            {
                String email = login.getEmail();
                // The part from the first '@' on is kept, so oldName@domain becomes
                // newName@domain. A login without '@' becomes just newName.
                String newEmail = email.indexOf('@') < 0 ? newName : newName + email.substring(email.indexOf('@'));
                result = getCustomerEmailRelationHelper().changeEmail(email, newEmail, null, getEncryptionType(login));
            }
        }
        if (!result.isError())
        {
            result = insertAudit(customer.getCustID(), oldName, newName, description, "USERNAME");
        }
        if (!result.isError())
        {
            // Set only after every step has succeeded, though the caller's transaction may still
            // end as failed.
            customer.setUserName(newName);
        }
        return result;
    }

    /**
     * Moves a customer from one rate group to another, at the new group's base price;
     * the change is recorded in the customer audit.
     *
     * @throws UserException if the customer does not have the old rate group
     * @throws ValidationException if the new rate group does not exist
     */
    public ResultObject changeRateGroup(String oldgroup, String newgroup, String customerId, UserEventCause cause)
        throws UserException, ValidationException
    {
        CustomerRateInfo rate = getCustomerRateHelper().getByCustRateID(customerId, oldgroup);
        if (rate == null)
        {
            throw new UserException("Customer " + customerId + " does not have the rate group " + oldgroup + ".");
        }
        RateGroupInfo rateGroup = (RateGroupInfo) first(getRateGroupHelper().getByRateGroupID(newgroup));
        if (rateGroup == null)
        {
            throw new ValidationException("Unknown rate group " + newgroup + ".");
        }
        String description = getMessage(cause, 1007);
        Collection audits = new Vector();
        audits.add(getUserAccountHelper().makeCustomerAuditInfo(customerId, oldgroup, newgroup, description, "RATEGROUP"));
        // The price is audited only when the new group's base price differs from the customer's
        // price.
        if (rate.getPrice() != rateGroup.getBasePrice())
        {
            audits.add(getUserAccountHelper().makeCustomerAuditInfo(customerId, String.valueOf(rate.getPrice()),
                String.valueOf(rateGroup.getBasePrice()), description, "PRICE"));
        }
        ResultObject result = new ResultObject(-1, rate);
        boolean success = false;
        beginTransaction();
        try
        {
            // The audits go first, in the same transaction, so a move that changes no row fails
            // them too.
            result = insertAudit(audits);
            if (!result.isError())
            {
                // CustomerRateHelper.update() keeps a rate in its rate group: the group is moved here
                CustomerRateHelper helper = getCustomerRateHelper();
                result = new ResultObject(helper.fireUpdate(new StringBuffer("update tblcustrate set rategroupid = ")
                    .append(helper.str(newgroup)).append(", price = ").append(helper.str(rateGroup.getBasePrice()))
                    .append(" where custid = ").append(helper.str(customerId)).append(" and rategroupid = ")
                    .append(helper.str(oldgroup)).toString()), rate);
                // 0 rows means the customer no longer holds the old group, and that counts as
                // failure.
                success = result.getErrorCode() > 0;
            }
        }
        finally
        {
            endTransaction(success);
        }
        if (!success)
        {
            return new ResultObject(Math.min(result.getErrorCode(), -1), rate);
        }
        // The returned rate is brought in line only after the transaction has succeeded.
        rate.setRateGroupID(newgroup);
        rate.setPrice(rateGroup.getBasePrice());
        addToSystemAudit(1007L, "Rate group of customer " + customerId + " changed from " + oldgroup + " to " + newgroup, '2', description);
        return new ResultObject(1, rate);
    }

    /**
     * Changes the bandwidth of a customer; the change is recorded in the customer audit.
     *
     * @param speed the id of the new bandwidth
     * @param password the customer's password (not needed for the change)
     * @param username the customer's user name (not needed for the change)
     */
    public ResultObject changeBandwidth(String customerId, String speed, String password, String username)
    {
        CustomerInfo customer = getCustomerInfo(customerId);
        if (customer == null)
        {
            return new ResultObject(-1, customerId);
        }
        ResultObject result = new ResultObject(-1, customerId);
        boolean success = false;
        beginTransaction();
        try
        {
            // The audit comes before the change; a change of 0 rows ends the transaction as
            // failed, audit included.
            result = insertAudit(customer.getCustID(), customer.getBandwidthID(), speed, "Bandwidth changed", "BANDWIDTH");
            if (!result.isError())
            {
                result = getCustomerHelper().changeBandwidth(customerId, speed);
                success = result.getErrorCode() > 0;
            }
        }
        finally
        {
            endTransaction(success);
        }
        if (!success)
        {
            return new ResultObject(Math.min(result.getErrorCode(), -1), customerId);
        }
        // customer was read before the change, so it still holds the old bandwidth.
        addToSystemAudit(1011L, "Bandwidth of customer " + customerId + " changed from " + customer.getBandwidthID() + " to " + speed, '2');
        return new ResultObject(1, customerId);
    }

    /**
     * Changes the bandwidth of each customer (see changeBandwidth).
     */
    public MultiOperationResultObject changeBandwidth(Collection idCollection, String bandWidth, String password, String username)
    {
        Vector results = new Vector();
        for (Iterator it = idCollection.iterator(); it.hasNext();)
        {
            // Each customer is changed in a transaction of his own. One failure makes the total -1
            // but leaves the others changed.
            results.add(changeBandwidth((String) it.next(), bandWidth, password, username));
        }
        return getMultiResult(results);
    }

    /**
     * Sets whether the customer (by user name, else by customer id) is left out of the
     * automatic deactivation; recorded in the customer audit.
     */
    public ResultObject setNoDeactivate(String userName, boolean noDeactivate, UserEventCause cause)
    {
        // A user name wins: an argument that is one customer's name and another customer's id
        // picks the named one.
        CustomerInfo customer = getCustomerByNameOrID(userName);
        if (customer == null)
        {
            return new ResultObject(-1, userName);
        }
        // Without a cause, cause 1009 supplies the audit message.
        return getUserAccountHelper().setNoDeactivate(customer.getCustID(), noDeactivate,
            cause == null ? new UserEventCause(1009) : cause);
    }

    /**
     * Sets the VIP status of the customer (by user name, else by customer id); recorded in
     * the customer audit.
     */
    public ResultObject updateVipStatus(String userName, boolean vipStatus, UserEventCause cause)
    {
        CustomerInfo customer = getCustomerByNameOrID(userName);
        if (customer == null)
        {
            return new ResultObject(-1, userName);
        }
        // Without a cause, cause 1008 supplies the audit message.
        return getUserAccountHelper().updateVip(customer.getCustID(), vipStatus, cause == null ? new UserEventCause(1008) : cause);
    }

    /**
     * Updates a customer's rate (UserAccountHelper.updateCustRate): each changed value is
     * recorded in the customer audit with the comment given.
     */
    public ResultObject updateCustRate(CustomerRateInfo newRate, CustomerRateInfo oldRate, String userName)
    {
        // This method takes the new rate first, while UserAccountHelper.updateCustRate() takes the
        // old one first. userName is passed on as the audit comment.
        return getUserAccountHelper().updateCustRate(oldRate, newRate, userName);
    }

    /**
     * Sets a customer's expiry date; recorded in the customer audit.
     */
    public ResultObject modifyExpiryDate(String customerId, Date date, UserEventCause cause)
    {
        // Without a cause, cause 1010 supplies the audit message.
        return getUserAccountHelper().modifyExpiryDate(customerId, date, cause == null ? new UserEventCause(1010) : cause);
    }

    /**
     * Moves the expiry date of all customers of this service (see modifyExpireDate(Collection, int, int, int)).
     */
    public ResultObject modifyExpireDate(int iCustomerType, int iCustomerIP, int updateType)
    {
        // Applies to every customer that getAllCustomers() returns, active or not.
        return modifyExpireDate(getCustomerIDs(getAllCustomers()), iCustomerType, iCustomerIP, updateType);
    }

    /**
     * Moves the expiry date of the customers (CustomerHelper.modifyExpireDate); each new
     * date is recorded in the customer audit.
     *
     * @param iCustomerType the number of days or months to add
     * @param iCustomerIP the operation: 1 adds
     * @param updateType the date part: 4 days, 5 months
     */
    public ResultObject modifyExpireDate(Collection idSet, int iCustomerType, int iCustomerIP, int updateType)
    {
        // No ids gives 0, with nothing read or written.
        if (idSet == null || idSet.isEmpty())
        {
            return new ResultObject(0, idSet);
        }
        // Only adding days (4) or months (5) is carried out. Anything else is logged and returns
        // -1 without a change.
        if (iCustomerIP != 1 || (updateType != 4 && updateType != 5))
        {
            println("Expiry dates not modified: unknown operation " + iCustomerIP + " or date part " + updateType, ERROR);
            return new ResultObject(-1, idSet);
        }
        CustomerHelper helper = getCustomerHelper();
        // Read before the change, to audit each customer's old date.
        Map before = helper.getMapByID(idSet);
        ResultObject result = new ResultObject(-1, idSet);
        boolean success = false;
        beginTransaction();
        try
        {
            result = helper.modifyExpireDate(idSet, iCustomerType, iCustomerIP, updateType);
            if (!result.isError())
            {
                Collection audits = new Vector();
                SimpleDateFormat format = new SimpleDateFormat(AUDIT_DATE_FORMAT);
                // Read again within the transaction, after the change, for the new dates.
                for (Iterator it = helper.getCollectionByID(idSet).iterator(); it.hasNext();)
                {
                    CustomerInfo customer = (CustomerInfo) it.next();
                    Date oldDate = ((CustomerInfo) before.get(customer.getCustID())).getCustomerExpireDate();
                    Date newDate = customer.getCustomerExpireDate();
                    // Only customers whose date actually changed get an audit; a missing old date
                    // is audited as empty.
                    if (newDate != null && !newDate.equals(oldDate))
                    {
                        audits.add(getUserAccountHelper().makeCustomerAuditInfo(customer.getCustID(),
                            oldDate == null ? "" : format.format(oldDate), format.format(newDate),
                            "Expiry date moved", "EXPIRYDATE"));
                    }
                }
                ResultObject audited = insertAudit(audits);
                success = !audited.isError();
                if (!success)
                {
                    // A failed audit replaces the update's result, so the caller sees the audit's
                    // error.
                    result = audited;
                }
            }
        }
        finally
        {
            endTransaction(success);
        }
        if (success)
        {
            // Counts the ids given, not the rows changed.
            addToSystemAudit(1018L, "Expiry date of " + idSet.size() + " customers moved", '2');
        }
        // On success this is the update's own result, not a count of audits.
        return result;
    }

    // ------------------------------------------------------------------ hours

    /**
     * Updates the hours of all customers of this service (see addCustomerHours(Collection, float, int, int)).
     */
    public ResultObject addCustomerHours(float fHours, int iCustomerType, int iCustomerIP)
    {
        return addCustomerHours(getCustomerIDs(getAllCustomers()), fHours, iCustomerType, iCustomerIP);
    }

    /**
     * Updates the minutes of the customers (UserAccountHelper.updateCustomerHours); each
     * change is recorded in the customer audit.
     *
     * @param fHours the value, in the minutes that the columns hold (a percentage for mode 2)
     * @param iCustomerType the hour type: 0 total, 1 used, 2 night, 3 night used minutes
     * @param iCustomerIP the mode: 0 sets, 1 adds, 2 adds a percentage
     */
    public ResultObject addCustomerHours(Collection idSet, float fHours, int iCustomerType, int iCustomerIP)
    {
        // No ids, or no customer found for them, gives 0 with nothing written.
        Collection customers = idSet == null || idSet.isEmpty() ? null : getCustomerHelper().getCollectionByID(idSet);
        if (customers == null || customers.isEmpty())
        {
            return new ResultObject(0, idSet);
        }
        // No transaction is begun here.
        ResultObject result = getUserAccountHelper().updateCustomerHours(customers, iCustomerType, fHours, iCustomerIP,
            "Customer hours updated");
        if (!result.isError())
        {
            addToSystemAudit(1017L, "Hours (type " + iCustomerType + ", mode " + iCustomerIP + ", value " + fHours
                + ") of " + customers.size() + " customers updated", '2');
        }
        return result;
    }

    /**
     * Updates the minutes of a customer (see addCustomerHours(Collection, float, int, int)).
     */
    public ResultObject updateCustomerHours(String customerId, int hourType, float minutes, int updateMode, String description)
    {
        CustomerInfo customer = getCustomerInfo(customerId);
        if (customer == null)
        {
            return new ResultObject(-1, customerId);
        }
        // Goes by the customer read here, so an unknown id returns -1.
        return getUserAccountHelper().updateCustomerHours(customer, hourType, minutes, updateMode, description);
    }

    public ResultObject updateUsedMinutes(CustomerInfo customer, float usedMinutes, String description)
    {
        return getUserAccountHelper().updateUsedMinutes(customer, usedMinutes, description);
    }

    public ResultObject updateNightUsedMinutes(CustomerInfo customer, float nightUsedMinutes, String description)
    {
        return getUserAccountHelper().updateNightUsedMinutes(customer, nightUsedMinutes, description);
    }

    public ResultObject updateTotalMinutes(CustomerInfo customer, float totalMinutes, String description)
    {
        return getUserAccountHelper().updateTotalMinutes(customer, totalMinutes, description);
    }

    public ResultObject updateTotalNightMinutes(CustomerInfo customer, float totalNightMinutes, String description)
    {
        return getUserAccountHelper().updateTotalNightMinutes(customer, totalNightMinutes, description);
    }

    // ------------------------------------------------------------------ activation and deactivation

    public MultiOperationResultObject activateUsers(Collection collCustomerIds)
    {
        // Both variants without a cause use cause 1005.
        return doActivateUserByIds(collCustomerIds, new UserActivationCause(1005));
    }

    public MultiOperationResultObject doActivateUserByIds(Collection collUserIds)
    {
        return doActivateUserByIds(collUserIds, new UserActivationCause(1005));
    }

    /**
     * Activates the customers: each change of status is recorded in the status log (with
     * the cause's message) and the customer audit, and the user listeners hear of it.
     *
     * @return the number of customers activated (-1 if one failed), with the result of each
     *         (a ResultObject with the customer id: 1 activated, 0 already active, -1 failed)
     */
    public MultiOperationResultObject doActivateUserByIds(Collection collUserIds, UserActivationCause cause)
    {
        Vector results = new Vector();
        for (Iterator it = collUserIds.iterator(); it.hasNext();)
        {
            // The listeners are null because changeStatus() reads them only when deactivating.
            // Each customer has a transaction of his own, so one failure leaves the others
            // activated.
            results.add(changeStatus((String) it.next(), true, cause, null));
        }
        return getMultiResult(results);
    }

    /**
     * Deactivates the customers (see doDeactivateUserByIds).
     *
     * @return the number of customers deactivated (-1 if one failed) and the ids
     */
    public ResultObject deactivateUsers(Collection collCustomerIds)
    {
        // Only the count, or -1, is kept; the per-customer results are dropped.
        return new ResultObject(doDeactivateUserByIds(collCustomerIds).getErrorCode(), collCustomerIds);
    }

    public MultiOperationResultObject doDeactivateUserByIds(Collection collUserIds)
    {
        return doDeactivateUserByIds(collUserIds, new UserDeactivationCause(1006));
    }

    /**
     * Deactivates the customers: each change of status is recorded in the status log and the
     * customer audit, the user listeners hear of it, and the deactivation listeners are
     * handed the batch.
     *
     * @return as doActivateUserByIds
     */
    public MultiOperationResultObject doDeactivateUserByIds(Collection collUserIds, UserDeactivationCause cause)
    {
        // beginEvents() and endEvents() bracket the whole batch, even an empty one. Each
        // listener's call is guarded, so one that fails does not skip the others.
        for (Iterator it = m_vDeactivationListeners.iterator(); it.hasNext();)
        {
            try
            {
                ((MultipleEventListener) it.next()).beginEvents();
            }
            catch (Exception e)
            {
                printStackTrace(e);
            }
        }
        Vector results = new Vector();
        for (Iterator it = collUserIds.iterator(); it.hasNext();)
        {
            // The same listeners receive each customer that is actually deactivated, through
            // changeStatus().
            results.add(changeStatus((String) it.next(), false, cause, m_vDeactivationListeners));
        }
        for (Iterator it = m_vDeactivationListeners.iterator(); it.hasNext();)
        {
            try
            {
                ((MultipleEventListener) it.next()).endEvents();
            }
            catch (Exception e)
            {
                printStackTrace(e);
            }
        }
        return getMultiResult(results);
    }

    /**
     * Deactivates the active customers whose time is over: whose expiry date has passed, or
     * who have used the minutes of their limited-hours rate group; customers marked not to
     * be deactivated are left.
     *
     * @return the number of customers deactivated, -1 if one failed
     */
    public int doDeactivateAll()
    {
        Collection custIDs = getCustomerIDs(getCustomerHelper().getCollectionWithCondition(getDeactivationCondition()));
        println("Customers to deactivate: " + custIDs);
        if (custIDs.isEmpty())
        {
            return 0;
        }
        // Cause 1020 supplies the status log reason that getActivationData() looks for; changing
        // either one breaks the automatic reactivation.
        return doDeactivateUserByIds(custIDs, new UserDeactivationCause(1020)).getErrorCode();
    }

    /**
     * @return the number of customers that doDeactivateAll() would deactivate now
     */
    public int getDeactivationCount()
    {
        // Uses the same condition as doDeactivateAll(), counted by distinct customer id. The two
        // can differ if the data change in between.
        return getCustomerHelper().getCountWithCondition("distinct(tblcustomer.custid)", getDeactivationCondition());
    }

    /**
     * @return the customers that doDeactivateAll() would deactivate now (CustomerInfo)
     */
    public Collection getDeactivationData()
    {
        return getCustomerHelper().getCollectionWithCondition(getDeactivationCondition());
    }

    /**
     * @return the inactive customers whose time is not over (not expired, and with minutes left
     *         where their rate group limits the hours) and whose last deactivation was that of
     *         doDeactivateAll(): those that doActivation() activates
     */
    public Collection getActivationData()
    {
        // Picks customers whose latest 'N' status log entry (the highest statuslogid) carries
        // exactly the reason text of cause 1020, as doActivateUserByIds and changeStatus write it.
        // The 1006 default is ignored, since a cause is given. A later deactivation with another
        // reason keeps a customer out.
        return getCustomerHelper().getCollectionWithCondition(" tblcustomer.active = 'N' and not " + getTimeOverCondition()
            + " and tblcustomer.custid in (select l.custid from tblcustomerstatuslog l where l.newstatus = 'N' and l.reason = '"
            + getMessage(new UserDeactivationCause(1020), 1006) + "' and l.statuslogid = (select max(m.statuslogid)"
            + " from tblcustomerstatuslog m where m.custid = l.custid and m.newstatus = 'N'))");
    }

    /**
     * Activates the customers of getActivationData().
     *
     * @return the number of customers activated, -1 if one failed
     */
    public int doActivation()
    {
        Collection custIDs = getCustomerIDs(getActivationData());
        // Goes through doActivateUserByIds(Collection), so reactivations are logged with cause
        // 1005.
        return custIDs.isEmpty() ? 0 : doActivateUserByIds(custIDs).getErrorCode();
    }

    /**
     * Activates the customers of the user names.
     *
     * @return the number of customers activated, -1 if one failed
     */
    public int doActivation(Collection collUserNames)
    {
        // Unknown user names are left out; an empty list activates no one and gives 0.
        return doActivateUserByIds(getCustomerIDs(getCustomerHelper().getCollectionByUserName(collUserNames))).getErrorCode();
    }

    /**
     * Deactivates the customers of the user names.
     *
     * @return the number of customers deactivated, -1 if one failed
     */
    public int doDeactivation(Collection collUserNames)
    {
        return doDeactivateUserByIds(getCustomerIDs(getCustomerHelper().getCollectionByUserName(collUserNames))).getErrorCode();
    }

    private String getDeactivationCondition()
    {
        // Picks active customers not marked to be kept active. A null nodeactivate is not picked,
        // since null = 'N' is not true in SQL.
        return " tblcustomer.active = 'Y' and tblcustomer.nodeactivate = 'N' and " + getTimeOverCondition();
    }

    /**
     * @return the condition on the customers whose time is over: expired, or with the minutes of
     *         their limited-hours rate group used
     */
    private String getTimeOverCondition()
    {
        // sysdate and nvl are Oracle SQL, and a null expiry date never counts as expired. Day and
        // night minutes are pooled: 500 used plus 220 night used, against 600 plus 120, gives 720
        // >= 720, so time is over. In a limited group with no minutes at all, 0 >= 0 is over at
        // once.
        return "(tblcustomer.custexpiredate < sysdate"
            + " or tblcustomer.username in (select tblcusthours.username from tblcusthours, tblcustrate, tblrategroup"
            + " where tblcustrate.custid = tblcustomer.custid and tblcustrate.rategroupid = tblrategroup.rategroupid"
            + " and tblrategroup.unlimitedhour = 'N'"
            + " and nvl(tblcusthours.usedminute, 0) + nvl(tblcusthours.nightusedminute, 0)"
            + " >= nvl(tblcustomer.totalminute, 0) + nvl(tblcustomer.nightminute, 0))) ";
    }

    /**
     * Activates or deactivates a customer, with its status log and audit, and tells the
     * listeners (the deactivation listeners given too).
     *
     * @return 1 changed, 0 already so, -1 failed; with the customer id
     */
    private ResultObject changeStatus(String custID, boolean active, UserEventCause cause, Collection batchListeners)
    {
        CustomerInfo customer = getCustomerInfo(custID);
        if (customer == null)
        {
            return new ResultObject(-1, custID);
        }
        // Already in that state gives 0: neither a change nor a failure, with nothing written and
        // no one told.
        if (customer.isActive() == active)
        {
            return new ResultObject(0, custID);
        }
        // The cause's own message; the default id is used only when the cause is null.
        String reason = getMessage(cause, active ? 1005 : 1006);
        CustomerHelper helper = getCustomerHelper();
        boolean success = false;
        beginTransaction();
        try
        {
            int changed = active ? helper.activate(custID) : helper.deactivate(custID);
            // The customer row, status log and audit share one transaction. A customer row that
            // does not change ends it as failed.
            if (changed > 0 && !insertStatusLog(custID, !active, active, reason).isError())
            {
                success = !insertAudit(custID, active ? "N" : "Y", active ? "Y" : "N", reason, "ACTIVE").isError();
            }
        }
        finally
        {
            endTransaction(success);
        }
        if (!success)
        {
            return new ResultObject(-1, custID);
        }
        // Set before makeUserInfo(), so the listeners see the new status.
        customer.setActive(active);
        UserInfo userInfo = makeUserInfo(customer);
        if (active)
        {
            addToSystemAudit(1005L, "Customer " + custID + " (" + customer.getUserName() + ") activated", '2', reason);
            CustomerActivationInfo info = new CustomerActivationInfo();
            info.setCustomerAccountInfo(userInfo);
            fireUserActivated(info);
        }
        else
        {
            addToSystemAudit(1006L, "Customer " + custID + " (" + customer.getUserName() + ") deactivated", '2', reason);
            CustomerDeactivationInfo info = new CustomerDeactivationInfo();
            info.setCustomerAccountInfo(userInfo);
            fireUserDeactivated(info);
            // The deactivation listeners get the same info object as the user listeners.
            for (Iterator it = batchListeners.iterator(); it.hasNext();)
            {
                try
                {
                    ((MultipleEventListener) it.next()).doProcess(info);
                }
                catch (Exception e)
                {
                    printStackTrace(e);
                }
            }
        }
        return new ResultObject(1, custID);
    }

    // ------------------------------------------------------------------ notification

    public boolean notifyUser(int customer_id, int notification_type)
    {
        return new EmailNotificationHelper(getReader()).notifyUser(customer_id, notification_type);
    }

    public boolean notifyUser(int customer_id, int notification_type, boolean isSMS, boolean isEmail,
        boolean isPushToWeb, boolean isPrint)
    {
        return new EmailNotificationHelper(getReader()).notifyUser(customer_id, notification_type, isSMS, isEmail,
            isPushToWeb, isPrint);
    }

    public boolean notifyUser(UserNotificationDetails userNotificationDetails)
    {
        return new EmailNotificationHelper(getReader()).notifyUser(userNotificationDetails);
    }

    // ------------------------------------------------------------------ audit and status log

    private ResultObject insertAudit(String custID, String oldValue, String newValue, String description, String fieldName)
    {
        return insertAudit(toCollection(getUserAccountHelper().makeCustomerAuditInfo(custID, oldValue, newValue,
            description, fieldName)));
    }

    private ResultObject insertAudit(Collection audits)
    {
        // No audits gives code 0 without a database call, so an update that changes no field
        // writes no audit row.
        if (audits.isEmpty())
        {
            return new ResultObject(0, audits);
        }
        return getCustomerAuditHelper().insert(audits);
    }

    private ResultObject insertStatusLog(String custID, boolean wasActive, boolean active, String reason)
    {
        CustomerStatusLogInfo log = new CustomerStatusLogInfo();
        log.setCustId(custID);
        // The date comes from ConstantDate.DB_DATE, not from getDBDateTime() as the customer's own
        // dates do.
        log.setmodifiedDate(ConstantDate.DB_DATE);
        log.setPrevStatus(wasActive ? 'Y' : 'N');
        log.setNewStatus(active ? 'Y' : 'N');
        log.setReason(reason);
        return getCustomerStatusLogHelper().insert(log);
    }

    /**
     * @return the audit records (CustomerAuditInfo) of the fields that differ between the customers
     */
    private Collection getChanges(CustomerInfo stored, CustomerInfo customer)
    {
        // SimpleDateFormat is not thread-safe, so each call makes its own.
        SimpleDateFormat format = new SimpleDateFormat(AUDIT_DATE_FORMAT);
        // Expiry dates are compared as day strings, so a change of time within the same day is not
        // audited.
        Object[][] fields = {
            {"FIRSTNAME", stored.getFirstName(), customer.getFirstName()},
            {"MIDDLENAME", stored.getMiddleName(), customer.getMiddleName()},
            {"LASTNAME", stored.getLastName(), customer.getLastName()},
            {"DEFAULTEMAIL", stored.getDefaultEmail(), customer.getDefaultEmail()},
            {"FAX", stored.getFax(), customer.getFax()},
            {"DEALERID", stored.getDealerID(), customer.getDealerID()},
            {"LOCATIONID", stored.getLocationID(), customer.getLocationID()},
            {"BANDWIDTH", stored.getBandwidthID(), customer.getBandwidthID()},
            {"ACCESSPOLICYID", stored.getAccessPolicyID(), customer.getAccessPolicyID()},
            {"CHARGEPATTERNID", stored.getChargePatternID(), customer.getChargePatternID()},
            {"VIP", String.valueOf(stored.getVIP()), String.valueOf(customer.getVIP())},
            {"ACTIVE", stored.isActive() ? "Y" : "N", customer.isActive() ? "Y" : "N"},
            {"Update Auto-Deactivate Status", String.valueOf(stored.getNoDeactivate()), String.valueOf(customer.getNoDeactivate())},
            {"ALLOWED_LOGIN", String.valueOf(stored.getAllowedLogin()), String.valueOf(customer.getAllowedLogin())},
            {"TOTALMINUTES", String.valueOf(stored.getTotalMinutes()), String.valueOf(customer.getTotalMinutes())},
            {"NIGHTMINUTES", String.valueOf(stored.getTotalNightMinutes()), String.valueOf(customer.getTotalNightMinutes())},
            {"EXPIRYDATE", format(format, stored.getCustomerExpireDate()), format(format, customer.getCustomerExpireDate())}};
        Collection audits = new Vector();
        for (int i = 0; i < fields.length; i++)
        {
            Object oldValue = fields[i][1];
            Object newValue = fields[i][2];
            // A null-safe comparison. A field going from null to a value is audited with the old
            // value "null", which is what String.valueOf gives.
            if (oldValue == null ? newValue != null : !oldValue.equals(newValue))
            {
                audits.add(getUserAccountHelper().makeCustomerAuditInfo(customer.getCustID(), String.valueOf(oldValue),
                    String.valueOf(newValue), "Customer updated", (String) fields[i][0]));
            }
        }
        return audits;
    }

    // ------------------------------------------------------------------ utilities

    /**
     * @return the customer with the user name, else the one with the customer id
     */
    private CustomerInfo getCustomerByNameOrID(String userNameOrCustID)
    {
        CustomerInfo customer = (CustomerInfo) first(getCustomerHelper().getCustomersByUserName(toCollection(userNameOrCustID)));
        // The id lookup is a second query, made only when no user name matches.
        return customer != null ? customer : getCustomerInfo(userNameOrCustID);
    }

    /**
     * @return the logins (CustomerEmailRelationInfo) of the user, an empty collection if none
     */
    private Collection getLogins(UserInfo userInfo)
    {
        EmailInfo emails = userInfo.getCustomerEmail();
        if (emails == null || emails.getUserEmailRelation() == null)
        {
            return new Vector();
        }
        // Returns the UserInfo's own collection, not a copy, so addUser() changes the logins in
        // place.
        return emails.getUserEmailRelation();
    }

    /**
     * @return the login's password as plain text, null if it cannot be decrypted
     */
    private String getPlainPassword(CustomerEmailRelationInfo login)
    {
        PasswordInfo plain = JISPPasswordUtilities.decrypt(login.getPasswordInfo());
        // null when the password cannot be decrypted, and the listeners then get a null password.
        return plain == null ? null : plain.getPassword();
    }

    private static boolean isMainUser(CustomerEmailRelationInfo login)
    {
        // 'U' in either case.
        return "U".equalsIgnoreCase(login.getUserIndication());
    }

    private static String getMessage(UserEventCause cause, int defaultCauseId)
    {
        // With a cause given, its own id decides the message and defaultCauseId is ignored.
        return cause == null ? new UserEventCause(defaultCauseId).getMessageForCauseId(defaultCauseId)
            : cause.getMessageForCauseId(cause.getCauseId());
    }

    private static Collection getCustomerIDs(Collection customers)
    {
        Vector custIDs = new Vector();
        if (customers != null)
        {
            for (Iterator it = customers.iterator(); it.hasNext();)
            {
                custIDs.add(((CustomerInfo) it.next()).getCustID());
            }
        }
        return custIDs;
    }

    /**
     * @return the results: the number of changes (results with code 1) if none failed, else -1
     */
    private static MultiOperationResultObject getMultiResult(Vector results)
    {
        int changed = 0;
        boolean failed = false;
        for (Iterator it = results.iterator(); it.hasNext();)
        {
            // Codes 1, 0, 1 give 2. Any negative code, as in 1, -1, 1, gives -1. A code of 0
            // counts neither way.
            int code = ((ResultObject) it.next()).getErrorCode();
            failed |= code < 0;
            changed += code > 0 ? 1 : 0;
        }
        MultiOperationResultObject result = new MultiOperationResultObject();
        result.setErrorCode(failed ? -1 : changed);
        result.setObject(results);
        return result;
    }

    private static Character orNo(Character value)
    {
        return value == null ? Character.valueOf('N') : value;
    }

    private static String format(SimpleDateFormat format, Date date)
    {
        // null stays null, so getChanges() sees a cleared date as a change.
        return date == null ? null : format.format(date);
    }

    private static Object first(Collection objects)
    {
        // Takes the first element in the collection's own iteration order.
        return objects == null || objects.isEmpty() ? null : objects.iterator().next();
    }

    private static boolean isEmpty(String text)
    {
        // Text of only blanks counts as empty.
        return text == null || text.trim().length() == 0;
    }

    private static Vector toCollection(Object element)
    {
        // The single element may be null: toCollection(null) is a list holding one null, not an
        // empty list.
        Vector v = new Vector();
        v.add(element);
        return v;
    }
}
