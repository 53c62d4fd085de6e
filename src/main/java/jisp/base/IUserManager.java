/*
 * Declares remote management of customers: creating and updating users, activating and
 * deactivating them singly or in bulk, changing user name, password, email, bandwidth, rate group
 * and expiry, adjusting hours and minutes, sending notifications, and reads of customers and
 * activation data. Several bulk calls over collections return a MultiOperationResultObject, most
 * single changes return a ResultObject, and some calls return an int. Many changes take a
 * UserEventCause, and several declare UserException and ValidationException as checked failures
 * besides RemoteException.
 */
package jisp.base;

import eleclipse.util.MultiOperationResultObject;
import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
 * Remote manager of the users (customers): creation, activation, deactivation, changes.
 */
public interface IUserManager extends IJISPRemoteObject
{
    /**
     * activateUsers returns a MultiOperationResultObject and declares UserException, while
     * deactivateUsers returns a plain ResultObject and declares only RemoteException.
     */
    public MultiOperationResultObject activateUsers(Collection collCustomerIds) throws RemoteException, UserException;

    /**
     * This overload names no customers and takes only the hours, customer type and customer IP
     * values. The next overload applies the same arguments to an idSet.
     */
    public ResultObject addCustomerHours(float fHours, int iCustomerType, int iCustomerIP) throws RemoteException;

    public ResultObject addCustomerHours(Collection idSet, float fHours, int iCustomerType, int iCustomerIP)
            throws RemoteException;

    /**
     * The single-customer form returns a ResultObject and the collection form a
     * MultiOperationResultObject. Both pass a password and a username alongside the new speed or
     * bandwidth.
     */
    public ResultObject changeBandwidth(String customerId, String speed, String password, String username)
            throws RemoteException;

    public MultiOperationResultObject changeBandwidth(Collection idCollection, String bandWidth, String password, String username)
            throws RemoteException;

    /**
     * Takes no customer id, only the old email, the new email and a password string.
     */
    public ResultObject changeEmail(String oldEmail, String newEmail, String strPassword)
            throws RemoteException, UserException, ValidationException;

    /**
     * Takes three strings: the old password and two new-password parameters.
     */
    public ResultObject changePassword(String oldPassword, String newPassword, String strNewPassword)
            throws RemoteException, UserException, ValidationException;

    public ResultObject changeRateGroup(String oldgroup, String newgroup, String customerId, UserEventCause cause)
            throws RemoteException, UserException, ValidationException;

    /**
     * The first overload identifies the user by old name and a password, and the second by
     * customer id, adding a reason string. Both take a UserEventCause.
     */
    public ResultObject changeUserName(String oldName, String newName, String strPassword, UserEventCause cause)
            throws RemoteException, UserException, ValidationException;

    public ResultObject changeUserName(String customerId, String oldName, String newName, String reason, UserEventCause cause)
            throws RemoteException, UserException, ValidationException;

    public ResultObject createEmailUser(CustomerEmailRelationInfo emailRelation) throws RemoteException, UserException;

    public ResultObject createUser(UserInfo userInfo) throws RemoteException, UserException, ValidationException;

    public ResultObject deactivateUsers(Collection collCustomerIds) throws RemoteException;

    public ResultObject deleteEmailUser(CustomerEmailRelationInfo emailRelation)
            throws RemoteException, UserException, ValidationException;

    /**
     * Takes one customer id and returns an int, whereas createUser and updateUser return a
     * ResultObject.
     */
    public int deleteUser(String customerId) throws RemoteException;

    /**
     * Takes a collection parameter named collUserNames. The second overload adds a
     * UserActivationCause, and doDeactivateUserByIds below mirrors the pair with a
     * UserDeactivationCause.
     */
    public MultiOperationResultObject doActivateUserByIds(Collection collUserNames) throws RemoteException;

    public MultiOperationResultObject doActivateUserByIds(Collection collUserNames, UserActivationCause userActivationCause)
            throws RemoteException;

    /**
     * Has a no-argument form and a form taking a collection of user names, both returning an int.
     * doDeactivation below mirrors this pair.
     */
    public int doActivation() throws RemoteException;

    public int doActivation(Collection collUserNames) throws RemoteException;

    /**
     * Takes a RegistrationInfo, the plain-text password separately and a print flag. It declares
     * the most checked exceptions of any method here: CD, invalid transition, non-unique user
     * name, registration and validation.
     */
    public ResultObject doAutoRegistration(RegistrationInfo regInfo, String strPlainTextPassword, boolean blnPrintFlag)
            throws RemoteException, CDException, InvalidTransitionException, NonUniqueUserNameException, RegistrationException, ValidationException;

    public MultiOperationResultObject doDeactivateUserByIds(Collection collUserNames) throws RemoteException;

    public MultiOperationResultObject doDeactivateUserByIds(Collection collUserNames, UserDeactivationCause userDeactivationCause)
            throws RemoteException;

