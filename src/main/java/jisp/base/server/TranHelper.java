/*
 * Base for transaction helpers. Its constructors hand AbstractDataObjectHelper a reader, a logger
 * or a server context. When no reader is given, the billing reader from DefaultReaderFactory is
 * used. Each hook has a fallback that logs a warning naming the concrete subclass through debugln.
 * Most fallbacks return null; getNewObject returns a plain Object, and makeObject returns its
 * argument. A missing override therefore shows up in the debug output.
 */
package jisp.base.server;

import eleclipse.util.db.AbstractDataObjectHelper;
import eleclipse.util.db.RemoteReader;
import eleclipse.util.log.ILogger;

import java.util.Collection;
import java.util.Iterator;

public abstract class TranHelper extends AbstractDataObjectHelper {
	public TranHelper() {
		// Without a reader argument, the shared billing reader is used.
		super(DefaultReaderFactory.getBillingReader());
	}

	public TranHelper(RemoteReader reader) {
		super(reader);
	}

	public TranHelper(RemoteReader reader, ILogger log) {
		super(reader, log);
	}

	public TranHelper(ILogger log) {
		super(DefaultReaderFactory.getBillingReader(), log);
	}

	public TranHelper(IServerContext ctx) {
		super(ctx);		
	}
	
	protected String getBaseSelectCondition() {
		debugln(new StringBuffer()
			.append(" WARNING : ")
			.append("TranHelper")
			.append("::")
			.append("getBaseSelectCondition()")
			.append(" Remove method to be implemented in ")
			.append(this.getClass().getName())
			.toString()
		);
		
		return null;
	}
	
	protected String getDeleteSql(Collection paramObject) {
		debugln(new StringBuffer()
			.append(" WARNING : ")
			.append("TranHelper")
			.append("::")
			.append("getDeleteSql")
			.append(" method to be implemented in ")
			.append(this.getClass().getName())
			.toString()
		);
		
		return null;
	}
	
	protected String getFieldAlias() {
		debugln(new StringBuffer()
			.append(" WARNING : ")
			.append("getFieldAlias")
			.append(" to be implemented in ")
			.append(this.getClass().getName())
			.toString()
		);
		
		return null;
	}
	
	protected String getInsertSql(Object paramObject) {
		debugln(new StringBuffer()
			.append(" WARNING : ")
			.append("TranHelper")
			.append("::")
			.append("getInsertSql")
			.append(" method to be implemented in ")
			.append(this.getClass().getName())
			.toString()
		);
		
		return null;
	}
	
	protected Object getKey(Object paramObject) {
		debugln(new StringBuffer()
			.append(" WARNING : ")
			.append("getKey")
			.append(" to be implemented in ")
			.append(this.getClass().getName())
			.toString()
		);
		
		return null;
	}
	
	protected Object getNewObject() {
		debugln(new StringBuffer()
			.append(" WARNING : ")
			.append("TranHelper")
			.append("::")
			.append("getNewObject()")
			.append(" Remove method to be implemented in ")
			.append(this.getClass().getName())
			.toString()
		);
		
		// Returns a plain Object rather than null, so callers still get an instance to fill.
		return new Object();
	}
	
	protected String getUpdateSql(Object paramObject) {
		debugln(new StringBuffer()
			.append(" WARNING : ")
			.append("TranHelper")
			.append("::")
			.append("getUpdateSql")
			.append(" method to be implemented in ")
			.append(this.getClass().getName())
			.toString()
		);
		return null;
	}	
	
	protected Object makeObject(Object paramObject, Iterator paramIterator) {
		debugln(new StringBuffer()
			.append(" WARNING : ")
			.append("TranHelper")
			.append("::")
			.append("makeObject")
			.append(" Remove method to be implemented in ")
			.append(this.getClass().getName())
			.toString()
		);
		// Returns the input unchanged and reads no values from the iterator.
		return paramObject;
	}
}
