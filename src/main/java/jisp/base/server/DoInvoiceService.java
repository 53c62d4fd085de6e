/*
 * Scheduled job that runs invoicing once. doProcess builds an agent context and a
 * DoInvoiceServiceHelper on it, then calls StaffInfoProviderFactory with the helper's reader. It
 * then calls doInvoice and reports by the sign of the count.
 */
package jisp.base.server;

import eleclipse.util.logininfo.StaffInfoProviderFactory;

public class DoInvoiceService extends AbstractScheduledService {

    public int doProcess(){
    	ContextProvider contextProvider = new ContextProvider();
        DoInvoiceServiceHelper helper = new DoInvoiceServiceHelper(contextProvider.getAgentContext());
        StaffInfoProviderFactory.getJISPStaffInfoProvider(helper.getReader());
        System.out.println();
        System.out.println("Started Do Invoice Service...");
        int count = helper.doInvoice();
        // A negative count is reported as stopping with errors, while zero or more counts as
        // success. The count is returned in both cases.
        if(count < 0)System.out.println("Stopped Do Invoice Service with Errors...");
        else System.out.println("Stopped Do Invoice Service Successfully...");
        return count;
    }

	 public static void main(String args[]) {
        DoInvoiceService service = new DoInvoiceService();
        service.doProcess();
        System.exit(0);
    }

	public void stopProcess() {
	}
}
