/*
 * Wraps an IMasterDBHelper with business rules for one master table. Create and update first ask
 * the database helper whether the entry already exists and throw DuplicateEntryException if it
 * does; only then do they delegate the write. Successful creates, updates and removals are
 * recorded through the inherited addToSystemAudit, with action codes derived from
 * m_lMasterActionBase. Read methods pass straight through to the database helper. The collection
 * form of create runs each single create between beginTransaction and endTransaction.
 */
package jisp.base.server;

import eleclipse.util.DuplicateEntryException;
import eleclipse.util.ResultObject;
import eleclipse.util.db.IMasterBLHelper;
import eleclipse.util.db.IMasterDBHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.AbstractInfo;

/**
 * Default implementation of IMasterBLHelper. It also logs various actions
 * requested on this object to system audit. User can change the default base id
 * and audit string for logging.
 * 
 */
public class DefaultMasterBLHelper extends JISPBLHelper implements
		IMasterBLHelper {

	/**
	 * Database helper that every read and write is delegated to; it is set once by a constructor.
	 */
	private IMasterDBHelper m_dbHelper;
	
	/**
	 * Base for audit action codes. With the default of 100, a create is audited as 101, an update
	 * as 102 and a removal as 103.
	 */
	private long m_lMasterActionBase = 100;
	
	/**
	 * Label placed into audit messages. The two-argument constructor replaces this default with
	 * the helper's class name.
	 */
	private String m_strMasterName = "[Not Available]";

	public DefaultMasterBLHelper(IServerContext ctx,
			IMasterDBHelper dbHelper) {
		super(ctx);
		m_dbHelper = dbHelper;
		
		// For example, a helper of class a.b.MasterDB gives the label "[a.b.MasterDB]".
		m_strMasterName = new StringBuffer ("[")
			.append (dbHelper.getClass ().getName ())
			.append ("]").toString ();
	}

	public DefaultMasterBLHelper(IServerContext ctx,
			IMasterDBHelper dbHelper, long lMasterID, String strMasterName) {
		super (ctx);
		
		m_dbHelper = dbHelper;
		m_lMasterActionBase = lMasterID;
		m_strMasterName = strMasterName;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see eleclipse.util.db.IMasterBLHelper#create(java.lang.Object)
	 */
	public ResultObject create(Object objInfo) throws DuplicateEntryException {
		ResultObject ret = null;
		//Check for duplicate 
		if(isEntryExists(objInfo)) {
			// The existence check runs before the insert, so a duplicate never reaches the
			// database helper.
			throw new DuplicateEntryException ("Name");
		}
		
		ret = m_dbHelper.insert (objInfo);
		
		// Only a successful insert is audited. The object carried in the returned result is cast
		// to AbstractInfo to get its audit string.
		if (!ret.isError ())
			addToSystemAudit (m_lMasterActionBase + 1, 
					new StringBuffer ("New Entry created for master ")
					.append (m_strMasterName)
					.toString (), 
						'2',
						new StringBuffer ("Values: ")
						.append (((AbstractInfo)ret.getObject ()).toAuditString ())
						.toString ());
		
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see eleclipse.util.db.IMasterBLHelper#create(java.util.Collection)
	 */
	public ResultObject create(Collection col) throws DuplicateEntryException {
		// Seeds the result so the loop condition can call isError before any single create has
		// run.
		ResultObject ret = new ResultObject(0, col);
		boolean success = false;
		beginTransaction();
		try {
			// Stops at the first item whose create reports an error. A DuplicateEntryException
			// propagates out with success still false, so the finally block ends the transaction
			// with false.
			for (Iterator iter = col.iterator(); iter.hasNext() && !ret.isError();) {
				ret = create(iter.next());
			}
			success = !ret.isError();
		} finally {
			endTransaction(success);
		}
		// On success the caller gets back the whole input collection rather than the object of the
		// last single result.
		if (success)
			ret.setObject(col);
		return ret;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see eleclipse.util.db.IMasterBLHelper#getAllData()
	 */
	public Collection getAllData() {
		Collection col = null;
		col = m_dbHelper.getAllDataCollection ();		
		return col;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see eleclipse.util.db.IMasterBLHelper#getAllData(java.util.Collection)
	 */
	public Collection getAllData(Collection colFields) {
		return m_dbHelper.getAllData (colFields);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see eleclipse.util.db.IMasterBLHelper#getByID(java.lang.String)
	 */
	public Object getByID(String id) {
		Object obj = null;
		// Wraps the single ID in a collection to reuse the bulk lookup, then keeps only its first
		// element. The result is null when the lookup returns null or an empty collection.
		Collection col = new Vector();
		col.add(id);
		col = m_dbHelper.getCollectionByID(col);
		if(col != null && !col.isEmpty()) {
			for(Iterator iter = col.iterator(); iter.hasNext();) {
				obj = iter.next();
				break;
			}
		}
		return obj;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see eleclipse.util.db.IMasterBLHelper#getCollectionByID(java.util.Collection)
	 */
	public Collection getCollectionByID(Collection colIDs) {
		return m_dbHelper.getCollectionByID (colIDs);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see eleclipse.util.db.IMasterBLHelper#getMasterHelper()
	 */
	public IMasterDBHelper getMasterHelper() {
		return m_dbHelper; 
	}

	//Checks if the name passed in the AbstractInfo is duplicate
	private boolean isEntryExists(Object info) {
		
		return m_dbHelper.isEntryExists (info);
	}
	
	public int remove(Collection colIDs) {
		int result = m_dbHelper.delete (colIDs);
		// A negative count from delete is not audited. The audit message records how many IDs were
		// requested (zero for a null collection), not the count that delete returned.
		if (result >= 0) {
			addToSystemAudit (m_lMasterActionBase + 3L, 
					new StringBuffer ("Entries deleted for master ")
					.append (m_strMasterName)
					.append (" Count: ")
					.append (colIDs == null ? 0 : colIDs.size ())
					.toString (), '2',
					new StringBuffer ("Deleted Values: ")
					.append (colIDs)
					.toString ());
		}
		return result;
	}

	public ResultObject update(Object objUpdate) throws DuplicateEntryException {
		ResultObject ret = null;
		
		//Check for duplicate 
		if(isEntryExists(objUpdate)) {
			// As in create, an existing entry rejects the update before the database helper is
			// called.
			throw new DuplicateEntryException ("Name");
		}
		
		ret = m_dbHelper.update(objUpdate);

		
		if (!ret.isError ())
			addToSystemAudit (m_lMasterActionBase + 2L, 
					new StringBuffer ("Entry Updated for master ")
					.append (m_strMasterName)
					.toString (),
						'2',
						new StringBuffer ("New Values: ")
						.append (((AbstractInfo)ret.getObject ()).toAuditString ())
						.toString ());

		
		return ret;
	}
	
	public ResultObject update(Collection colInfo) throws DuplicateEntryException  {
		ResultObject ret = null;
		
		// Every item is checked before any write, so a single duplicate rejects the whole batch
		// without a database update.
		for(Iterator iter = colInfo.iterator(); iter.hasNext(); ) {
			if(isEntryExists(iter.next())) {
				throw new DuplicateEntryException("Name");
			}
		}
		
		ret = m_dbHelper.update(colInfo);

		// The audit text lists the whole collection through its toString.
		if (!ret.isError ())
			addToSystemAudit (m_lMasterActionBase + 2L, 
					new StringBuffer ("Multiple entries Updated for master ")
					.append (m_strMasterName)
					.toString (),
						'2',
						new StringBuffer ("New Values: ")
						.append (colInfo)
						.toString ());
		
		return ret;
	}

}
