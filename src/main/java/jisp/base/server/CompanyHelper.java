package jisp.base.server;

import eleclipse.util.ResultObject;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.CompanyInfo;

/**
 * 
 * Company Information helper for get/set company information to/from database.  
 *   
 */

public class CompanyHelper extends JISPTranHelper {
	


	/**
	 * constructor.
	 * 
	 * @param iCon the server context
	 */
	public CompanyHelper(IServerContext iCon) {
		super(iCon);
	}
	
	
	/**
	 * creates a new company information into database
	 * 
	 * @param Collection
	 * @return eleclipse.util.ResultObject
	 */
	public ResultObject createCompanyInfo(Collection companyCol) {
		if (companyCol != null) {
			return insert(companyCol);
		} 
		return new ResultObject(-1, companyCol);
	}
	
	
	/**
	 * Deletes the given company information from the database.
	 * 
	 * @param Collection 
	 * @return eleclipse.util.ResultObject with result count and the given collection
	 */
	public ResultObject deleteCompanyInfo(Collection companyCol) {

		int resultCount = -1;

		if (companyCol != null) {
			Iterator iter = companyCol.iterator();
			Collection companyIds = new Vector();
			while (iter.hasNext()) {
				CompanyInfo compInfoObj = (CompanyInfo) iter.next();
				companyIds.add(String.valueOf(compInfoObj.getCompanyId()));
			}
			resultCount = delete(companyIds);
		} 
		return new ResultObject(resultCount, companyCol);
	}

	/**
	 * Get the from clause for selecting CompanyInfo.
	 * 
	 * @return String
	 */
	protected String getBaseSelectCondition(){
		return " from tblcompany "; 
	}

	/**
	 * Get all parameters of CompanyInfo.
	 * 
	 * @return String
	 */
	protected String getBaseSelectParams(){
		return " tblcompany.companyid,"+
				"tblcompany.name,tblcompany.addr1,tblcompany.addr2, "+
				"tblcompany.city,tblcompany.phone2, "+
				"tblcompany.phone3,tblcompany.fax1, "+
				"tblcompany.email,tblcompany.invmsg, "+
				"tblcompany.phone1,tblcompany.fax2, "+
				"tblcompany.country, tblcompany.zip,"+
				"tblcompany.state,tblcompany.currency,tblcompany.url ";
	}
	
	/**
	 * This method gives all company information
	 * 
	 * @return Collection
	 * 
	 */

	public Collection getCompanyInfo() {
		return getAllDataCollection();
	}

	
	/**
	 * This method returns all company information that matches
	 * with companyCol information
	 * 
	 * @param Collection
	 * @return Collection
	 */
	public Collection getCompanyInfo(Collection companyCol) {
		
		return getCollectionWithCondition(
		getWithCondition(companyCol,"or","tblcompany.companyid"));
	}
	
	/**
	 * creates a delete sql for each object in the collection
	 * 
	 * @param java.util.Collection collection of Objects
	 * @return java.util.Collection of String object with sql statement as string
	 */
	protected Collection getDeleteSqls(Collection cityCol){
		Collection strs=new Vector();
		String where=getWithCondition(cityCol,"or",getFieldAlias());
		strs.add("delete from tblcompany where "+where);
		return strs;
	}
	
	/**
	 * Get first alias in the unique key fields.
	 */
	protected String getFieldAlias(){
		return "tblcompany.companyid";
	}
	
	/**
	 * Create a collection of insert query from object.
	 * 
	 * @param Object object 
	 * @return java.util.Collection collection of pure sql string
	 * 
	 */
	protected Collection getInsertSqls(Object object) {
	
		int id=this.getNextIntPrimaryKey("tblcompany","companyid");
		
		CompanyInfo cInfo = (CompanyInfo) object;
		StringBuffer qu =
			new StringBuffer(
			"insert into tblcompany (  companyid,"+
			" name,addr1,addr2,city, phone2, "+
			"phone3,fax1, "+
			"email,invmsg, phone1,fax2, "+
			"country,zip, "+
			"state,currency,url"+
			" ) values (").append(str(id)).append(", "
			).append(str(cInfo.getName())).append( ", "
			).append(strComment(cInfo.getAddress1())).append( ", "
			).append(strComment(cInfo.getAddress2())).append( ", "
			).append(str(cInfo.getCity())).append( ", "
			).append(str(cInfo.getPhone2())).append( ", "
			).append(str(cInfo.getPhone3())).append( ", "
			).append(str(cInfo.getFax1())).append(", "
			).append(str(cInfo.getEmail())).append( ", "
			).append(strComment(cInfo.getInvoiceMessage())).append( ", "
			).append(str(cInfo.getPhone1())).append( ", "
			).append(str(cInfo.getFax2())).append( ", "
			).append(str(cInfo.getCountry())).append( ", "
			).append(str(cInfo.getZip())).append( ", "
			).append(str(cInfo.getState())).append( ", "
			).append(str(cInfo.getCurrency())).append( ", "
			).append(str(cInfo.getUrl())).append( " )");
			
		
		Collection strs=new Vector();
		strs.add(qu.toString());
		return strs;
	}

