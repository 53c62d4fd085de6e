/*
 * Holds an item's id, name, price and unit of measure, read and written through lowercase
 * accessors such as getitemid and setprice.
 */
package jisp.base;

/**
 * A saleable item (tblitem).
 */
public class ItemInfo implements java.io.Serializable {
	private String m_strItemid;
	private String m_strName;
	/**
	 * The price is a float and is stored without any range check, so a negative value is kept as
	 * it is.
	 */
	private float m_fPrice;
	private String m_strUom;

	public String getitemid() {
		return m_strItemid;
	}

	public void setitemid(String itemid) {
		m_strItemid = itemid;
	}

	public String getname() {
		return m_strName;
	}

	public void setname(String name) {
		m_strName = name;
	}

	public float getprice() {
		return m_fPrice;
	}

	public void setprice(float price) {
		m_fPrice = price;
	}

	public String getuom() {
		return m_strUom;
	}

	public void setuom(String uom) {
		m_strUom = uom;
	}
}
