/*
 * Checks CDs and their credentials against stored CD and rate-group data. It looks up a CD by
 * serial id through a CDHelper and looks up its rate group through a RateGroupHelper, creating a
 * fresh helper on each lookup. A rate group of type 'R' marks a CD for renewal, and other types
 * allow registration. The public validators signal most failures by throwing specific CDException
 * subclasses rather than returning false. validateSerialIdPassword combines the password check
 * with the registration check.
 */
package jisp.base.server;

import eleclipse.util.CDSerialid;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.CDAlreadyAssignedException;
import jisp.base.CDDamagedException;
import jisp.base.CDException;
import jisp.base.CDInfo;
import jisp.base.CDNotForRegistrationException;
import jisp.base.CDNotForRenewalException;
import jisp.base.InvalidCDPasswordException;
import jisp.base.InvalidCDSerialIDException;
import jisp.base.RateGroupInfo;
import jisp.base.ValidationException;

/**
 * Validates CDs for registration and renewal.
 *
 */
public class CDValidatorHelper extends JISPBLHelper {	
	
	public CDValidatorHelper(IServerContext serverContext)	{
		super(serverContext);
	}
	
	protected CDInfo getCDInfo( String serialid )
	{
		// The lookup takes a collection, so the single serial id is wrapped in a Vector; the first
		// element found is returned, or null if the lookup gives null or nothing.
		Vector vec = new Vector() ;
		vec.addElement(serialid) ;
		CDInfo cdinfo = null ;
		Collection cdCollection = getNewCDHelper().getCollectionByID( vec ) ;
		if(   cdCollection != null && !cdCollection.isEmpty() )	
			cdinfo = (CDInfo) cdCollection.iterator().next() ;				
		return cdinfo ;
		
	}
	
	protected CDHelper getNewCDHelper(){
		// A new helper is built on every call, sharing this object's server context, so no lookup
		// results are cached.
		return new CDHelper(getServerContext());
	}
	
	protected RateGroupHelper getNewRateGroupHelper(){
		return new RateGroupHelper(getServerContext());
	}
	
	/**
	 * Only the first rate group returned decides the result, because of the break: type 'R' gives
	 * false and any other type gives true. A null rate group id, or a null or empty lookup result,
	 * gives false.
	 */
	protected boolean isCDForRegistration(CDInfo cd) throws CDException{
		boolean flag = false ;	
		if( cd.getRategroupId() != null )	
		{
			Collection rgcol = getNewRateGroupHelper().getByRateGroupID( cd.getRategroupId() ) ;
		
			if( rgcol != null && !rgcol.isEmpty() )	
			for( Iterator citr = rgcol.iterator() ; citr.hasNext() ; )
			{
				RateGroupInfo rginfo = ( RateGroupInfo ) citr.next() ;
			
				// renewal rate groups are not for registration
				if( rginfo.getType() == 'R' )		
				{
					flag = false ;
				} 
				else
				{
					flag = true ;
				}			
				break ;    
			}	
			}
		return flag ;
	}
	
	private boolean isRenewalRateGroup(String rategroupId)	{

		boolean flag = false ;
		// Unlike isCDForRegistration, this loop checks every entry and keeps the result of the
		// last one; a null or empty lookup gives false.
		Collection rgcol = getNewRateGroupHelper().getByRateGroupID(rategroupId) ;
		if( rgcol != null )
		{
			for( Iterator citr = rgcol.iterator() ; citr.hasNext() ; )
			{
				RateGroupInfo rginfo = (RateGroupInfo)citr.next() ;	
				flag = (String.valueOf(rginfo.getType())).equals(String.valueOf('R') ) ;
			}		
		} else
		{
			flag = false; 
		}   
		return flag ;
	}

	/**
	 * Checks that a CD can be used for registration.
	 * @param cdInfo
	 * @return true if the CD is valid for registration
	 * @throws ValidationException, CDException
	 */
	public boolean isValidCDForRegistration( CDInfo cdInfo ) throws ValidationException, CDException
	{
			
		boolean isValid = false;
		isValid	  = cdInfo.isCDAssigned();
		isValid	  = cdInfo.isCDDamaged();
		isValid	  = cdInfo.isCDForRegistration();		
	
		// Throws with the CD's serial id when the rate-group check fails, so this method either
		// throws or returns true and never returns false.
		if( !isCDForRegistration( cdInfo ) ) {
			throw new CDNotForRegistrationException( cdInfo.getSerialId() );
		}
		
		return true;		
	}
	
