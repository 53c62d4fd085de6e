/*
 * Maps vacation records in the tblvacation table, keyed by email id, onto VacationInfo objects for
 * the inherited JISPTranHelper machinery. The protected hooks supply the select column list, the
 * insert, update and delete statements, the row key and a row-to-object reader. The public methods
 * send creation, update and deletion through the inherited insert, update and delete calls.
 * handleForwarding and handleResponder choose among these by mode and by which of the forwarding
 * address and the auto-reply message is still set.
 */
package jisp.base.server;

import eleclipse.util.ResultObject;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.VacationInfo;

public class VacationHelper extends JISPTranHelper
{
	public VacationHelper( IServerContext context )
	{
		super( context );
	}

	/**
	 * Rewrites the key column with one statement, because getUpdateSqls never changes emailid; the
	 * result pairs the return value of fireUpdate with the new id.
	 */
	public ResultObject changeEmailId( String aOldEmailId, String aNewEmailId )
	{
		String sql = new StringBuffer( "update tblvacation set emailid=" ).append( str( aNewEmailId ) ).
					 append( " where emailid=" ).append( str( aOldEmailId ) ).toString();

		return new ResultObject( fireUpdate( sql ), aNewEmailId );
	}

	public ResultObject createVacation( VacationInfo aVacation )
	{
		return insert( aVacation );
	}

	public int deleteVacation( Collection aDeleteList )
	{
		return delete( aDeleteList );
	}

	protected String getBaseSelectCondition()
	{
		return " from tblvacation";
	}

	protected String getBaseSelectParams()
	{
		return " tblvacation.active,tblvacation.emailid,tblvacation.enddate,"
			  +"tblvacation.fromdate, tblvacation.fwdemail,tblvacation.vacmessage";
	}

	/**
	 * Emits a single DELETE whose WHERE clause is the condition getWithCondition builds from the
	 * list on the emailid column, joined with or, so all listed ids go in one statement.
	 */
	protected Collection getDeleteSqls( Collection aVacationList )
	{
		Collection list   = new Vector();
		StringBuffer sbf  = null;

		sbf =new StringBuffer("DELETE FROM tblvacation ");

		sbf.append(" WHERE (  ").append(getWithCondition( aVacationList, " or ", "emailid")).append(") ");

		list.add( sbf.toString());

		return list;
	}

	protected String getFieldAlias()
	{

		return "tblvacation.emailid";
	}

	protected String getFirstJoinForBaseSelectSql()
	{

		return super.getFirstJoinForBaseSelectSql();
	}

	/**
	 * The values must follow the column order active, emailid, enddate, fromdate, fwdemail,
	 * vacmessage, and each one passes through the inherited str helper before it is appended.
	 */
	protected Collection getInsertSqls( Object aVacation )
	{
		Collection list   = new Vector();
		StringBuffer sbf  = null;

		VacationInfo vacation = ( VacationInfo ) aVacation;

		sbf = new StringBuffer("insert into tblvacation (  active,emailid,"
			+ "enddate,fromdate, fwdemail,vacmessage"
									 + " ) values (").append(str(vacation.getActive())).append( ", "); // VACATION_ACTIVE

		sbf.append(str(vacation.getEmailId())).append(", ");	// VACATION_EMAILID
		sbf.append(str(vacation.getEndDate())).append( ", ");	// VACATION_ENDDATE
		sbf.append(str(vacation.getFromDate())).append( ", ");	// VACATION_FROMDATE
		sbf.append(str(vacation.getFwdEmail())).append( ", ");	// VACATION_FWDEMAIL
		sbf.append(str(vacation.getVacMessage())).append( " )");// VACATION_VACMESSAGE


		list.add( sbf.toString() );

		return list;
	}

	protected Object getKey( Object aVacation )
	{
		return ((VacationInfo)aVacation).getEmailId();
	}

	protected Object getNewObject()
	{
		return new VacationInfo();
	}

	/**
	 * Every column except emailid is overwritten, and emailid only selects the row, so a record
	 * whose id changes must go through changeEmailId instead.
	 */
	protected Collection getUpdateSqls( Object aVacation )
	{
		Collection list   = new Vector();
		StringBuffer sbf  = null;

		VacationInfo vacation = (VacationInfo) aVacation;

		sbf = new StringBuffer("update  tblvacation  set    ")
					   .append(" active = ").append(str(vacation.getActive())).append(", "); // active
		sbf.append("  enddate = ").append(str(vacation.getEndDate())).append(", ");	 // ENDDATE
		sbf.append("  fromdate = ").append(str(vacation.getFromDate())).append(", ");//FROM DATE
		sbf.append("  fwdemail = ").append(str(vacation.getFwdEmail())).append(", ");	 // FWDEMAIL
		sbf.append("  vacmessage = ").append(str(vacation.getVacMessage()));
		sbf.append(" WHERE (");
		sbf.append("  emailid = ").append(str(vacation.getEmailId())).append(") ");	 // EMAILID

		 list.add( sbf.toString());

		 return list;
	}

