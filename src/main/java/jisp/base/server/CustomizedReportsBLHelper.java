/*
 * Keeps a customized report and its companion report record in step. The create and update methods
 * each open a transaction and write the report record first, through a ReportHelper built on first
 * use. They copy the report id that write returns onto the customized report, then let the
 * superclass write the customized report itself. The commit flag is set only when both writes
 * return a non-error result, so a null result, an error result or an exception ends the
 * transaction with the flag still false. getReportInfo derives the report record from the
 * customized report's title and report id, with fixed defaults for the other fields.
 */
package jisp.base.server;

import eleclipse.util.DuplicateEntryException;
import eleclipse.util.ResultObject;
import eleclipse.util.db.IMasterDBHelper;

import jisp.base.CustomizedReportsInfo;
import jisp.base.ReportInfo;

/**
 * CustomizedReportsBLHelper
 * This class is DefaultMasterBlHelper's sub-class.
 * It creates or updates a corresponding report info record together
 * with each customized report, within one transaction.
 */
public class CustomizedReportsBLHelper extends DefaultMasterBLHelper 
{
	private IMasterDBHelper m_dbHelper;
	/**
	 * Defaults to 100 when the two-argument constructor is used.
	 */
	private long m_lMasterActionBase = 100;
	private String m_strMasterName = "[Not Available]";

	private ReportHelper m_hlpReport = null;

	public CustomizedReportsBLHelper(IServerContext ctx, IMasterDBHelper dbHelper)
	{
		super(ctx, dbHelper);
		m_dbHelper = dbHelper;
		// The name is derived from the DB helper's class, e.g.
		// "[jisp.base.server.CustomizedReportsHelper]" when built by CustomizedReportsManagerImpl.
		m_strMasterName = 
			new StringBuffer("[").append(dbHelper.getClass().getName()).append("]").toString();
	}
 
	public CustomizedReportsBLHelper(IServerContext ctx, IMasterDBHelper dbHelper, 
										long lMasterActionBase, String strMasterName) 
	{
		super(ctx, dbHelper);
		m_dbHelper = dbHelper;
		m_lMasterActionBase = lMasterActionBase;
		m_strMasterName = strMasterName;
	}

	public ResultObject create(Object obj) throws DuplicateEntryException
	{
		// Stays false unless both writes succeed; the finally block hands it to endTransaction.
		boolean blnCommit = false;
		ResultObject rsoMaster = null;
		beginTransaction();
		try 
		{
			// The report record is inserted first so its id can be stored on the customized report
			// before super.create writes that row.
			ResultObject rso = getReportHelper().insert(getReportInfo(obj));
			if (rso != null && !rso.isError()) 
			{
				ReportInfo retReport = (ReportInfo)rso.getObject();
				((CustomizedReportsInfo)obj).setReportId(retReport.getReportId());

				rsoMaster = super.create(obj);
				if (rsoMaster != null && !rsoMaster.isError())
					blnCommit = true;
			}
		} 
		finally 
		{
			// Runs even when an exception propagates, so every beginTransaction is matched by one
			// endTransaction.
			endTransaction(blnCommit);
		}
		// Null when the report insert failed or returned null; otherwise the superclass result,
		// which may itself be an error.
		return rsoMaster;
	}
	/**
	 * Returns the master helper object.
	 * @return jisp.base.server.IMasterDBHelper
	 */
	public IMasterDBHelper getMasterHelper() 
	{
		return m_dbHelper;
	}
	/**
	 * Returns the report helper, creating it on first use.
	 * @return jisp.base.server.ReportHelper
	 */
	protected ReportHelper getReportHelper() 
	{
		// Built on the first call and reused by later calls on the same instance.
		if (m_hlpReport == null)
			m_hlpReport = new ReportHelper(getServerContext());

		return m_hlpReport;
	}
	/**
	 * Builds the report info record that belongs to a customized report.
	 * @return jisp.base.ReportInfo
	 * @param obj java.lang.Object
	 */
	protected ReportInfo getReportInfo(Object obj) 
	{
		CustomizedReportsInfo crInfo = (CustomizedReportsInfo)obj; 
		ReportInfo rInfo = new ReportInfo();
		rInfo.setName(crInfo.getTitle());
		rInfo.setReportId(crInfo.getReportId());
		rInfo.setDescription(crInfo.getTitle());
		// Name and description both come from the title; list order, security level and installed
		// flag are fixed values.
		rInfo.setListOrder(0);
		rInfo.setSecurityLevel("RE");
		rInfo.setInstalled("Y");

		return rInfo;
	}
	public ResultObject update(Object obj) throws DuplicateEntryException
	{
		boolean blnCommit = false;
		ResultObject rsoMaster = null;

		beginTransaction();
		try 
		{
			// Re-reads the stored row so the report record is updated under the persisted report
			// id rather than any id the caller sent.
			CustomizedReportsInfo objInfo =
				(CustomizedReportsInfo)super.getByID(((CustomizedReportsInfo)obj).getId());

			((CustomizedReportsInfo)obj).setReportId(objInfo.getReportId());
	
			ResultObject rso = getReportHelper().update(getReportInfo(obj));
			if (rso != null && !rso.isError()) 
			{
				ReportInfo retReport = (ReportInfo)rso.getObject();
				((CustomizedReportsInfo)obj).setReportId(retReport.getReportId());
	
				rsoMaster = super.update(obj);
				if (rsoMaster != null && !rsoMaster.isError())
					blnCommit = true;
			}
		} 
		finally 
		{
			endTransaction(blnCommit);
		}
		return rsoMaster;
	}
}
