/*
 * Serializable holder for one audit record of a change to a customer field: which field, its old
 * and new values, a description, the customer and his type, when it changed, and the staff
 * member's ID and name. Values are stored as given. Old and new values are always text, whatever
 * the type of the audited field.
 */
package jisp.base;

import java.io.Serializable;
import java.util.Date;

/**
 * One audited change of a customer's field (tblcustomeraudit): old and new
 * value, who changed it and when. CustomerType is 'C' for a customer.
 */
public class CustomerAuditInfo implements Serializable
{
	/**
	 * Numeric key of the audit row; 0 until set.
	 */
	private int m_serialId;
	private String m_oldValue;
	private String m_newValue;
	private String m_fieldName;
	private String m_description;
	private String m_custId;
	private char m_customerType;
	/**
	 * Date is mutable and the setter keeps the passed reference, so a caller that later changes
	 * that Date also changes this record.
	 */
	private Date m_timeOfChange;
	private String m_staffId;
	/**
	 * Staff name stored next to the staff ID; nothing here keeps the two in step.
	 */
	private String m_staffName;

	public int getSerialId()
	{
		return m_serialId;
	}

	public void setSerialId(int serialId)
	{
		m_serialId = serialId;
	}

	public String getOldValue()
	{
		return m_oldValue;
	}

	public void setOldValue(String oldValue)
	{
		m_oldValue = oldValue;
	}

	public String getNewValue()
	{
		return m_newValue;
	}

	public void setNewValue(String newValue)
	{
		m_newValue = newValue;
	}

	public String getFieldName()
	{
		return m_fieldName;
	}

	public void setFieldName(String fieldName)
	{
		m_fieldName = fieldName;
	}

	public String getDescription()
	{
		return m_description;
	}

	public void setDescription(String description)
	{
		m_description = description;
	}

	public String getCustId()
	{
		return m_custId;
	}

	public void setCustId(String custId)
	{
		m_custId = custId;
	}

	public char getCustomerType()
	{
		return m_customerType;
	}

	public void setCustomerType(char customerType)
	{
		m_customerType = customerType;
	}

	public Date getTimeOfChange()
	{
		return m_timeOfChange;
	}

	public void setTimeOfChange(Date timeOfChange)
	{
		m_timeOfChange = timeOfChange;
	}

	public String getStaffId()
	{
		return m_staffId;
	}

	public void setStaffId(String staffId)
	{
		m_staffId = staffId;
	}

	public String getStaffName()
	{
		return m_staffName;
	}

	public void setStaffName(String staffName)
	{
		m_staffName = staffName;
	}
}
