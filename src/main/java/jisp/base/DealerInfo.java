/*
 * Holds one dealer's record as plain properties, on top of the account fields it inherits from
 * AccountInfo, and implements IAddressInfo and IPhoneInfo through the address and phone holders it
 * carries. Callers fill it through the setters and read it back through the getters; no method
 * here checks, converts or copies a value. The address and phone holders are created with the
 * object, so they can be used without a null check. The parameter and login collections stay null
 * until a caller sets them.
 */
package jisp.base;

import java.util.Collection;
import java.util.Date;

/**
 * A dealer (table tbldealer) with its account, addresses, phones, parameters and logins.
 */
public class DealerInfo extends AccountInfo implements IAddressInfo, IPhoneInfo
{
    private String m_strDealerId;
    private String m_strLastName;
    /**
     * Single-character code. DirectCustomerInfo sets it to 'C' in its constructor; otherwise it
     * holds the char default (the null character) until set.
     */
    private char m_chDealerType;
    private String m_strCompanyName;
    private String m_strFirstName;
    private String m_strStaffId;
    private String m_strContactPerson;
    private Date m_dtDeactivateDate;
    private String m_strDefaultAddressTypeId;
    private String m_strDefaultPhoneTypeId;
    private String m_strDefaultEmail;
    /**
     * Primitive float: it reads as 0 until set, and a value such as 0.1 is not stored exactly.
     */
    private float m_fDiscountAmount;
    private char m_chDiscountType;
    private String m_strFax;
    private String m_strAlias;
    private String m_strLogin;
    private String m_strPassword;
    private String m_strGuarantorId;
    private String m_strLocationId;
    /**
     * Raw Collection with no element type. It is null until setDealerParameter is called, and the
     * getter returns this same reference.
     */
    private Collection m_collDealerParameter;
    /**
     * Like the parameter collection, this is untyped, null until set, and handed out by reference
     * rather than copied.
     */
    private Collection m_collDealerLogin;
    /**
     * Created here, so getAddressInfo returns a usable object unless setAddressInfo is later given
     * null.
     */
    private MultipleAddressInfo m_objAddressInfo = new MultipleAddressInfo();
    /**
     * Created up front like the address holder, so getPhoneInfo is non-null until setPhoneInfo
     * replaces it.
     */
    private MultiplePhoneInfo m_objPhoneInfo = new MultiplePhoneInfo();

    public String getDealerId()
    {
        return m_strDealerId;
    }

    public void setDealerId(String dealerId)
    {
        m_strDealerId = dealerId;
    }

    public String getLastName()
    {
        return m_strLastName;
    }

    public void setLastName(String lastName)
    {
        m_strLastName = lastName;
    }

    public char getDealerType()
    {
        return m_chDealerType;
    }

    public void setDealerType(char dealerType)
    {
        m_chDealerType = dealerType;
    }

    public String getCompanyName()
    {
        return m_strCompanyName;
    }

    public void setCompanyName(String companyName)
    {
        m_strCompanyName = companyName;
    }

    public String getFirstName()
    {
        return m_strFirstName;
    }

    public void setFirstName(String firstName)
    {
        m_strFirstName = firstName;
    }

    public String getStaffId()
    {
        return m_strStaffId;
    }

    public void setStaffId(String staffId)
    {
        m_strStaffId = staffId;
    }

    public String getContactPerson()
    {
        return m_strContactPerson;
    }

    public void setContactPerson(String contactPerson)
    {
        m_strContactPerson = contactPerson;
    }

    public Date getDeactivateDate()
    {
        return m_dtDeactivateDate;
    }

    public void setDeactivateDate(Date deactivateDate)
    {
        m_dtDeactivateDate = deactivateDate;
    }

    public String getDefaultAddressTypeId()
    {
        return m_strDefaultAddressTypeId;
    }

    public void setDefaultAddressTypeId(String defaultAddressTypeId)
    {
        m_strDefaultAddressTypeId = defaultAddressTypeId;
    }

    public String getDefaultPhoneTypeId()
    {
        return m_strDefaultPhoneTypeId;
    }

    public void setDefaultPhoneTypeId(String defaultPhoneTypeId)
    {
        m_strDefaultPhoneTypeId = defaultPhoneTypeId;
    }

    public String getDefaultEmail()
    {
        return m_strDefaultEmail;
    }

    public void setDefaultEmail(String defaultEmail)
    {
        m_strDefaultEmail = defaultEmail;
    }

    public float getDiscountAmount()
    {
        return m_fDiscountAmount;
    }

    public void setDiscountAmount(float discountAmount)
    {
        m_fDiscountAmount = discountAmount;
    }

    public char getDiscountType()
    {
        return m_chDiscountType;
    }

    public void setDiscountType(char discountType)
    {
        m_chDiscountType = discountType;
    }

    public String getFax()
    {
        return m_strFax;
    }

    public void setFax(String fax)
    {
        m_strFax = fax;
    }

    public String getAlias()
    {
        return m_strAlias;
    }

    public void setAlias(String alias)
    {
        m_strAlias = alias;
    }

    public String getLogin()
    {
        return m_strLogin;
    }

    public void setLogin(String login)
    {
        m_strLogin = login;
    }

    public String getPassword()
    {
        return m_strPassword;
    }

    public void setPassword(String password)
    {
        m_strPassword = password;
    }

    public String getGuarantorId()
    {
        return m_strGuarantorId;
    }

    public void setGuarantorId(String guarantorId)
    {
        m_strGuarantorId = guarantorId;
    }

    public String getLocationId()
    {
        return m_strLocationId;
    }

    public void setLocationId(String locationId)
    {
        m_strLocationId = locationId;
    }

    /**
     * @return true: a dealer keeps its parameters (tbldealerparameter) with it
     */
    public boolean isDealerParameterSupported()
    {
        // Returns true whatever the object's state; getDealerParameter may still return null if no
        // collection was set.
        return true;
    }

    public Collection getDealerParameter()
    {
        // Gives out the stored collection itself, so any change made through it shows in this
        // dealer.
        return m_collDealerParameter;
    }

    public void setDealerParameter(Collection dealerParameter)
    {
        m_collDealerParameter = dealerParameter;
    }

    public Collection getDealerLogin()
    {
        return m_collDealerLogin;
    }

    public void setDealerLogin(Collection dealerLogin)
    {
        m_collDealerLogin = dealerLogin;
    }

    public MultipleAddressInfo getAddressInfo()
    {
        // Returns the live holder rather than a copy, so edits to the addresses go straight into
        // this dealer.
        return m_objAddressInfo;
    }

    public void setAddressInfo(MultipleAddressInfo addressInfo)
    {
        m_objAddressInfo = addressInfo;
    }

    public MultiplePhoneInfo getPhoneInfo()
    {
        return m_objPhoneInfo;
    }

    public void setPhoneInfo(MultiplePhoneInfo phoneInfo)
    {
        m_objPhoneInfo = phoneInfo;
    }
}
