package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.IDBContext;
import eleclipse.util.db.RemoteReader;
import eleclipse.util.log.ILogger;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class MasterTranHelper extends JISPMasterDataObjectHelper {
	public MasterTranHelper() {
		super(DefaultReaderFactory.getBillingReader());
	}
	
	/**
	 * @param reader RemoteReader
	 */
	public MasterTranHelper(RemoteReader reader) {
		super(reader);
	}
	
	/**
	 * @param reader RemoteReader
	 * @param logger ILogger
	 */
	public MasterTranHelper(RemoteReader reader, ILogger logger) {
		super(reader, logger);
	}

	/**
	 * @param logger ILogger
	 */
	public MasterTranHelper(ILogger logger) {
		super(DefaultReaderFactory.getBillingReader(), logger);
	}

	public MasterTranHelper(IServerContext context) {
		super(context);
	}
	
	/**
	 *	@return int
	 */
	protected int addToSystemAudit (long userID, String fileName, char actionType, String newValue) {
		IServerContext objContext = getServerContext();
		if (objContext != null) {
			return objContext.addToSystemAudit(userID, fileName, actionType, newValue);
		}
		throw new NullPointerException("Cannot add to SysLog as ServerContext NULL in " + getClass().getName() + ".");
	}
	
	/**
	 * @return String
	 */
	protected String getBaseSelectCondition () {
		debugln(" WARNING : TranHelper::getBaseSelectCondition() Remove method to be implemented in " + this.getClass().getName());
		return null;
	}

	/**
	 * @param objContext IDBContext
	 * @return Collection
	 */
	protected Collection getDetailHelper (IDBContext objContext) {
		// Dummy method. Child classes should override this...
		return new Vector();
	}
	
	/**
	 * @param reader RemoteReader
	 * @return Collection
	 */
	protected Collection getDetailHelper (RemoteReader reader) {
		// Dummy method. Child classes should override this...
		return new Vector();
	}
		
	/**
	 * @return String
	 */
	protected String getFieldAlias () {
		debugln("PENDING: MasterTranHelper::getFieldAlias() Remove method to be implemented in " + this.getClass().getName());
		return null;
	}
		
	/**
	 * @param objData Object
	 * @return Object
	 */
	protected Object getKey(Object objData) {
		debugln("PENDING: MasterTranHelper::getKey Remove method to be implemented in " + this.getClass().getName());
		return null;
	}
	
	/**
	 * @return Object
	 */
	protected Object getNewObject () {
		debugln("PENDING: MasterTranHelper::getNewObject() Remove method to be implemented in " + this.getClass().getName());
		return new Object();
	}

	public ResultObject insert(Object data) {
		return super.insert(data);
	}
	
	/**
	 * @param data Object
	 * @param eRecords Iterator
	 * @return Object
	 */
	protected Object makeObject(Object data, Iterator eRecords) {
		debugln("PENDING: MasterTranHelper::makeObject Remove method to be implemented in " + this.getClass().getName());
		return data;
	}
}