	/**
	 * Checks that a CD can be used for renewal.
	 * @param cd
	 * @return true if the CD is valid for renewal, false if cd is null
	 * @throws CDException
	 */
	public boolean isValidCDForRenewal(CDInfo cd) throws CDException {

		boolean flag = false ;
		// The checks run in a fixed order (serial id, renewal rate group, damaged status 'D',
		// assigned status 'A'), and the first one that fails throws. A null CD returns false
		// without throwing.
		if( cd != null )
		{
			String serialid = cd.getSerialId() ;			
			if( serialid == null || serialid.equals("") )
			{
				println( "CD "+serialid+" is invalid." ) ;
				throw new InvalidCDSerialIDException( serialid ) ;
			}			
			
			flag = isRenewalRateGroup( cd.getRategroupId() ) ;
			if( !flag )
			{
				println( "CD "+serialid+" is not for renewal." ) ;
				throw new CDNotForRenewalException( serialid ) ;
			}				
			
			char c = cd.getStatus() ;
			flag = (String.valueOf(c)).equals(String.valueOf('D')) ;
			if( flag == true )
			{
				println( "CD "+serialid+" is damaged." ) ;
				throw new CDDamagedException( serialid ) ;
			}				
			
			flag = (String.valueOf(c)).equals(String.valueOf('A')) ;
			if( flag == true )
			{
				println( "CD "+serialid+" is already assigned." ) ;
				throw new CDAlreadyAssignedException( serialid ) ;
			}
			
			// Reaching this line means the status is not 'A', so flag is false and the negation
			// returns true; for example, any status other than 'D' or 'A' passes.
			flag = !flag ;			
		}
		return flag ;
	}
	
	/**
	 * Validates a SerialId and Password
	 * @param serialId
	 * @param password
	 * @return true if the password matches
	 * @throws InvalidCDPasswordException, InvalidCDSerialIDException
	 */
	public boolean isValidSerialIdPassword(String serialId, String password) throws ValidationException, CDException{
		
		boolean isValid = true;
		
		// A null serialId throws NullPointerException here; an empty or all-whitespace one is
		// rejected with InvalidCDPasswordException.
		if (serialId.trim().length() <= 0) {
			throw new InvalidCDPasswordException("Enter SerialId");
		}  
		
		CDInfo cdInfo = getCDInfo( serialId.trim() );
		
		if( cdInfo != null ) {
			
			String tmpPassword = cdInfo.getPassword();
			// The entered password is trimmed, uppercased and passed through CDSerialid.encryptcrc
			// before a case-insensitive compare with the stored value. For example, " abc " is
			// encoded as "ABC", so the stored password must be in that encoded form.
			if ( !tmpPassword.equalsIgnoreCase( CDSerialid.encryptcrc( password.trim().toUpperCase() ) ) ) {
				isValid = false ;
				throw new InvalidCDPasswordException( "Invalid Password" );
			}			
		}
		else {
			// The serial id is reported untrimmed in the message.
			throw new InvalidCDSerialIDException("CD Not found: "+serialId);
		}				
		
		return isValid;
	}
	
	/**
	 * Validates a SerialId and Password
	 * @param serialId
	 * @param password
	 * @return CDInfo
	 * @throws InvalidCDPasswordException, InvalidCDSerialIDException
	 */
	public CDInfo validateSerialIdPassword(String serialId, String password) throws ValidationException, CDException{		
		boolean isValid = true;		
		// Performs the same serial id and password checks as isValidSerialIdPassword, then also
		// requires the CD to be valid for registration and returns the CDInfo instead of a
		// boolean.
		if (serialId.trim().length() <= 0) {
			throw new InvalidCDPasswordException("Enter SerialId");
		}
		CDInfo cdInfo = getCDInfo( serialId.trim() );
		// Writes the CDInfo's toString output, or "null", to standard output on every call.
		System.out.println( "CD Info is ...." + cdInfo );
		if( cdInfo != null ) {			
			String tmpPassword = cdInfo.getPassword();
			if ( !tmpPassword.equalsIgnoreCase( CDSerialid.encryptcrc( password.trim().toUpperCase() ) ) ) {
				isValid = false ;
				throw new InvalidCDPasswordException( "Invalid Password" );
			}
			// The boolean result is ignored; a CD not meant for registration is rejected by the
			// exception this call throws.
			isValidCDForRegistration(cdInfo);
		}
		else {
			throw new InvalidCDSerialIDException("CD Not found: "+serialId);
		}				
		return cdInfo;
	}
}
