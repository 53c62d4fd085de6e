/*
 * Acts as the client-side RMI proxy for a remote user manager. Each public method packs its
 * arguments into an Object array, boxing primitives into wrappers. It then hands that array to the
 * inherited RemoteRef, together with a reflective Method and a method hash. The reply is cast back
 * to the declared return type, and exceptions are split into those rethrown unchanged and those
 * wrapped in UnexpectedException. The static initializer must finish before any call, because it
 * fills the Method fields that every instance shares, and the Class fields it relies on are loaded
 * on first need through loadClass.
 */
package jisp.base.server;

import eleclipse.util.MultiOperationResultObject;
import eleclipse.util.ResultObject;
import eleclipse.util.logininfo.LoggedInStaffInfo;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

import jisp.base.CDException;
import jisp.base.CustomerEmailRelationInfo;
import jisp.base.CustomerInfo;
import jisp.base.CustomerRateInfo;
import jisp.base.IJISPRemoteObject;
import jisp.base.IUserManager;
import jisp.base.InvalidTransitionException;
import jisp.base.NonUniqueUserNameException;
import jisp.base.RegistrationException;
import jisp.base.RegistrationInfo;
import jisp.base.UserActivationCause;
import jisp.base.UserDeactivationCause;
import jisp.base.UserEventCause;
import jisp.base.UserException;
import jisp.base.UserInfo;
import jisp.base.UserNotificationDetails;
import jisp.base.UserSearchCriteriaInfo;
import jisp.base.ValidationException;

/**
 * A final proxy that implements IUserManager and IJISPRemoteObject, so one instance can be handed
 * to callers of either interface. Apart from the remote reference it inherits, all of its state is
 * static and written only while the class is initialized.
 */
