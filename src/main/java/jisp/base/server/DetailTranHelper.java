/*
 * A thin subclass that passes every constructor on to JISPDetailDataObjectHelper; the two
 * constructors given no reader pass DefaultReaderFactory.getBillingReader() in its place, one with
 * a logger and one without.
 */
package jisp.base.server;

import eleclipse.util.db.RemoteReader;
import eleclipse.util.log.ILogger;

public class DetailTranHelper extends JISPDetailDataObjectHelper {
    public DetailTranHelper() {
        super(DefaultReaderFactory.getBillingReader());
    }
    
    public DetailTranHelper(RemoteReader connection){
        super(connection);
    }

    public DetailTranHelper(RemoteReader reader, ILogger inLogger) {
        super(reader, inLogger);
    }

    public DetailTranHelper(ILogger inLogger) {
        super(DefaultReaderFactory.getBillingReader(),inLogger);
    }
    
    public DetailTranHelper(IServerContext inServerContext){
        super(inServerContext);
    }
    

}