	/**
	 * Mode 0 adds forwarding: with a null or blank message a row is created, otherwise the row for
	 * the email id is updated with all fields. Any other mode removes forwarding, and the method
	 * returns the ResultObject of whichever call ran.
	 */
	public ResultObject handleForwarding( VacationInfo aVacation, int aMode )
	{
		int result = -1;

		ResultObject resx = null;

		   String vacmessage  = aVacation.getVacMessage();
		   String emailId 	  = aVacation.getEmailId();
		   String fwdEmail	  = aVacation.getFwdEmail();

	   if( aMode == 0 ) //It's insertion
	   {
		   if(vacmessage == null || (vacmessage.trim().length())== 0)
		   {
				  resx = createVacation(aVacation);
				  result = resx.getErrorCode();
		   }

		   else
		   {
				  resx = updateVacation(aVacation);
				  result = resx.getErrorCode();
		   }

	   }
	   else // removal: the record is deleted only when neither forwarding nor a message remains
	   {
		   if(fwdEmail != null && ( fwdEmail.trim().length())!= 0)
		   {
				resx = updateVacation(aVacation);
				result = resx.getErrorCode();
			}

		   else
		   {
				// Both fields are empty here, for example fwdEmail "" and vacmessage "   " with
				// trimmed length 0, so a one-element list deletes the row and the returned count
				// becomes the first argument of the ResultObject.
				if(vacmessage == null || (vacmessage.trim().length())== 0)
				{
				   Vector deleteList = new Vector();
				   deleteList.addElement(emailId);

				   result = deleteVacation(deleteList);
				   resx   = new ResultObject(result,aVacation);
				}
				else
				{
					resx = updateVacation(aVacation);
					result = resx.getErrorCode();
				}
		   }
	   }
	   return resx;
	}

	/**
	 * Mirrors handleForwarding with the two fields swapped: mode 0 creates the row only when no
	 * forward address is set, and removal keeps the row while forwarding remains.
	 */
	public ResultObject handleResponder( VacationInfo aVacation, int aMode )
	{
		int result = -1  ;
		ResultObject resx = null;
		String fwdEmail = aVacation.getFwdEmail();
		String vacmessage = aVacation.getVacMessage();
		String emailId = aVacation.getEmailId();

		if( aMode == 0 ) //It's insertion
		{
			if(fwdEmail == null || (fwdEmail.trim().length())== 0)
		    {
				resx   = createVacation(aVacation);
				result = resx.getErrorCode();
			}

			else
			{
				resx = updateVacation(aVacation);
				result = resx.getErrorCode();
			}

		}

		else // removal: the record is deleted only when neither a message nor forwarding remains
		{
			if( vacmessage != null && ( vacmessage.trim().length())!= 0)
			{
			   resx = updateVacation(aVacation);
			   result = resx.getErrorCode();
		   }

			else
			{
				  if(fwdEmail == null || (fwdEmail.trim().length())== 0)
				  {
					 Vector deleteList = new Vector();
					 deleteList.addElement(emailId);
					 result = deleteVacation(deleteList);
					 resx   = new ResultObject(result, aVacation);
				  }

				  else
				  {
					  resx = updateVacation(aVacation);
					  result = resx.getErrorCode();
				  }
			}
		}
		if(result >=0)
		{
		}
		return resx;
	}
	/**
	 * Reads six values from the iterator in the order getBaseSelectParams lists the columns, so
	 * reordering either one breaks the casts. Active is set only for a case-insensitive "Y"; any
	 * other value or null leaves the flag as the passed object had it.
	 */
	protected Object makeObject( Object aVacation, Iterator aIt )
	{
		VacationInfo vacation	= ( VacationInfo )aVacation;
		Object obj				= null;
		Date date				= null;
		String act				= null ;
		act = (String)aIt.next();

		if(act != null && act.equalsIgnoreCase("Y"))
		{
			vacation.setActive(true);
		}
		vacation.setEmailId( (String)aIt.next());
		vacation.setEndDate( (Date)aIt.next());
		vacation.setFromDate((Date)aIt.next());
		vacation.setFwdEmail( (String)aIt.next());
		vacation.setVacMessage( (String)aIt.next());

		return vacation;
	}

	public ResultObject updateVacation( VacationInfo aVacation )
	{
		return update( aVacation );
	}
}