public final class UserManagerImpl_Stub extends RemoteStub
      implements IUserManager, IJISPRemoteObject, Remote{
   /**
    * Stubs cross JVM boundaries by serialization, so the receiving side must have this class with
    * the same value; otherwise deserialization fails with InvalidClassException.
    */
   private static final long serialVersionUID = 2L;
   /**
    * Reflective handles passed as the Method argument of RemoteRef.invoke; each is assigned
    * exactly once in the static initializer and read by the public method of the same base name.
    * Fields ending in With... pick out a second overload of one interface method. Which overload
    * each one names is fixed only by the parameter array built for it below: for example,
    * changeUserNameWithCauseMethod is the four-argument form, while changeUserNameMethod also ends
    * in a UserEventCause.
    */
   private static java.lang.reflect.Method activateUsersMethod;
   private static java.lang.reflect.Method addCustomerHoursMethod;
   private static java.lang.reflect.Method addCustomerHoursWithCollectionMethod;
   private static java.lang.reflect.Method changeBandwidthMethod;
   private static java.lang.reflect.Method changeBandwidthWithCollectionMethod;
   private static java.lang.reflect.Method changeEmailMethod;
   private static java.lang.reflect.Method changePasswordMethod;
   private static java.lang.reflect.Method changeRateGroupMethod;
   private static java.lang.reflect.Method changeUserNameMethod;
   private static java.lang.reflect.Method changeUserNameWithCauseMethod;
   private static java.lang.reflect.Method createEmailUserMethod;
   private static java.lang.reflect.Method createUserMethod;
   private static java.lang.reflect.Method deactivateUsersMethod;
   private static java.lang.reflect.Method deleteEmailUserMethod;
   private static java.lang.reflect.Method deleteUserMethod;
   private static java.lang.reflect.Method doActivateUserByIdsMethod;
   private static java.lang.reflect.Method doActivateUserByIdsWithCauseMethod;
   private static java.lang.reflect.Method doActivationMethod;
   private static java.lang.reflect.Method doActivationWithCollectionMethod;
   private static java.lang.reflect.Method doAutoRegistrationMethod;
   private static java.lang.reflect.Method doDeactivateUserByIdsMethod;
   private static java.lang.reflect.Method doDeactivateUserByIdsWithCauseMethod;
   private static java.lang.reflect.Method doDeactivationMethod;
   private static java.lang.reflect.Method doDeactivationWithCollectionMethod;
   private static java.lang.reflect.Method getActivationDataMethod;
   private static java.lang.reflect.Method getActivationDataWithCriteriaMethod;
   private static java.lang.reflect.Method getActiveCustomersOfUpdateLocationMethod;
   private static java.lang.reflect.Method getAllActiveCustomerViewsMethod;
   private static java.lang.reflect.Method getAllActiveCustomersMethod;
   private static java.lang.reflect.Method getAllCustomerViewsMethod;
   private static java.lang.reflect.Method getAllCustomerViewsWithCollectionMethod;
   private static java.lang.reflect.Method getAllCustomersMethod;
   private static java.lang.reflect.Method getAllCustomersOfUpdateLocationMethod;
   private static java.lang.reflect.Method getCustomerByIdMethod;
   private static java.lang.reflect.Method getCustomerMapByCustIdMethod;
   private static java.lang.reflect.Method getCustomersByBandwidthMethod;
   private static java.lang.reflect.Method getDeactivationCountMethod;
   private static java.lang.reflect.Method getDeactivationDataMethod;
   private static java.lang.reflect.Method getSearchedCustomerCustInfoMethod;
   private static java.lang.reflect.Method getSearchedCustomerViewInfoMethod;
   private static java.lang.reflect.Method getUserInfoByCustomerIdMethod;
   private static java.lang.reflect.Method modifyExpireDateMethod;
   private static java.lang.reflect.Method modifyExpireDateWithCollectionMethod;
   private static java.lang.reflect.Method notifyUserMethod;
   private static java.lang.reflect.Method notifyUserWithFlagsMethod;
   private static java.lang.reflect.Method notifyUserWithDetailsMethod;
   private static java.lang.reflect.Method resetPasswordMethod;
   private static java.lang.reflect.Method setLoginInfoMethod;
   private static java.lang.reflect.Method setNoDeactivateMethod;
   private static java.lang.reflect.Method updateCustRateMethod;
   private static java.lang.reflect.Method updateCustomerMethod;
   private static java.lang.reflect.Method updateCustomerHoursMethod;
   private static java.lang.reflect.Method updateExpiryDateMethod;
   private static java.lang.reflect.Method updateNightUsedMinutesMethod;
   private static java.lang.reflect.Method updateNoDeactivateStatusMethod;
   private static java.lang.reflect.Method updateTotalMinutesMethod;
   private static java.lang.reflect.Method updateTotalNightMinutesMethod;
   private static java.lang.reflect.Method updateUsedMinutesMethod;
   private static java.lang.reflect.Method updateUserMethod;
   private static java.lang.reflect.Method updateVipStatusMethod;
   /**
    * Per-type caches for Class objects used while the static initializer resolves methods; null
    * means not yet loaded, and loadClass fills the field on first use. userManagerClass and
    * remoteObjectClass serve as declaring types for getMethod, and the others only build parameter
    * arrays.
    */
   static Class userManagerClass;
   static Class collectionClass;
   static Class stringClass;
   static Class userEventCauseClass;
   static Class customerEmailRelationInfoClass;
   static Class userInfoClass;
   static Class userActivationCauseClass;
   static Class registrationInfoClass;
   static Class userDeactivationCauseClass;
   static Class userSearchCriteriaInfoClass;
   static Class userNotificationDetailsClass;
   static Class remoteObjectClass;
   static Class loggedInStaffInfoClass;
   static Class customerRateInfoClass;
   static Class customerInfoClass;
   static Class dateClass;

   // Resolves every remote interface method once; the class references are loaded lazily and cached.
   static {
      // Any NoSuchMethodException from a getMethod call below aborts the rest of the block, so
      // either every Method field gets set or class initialization fails as a whole.
      try {
         // Each lookup repeats the null check on the cache. After the first pass it short-circuits
         // to the stored Class, so within this block Class.forName runs at most once per type
         // name.
         Class declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         // getMethod matches declared parameter types exactly and in order, so the array must name
         // java.util.Collection itself; a List or ArrayList here would not find the interface
         // method.
         Class[] activateUsersParams = new Class[]{collectionClass != null?collectionClass:(collectionClass = loadClass("java.util.Collection"))};
         activateUsersMethod = declaringClass.getMethod("activateUsers", activateUsersParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         // Float.TYPE and Integer.TYPE stand for the primitive types float and int. Writing
         // Float.class instead would search for an overload taking a Float object and throw
         // NoSuchMethodException.
         Class[] addCustomerHoursParams = new Class[]{Float.TYPE, Integer.TYPE, Integer.TYPE};
         addCustomerHoursMethod = declaringClass.getMethod("addCustomerHours", addCustomerHoursParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         // Same interface method name as the lookup just above; only the leading Collection
         // parameter selects this second overload, and it gets its own Method field and method
         // hash.
         Class[] addCustomerHoursWithCollectionParams = new Class[]{collectionClass != null?collectionClass:(collectionClass = loadClass("java.util.Collection")), Float.TYPE, Integer.TYPE, Integer.TYPE};
         addCustomerHoursWithCollectionMethod = declaringClass.getMethod("addCustomerHours", addCustomerHoursWithCollectionParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] changeBandwidthParams = new Class[]{stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), stringClass != null?stringClass:(stringClass = loadClass("java.lang.String"))};
         changeBandwidthMethod = declaringClass.getMethod("changeBandwidth", changeBandwidthParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         // A Collection followed by three Strings, mirroring the single-customer form above except
         // for the first position.
         Class[] changeBandwidthWithCollectionParams = new Class[]{collectionClass != null?collectionClass:(collectionClass = loadClass("java.util.Collection")), stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), stringClass != null?stringClass:(stringClass = loadClass("java.lang.String"))};
         changeBandwidthWithCollectionMethod = declaringClass.getMethod("changeBandwidth", changeBandwidthWithCollectionParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] changeEmailParams = new Class[]{stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), stringClass != null?stringClass:(stringClass = loadClass("java.lang.String"))};
         changeEmailMethod = declaringClass.getMethod("changeEmail", changeEmailParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] changePasswordParams = new Class[]{stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), stringClass != null?stringClass:(stringClass = loadClass("java.lang.String"))};
         changePasswordMethod = declaringClass.getMethod("changePassword", changePasswordParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         // The fourth parameter is a UserEventCause, whose Class is loaded here on first use and
         // then reused by later lookups that end in the same type.
         Class[] changeRateGroupParams = new Class[]{stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), userEventCauseClass != null?userEventCauseClass:(userEventCauseClass = loadClass("jisp.base.UserEventCause"))};
         changeRateGroupMethod = declaringClass.getMethod("changeRateGroup", changeRateGroupParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         // Five-parameter overload: four Strings and then a UserEventCause. The next lookup finds
         // the four-parameter form, and each stub method must pass exactly as many arguments as
         // its array declares.
         Class[] changeUserNameParams = new Class[]{stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), userEventCauseClass != null?userEventCauseClass:(userEventCauseClass = loadClass("jisp.base.UserEventCause"))};
         changeUserNameMethod = declaringClass.getMethod("changeUserName", changeUserNameParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] changeUserNameWithCauseParams = new Class[]{stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), userEventCauseClass != null?userEventCauseClass:(userEventCauseClass = loadClass("jisp.base.UserEventCause"))};
         changeUserNameWithCauseMethod = declaringClass.getMethod("changeUserName", changeUserNameWithCauseParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] createEmailUserParams = new Class[]{customerEmailRelationInfoClass != null?customerEmailRelationInfoClass:(customerEmailRelationInfoClass = loadClass("jisp.base.CustomerEmailRelationInfo"))};
         createEmailUserMethod = declaringClass.getMethod("createEmailUser", createEmailUserParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] createUserParams = new Class[]{userInfoClass != null?userInfoClass:(userInfoClass = loadClass("jisp.base.UserInfo"))};
         createUserMethod = declaringClass.getMethod("createUser", createUserParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] deactivateUsersParams = new Class[]{collectionClass != null?collectionClass:(collectionClass = loadClass("java.util.Collection"))};
         deactivateUsersMethod = declaringClass.getMethod("deactivateUsers", deactivateUsersParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] deleteEmailUserParams = new Class[]{customerEmailRelationInfoClass != null?customerEmailRelationInfoClass:(customerEmailRelationInfoClass = loadClass("jisp.base.CustomerEmailRelationInfo"))};
         deleteEmailUserMethod = declaringClass.getMethod("deleteEmailUser", deleteEmailUserParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] deleteUserParams = new Class[]{stringClass != null?stringClass:(stringClass = loadClass("java.lang.String"))};
         deleteUserMethod = declaringClass.getMethod("deleteUser", deleteUserParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] doActivateUserByIdsParams = new Class[]{collectionClass != null?collectionClass:(collectionClass = loadClass("java.util.Collection"))};
         doActivateUserByIdsMethod = declaringClass.getMethod("doActivateUserByIds", doActivateUserByIdsParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         // Same name as the one-argument lookup above; the extra UserActivationCause parameter is
         // what separates the two overloads.
         Class[] doActivateUserByIdsWithCauseParams = new Class[]{collectionClass != null?collectionClass:(collectionClass = loadClass("java.util.Collection")), userActivationCauseClass != null?userActivationCauseClass:(userActivationCauseClass = loadClass("jisp.base.UserActivationCause"))};
         doActivateUserByIdsWithCauseMethod = declaringClass.getMethod("doActivateUserByIds", doActivateUserByIdsWithCauseParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         // An empty array selects the no-argument doActivation; the stub method for it passes a
         // null argument array to invoke.
         Class[] doActivationParams = new Class[0];
         doActivationMethod = declaringClass.getMethod("doActivation", doActivationParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] doActivationWithCollectionParams = new Class[]{collectionClass != null?collectionClass:(collectionClass = loadClass("java.util.Collection"))};
         doActivationWithCollectionMethod = declaringClass.getMethod("doActivation", doActivationWithCollectionParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         // The trailing Boolean.TYPE means a primitive boolean parameter; the stub method boxes
         // its flag into a Boolean in this third position.
         Class[] doAutoRegistrationParams = new Class[]{registrationInfoClass != null?registrationInfoClass:(registrationInfoClass = loadClass("jisp.base.RegistrationInfo")), stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), Boolean.TYPE};
         doAutoRegistrationMethod = declaringClass.getMethod("doAutoRegistration", doAutoRegistrationParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] doDeactivateUserByIdsParams = new Class[]{collectionClass != null?collectionClass:(collectionClass = loadClass("java.util.Collection"))};
         doDeactivateUserByIdsMethod = declaringClass.getMethod("doDeactivateUserByIds", doDeactivateUserByIdsParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] doDeactivateUserByIdsWithCauseParams = new Class[]{collectionClass != null?collectionClass:(collectionClass = loadClass("java.util.Collection")), userDeactivationCauseClass != null?userDeactivationCauseClass:(userDeactivationCauseClass = loadClass("jisp.base.UserDeactivationCause"))};
         doDeactivateUserByIdsWithCauseMethod = declaringClass.getMethod("doDeactivateUserByIds", doDeactivateUserByIdsWithCauseParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] doDeactivationParams = new Class[0];
         doDeactivationMethod = declaringClass.getMethod("doDeactivation", doDeactivationParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] doDeactivationWithCollectionParams = new Class[]{collectionClass != null?collectionClass:(collectionClass = loadClass("java.util.Collection"))};
         doDeactivationWithCollectionMethod = declaringClass.getMethod("doDeactivation", doDeactivationWithCollectionParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] getActivationDataParams = new Class[0];
         getActivationDataMethod = declaringClass.getMethod("getActivationData", getActivationDataParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         // The UserSearchCriteriaInfo parameter separates this overload from the no-argument
         // getActivationData resolved just above.
         Class[] getActivationDataWithCriteriaParams = new Class[]{userSearchCriteriaInfoClass != null?userSearchCriteriaInfoClass:(userSearchCriteriaInfoClass = loadClass("jisp.base.UserSearchCriteriaInfo"))};
         getActivationDataWithCriteriaMethod = declaringClass.getMethod("getActivationData", getActivationDataWithCriteriaParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] getActiveCustomersOfUpdateLocationParams = new Class[0];
         getActiveCustomersOfUpdateLocationMethod = declaringClass.getMethod("getActiveCustomersOfUpdateLocation", getActiveCustomersOfUpdateLocationParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] getAllActiveCustomerViewsParams = new Class[0];
         getAllActiveCustomerViewsMethod = declaringClass.getMethod("getAllActiveCustomerViews", getAllActiveCustomerViewsParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] getAllActiveCustomersParams = new Class[0];
         getAllActiveCustomersMethod = declaringClass.getMethod("getAllActiveCustomers", getAllActiveCustomersParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] getAllCustomerViewsParams = new Class[0];
         getAllCustomerViewsMethod = declaringClass.getMethod("getAllCustomerViews", getAllCustomerViewsParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] getAllCustomerViewsWithCollectionParams = new Class[]{collectionClass != null?collectionClass:(collectionClass = loadClass("java.util.Collection"))};
         getAllCustomerViewsWithCollectionMethod = declaringClass.getMethod("getAllCustomerViews", getAllCustomerViewsWithCollectionParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] getAllCustomersParams = new Class[0];
         getAllCustomersMethod = declaringClass.getMethod("getAllCustomers", getAllCustomersParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] getAllCustomersOfUpdateLocationParams = new Class[0];
         getAllCustomersOfUpdateLocationMethod = declaringClass.getMethod("getAllCustomersOfUpdateLocation", getAllCustomersOfUpdateLocationParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] getCustomerByIdParams = new Class[]{collectionClass != null?collectionClass:(collectionClass = loadClass("java.util.Collection"))};
         getCustomerByIdMethod = declaringClass.getMethod("getCustomerById", getCustomerByIdParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] getCustomerMapByCustIdParams = new Class[]{collectionClass != null?collectionClass:(collectionClass = loadClass("java.util.Collection"))};
         // The name looked up ends in "ID" while the field name says "Id". The string must match
         // the interface declaration; the field name carries no meaning for reflection.
         getCustomerMapByCustIdMethod = declaringClass.getMethod("getCustomerMapByCustID", getCustomerMapByCustIdParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] getCustomersByBandwidthParams = new Class[]{collectionClass != null?collectionClass:(collectionClass = loadClass("java.util.Collection"))};
         getCustomersByBandwidthMethod = declaringClass.getMethod("getCustomersByBandwidth", getCustomersByBandwidthParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] getDeactivationCountParams = new Class[0];
         getDeactivationCountMethod = declaringClass.getMethod("getDeactivationCount", getDeactivationCountParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] getDeactivationDataParams = new Class[]{userSearchCriteriaInfoClass != null?userSearchCriteriaInfoClass:(userSearchCriteriaInfoClass = loadClass("jisp.base.UserSearchCriteriaInfo"))};
         getDeactivationDataMethod = declaringClass.getMethod("getDeactivationData", getDeactivationDataParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] getSearchedCustomerCustInfoParams = new Class[]{collectionClass != null?collectionClass:(collectionClass = loadClass("java.util.Collection"))};
         getSearchedCustomerCustInfoMethod = declaringClass.getMethod("getSearchedCustomerCustInfo", getSearchedCustomerCustInfoParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] getSearchedCustomerViewInfoParams = new Class[]{collectionClass != null?collectionClass:(collectionClass = loadClass("java.util.Collection"))};
         getSearchedCustomerViewInfoMethod = declaringClass.getMethod("getSearchedCustomerViewInfo", getSearchedCustomerViewInfoParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] getUserInfoByCustomerIdParams = new Class[]{stringClass != null?stringClass:(stringClass = loadClass("java.lang.String"))};
         // The lookup string uses the same "ID" spelling as getCustomerMapByCustID, independent of
         // the field name.
         getUserInfoByCustomerIdMethod = declaringClass.getMethod("getUserInfoByCustomerID", getUserInfoByCustomerIdParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] modifyExpireDateParams = new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE};
         modifyExpireDateMethod = declaringClass.getMethod("modifyExpireDate", modifyExpireDateParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         // A Collection followed by three primitive ints; it differs from the three-int form above
         // only by its first parameter.
         Class[] modifyExpireDateWithCollectionParams = new Class[]{collectionClass != null?collectionClass:(collectionClass = loadClass("java.util.Collection")), Integer.TYPE, Integer.TYPE, Integer.TYPE};
         modifyExpireDateWithCollectionMethod = declaringClass.getMethod("modifyExpireDate", modifyExpireDateWithCollectionParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] notifyUserParams = new Class[]{Integer.TYPE, Integer.TYPE};
         notifyUserMethod = declaringClass.getMethod("notifyUser", notifyUserParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         // Two ints followed by four booleans, in that order. The stub method boxes each value
         // into the same position, since the server binds arguments by position.
         Class[] notifyUserWithFlagsParams = new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE};
         notifyUserWithFlagsMethod = declaringClass.getMethod("notifyUser", notifyUserWithFlagsParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         // A third notifyUser overload, selected by a single UserNotificationDetails parameter
         // rather than primitives.
         Class[] notifyUserWithDetailsParams = new Class[]{userNotificationDetailsClass != null?userNotificationDetailsClass:(userNotificationDetailsClass = loadClass("jisp.base.UserNotificationDetails"))};
         notifyUserWithDetailsMethod = declaringClass.getMethod("notifyUser", notifyUserWithDetailsParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] resetPasswordParams = new Class[]{stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), stringClass != null?stringClass:(stringClass = loadClass("java.lang.String"))};
         resetPasswordMethod = declaringClass.getMethod("resetPassword", resetPasswordParams);
         // The declaring type switches here: setLoginInfo is looked up on IJISPRemoteObject rather
         // than on IUserManager, and the next lookup switches back.
         declaringClass = remoteObjectClass != null?remoteObjectClass:(remoteObjectClass = loadClass("jisp.base.IJISPRemoteObject"));
         Class[] setLoginInfoParams = new Class[]{loggedInStaffInfoClass != null?loggedInStaffInfoClass:(loggedInStaffInfoClass = loadClass("eleclipse.util.logininfo.LoggedInStaffInfo"))};
         setLoginInfoMethod = declaringClass.getMethod("setLoginInfo", setLoginInfoParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] setNoDeactivateParams = new Class[]{stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), Boolean.TYPE, userEventCauseClass != null?userEventCauseClass:(userEventCauseClass = loadClass("jisp.base.UserEventCause"))};
         setNoDeactivateMethod = declaringClass.getMethod("setNoDeactivate", setNoDeactivateParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         // CustomerRateInfo fills the first two positions; the second reference hits the cache
         // that the first one just filled.
         Class[] updateCustRateParams = new Class[]{customerRateInfoClass != null?customerRateInfoClass:(customerRateInfoClass = loadClass("jisp.base.CustomerRateInfo")), customerRateInfoClass != null?customerRateInfoClass:(customerRateInfoClass = loadClass("jisp.base.CustomerRateInfo")), stringClass != null?stringClass:(stringClass = loadClass("java.lang.String"))};
         updateCustRateMethod = declaringClass.getMethod("updateCustRate", updateCustRateParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] updateCustomerParams = new Class[]{customerInfoClass != null?customerInfoClass:(customerInfoClass = loadClass("jisp.base.CustomerInfo"))};
         updateCustomerMethod = declaringClass.getMethod("updateCustomer", updateCustomerParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         // The order is String, int, float, int, String. The stub method must box its arguments in
         // this same order, because position alone decides which server parameter each value binds
         // to.
         Class[] updateCustomerHoursParams = new Class[]{stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), Integer.TYPE, Float.TYPE, Integer.TYPE, stringClass != null?stringClass:(stringClass = loadClass("java.lang.String"))};
         updateCustomerHoursMethod = declaringClass.getMethod("updateCustomerHours", updateCustomerHoursParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] updateExpiryDateParams = new Class[]{stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), dateClass != null?dateClass:(dateClass = loadClass("java.util.Date")), userEventCauseClass != null?userEventCauseClass:(userEventCauseClass = loadClass("jisp.base.UserEventCause"))};
         updateExpiryDateMethod = declaringClass.getMethod("updateExpiryDate", updateExpiryDateParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         // updateNightUsedMinutes, updateTotalMinutes, updateTotalNightMinutes and
         // updateUsedMinutes all share this CustomerInfo, float, String shape and differ only by
         // name.
         Class[] updateNightUsedMinutesParams = new Class[]{customerInfoClass != null?customerInfoClass:(customerInfoClass = loadClass("jisp.base.CustomerInfo")), Float.TYPE, stringClass != null?stringClass:(stringClass = loadClass("java.lang.String"))};
         updateNightUsedMinutesMethod = declaringClass.getMethod("updateNightUsedMinutes", updateNightUsedMinutesParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] updateNoDeactivateStatusParams = new Class[]{stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), Boolean.TYPE, userEventCauseClass != null?userEventCauseClass:(userEventCauseClass = loadClass("jisp.base.UserEventCause"))};
         updateNoDeactivateStatusMethod = declaringClass.getMethod("updateNoDeactivateStatus", updateNoDeactivateStatusParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] updateTotalMinutesParams = new Class[]{customerInfoClass != null?customerInfoClass:(customerInfoClass = loadClass("jisp.base.CustomerInfo")), Float.TYPE, stringClass != null?stringClass:(stringClass = loadClass("java.lang.String"))};
         updateTotalMinutesMethod = declaringClass.getMethod("updateTotalMinutes", updateTotalMinutesParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] updateTotalNightMinutesParams = new Class[]{customerInfoClass != null?customerInfoClass:(customerInfoClass = loadClass("jisp.base.CustomerInfo")), Float.TYPE, stringClass != null?stringClass:(stringClass = loadClass("java.lang.String"))};
         updateTotalNightMinutesMethod = declaringClass.getMethod("updateTotalNightMinutes", updateTotalNightMinutesParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] updateUsedMinutesParams = new Class[]{customerInfoClass != null?customerInfoClass:(customerInfoClass = loadClass("jisp.base.CustomerInfo")), Float.TYPE, stringClass != null?stringClass:(stringClass = loadClass("java.lang.String"))};
         updateUsedMinutesMethod = declaringClass.getMethod("updateUsedMinutes", updateUsedMinutesParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] updateUserParams = new Class[]{userInfoClass != null?userInfoClass:(userInfoClass = loadClass("jisp.base.UserInfo"))};
         updateUserMethod = declaringClass.getMethod("updateUser", updateUserParams);
         declaringClass = userManagerClass != null?userManagerClass:(userManagerClass = loadClass("jisp.base.IUserManager"));
         Class[] updateVipStatusParams = new Class[]{stringClass != null?stringClass:(stringClass = loadClass("java.lang.String")), Boolean.TYPE, userEventCauseClass != null?userEventCauseClass:(userEventCauseClass = loadClass("jisp.base.UserEventCause"))};
         updateVipStatusMethod = declaringClass.getMethod("updateVipStatus", updateVipStatusParams);
      } catch (NoSuchMethodException e) {
         // NoSuchMethodError is an Error, so the JVM throws it unwrapped out of class
         // initialization. The class is then marked as failed, and any later attempt to use it
         // raises NoClassDefFoundError.
         throw new NoSuchMethodError("stub class initialization failed");
      }
   }

   /**
    * Takes the RemoteRef that the RMI runtime supplies when it builds or deserializes the stub.
    * The superclass keeps it in the inherited ref field, which every remote method below calls
    * through.
    */
   public UserManagerImpl_Stub(RemoteRef ref) {
      super(ref);
   }

   /**
    * Sends the whole collection in one remote call and returns the server's
    * MultiOperationResultObject. Besides RuntimeException and RemoteException, UserException is
    * rethrown unchanged. Any other checked exception is wrapped in UnexpectedException, a
    * RemoteException subtype, so callers still see only declared types.
    */
   public MultiOperationResultObject activateUsers(Collection users) throws RemoteException, UserException {
      try {
         // Non-remote arguments are serialized, so every element of users must be serializable,
         // and any change the server makes to them is not seen here. The long constant is the
         // method hash that RemoteRef.invoke sends alongside activateUsersMethod; it must stay
         // consistent with that method's signature on the server.
         Object result = this.ref.invoke(this, activateUsersMethod, new Object[]{users}, -8406065204408359118L);
         // The cast relies on the server's reply. A reply of another type raises
         // ClassCastException, which the RuntimeException clause rethrows unchanged; a null reply
         // is returned as null.
         return (MultiOperationResultObject)result;
      } catch (RuntimeException e) {
         // This clause comes before the final Exception clause, so unchecked failures keep their
         // own type instead of being wrapped.
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (UserException e) {
         throw e;
      } catch (Exception e) {
         // Reached only for checked exceptions that no earlier clause names; wrapping keeps the
         // declared throws list intact and preserves the original exception as the cause.
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Boxes the float and two ints before the call. For example, (1.5f, 2, 3) travels as Float 1.5,
    * Integer 2, Integer 3, which the server unboxes back into its three primitive parameters. Only
    * RuntimeException and RemoteException pass through unchanged.
    */
   public ResultObject addCustomerHours(float hours, int first, int second) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, addCustomerHoursMethod, new Object[]{new Float(hours), new Integer(first), new Integer(second)}, -3270602797300149580L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Collection overload: the collection goes first, then the same three boxed values as the
    * three-argument form. It is dispatched through addCustomerHoursWithCollectionMethod, with a
    * hash of its own.
    */
   public ResultObject addCustomerHours(Collection customers, float hours, int first, int second) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, addCustomerHoursWithCollectionMethod, new Object[]{customers, new Float(hours), new Integer(first), new Integer(second)}, -4518797198156217665L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Four Strings passed by position. Because they share one type, swapping two arguments still
    * compiles but binds the values to the wrong parameters on the server.
    */
   public ResultObject changeBandwidth(String customerId, String oldValue, String newValue, String remark) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, changeBandwidthMethod, new Object[]{customerId, oldValue, newValue, remark}, 6992756292979642308L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The collection form returns MultiOperationResultObject, where the single-customer form
    * returns ResultObject; the cast here enforces that type on the reply.
    */
   public MultiOperationResultObject changeBandwidth(Collection customers, String oldValue, String newValue, String remark) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, changeBandwidthWithCollectionMethod, new Object[]{customers, oldValue, newValue, remark}, 4720904387684421348L);
         return (MultiOperationResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Sends the three Strings in declared order. ValidationException from the server passes through
    * unchanged, alongside RuntimeException and RemoteException.
    */
   public ResultObject changeEmail(String customerId, String oldEmail, String newEmail) throws RemoteException, UserException, ValidationException {
      try {
         Object result = this.ref.invoke(this, changeEmailMethod, new Object[]{customerId, oldEmail, newEmail}, -6988618697616205978L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The three String arguments bind by position as userName, old and new password;
    * ValidationException is rethrown as is.
    */
   public ResultObject changePassword(String userName, String oldPassword, String newPassword) throws RemoteException, UserException, ValidationException {
      try {
         Object result = this.ref.invoke(this, changePasswordMethod, new Object[]{userName, oldPassword, newPassword}, 6259443070821931239L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The UserEventCause travels by serialization with the Strings, so its class must also be
    * present on the server for the call to unmarshal.
    */
   public ResultObject changeRateGroup(String customerId, String oldGroup, String newGroup, UserEventCause cause) throws RemoteException, UserException, ValidationException {
      try {
         Object result = this.ref.invoke(this, changeRateGroupMethod, new Object[]{customerId, oldGroup, newGroup, cause}, -8139729740626579904L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Five-argument form bound to changeUserNameMethod. The additional String before the cause
    * takes the fourth slot reserved for it in the lookup array.
    */
   public ResultObject changeUserName(String customerId, String oldName, String newName, String password, UserEventCause cause) throws RemoteException, UserException, ValidationException {
      try {
         Object result = this.ref.invoke(this, changeUserNameMethod, new Object[]{customerId, oldName, newName, password, cause}, -4129795816285963480L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Four-argument form bound to changeUserNameWithCauseMethod. Its separate method hash is what
    * lets the server choose this overload instead of the five-argument one.
    */
   public ResultObject changeUserName(String customerId, String oldName, String newName, UserEventCause cause) throws RemoteException, UserException, ValidationException {
      try {
         Object result = this.ref.invoke(this, changeUserNameWithCauseMethod, new Object[]{customerId, oldName, newName, cause}, -6127453549117963180L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Resolves a class by name through Class.forName, which also initializes it. A missing class
    * becomes NoClassDefFoundError carrying the original message; being an Error, it can leave the
    * static initializer without a throws clause.
    */
   static Class loadClass(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   /**
    * This method and activateUsers are the two that catch UserException separately. Here it is
    * rethrown unchanged next to RuntimeException and RemoteException.
    */
   public ResultObject createEmailUser(CustomerEmailRelationInfo relation) throws RemoteException, UserException {
      try {
         Object result = this.ref.invoke(this, createEmailUserMethod, new Object[]{relation}, 3553556203866720874L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (UserException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The UserInfo argument is serialized whole, so the server receives a copy. ValidationException
    * passes through, and other checked exceptions come back wrapped.
    */
   public ResultObject createUser(UserInfo user) throws RemoteException, UserException, ValidationException {
      try {
         Object result = this.ref.invoke(this, createUserMethod, new Object[]{user}, 1385980620322831107L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Unlike activateUsers, this returns a single ResultObject and declares only RemoteException,
    * so any checked server exception arrives as UnexpectedException.
    */
   public ResultObject deactivateUsers(Collection users) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, deactivateUsersMethod, new Object[]{users}, -3132321329645010765L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Takes the same CustomerEmailRelationInfo type as createEmailUser but rethrows
    * ValidationException rather than UserException.
    */
   public ResultObject deleteEmailUser(CustomerEmailRelationInfo relation) throws RemoteException, UserException, ValidationException {
      try {
         Object result = this.ref.invoke(this, deleteEmailUserMethod, new Object[]{relation}, -6125303169194100956L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The server's int result arrives boxed as an Integer and is unboxed before returning.
    */
   public int deleteUser(String userName) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, deleteUserMethod, new Object[]{userName}, -8597168911781826048L);
         // A null reply makes intValue throw NullPointerException, which leaves through the
         // RuntimeException clause rather than being wrapped.
         return ((Integer)result).intValue();
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Sends the id collection in one call and returns the per-item results as a
    * MultiOperationResultObject; it is dispatched through the one-parameter overload's Method and
    * hash.
    */
   public MultiOperationResultObject doActivateUserByIds(Collection userIds) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, doActivateUserByIdsMethod, new Object[]{userIds}, 3680072319433099616L);
         return (MultiOperationResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The same call with an activation cause added as the second argument; its own Method field and
    * hash select this overload on the server.
    */
   public MultiOperationResultObject doActivateUserByIds(Collection userIds, UserActivationCause cause) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, doActivateUserByIdsWithCauseMethod, new Object[]{userIds, cause}, -981667285896268092L);
         return (MultiOperationResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * No-argument call, so null is passed as the argument array because there are no parameters to
    * marshal. The Integer reply is unboxed as in deleteUser.
    */
   public int doActivation() throws RemoteException {
      try {
         Object result = this.ref.invoke(this, doActivationMethod, (Object[])null, 8397702283104289434L);
         return ((Integer)result).intValue();
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Collection overload of doActivation. It still returns an unboxed int and shares the other
    * overload's exception handling.
    */
   public int doActivation(Collection users) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, doActivationWithCollectionMethod, new Object[]{users}, -5740545204056915552L);
         return ((Integer)result).intValue();
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The flag is boxed into a Boolean as the third argument. CDException,
    * InvalidTransitionException, RegistrationException and ValidationException each get a clause
    * that rethrows them unchanged; Java rejects any of these clauses placed after a clause for its
    * supertype.
    */
   public ResultObject doAutoRegistration(RegistrationInfo registration, String remark, boolean enabled) throws RemoteException, CDException, InvalidTransitionException, NonUniqueUserNameException, RegistrationException, ValidationException {
      try {
         Object result = this.ref.invoke(this, doAutoRegistrationMethod, new Object[]{registration, remark, new Boolean(enabled)}, -2420247641609727383L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (CDException e) {
         throw e;
      } catch (InvalidTransitionException e) {
         throw e;
      } catch (RegistrationException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Mirror of doActivateUserByIds for deactivation, with the same MultiOperationResultObject
    * return and RemoteException-only declaration.
    */
   public MultiOperationResultObject doDeactivateUserByIds(Collection userIds) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, doDeactivateUserByIdsMethod, new Object[]{userIds}, 4592193824880407040L);
         return (MultiOperationResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The UserDeactivationCause overload, dispatched through doDeactivateUserByIdsWithCauseMethod
    * and its own hash.
    */
   public MultiOperationResultObject doDeactivateUserByIds(Collection userIds, UserDeactivationCause cause) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, doDeactivateUserByIdsWithCauseMethod, new Object[]{userIds, cause}, 1704407889079186444L);
         return (MultiOperationResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * No-argument form: passes a null argument array and unboxes the Integer reply to an int.
    */
   public int doDeactivation() throws RemoteException {
      try {
         Object result = this.ref.invoke(this, doDeactivationMethod, (Object[])null, -2413804174765362804L);
         return ((Integer)result).intValue();
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Collection form of doDeactivation; apart from the single argument it behaves like the
    * no-argument call.
    */
   public int doDeactivation(Collection users) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, doDeactivationWithCollectionMethod, new Object[]{users}, -5355456758920575416L);
         return ((Integer)result).intValue();
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Returns the server's Collection as received. A null reply stays null here and is not replaced
    * by an empty collection.
    */
   public Collection getActivationData() throws RemoteException {
      try {
         Object result = this.ref.invoke(this, getActivationDataMethod, (Object[])null, -7769540509397930381L);
         return (Collection)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The criteria object is serialized as the only argument; the reply is cast to Collection
    * without any check on its element types.
    */
   public Collection getActivationData(UserSearchCriteriaInfo criteria) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, getActivationDataWithCriteriaMethod, new Object[]{criteria}, 4076778108978984602L);
         return (Collection)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * A no-argument query with a null argument array, whose reply is cast straight to Collection.
    */
   public Collection getActiveCustomersOfUpdateLocation() throws RemoteException {
      try {
         Object result = this.ref.invoke(this, getActiveCustomersOfUpdateLocationMethod, (Object[])null, 1496465776550656692L);
         return (Collection)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The same pattern as the other no-argument collection queries, distinguished on the server
    * only by Method and hash.
    */
   public Collection getAllActiveCustomerViews() throws RemoteException {
      try {
         Object result = this.ref.invoke(this, getAllActiveCustomerViewsMethod, (Object[])null, -2703273390245277806L);
         return (Collection)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * A no-argument query; a reply that is not a Collection raises ClassCastException through the
    * RuntimeException clause.
    */
   public Collection getAllActiveCustomers() throws RemoteException {
      try {
         Object result = this.ref.invoke(this, getAllActiveCustomersMethod, (Object[])null, 3802941225544285795L);
         return (Collection)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The no-argument form of getAllCustomerViews; the overload below takes an id collection
    * instead.
    */
   public Collection getAllCustomerViews() throws RemoteException {
      try {
         Object result = this.ref.invoke(this, getAllCustomerViewsMethod, (Object[])null, 3610305099953832303L);
         return (Collection)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Sends the id collection and receives a Collection. The two getAllCustomerViews overloads are
    * told apart by their distinct Method fields and hashes.
    */
   public Collection getAllCustomerViews(Collection customerIds) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, getAllCustomerViewsWithCollectionMethod, new Object[]{customerIds}, -5813407905542457695L);
         return (Collection)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Another no-argument query returning a Collection. Its size depends entirely on the server,
    * since nothing is filtered or limited here.
    */
   public Collection getAllCustomers() throws RemoteException {
      try {
         Object result = this.ref.invoke(this, getAllCustomersMethod, (Object[])null, -1383371548221377766L);
         return (Collection)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The no-argument counterpart of getActiveCustomersOfUpdateLocation, using its own Method and
    * hash.
    */
   public Collection getAllCustomersOfUpdateLocation() throws RemoteException {
      try {
         Object result = this.ref.invoke(this, getAllCustomersOfUpdateLocationMethod, (Object[])null, -6142855674394604523L);
         return (Collection)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Despite taking a Collection argument, this returns a Collection, so callers must not expect a
    * single customer object.
    */
   public Collection getCustomerById(Collection customerIds) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, getCustomerByIdMethod, new Object[]{customerIds}, -2238304439468162319L);
         return (Collection)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The reply is cast to Map, so a server reply of any other type fails here with
    * ClassCastException.
    */
   public Map getCustomerMapByCustID(Collection customerIds) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, getCustomerMapByCustIdMethod, new Object[]{customerIds}, -2872962833828919057L);
         return (Map)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Sends the bandwidth collection as the single argument and returns the Collection the server
    * built.
    */
   public Collection getCustomersByBandwidth(Collection bandwidths) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, getCustomersByBandwidthMethod, new Object[]{bandwidths}, 3310422439744673029L);
         return (Collection)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The int count arrives boxed as an Integer; a null reply would raise NullPointerException
    * while unboxing.
    */
   public int getDeactivationCount() throws RemoteException {
      try {
         Object result = this.ref.invoke(this, getDeactivationCountMethod, (Object[])null, 5401722221406386764L);
         return ((Integer)result).intValue();
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Criteria-based query, resolved on the server through getDeactivationDataMethod, which takes a
    * UserSearchCriteriaInfo.
    */
   public Collection getDeactivationData(UserSearchCriteriaInfo criteria) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, getDeactivationDataMethod, new Object[]{criteria}, 4916186322405045543L);
         return (Collection)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The Collection argument is serialized in full, so large criteria sets increase the size of
    * the request.
    */
   public Collection getSearchedCustomerCustInfo(Collection criteria) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, getSearchedCustomerCustInfoMethod, new Object[]{criteria}, 3702673329308850067L);
         return (Collection)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The same argument shape as getSearchedCustomerCustInfo, but dispatched through a different
    * Method and hash.
    */
   public Collection getSearchedCustomerViewInfo(Collection criteria) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, getSearchedCustomerViewInfoMethod, new Object[]{criteria}, -6636242418943500717L);
         return (Collection)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The single String argument is sent as is. A null reply returns null rather than failing,
    * because casting null to UserInfo succeeds.
    */
   public UserInfo getUserInfoByCustomerID(String customerId) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, getUserInfoByCustomerIdMethod, new Object[]{customerId}, -4270868196213648925L);
         return (UserInfo)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Boxes three ints by position; for example, (1, 2, 3) is sent as Integer 1, Integer 2, Integer
    * 3.
    */
   public ResultObject modifyExpireDate(int first, int second, int third) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, modifyExpireDateMethod, new Object[]{new Integer(first), new Integer(second), new Integer(third)}, 4481942838186631181L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The collection goes first and the three boxed ints follow, matching
    * modifyExpireDateWithCollectionMethod's parameter array.
    */
   public ResultObject modifyExpireDate(Collection customers, int first, int second, int third) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, modifyExpireDateWithCollectionMethod, new Object[]{customers, new Integer(first), new Integer(second), new Integer(third)}, 4763375525024952415L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The Boolean reply is unboxed; if the server returns null, booleanValue throws
    * NullPointerException through the RuntimeException clause.
    */
   public boolean notifyUser(int first, int second) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, notifyUserMethod, new Object[]{new Integer(first), new Integer(second)}, 6590153253298176611L);
         return ((Boolean)result).booleanValue();
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Boxes six primitives in order; for example, (5, 7, true, false, false, true) travels as
    * Integer 5, Integer 7, Boolean true, Boolean false, Boolean false, Boolean true.
    */
   public boolean notifyUser(int first, int second, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, notifyUserWithFlagsMethod, new Object[]{new Integer(first), new Integer(second), new Boolean(firstFlag), new Boolean(secondFlag), new Boolean(thirdFlag), new Boolean(fourthFlag)}, 4173322050707647529L);
         return ((Boolean)result).booleanValue();
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The third notifyUser overload, carrying all its input in one serialized
    * UserNotificationDetails object.
    */
   public boolean notifyUser(UserNotificationDetails details) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, notifyUserWithDetailsMethod, new Object[]{details}, 7052722213759803029L);
         return ((Boolean)result).booleanValue();
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The two Strings bind by position; ValidationException passes through unchanged, as in
    * changePassword.
    */
   public ResultObject resetPassword(String userName, String password) throws RemoteException, UserException, ValidationException {
      try {
         Object result = this.ref.invoke(this, resetPasswordMethod, new Object[]{userName, password}, -3035205308648968794L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * A void call, so the invoke result is discarded. A RemoteException here does not tell whether
    * the server applied the call before the failure.
    */
   public void setLoginInfo(LoggedInStaffInfo staffInfo) throws RemoteException {
      try {
         // Dispatched through setLoginInfoMethod, the only Method field resolved on
         // IJISPRemoteObject instead of IUserManager.
         this.ref.invoke(this, setLoginInfoMethod, new Object[]{staffInfo}, -13253239490750064L);
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The flag is boxed into a Boolean in the middle position, between the id String and the
    * UserEventCause.
    */
   public ResultObject setNoDeactivate(String customerId, boolean noDeactivate, UserEventCause cause) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, setNoDeactivateMethod, new Object[]{customerId, new Boolean(noDeactivate), cause}, 8310901021867916829L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Both rate objects are serialized, so the server works on copies of them; changes it makes do
    * not show up in the caller's objects.
    */
   public ResultObject updateCustRate(CustomerRateInfo oldRate, CustomerRateInfo newRate, String remark) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, updateCustRateMethod, new Object[]{oldRate, newRate, remark}, -1245965828068441228L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Sends one CustomerInfo and returns a ResultObject; any checked exception from the server
    * arrives as UnexpectedException.
    */
   public ResultObject updateCustomer(CustomerInfo customer) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, updateCustomerMethod, new Object[]{customer}, -6788535635021313056L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Boxes mixed primitives in the order of the lookup array. For example, (id, 2, 1.5f, 3,
    * remark) is sent as id, Integer 2, Float 1.5, Integer 3, remark.
    */
   public ResultObject updateCustomerHours(String customerId, int first, float hours, int second, String remark) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, updateCustomerHoursMethod, new Object[]{customerId, new Integer(first), new Float(hours), new Integer(second), remark}, -7937475733806239301L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The Date is serialized with the call, so later changes to the caller's Date object do not
    * affect the value the server received.
    */
   public ResultObject updateExpiryDate(String customerId, Date expiryDate, UserEventCause cause) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, updateExpiryDateMethod, new Object[]{customerId, expiryDate, cause}, -2772891996998943953L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Boxes the minutes into a Float between the CustomerInfo and the remark, as in the other
    * minute-update calls.
    */
   public ResultObject updateNightUsedMinutes(CustomerInfo customer, float minutes, String remark) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, updateNightUsedMinutesMethod, new Object[]{customer, new Float(minutes), remark}, -6267750660300685616L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * Has the same argument shape as setNoDeactivate but is dispatched through
    * updateNoDeactivateStatusMethod with a different hash.
    */
   public ResultObject updateNoDeactivateStatus(String customerId, boolean noDeactivate, UserEventCause cause) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, updateNoDeactivateStatusMethod, new Object[]{customerId, new Boolean(noDeactivate), cause}, -3513811924108858522L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The CustomerInfo, boxed minutes and remark are sent in the order declared by
    * updateTotalMinutesMethod.
    */
   public ResultObject updateTotalMinutes(CustomerInfo customer, float minutes, String remark) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, updateTotalMinutesMethod, new Object[]{customer, new Float(minutes), remark}, -6036889092710416407L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The same call pattern as updateTotalMinutes; only the Method field and hash route it to a
    * different server method.
    */
   public ResultObject updateTotalNightMinutes(CustomerInfo customer, float minutes, String remark) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, updateTotalNightMinutesMethod, new Object[]{customer, new Float(minutes), remark}, -6812699936296261488L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The CustomerInfo is serialized as a copy, so the caller's object does not reflect any update
    * the server performs.
    */
   public ResultObject updateUsedMinutes(CustomerInfo customer, float minutes, String remark) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, updateUsedMinutesMethod, new Object[]{customer, new Float(minutes), remark}, -614786249859456491L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The UserInfo is sent whole; ValidationException passes through, as in createUser.
    */
   public ResultObject updateUser(UserInfo user) throws RemoteException, UserException, ValidationException {
      try {
         Object result = this.ref.invoke(this, updateUserMethod, new Object[]{user}, -26026210560815371L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (ValidationException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }

   /**
    * The vip flag is boxed into a Boolean between the customer id and the cause, matching
    * updateVipStatusMethod's parameter array.
    */
   public ResultObject updateVipStatus(String customerId, boolean vip, UserEventCause cause) throws RemoteException {
      try {
         Object result = this.ref.invoke(this, updateVipStatusMethod, new Object[]{customerId, new Boolean(vip), cause}, -2396728710042461394L);
         return (ResultObject)result;
      } catch (RuntimeException e) {
         throw e;
      } catch (RemoteException e) {
         throw e;
      } catch (Exception e) {
         throw new UnexpectedException("undeclared checked exception", e);
      }
   }
}
