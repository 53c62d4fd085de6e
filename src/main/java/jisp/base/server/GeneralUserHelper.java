package jisp.base.server;

import eleclipse.util.ResultObject;

import java.util.Collection;
import java.util.Vector;

import jisp.base.CustomerEmailRelationInfo;
import jisp.base.CustomerInfo;
import jisp.base.CustomerServiceRelationInfo;
import jisp.base.UserException;
import jisp.base.UserInfo;
import jisp.base.ValidationException;

/**
 *  Delegates to the individual services to do the user operations.
 */
public class GeneralUserHelper extends JISPBLHelper {

    public GeneralUserHelper(IServerContext serverContext) {
        super(serverContext);
    }

    /**
     *  Locates the account, finds the service that owns it and authenticates
     *  the user within that service, passing his location along with the password.
     *
     *  @param username
     *  @param password
     *
     *  @return int -1 when the account or its service is not found, otherwise
     *  the result of the service's authentication.
     */
    public int authenticate(String username, String password) {
        int ok = -1;

        // First locate the account.
        CustomerInfo customer = getUserHelper().getCustomerInfoFromUsernameOrEmailID(username);
        if (customer != null) {
            // found the account; Now see which service owns it.
            CustomerServiceRelationInfo custsrvrel = getCustomerServiceRelationInfoFromCustID(customer.getCustID());
            if (custsrvrel != null) {
                // authenticate against that service only.
                String locationID = customer.getLocationID();
                String serviceID = custsrvrel.getServiceID();
                UserHelper userHelper = getServerContext().getServerObjectProviderByID(serviceID).getUserHelper(getServerContext());
                ok = userHelper.authenticate(username, password, locationID);
            }
        }
        return ok;
    }

    /**
     *  Locates the account, finds the service that owns it and authenticates
     *  the user within that service, passing his location along with the password.
     *
     *  @param username
     *  @param password
     *
     *  @return ResultObject Carries the authentication result (-1 when the account
     *  or its service is not found) and the UserInfo object when authentication succeeded.
     */
    public ResultObject authenticateAndGetUserInfo(String username, String password) {
        int ok = -1;
        UserInfo userInfo = null;
        ResultObject result = new ResultObject(ok, userInfo);

        // First locate the account.
        CustomerInfo customer = getUserHelper().getCustomerInfoFromUsernameOrEmailID(username);
        if (customer != null) {
            // found the account; Now see which service owns it.
            CustomerServiceRelationInfo custsrvrel = getCustomerServiceRelationInfoFromCustID(customer.getCustID());
            if (custsrvrel != null) {
                // authenticate against that service only.
                String locationID = customer.getLocationID();
                String serviceID = custsrvrel.getServiceID();
                UserHelper userHelper = getServerContext().getServerObjectProviderByID(serviceID).getUserHelper(getServerContext());
                ok = userHelper.authenticate(username, password, locationID);
                if(ok >= 0){
                    userInfo = userHelper.getUserInfoByUserName(customer.getUserName());
                }
            }
        }
        result.setErrorCode(ok);
        result.setObject(userInfo);
        return result;
    }

    /**
     *  Locates the account, finds the service that owns it and authenticates
     *  the user against the database of that service.
     *
     *  @param usernameOrEmailID Username OR EmailID of the user
     *  @param password String
     *
     *  @return int -1 when the account or its service is not found, otherwise
     *  the result of the service's authentication.
     */
    public int authenticateDB(String usernameOrEmailID, String password) {
        int ok = -1;

        CustomerEmailRelationInfo custemailrel = getUserHelper().getCustomerEmailRelationInfoFromUsernameOrEmailID(usernameOrEmailID);
        // using custemailrel, find this customer in any of the service
        if (custemailrel != null) {

            // found the account; Now see which service owns it.
            CustomerServiceRelationInfo custsrvrel = getCustomerServiceRelationInfoFromCustID(custemailrel.getCustID());
            if (custsrvrel != null) {
                // authenticate against that service only.
                String serviceID = custsrvrel.getServiceID();
                UserHelper userHelper = getServerContext().getServerObjectProviderByID(serviceID).getUserHelper(getServerContext());
                ok = userHelper.authenticateDB(usernameOrEmailID,password);
            }
        }
        return ok;
    }