    public int doDeactivation() throws RemoteException;

    public int doDeactivation(Collection collUserNames) throws RemoteException;

    /**
     * getActivationData has a no-argument form and a form taking UserSearchCriteriaInfo.
     * getDeactivationData below has only the criteria form, and getDeactivationCount returns an
     * int.
     */
    public Collection getActivationData() throws RemoteException;

    public Collection getActivationData(UserSearchCriteriaInfo userSearchCriteria) throws RemoteException;

    public Collection getActiveCustomersOfUpdateLocation() throws RemoteException;

    public Collection getAllActiveCustomerViews() throws RemoteException;

    public Collection getAllActiveCustomers() throws RemoteException;

    public Collection getAllCustomerViews() throws RemoteException;

    public Collection getAllCustomerViews(Collection coll) throws RemoteException;

    public Collection getAllCustomers() throws RemoteException;

    public Collection getAllCustomersOfUpdateLocation() throws RemoteException;

    /**
     * getCustomerById returns a Collection and getCustomerMapByCustID returns a Map, each from a
     * collection of customer ids.
     */
    public Collection getCustomerById(Collection customerIds) throws RemoteException;

    public Map getCustomerMapByCustID(Collection customerIds) throws RemoteException;

    public Collection getCustomersByBandwidth(Collection bandwidthIds) throws RemoteException;

    public int getDeactivationCount() throws RemoteException;

    public Collection getDeactivationData(UserSearchCriteriaInfo userSearchCriteria) throws RemoteException;

    /**
     * Both searched reads take a criteria collection. One returns results named as customer info
     * and the other as view info.
     */
    public Collection getSearchedCustomerCustInfo(Collection criteria) throws RemoteException;

    public Collection getSearchedCustomerViewInfo(Collection criteria) throws RemoteException;

    public UserInfo getUserInfoByCustomerID(String customerId) throws RemoteException;

    /**
     * As with addCustomerHours, one form takes customer type and IP only and the other applies
     * them to an idSet. Both also take an int updateType.
     */
    public ResultObject modifyExpireDate(int iCustomerType, int iCustomerIP, int updateType) throws RemoteException;

    public ResultObject modifyExpireDate(Collection idSet, int iCustomerType, int iCustomerIP, int updateType)
            throws RemoteException;

    /**
     * Takes a UserNotificationDetails object, or an int customer id and notification type, and the
     * last overload adds four channel flags for SMS, email, push to web and print. Each form
     * returns a boolean.
     */
    public boolean notifyUser(UserNotificationDetails userNotificationDetails) throws RemoteException;

    public boolean notifyUser(int customer_id, int notification_type) throws RemoteException;

    public boolean notifyUser(int customer_id, int notification_type, boolean isSMS, boolean isEmail, boolean isPushToWeb, boolean isPrint)
            throws RemoteException;

    /**
     * Takes a user name and the new password, without the old password that changePassword takes.
     */
    public ResultObject resetPassword(String username, String password)
            throws RemoteException, UserException, ValidationException;

    /**
     * setNoDeactivate and updateNoDeactivateStatus take the same arguments: a user name, a flag
     * and a UserEventCause.
     */
    public ResultObject setNoDeactivate(String userName, boolean noDeactivate, UserEventCause cause)
            throws RemoteException;

    /**
     * Takes both the new and the old CustomerRateInfo, plus the user name.
     */
    public ResultObject updateCustRate(CustomerRateInfo newRate, CustomerRateInfo oldRate, String userName)
            throws RemoteException;

    public ResultObject updateCustomer(CustomerInfo customer) throws RemoteException;

    /**
     * Unlike the minute updates, this takes a customer id, int hours, a float type, an int
     * activeTime and a reason.
     */
    public ResultObject updateCustomerHours(String customerId, int hours, float type, int activeTime, String reason)
            throws RemoteException;

    public ResultObject updateExpiryDate(String customerId, Date date, UserEventCause cause) throws RemoteException;

    /**
     * The four minute updates share one shape: a CustomerInfo, a float value and the user name,
     * each returning a ResultObject.
     */
    public ResultObject updateNightUsedMinutes(CustomerInfo customer, float nightUsedMinutes, String userName)
            throws RemoteException;

    public ResultObject updateNoDeactivateStatus(String username, boolean noDeactivate, UserEventCause cause)
            throws RemoteException;

    public ResultObject updateTotalMinutes(CustomerInfo customer, float totalMinutes, String userName)
            throws RemoteException;

    public ResultObject updateTotalNightMinutes(CustomerInfo customer, float totalNightMinutes, String userName)
            throws RemoteException;

    public ResultObject updateUsedMinutes(CustomerInfo customer, float usedMinutes, String userName)
            throws RemoteException;

    public ResultObject updateUser(UserInfo userInfo) throws RemoteException, UserException, ValidationException;

    public ResultObject updateVipStatus(String userName, boolean vipStatus, UserEventCause cause)
            throws RemoteException;
}
