/*
 * Extends the dealer record with billing, tax, statement, referral, card and sales fields for a
 * direct customer. The constructor stamps the inherited dealer type with DIRECT_CUSTOMER_TYPE. The
 * DirectCustomerId and DirectCustomerType accessors have no fields of their own; they read and
 * write the inherited dealer id and dealer type, so both naming styles always stay in step. Every
 * other member is a plain accessor with no checks.
 */
package jisp.base;

import java.util.Date;

/**
 * A direct customer: a dealer of type C (a row of tbldealer) with its billing details.
 */
public class DirectCustomerInfo extends DealerInfo
{
    /** Direct customers are the dealers of type C. */
    public static final char DIRECT_CUSTOMER_TYPE = 'C';

    private float m_fTaxRate1;
    private String m_strGuarantorName;
    private float m_fTaxRate2;
    /**
     * Single-character code, unlike the string ids elsewhere in the class; it holds the char
     * default until set.
     */
    private char m_chTaxId;
    private String m_strStatementMethod;
    /**
     * This flag and the No* flags below are chars. Until set they read as the null character, not
     * as any particular yes or no code.
     */
    private char m_chEmailReceipt;
    private Date m_dtLastStatement;
    private Date m_dtNextStatement;
    /**
     * Plain int that is 0 until set; nothing here checks it against the days of a month.
     */
    private int m_nCustomerBillDay;
    private char m_chNoStatement;
    private char m_chNoLateNotice;
    private char m_chNoDeactivate;
    private Date m_dtLateDate;
    private String m_strReferralId;
    private String m_strReferralName;
    private String m_strCCType;
    private String m_strCCNumber;
    private Date m_dtCCDate;
    private String m_strPONumber;
    private String m_strSalesId;
    private String m_strReferralTypeId;
    private String m_strDirectCustomerComment;

    /**
     * The type is set at construction, so a new direct customer is typed 'C' before any setter
     * runs. setDirectCustomerType or setDealerType can still change it later.
     */
    public DirectCustomerInfo()
    {
        setDealerType(DIRECT_CUSTOMER_TYPE);
    }

    public float getTaxRate1()
    {
        return m_fTaxRate1;
    }

    public void setTaxRate1(float taxRate1)
    {
        m_fTaxRate1 = taxRate1;
    }

    public String getGuarantorName()
    {
        return m_strGuarantorName;
    }

    public void setGuarantorName(String guarantorName)
    {
        m_strGuarantorName = guarantorName;
    }

    public float getTaxRate2()
    {
        return m_fTaxRate2;
    }

    public void setTaxRate2(float taxRate2)
    {
        m_fTaxRate2 = taxRate2;
    }

    public char getTaxId()
    {
        return m_chTaxId;
    }

    public void setTaxId(char taxId)
    {
        m_chTaxId = taxId;
    }

    public String getStatementMethod()
    {
        return m_strStatementMethod;
    }

    public void setStatementMethod(String statementMethod)
    {
        m_strStatementMethod = statementMethod;
    }

    public char getEmailReceipt()
    {
        return m_chEmailReceipt;
    }

    public void setEmailReceipt(char emailReceipt)
    {
        m_chEmailReceipt = emailReceipt;
    }

    public Date getLastStatement()
    {
        return m_dtLastStatement;
    }

    public void setLastStatement(Date lastStatement)
    {
        m_dtLastStatement = lastStatement;
    }

    public Date getNextStatement()
    {
        return m_dtNextStatement;
    }

    public void setNextStatement(Date nextStatement)
    {
        m_dtNextStatement = nextStatement;
    }

    public int getCustomerBillDay()
    {
        return m_nCustomerBillDay;
    }

    public void setCustomerBillDay(int customerBillDay)
    {
        m_nCustomerBillDay = customerBillDay;
    }

    public char getNoStatement()
    {
        return m_chNoStatement;
    }

    public void setNoStatement(char noStatement)
    {
        m_chNoStatement = noStatement;
    }

    public char getNoLateNotice()
    {
        return m_chNoLateNotice;
    }

    public void setNoLateNotice(char noLateNotice)
    {
        m_chNoLateNotice = noLateNotice;
    }

    public char getNoDeactivate()
    {
        return m_chNoDeactivate;
    }

    public void setNoDeactivate(char noDeactivate)
    {
        m_chNoDeactivate = noDeactivate;
    }

    public Date getLateDate()
    {
        return m_dtLateDate;
    }

    public void setLateDate(Date lateDate)
    {
        m_dtLateDate = lateDate;
    }

    public String getReferralId()
    {
        return m_strReferralId;
    }

    public void setReferralId(String referralId)
    {
        m_strReferralId = referralId;
    }

    public String getReferralName()
    {
        return m_strReferralName;
    }

    public void setReferralName(String referralName)
    {
        m_strReferralName = referralName;
    }

    public String getCCType()
    {
        return m_strCCType;
    }

    public void setCCType(String value)
    {
        m_strCCType = value;
    }

    public String getCCNumber()
    {
        return m_strCCNumber;
    }

    public void setCCNumber(String value)
    {
        m_strCCNumber = value;
    }

    public Date getCCDate()
    {
        return m_dtCCDate;
    }

    public void setCCDate(Date value)
    {
        m_dtCCDate = value;
    }

    public String getPONumber()
    {
        return m_strPONumber;
    }

    public void setPONumber(String value)
    {
        m_strPONumber = value;
    }

    public String getSalesId()
    {
        return m_strSalesId;
    }

    public void setSalesId(String salesId)
    {
        m_strSalesId = salesId;
    }

    public String getReferralTypeId()
    {
        return m_strReferralTypeId;
    }

    public void setReferralTypeId(String referralTypeId)
    {
        m_strReferralTypeId = referralTypeId;
    }

    public String getDirectCustomerComment()
    {
        return m_strDirectCustomerComment;
    }

    public void setDirectCustomerComment(String directCustomerComment)
    {
        m_strDirectCustomerComment = directCustomerComment;
    }

    /** The dealer id of the direct customer. */
    public String getDirectCustomerId()
    {
        // Reading through this alias returns whatever setDealerId last stored, and
        // setDirectCustomerId writes the same inherited field.
        return getDealerId();
    }

    public void setDirectCustomerId(String directCustomerId)
    {
        setDealerId(directCustomerId);
    }

    /** The dealer type of the direct customer. */
    public char getDirectCustomerType()
    {
        return getDealerType();
    }

    public void setDirectCustomerType(char directCustomerType)
    {
        // Not limited to 'C': any char passed in is written into the inherited dealer type.
        setDealerType(directCustomerType);
    }
}