    /**
     *  Locates the account, finds the service that owns it and authenticates
     *  the user against the database of that service.
     *
     *  @param usernameOrEmailID Username OR EmailID of the user
     *  @param password String
     *
     *  @return ResultObject containing the authentication result (-1 when the account
     *  or its service is not found) and the userinfo when authentication succeeded.
     */
    public ResultObject authenticateDBAndGetUserInfo(String usernameOrEmailID, String password) {
        int ok = -1;
        UserInfo userinfo = null;
        ResultObject result = new ResultObject(ok,userinfo);

        CustomerEmailRelationInfo custemailrel = getUserHelper().getCustomerEmailRelationInfoFromUsernameOrEmailID(usernameOrEmailID);
        // using custemailrel, find this customer in any of the service
        if (custemailrel != null) {

            // found the account; Now see which service owns it.
            CustomerServiceRelationInfo custsrvrel = getCustomerServiceRelationInfoFromCustID(custemailrel.getCustID());
            if (custsrvrel != null) {
                // authenticate against that service only.
                String serviceID = custsrvrel.getServiceID();
                UserHelper userHelper = getServerContext().getServerObjectProviderByID(serviceID).getUserHelper(getServerContext());
                ok = userHelper.authenticateDB(usernameOrEmailID,password);
                if(ok >= 0){
                    userinfo = userHelper.getUserInfoByCustomerID(custemailrel.getCustID());
                }
            }
        }
        result.setErrorCode(ok);
        result.setObject(userinfo);
        return result;
    }

    /**
     * Change the password of the given username
     *
     *  @param username
     *  @param oldpassword
     *  @param newpassword
     *  @throws ValidationException,UserException
     *
     *  @return ResultObject
     */
    public ResultObject changePassword(String username, String oldpassword, String newpassword) throws ValidationException, UserException {

        ResultObject result = new ResultObject(-1,username);

        CustomerEmailRelationInfo custemailrel = getUserHelper().getCustomerEmailRelationInfoFromUsernameOrEmailID(username);

        // found the account; Now see which service owns it.
        if (custemailrel!=null) {
            CustomerServiceRelationInfo custsrvrel = getCustomerServiceRelationInfoFromCustID(custemailrel.getCustID());
            if (custsrvrel != null) {
                // change the password in that service only.
                String serviceID = custsrvrel.getServiceID();
                UserHelper userHelper = getServerContext().getServerObjectProviderByID(serviceID).getUserHelper(getServerContext());
                result = userHelper.changePassword(username, oldpassword, newpassword);
            }
        }
        return result;
    }

    protected CustomerServiceHelper getCustomerServiceHelper() {
        return new CustomerServiceHelper(getServerContext());
    }

    /**
     * @param custID
     * @return CustomerServiceRelationInfo
     */
    public CustomerServiceRelationInfo getCustomerServiceRelationInfoFromCustID(String custID) {
        CustomerServiceRelationInfo result = null;
        Collection custIDs = new Vector();
        custIDs.add(custID);
        Collection custSrvrels = getCustomerServiceHelper().getCollectionByCustId(custIDs);
        if (custSrvrels != null && custSrvrels.size() > 0) {
            result = (CustomerServiceRelationInfo) custSrvrels.iterator().next();
        }
        return result;
    }

    /**
     * @param username
     * @return CustomerServiceRelationInfo
     */
    public CustomerServiceRelationInfo getCustomerServiceRelationInfoFromUsername(String username) {
        CustomerServiceRelationInfo result = null;
        CustomerInfo cinfo = getUserHelper().getCustomerInfoFromUsernameOrEmailID(username);
        if(cinfo != null)
            result = getCustomerServiceRelationInfoFromCustID(cinfo.getCustID());
        return result;
    }

    protected UserHelper getUserHelper() {
        return new UserHelper(getServerContext());
    }

    /**
     * Reset the password of the given username
     *
     *  @param username
     *  @throws ValidationException,UserException
     *
     *  @return ResultObject
     */
    public ResultObject resetPassword(String username) throws ValidationException, UserException {
        ResultObject result = new ResultObject(-1,username);

        // First locate the account.
        CustomerEmailRelationInfo custemailrel = getUserHelper().getCustomerEmailRelationInfoFromUsernameOrEmailID(username);
        // found the account; Now see which service owns it.
        if (custemailrel!=null) {
            CustomerServiceRelationInfo custsrvrel = getCustomerServiceRelationInfoFromCustID(custemailrel.getCustID());
            if (custsrvrel != null) {
                // reset the password in that service only.
                String serviceID = custsrvrel.getServiceID();
                UserHelper userHelper = getServerContext().getServerObjectProviderByID(serviceID).getUserHelper(getServerContext());
                result = userHelper.resetPassword(username);
            }
        }
        return result;
    }

}
