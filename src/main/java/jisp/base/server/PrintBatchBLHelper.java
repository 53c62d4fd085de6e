/*
 * Supplies print data for document batches and records print status. getDocumentsByBatchID lists
 * the unprinted document IDs of a batch. getDocumentsByDocID turns document IDs into
 * DefaultPrintDocumentInfo objects carrying invoice or sales-return print info, stamped with the
 * company name and terms. After printing, updateDocumentPrintStatus and updateBatchPrintStatus
 * record the result.
 */
package jisp.base.server;

import com.elitecore.print.DefaultPrintDocumentInfo;

import eleclipse.util.log.LogType;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.CompanyInfo;
import jisp.base.CustomerInfo;
import jisp.base.DealerInfo;
import jisp.base.DocumentBatchDetailInfo;
import jisp.base.DocumentInfo;
import jisp.base.Invoice;
import jisp.base.InvoicePrintInfo;
import jisp.base.SalesReturnInfo;
import jisp.base.SalesReturnPrintInfo;

/**
 * PrintBatchBLHelper handles database interaction for printing documents,
 * including fetching the documents of a batch along with their print info.
 */
public class PrintBatchBLHelper extends JISPBLHelper
{
	/**
	 * Gates trace output; nothing in this class changes it from true.
	 */
	private boolean bPrint = true;

	/**
	 * These are compared with a sales return's customer type to choose where the guarantor name is
	 * read from.
	 */
	private final char DEALER = 'D';
	private final char CUSTOMER = 'C';
	
	public PrintBatchBLHelper(IServerContext serverContext)
	{
		super(serverContext);
	}
	
	/**
	 * Returns the document IDs of the unprinted batch rows in the order the helper gives them,
	 * skipping null rows.
	 */
	public Collection getDocumentsByBatchID(String batchID)
	{
		Collection colDocumentID = new Vector();
		Vector vecBatchID = new Vector();		
		vecBatchID.add(batchID);

		Collection colDocumentBatchDetail = getNewDocumentBatchDetailHelper().getUnPrintedDocument(batchID);

		DocumentBatchDetailInfo documentBatchDetailInfo;
		Iterator itr = colDocumentBatchDetail.iterator();
		while(itr.hasNext())
		{
			documentBatchDetailInfo = (DocumentBatchDetailInfo) itr.next();
			if(documentBatchDetailInfo != null)
			colDocumentID.add(documentBatchDetailInfo.getDocID());
		}

		return colDocumentID;
	}