	/**
	 * Get the primary key from object.
	 * 
	 * @param Object  param
	 * @return java.lang.Object the primary key for object
	 * 
	 */
	protected Object getKey(Object param) {
		CompanyInfo info = (CompanyInfo) param;
		return new Integer(info.getCompanyId());
	}

	/**
	 * Get the LocationFilterName.
	 */
	protected String getLocationFilter(){
		return null;
	}
	

	/**
	 * Create a new object
	 * 
	 * @return Object of the derived type
	 * 
	 */
	protected Object getNewObject(){
		return new CompanyInfo();
	}

	/**
	 * Create a collection of update query from object.
	 * 
	 * @param Object param 
	 * @return java.util.Collection collection of pure sql string
	 * 
	 */
	protected Collection getUpdateSqls(Object param){
		  CompanyInfo info= (CompanyInfo) param;
			
		  StringBuffer sb=new StringBuffer(
			"update  ").append(
			"tblcompany").append(
			"  set  ").append(
			"   name = ").append(str(info.getName())).append(", ").append(
			"  addr1 = ").append(strComment(info.getAddress1())).append(", ").append(
			"  addr2 = ").append(strComment(info.getAddress2())).append(", ").append(
			"  city = ").append(str(info.getCity())).append(", ").append(
			"  phone2 = ").append(str(info.getPhone2())).append(", ").append(
			"  phone3 = ").append(str(info.getPhone3())).append(", ").append(
			"  fax1 = ").append(str(info.getFax1())).append(", ").append(
			"  email = ").append(str(info.getEmail())).append(", ").append(
			"  invmsg = ").append(strComment(info.getInvoiceMessage())).append(", ").append(
			"  phone1 = ").append(str(info.getPhone1())).append(", ").append(
			"  fax2 = ").append(str(info.getFax2())).append(", ").append(
			"  country = ").append(str(info.getCountry())).append(", ").append(
			"  zip = ").append(str(info.getZip())).append(", ").append(
			"  state = ").append(str(info.getState())).append(", ").append(
			"  currency = ").append(str(info.getCurrency())).append(", ").append(
			"  url = ").append(str(info.getUrl())).append(" where (").append(
			"  companyid = ").append(str(info.getCompanyId()));
       sb.append( ") ");
		
		Collection strs=new Vector();
		strs.add(sb.toString());
		return strs;
	}

	/**
	 * Fills the given CompanyInfo from the column values of one row.
	 * 
	 * @param param the CompanyInfo to fill
	 * @param iterator the column values in select order
	 * @return the filled CompanyInfo
	 */
	protected Object makeObject(Object param, Iterator iterator) {
		CompanyInfo info= (CompanyInfo) param;
		Number num = null;
		num = (Number) iterator.next();
                if (num != null) {
                        info.setCompanyId(num.intValue());
                }
		info.setName((String) iterator.next());
		info.setAddress1((String) iterator.next());
		info.setAddress2((String) iterator.next());
		info.setCity((String) iterator.next());
		info.setPhone2((String) iterator.next());
		info.setPhone3((String) iterator.next());
		info.setFax1((String) iterator.next());
		info.setEmail((String) iterator.next());
		info.setInvoiceMessage((String) iterator.next());
		info.setPhone1((String) iterator.next());
		info.setFax2((String) iterator.next());
		info.setCountry((String) iterator.next());
		info.setZip((String) iterator.next());
		info.setState((String) iterator.next());
		info.setCurrency((String) iterator.next());
		info.setUrl((String) iterator.next());
		
		return param;
	}
	
	
	/** 
	 * This method updates the company information passed in Collection
	 * in database
	 * 
	 * @param Collection  companyInfoObjs
	 * @return eleclipse.util.ResultObject
	 */
	public ResultObject saveCompanyInfo(Collection companyInfoObjs) {

		return update(companyInfoObjs);
		
	}
	
}
