/*
 * Maps referral records between ReferralInfo objects and the tblreferral table through the
 * inherited JISPTranHelper machinery. Reads combine the column list from getBaseSelectParams with
 * the from clause, and makeObject consumes each row's values in that same column order. The lookup
 * methods build an OR filter over the given ids and pass it to the inherited
 * getCollectionWithCondition. Insert, update and delete each return a one-statement collection,
 * with insert assigning a fresh referralid before its SQL is built.
 */
package jisp.base.server;

import eleclipse.util.ConstantDate;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.ReferralInfo;

public class ReferralHelper extends JISPTranHelper{

	public ReferralHelper(IServerContext context) {
		super(context);
	}

	protected Object getNewObject(){
		return new ReferralInfo();
	}

	protected String getLocationFilter(){
		return null;
	}

	protected String getFieldAlias(){
		return "tblreferral.referralid";
	}

/**
* Returns the Base Select Parameters for the select sql
*/
protected String getBaseSelectParams(){
	// The column order here is the contract with makeObject, which reads values positionally, so
	// adding or reordering a column means changing both.
	String str = " tblreferral.actualminute,tblreferral.custid,tblreferral.referdate,tblreferral.referralcustid, tblreferral.referralid,tblreferral.referralminute";
		return str;
}

/**
 * Pulls six values from the iterator in select-column order, so each next() call must stay aligned
 * with getBaseSelectParams.
 */
protected Object makeObject(Object obj, Iterator itr) {
	ReferralInfo aReferralInfo = (ReferralInfo)obj;

	Number temp = null;
	temp = (Number)itr.next();

	// A null numeric column skips the setter, leaving the minute field as ReferralInfo already
	// holds it rather than failing on unboxing.
	if(temp!=null)
		aReferralInfo.setActualMinute(temp.floatValue());
	aReferralInfo.setCustId((String)itr.next());

	aReferralInfo.setReferDate((java.util.Date)itr.next());

	aReferralInfo.setReferralCustId((String)itr.next());

	aReferralInfo.setReferralId((String)itr.next());

	temp = (Number)itr.next();

	if(temp!=null)
		aReferralInfo.setReferralMinute(temp.floatValue());
	return aReferralInfo;
}


/**
* Returns the from clause for the select sql
*/
protected String getBaseSelectCondition(){
	String str = " from tblreferral";
		return str;
}

protected String getFirstJoinForBaseSelectSql(){
	String str = super.getFirstJoinForBaseSelectSql();
	return str;
}


protected Object getKey(Object obj){
	return ((ReferralInfo)obj).getReferralId();
}

public Collection getCollectionById(Collection ids){
	return getCollectionWithCondition(getWithCondition(ids,"or","tblreferral.referralid"));
}

public Collection getCollectionByReferralCustID(Collection ids){
	return getCollectionWithCondition(getWithCondition(ids,"or","tblreferral.referralcustid"));
}
public Collection getCollectionByReferralCustID(Collection ids,Date startDate,Date endDate){
	// Missing bounds are widened: a null start becomes the epoch and a null end becomes
	// ConstantDate.DB_DATE, so passing both as null filters only by customer id and that date
	// range.
	if(startDate == null){
		startDate = new Date(0);
	}
	if(endDate == null){
		endDate = ConstantDate.DB_DATE;
	}
	String filter = getWithCondition(ids,"or","tblreferral.referralcustid");
	// Both comparisons are strict, so a referral dated exactly on startDate or endDate is
	// excluded.
	filter += " and referdate > "+str(startDate);
	filter += " and referdate < "+str(endDate);
	return getCollectionWithCondition(filter);
}

/**
	 * this method is use to build the insert sql for a data object,
	 * assigning it the next referral id
 	 * @return Collection
  */
protected Collection getInsertSqls( Object obj )
	{
		Collection result = new Vector();
		ReferralInfo info = (ReferralInfo)obj;
// The key is fetched before the values are formatted, so the new id is written both into the
// statement and back onto the caller's object.
info.setReferralId(getNextPrimaryKey("tblreferral","referralid","R",6));
		String baseSql = "insert into "+"tblreferral"+" ( ";
		// Column order must match the order of the values appended below, which pair one-to-one.
		String params = " actualminute,custid,referdate,referralcustid, referralid,referralminute";
		String values = " ) values (";
		values += str(info.getActualMinute()) +", ";
values += str(info.getCustId()) +", ";
values += str(info.getReferDate()) +", ";
values += str(info.getReferralCustId()) +", ";
values += str(info.getReferralId()) +", ";
values += str(info.getReferralMinute()) + " )";
		String statement = baseSql + params + values;
		result.add(statement);
		return result;
	}
/**
	 * this method is use to build the update sql for a data object
 	 * @return Collection
  */
protected Collection getUpdateSqls( Object obj )
	{
		Collection result = new Vector();
		ReferralInfo info = (ReferralInfo)obj;


		// Every column except the key is overwritten from the object, so unset fields on info
		// replace stored values.
		String statement =  "update  tblreferral  set  ";
		String values =    "  actualminute = " + str(info.getActualMinute()) +", ";
values += "  custid = " + str(info.getCustId()) +", ";
values += "  referdate = " + str(info.getReferDate()) +", ";
values += "  referralcustid = " + str(info.getReferralCustId()) +", ";
values += "  referralminute = " + str(info.getReferralMinute());
		String where = " WHERE ( ";
		values += " ";
		where += "  referralid = " + str(info.getReferralId())+")";
		statement += values + where;
		result.add(statement);
		return result;
	}
/**
	 * this method is use to build the delete sql for a data object
 	 * @return Collection
  */
protected Collection getDeleteSqls( Object obj )
	{
		Collection result = new Vector();
		ReferralInfo info = (ReferralInfo)obj;
		String statement = "DELETE FROM tblreferral  WHERE ( ";
		String values = "";
		// Deletes at most the row whose referralid matches the object's id; other fields are
		// ignored.
		values += "  referralid = " + str(info.getReferralId())+")";
		statement += values;
		result.add(statement);
		return result;
	}

}