	public Collection getDocumentsByDocID(Collection colDocID)
	{
		CompanyInfo companyInfo = null;
		// Only the first company record is used. If there is none, companyInfo stays null.
		Collection colCompanyInfo = getNewCompanyHelper().getCompanyInfo();
		if(colCompanyInfo != null && !colCompanyInfo.isEmpty())
		{
			Iterator itr = colCompanyInfo.iterator();
			if(itr.hasNext())
			{
				companyInfo = (CompanyInfo)itr.next();
			}
		}
		
		DocumentInfo documentInfo;
		
		Collection colPrintDocumentInfo = new Vector();
		
		// validDoc is set only inside the type branches and is not reset for each document. A
		// document of another type, or one whose lookup returns nothing, keeps the previous value.
		// Because it starts true, such a document is added with no document info. Example: a D001
		// followed by an unknown type gives two entries.
		boolean validDoc = true;
		Collection colDocument = getNewDocumentHelper().getCollectionByID(colDocID);

		println("Document Size = "+colDocument.size(),LogType.INFO);
		Iterator itr = colDocument.iterator();
		while(itr.hasNext())
		{
			documentInfo = (DocumentInfo) itr.next();
			DefaultPrintDocumentInfo printDocumentInfo = new DefaultPrintDocumentInfo();
			printDocumentInfo.setDocumentType(documentInfo.getDocTypeID());
			printDocumentInfo.setDocID(documentInfo.getDocID());
			
			// "D001" documents look up the referenced invoice. If several come back, each non-null
			// one replaces the document info, so the last one stays.
			if(documentInfo.getDocTypeID().equals("D001")) //Sales Invoice
			{
				InvoiceHelper harInvoice = getNewInvoiceHelper();

				Invoice invoice;
				
				Collection colRefId = new Vector();
				colRefId.add(documentInfo.getRefDocID());

				Iterator itrInvoice = harInvoice.getCollectionByID(colRefId).iterator();
				while(itrInvoice.hasNext())
				{
					invoice = (Invoice)itrInvoice.next();
					if(invoice != null)
					{
						InvoicePrintInfo invoicePrintInfo = new InvoicePrintInfo(invoice);
						invoicePrintInfo.setCompanyName(companyInfo.getName());
						invoicePrintInfo.setTerms(companyInfo.getInvoiceMessage());
						printDocumentInfo.setDocumentInfo(invoicePrintInfo);

						validDoc = true;
					}
					else
					{
						validDoc = false;
					}
				}
			}
			else if(documentInfo.getDocTypeID().equals("D002")) //Sales Return
			{
				SalesReturnHelper srhelper = getNewSalesReturnHelper();

				SalesReturnInfo srinfo;

				Collection colRefId = new Vector();
				colRefId.add(documentInfo.getRefDocID());
				
				Iterator srinfoItr = srhelper.getCollectionByID(colRefId).iterator();
				while(srinfoItr.hasNext())
				{
					srinfo = (SalesReturnInfo)srinfoItr.next();
					if(srinfo != null)
					{
						SalesReturnPrintInfo srprintinfo = new SalesReturnPrintInfo(srinfo);						

						String guarantorId = srinfo.getGuarantorId();
						
						char customerType = srinfo.getCustomerType();
						// A dealer guarantor takes the dealer's company name, and a customer
						// guarantor takes the customer's first name. Any other type leaves the
						// guarantor name unset.
						if(customerType == DEALER)
						{
							Collection colDealerInfo = getNewDealerHelper().getDealerById(guarantorId);
							if(colDealerInfo != null && !colDealerInfo.isEmpty())
							{
								Iterator itr1 = colDealerInfo.iterator();
								if(itr1.hasNext())
								{
									DealerInfo dealerInfo =(DealerInfo)itr1.next();
									srprintinfo.setGuarantorName(dealerInfo.getCompanyName());
								}

							}
						}
						else if(customerType == CUSTOMER)
						{
							CustomerHelper karCustomer = getNewCustomerHelper();
							Collection custID = new Vector();
							custID.add(guarantorId);
							Collection custInfo = karCustomer.getCustomerInfoByID(custID);

							if(custInfo != null && !custInfo.isEmpty())
							{
								Iterator itr1 = custInfo.iterator();
								if(itr1.hasNext())
								{
									CustomerInfo customerInfo =(CustomerInfo)itr1.next();
									srprintinfo.setGuarantorName(customerInfo.getFirstName());
								}
							}
						}

						srprintinfo.setCompanyName(companyInfo.getName());
						srprintinfo.setTerms(companyInfo.getInvoiceMessage());
						printDocumentInfo.setDocumentInfo(srprintinfo);
						validDoc = true;
					}
					else
					{
						validDoc = false;
					}
				}
			}
			if(validDoc)
			{
				colPrintDocumentInfo.add(printDocumentInfo);
				println("One Document Insert",LogType.INFO);
			}
		}
		return colPrintDocumentInfo;
	}
	protected CompanyHelper getNewCompanyHelper()
	{
		return new CompanyHelper(getServerContext());
	}
	protected CustomerHelper getNewCustomerHelper()
	{
		return new CustomerHelper(getServerContext());
	}
	protected DealerHelper getNewDealerHelper()
	{
		return new DealerHelper(getServerContext());
	}
	protected DocumentBatchDetailHelper getNewDocumentBatchDetailHelper()
	{
		return new DocumentBatchDetailHelper(getServerContext());
	}
	protected DocumentBatchHelper getNewDocumentBatchHelper()
	{
		return new DocumentBatchHelper(getServerContext());
	}
	protected DocumentHelper getNewDocumentHelper()
	{
		return new DocumentHelper(getServerContext());
	}
	protected InvoiceHelper getNewInvoiceHelper()
	{
		return new InvoiceHelper(getServerContext());
	}
	protected SalesReturnHelper getNewSalesReturnHelper()
	{
		return new SalesReturnHelper(getServerContext());
	}
	

	private void  trace(String strTraceString)
	{
		if(bPrint)
		{
			System.out.println("\n<> PrintBatchBLHelper : "+strTraceString);
		}
	}

	/**
	 * The batch is marked 'F' only when the detail helper reports true for getPrintStatus.
	 * Otherwise -1 is returned and nothing is written.
	 */
	public int updateBatchPrintStatus(String strBatchID)
	{
		int iReturn = -1;
		boolean estatus = getNewDocumentBatchDetailHelper().getPrintStatus(strBatchID);
		if(estatus)
		{
			iReturn = getNewDocumentBatchHelper().updateBatchPrintStatus(strBatchID,'F');
		}
		return iReturn;
	}

	/**
	 * In batch mode, the detail row is updated first, and the rest runs only when that update
	 * returns a positive count. The document count is incremented only for status 'P', while the
	 * audit entry with code 14003 is written for any status. Non-batch mode skips the detail row
	 * and always audits. The result is -1, the detail update result, or the count update result
	 * when the status is 'P'.
	 */
	public int updateDocumentPrintStatus(String strBatchID,String strDocumentID,char cStatus, boolean bBatchMode)
	{
		int iReturn = -1;
		if(bBatchMode)
		{
			iReturn = getNewDocumentBatchDetailHelper().updateDocumentPrintStatus(strBatchID,strDocumentID,cStatus);
			if(iReturn > 0)
			{
			 	DocumentHelper dhelper = getNewDocumentHelper();
			 	
			 	if(cStatus == 'P')
			 	{
					iReturn = dhelper.updateDocumentCount(strDocumentID);
			 	}
			 	
				addToSystemAudit(14003L,
								" Document No : "+strDocumentID+" printed.",
								'2',"-");				
			}
		}

		else
		{
			DocumentHelper dhelper = getNewDocumentHelper();
		 	
		 	if(cStatus == 'P')
		 	{
		 		iReturn = dhelper.updateDocumentCount(strDocumentID);
		 	}
		 	
			addToSystemAudit(14003L,
							" Document No : "+strDocumentID+" printed.",
							'2',"-");	
		}
		return iReturn;
	}
}
