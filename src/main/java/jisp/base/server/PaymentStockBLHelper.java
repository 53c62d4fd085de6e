package jisp.base.server;

import eleclipse.util.ConstantDate;
import eleclipse.util.ResultObject;
import eleclipse.util.db.AbstractDataObjectHelper;
import eleclipse.util.logininfo.LoginInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import jisp.base.DocumentInfo;
import jisp.base.Invoice;
import jisp.base.InvoiceUnpaidSummaryInfo;
import jisp.base.JISPStringUtilities;
import jisp.base.PaymentInfo;
import jisp.base.PaymentInvoiceRelationInfo;

public class PaymentStockBLHelper extends JISPBLHelper
{

	public PaymentStockBLHelper (IServerContext context)
	{
		super (context);
	}
	/**
	 * Writes to audit log.
	 * @param pinfo Array of paymentinfo.
	 * @param pinrinfo Array of paymentinvoicerelations.
	 */
	private void addCreatePaymentSysAudit(Collection pinfo,Collection pinrinfo)
	{
		// Audit failures are only printed and never stop the payment creation.
		try
		{
			if (pinfo != null && !pinfo.isEmpty())
			{
				for (Iterator iterator=pinfo.iterator();iterator.hasNext();)
				{
					PaymentInfo obj=(PaymentInfo) iterator.next();
					addToSystemAudit(12001L,new StringBuffer("Payment of amount ").
													append(obj.getPaid()).
													append(" and type ").
													append(obj.getPaymentType()).
													append(" created.").toString(),'1');
				}
			}
			if (pinrinfo != null && !pinrinfo.isEmpty())
			{
				for (Iterator iterator=pinrinfo.iterator();iterator.hasNext();)
				{
					PaymentInvoiceRelationInfo obj=(PaymentInvoiceRelationInfo) iterator.next();
					addToSystemAudit(12054L,new StringBuffer("Payment done for invoice ").
													append(obj.getInvoiceId()).
													append(" and paymentid ").
													append(obj.getPaymentId()).
													append(" for amount ").
													append(obj.getAmount()).toString(),'1');
				}
			}
		}
		catch (Exception exc)
		{
			exc.printStackTrace();
		}
	}
	/**
	 * 	call for clear payment.
	 * @param payment Vector of Payment Details
	 * @return Result Object and as a optional value vector of payment with status and all as returned from database.
	 * ResultObject value can be one of the following :-
	 * <li> value > 0 -> Payment Status Changed.
	 * <li> value <=0 -> Error Occured.
	 */

	public ResultObject clearPayment (Collection payment)
	{
		beginTransaction ();

		boolean success=false;
		ResultObject res=null;
		try
		{
			Collection payid=new Vector();
			if (payment != null)
			{
			res=getNewPaymentHelper ().clearPayment(payment);
				if (!res.isError ())
				{
					Iterator ite=payment.iterator();
					PaymentInfo pinfo;
					while(ite.hasNext())
					{
						pinfo=(PaymentInfo)ite.next();
						payid.add(pinfo.getPaymentId());
					}
					// Applies the amounts of every relation of the cleared payments to their
					// invoices. Payments with no relations still clear successfully.
					Collection pinrcoll =getNewPaymentInvoiceRelationHelper().getPaymentInvoiceRelationInfoByPaymentId(payid);
					if ((pinrcoll != null) && !pinrcoll.isEmpty())
					{
						res= getNewInvoiceHelper().updatePaymentForInvoice(pinrcoll);

						if (!res.isError ())
						{
							success = true;
						} else
							{
								success = false;
							}
					}
					else
					{
						success = true;
					}

				} else
				{
					success=false;
				}
			}
			if (success)
			{
			addToSystemAudit(12052L,new StringBuffer("Payment for ").
															append(JISPStringUtilities.getGroupedCommentString(payid)).
															append(" cleared.").toString(),
														'1',"");
			}
		} finally
		{
			endTransaction (success);
		}
		// The error code comes from the invoice update when relations exist, otherwise from the
		// clear itself.
		return new ResultObject(res.getErrorCode(),payment);
	}

	/**createPayment is the Method use to create the payment details and Invoice paymentrelation details.
	*
	* @param paymentinfo Vector of PaymentInfo.
	* @param paymentinvoicerelation Vector of PaymentInvoiceRelationInfo.
	* @return resultobject error code is success if 1.
	*
	*/

	public ResultObject createPayment(Collection paymentinfo,Collection paymentinvoicerelation)
	{
		boolean success=false;
		Iterator piviterate;
		PaymentInfo pinfo1=null;
		PaymentInfo pinfo;
		// Stays -1 when the input is null or empty, or when any step fails before a result is set.
		ResultObject result=new ResultObject(-1,pinfo1);
		if (paymentinfo != null && !(paymentinfo.isEmpty ()))
		{ // We can now proceed
			int i=0;
			int y=paymentinfo.size();
			beginTransaction ();
			try
			{
				for (piviterate=paymentinfo.iterator();piviterate.hasNext();)
				{
					pinfo=(PaymentInfo)piviterate.next();

					pinfo1 = pinfo;
					// Cash payments are stamped with the logged-in staff member as payer and
					// authoriser.
					if (pinfo.getPaymentType().equalsIgnoreCase("Cash") && (getLoginInfo() != null))
					{
						pinfo.setStaffId(((LoginInfo)getLoginInfo()).getStaffId());
						pinfo.setAuthorisedStaffID(((LoginInfo)getLoginInfo()).getStaffId());
						pinfo.setAuthorize(new StringBuffer(String.valueOf(((LoginInfo)getLoginInfo()).getFirstName())).append(" ").
											append(((LoginInfo)getLoginInfo()).getLastName()).toString());
					}
					ResultObject res = getNewPaymentHelper().insert(pinfo);
					if(!res.isError())
					{
						i++;
					}
				} // for piviterate
				// Relations and the print document are handled only when every payment insert
				// succeeded.
				if (i==y)
				{
					if (pinfo1 != null)
					{
						// Every relation is tied to the last payment in the collection, whatever
						// the number of payments given.
						paymentinvoicerelation= getPaymentInvoiceRelationInfo(pinfo1,paymentinvoicerelation);
						// Having no relations still counts as success, with error code 1.
						if ((paymentinvoicerelation != null) && !paymentinvoicerelation.isEmpty())
						{
							ResultObject res = getNewPaymentInvoiceRelationHelper().insert(paymentinvoicerelation);
							if(!res.isError())
							{
								boolean invupdate=false;
								// Only cash payments change the invoice paid amount here. Other
								// types get just the relation, and their invoice amounts are
								// applied by clearPayment.
								if (pinfo1.getPaymentType().equalsIgnoreCase("Cash"))
								{
									res= getNewInvoiceHelper().updatePaymentForInvoice(paymentinvoicerelation);
									if (!res.isError ())
									{
										invupdate = true;
									} else
									{
										invupdate = false;
									}

								} else
								{
										invupdate=true;
								}
								if(invupdate)
								{
								//Generate payment print here.
									AbstractDataObjectHelper ado = null;
									DocumentInfo dinfo = null;
									// Creates the print document record for the payment, with
									// print count 0 and no lock.
									ado = new DocumentHelper(getServerContext());
									dinfo = new DocumentInfo();
									dinfo.setDocStatus('A');
									dinfo.setDocTypeID("D003");
									dinfo.setRefDocID(pinfo1.getPaymentId());
									dinfo.setPrintCount(0);
									dinfo.setPrintLock(false);

									ResultObject pcres = ado.insert(dinfo);
									if(pcres != null && !pcres.isError())
									{
										success = true;
									}
									else
									{
										success = false;
									}

									result.setObject(pinfo1);
									// The result carries the invoice update's code on success and
									// -1 if the document insert failed.
									result.setErrorCode(success ? res.getErrorCode() : -1);
								}
							}
							else
							{
								success = false;
							}
						}
						else
						{
							result.setObject(pinfo1);
							result.setErrorCode(1);
							success = true;
						}
					}
					else
					{
						result.setObject(pinfo1);
						result.setErrorCode(1);
						success = true;
					}

				} else
				{
					success = false;
				}
				// Runs on both the success and the failure path; endTransaction below decides what
				// is committed.
				addCreatePaymentSysAudit(paymentinfo,paymentinvoicerelation);
			} finally
			{
				endTransaction (success);
			}
		}

		return result;
	}

	protected int deductPaymentCreditAmount(String paymentid,double _amount)
	{
		return getNewPaymentHelper().deductPaymentCreditAmount(paymentid,_amount);
	}


	/**deletePaymentInfo is the Method use to delete the payment details based on crieria.
	 * @param paymentinfo Vector of PaymentInfo.
	 * @return Resultobject contain error value 1 for success otherwise not and PaymentInfo.
	 * */

	public ResultObject deletePaymentInfo(Collection paymentinfo)
	{
		beginTransaction ();

		boolean success=false;
		ResultObject obj=null;
		try
		{
			Collection payid=new Vector();
			Iterator ite=paymentinfo.iterator();
			PaymentInfo pinfo;
			while(ite.hasNext())
			{
				pinfo=(PaymentInfo)ite.next();
				payid.add(pinfo.getPaymentId());
			}
			// Relations are deleted before the payments themselves.
			Collection pincoll=getNewPaymentInvoiceRelationHelper().getPaymentInvoiceRelationInfoByPaymentId(payid);
			if((pincoll != null) && (!pincoll.isEmpty()))
			{
				obj=getNewPaymentInvoiceRelationHelper().deletePaymentInvoiceRelationInfo(pincoll);

			}
			// Payments are deleted only if there were no relations or their deletion succeeded.
			if (obj == null || !obj.isError ())
			{
				obj=getNewPaymentHelper().deletePaymentInfo(paymentinfo);
				success = !obj.isError ();
			}
			if (success)
			{
				String commentstring=JISPStringUtilities.getGroupedCommentString(payid);
				addToSystemAudit(12003L,new StringBuffer("Payment for ").
																append(commentstring).
																append(" deleted.").toString(),
																'3',commentstring);
			}
		} finally
		{
			endTransaction (success);
		}

			return new ResultObject(obj.getErrorCode(),paymentinfo);
	}

	/**doInvoiceAdjustment is the Method use to do the invoice adjustment .
	 *
	 * @param unpaidinvoicesummary Vector of UnpaidSummaryInfo.
	 * @param customerid String type.
	 * @return int of error code success if 1.
	 *
	 */
	public int doInvoiceAdjustment(Collection unpaidinvoicesummary,String customerid)
	{
		boolean success=false;
		int flag=0,invoicesize=unpaidinvoicesummary.size(),returnerror=-1;
		beginTransaction ();
		try
		{
			Collection pinrcoll=null;
			Vector invoice=new Vector();
			if ((unpaidinvoicesummary != null) && (!unpaidinvoicesummary.isEmpty()))
			{
				Iterator ite=unpaidinvoicesummary.iterator();
				Collection custids=new Vector();
				custids.add(customerid);
				Collection pin=getCreditPaymentForCustomer(custids);
				Vector pinvector=(Vector) pin;
				PaymentInfo paymentinfo=null;
				double balunpayamount=0,upamount=0;
				int pstartindex=0;
				boolean istartindex=false;
				if ((unpaidinvoicesummary != null) && (!unpaidinvoicesummary.isEmpty()))
				{
					Iterator iterator=unpaidinvoicesummary.iterator();

					int psize=pinvector.size();
					// Allocates credit payments to unpaid invoices in order, carrying each
					// payment's remainder forward. Example: one credit of 100 and invoices unpaid
					// 30 then 50 give relations of 30 and 50 against that payment, leaving
					// upamount at 20.
					outer:while (iterator.hasNext())
					{
						int i=-1;
						InvoiceUnpaidSummaryInfo unpinfo=(InvoiceUnpaidSummaryInfo) iterator.next();
						// A non-zero balance means the invoice is still being paid across several
						// credit payments; only a fresh invoice takes its unpaid amount here.
						if(balunpayamount==0)
						{
							balunpayamount=unpinfo.getUnpaidAmount() ;
						}

						invoice.addElement(unpinfo.getInvoiceID());
						// Continue with the first credit payment that is not used up yet.
						for (int j=pstartindex;j<psize;j++)
						{
							paymentinfo=(PaymentInfo) pinvector.elementAt(j);
							double amt=0;
							// A remainder carried over from the previous invoice replaces the
							// payment's own amount, so an already used part is not allocated
							// twice.
							if ((upamount > 0) && !istartindex)
							{
								amt=upamount;
								paymentinfo.setAmount(upamount);
							} else
							{
								amt=paymentinfo.getAmount();
								if ((upamount < amt) && (upamount != 0))
								{
									amt=upamount;
									paymentinfo.setAmount(upamount);
								} else if ((upamount > amt) && (upamount != 0))
								{
									paymentinfo.setAmount(amt);
								}
							}
							if ( balunpayamount > amt )
							{
								balunpayamount=balunpayamount - amt;
								upamount=balunpayamount;
								istartindex=true;
								// This payment is used up, so the next pass, for this invoice or
								// the next, starts at the following payment.
								pstartindex=j+1;

								i=updatePaymentInvoice(paymentinfo ,unpinfo);
								if(i>0)
								{
									flag++;
								}
								else
								{
									// A single failed allocation marks the whole adjustment as
									// failed, and nothing is committed.
									flag = -1;
									break outer;
								}
							}
							else
							{
								if(balunpayamount <=amt )
								{
									upamount=amt-balunpayamount;
									if(balunpayamount==amt)
									{
										// An exact match uses the payment up; otherwise the same
										// payment stays first for the next invoice with upamount
										// as its remaining credit.
										pstartindex=j+1;
									}
									else
									{
										pstartindex=j;
									}
									istartindex=false;
									balunpayamount=0;

									i=updatePaymentInvoice(paymentinfo ,unpinfo);
									if(i<=0)
									{
										flag=-1;
										break outer;
									}
									else
									{
										flag++;
									}
									// The rest of this payment is left for the next invoice.
									break;
								}
							}

						}
					}
					// Succeeds only if at least one allocation was made and none failed.
					if (flag > 0)
					{
						returnerror=1;
						success = true;
					} else
					{
						returnerror=-1;
					}
				} else
				{
					System.out.println("Invoice Info is null.....");
				}
			}
			if (success)
			{
				addToSystemAudit(12053L,new StringBuffer("Payment adjustment done for customer ").
																				append(customerid).toString(),
																				'1',
																				new StringBuffer("InvoiceIDs: ").append(JISPStringUtilities.getCommaSeparatedString(invoice,false)).toString());
			}
		} finally
		{
			endTransaction (success);
		}
		return returnerror;
	}
	/**getAllPaymentByInvoiceId is the Method use to get all payment for given invoice.
	 *
	 * @param invoiceid Vector of Invoiceid.
	 * @return Vector of Payments.
	 *
	 */

	public Collection getAllPaymentByInvoiceId(Collection invoiceid)
	{
		// Returns an empty Vector when the invoices have no payment relations.
		Collection paymentcol=new Vector();
		Collection pinvrelcoll=getNewPaymentInvoiceRelationHelper().getAllPaymentIdByInvoiceId(invoiceid);
		if ((pinvrelcoll != null) && !(pinvrelcoll.isEmpty()))
		{
			paymentcol = getNewPaymentHelper().getCollectionByID(pinvrelcoll);
		}
		return paymentcol;
	}
	/**getAllPayments is the Method use to get all payment.
	 *
	 * @return Vector of Paymentinfo.
	 *
	 */

	public Collection getAllPayments()
	{
		return getNewPaymentHelper().getAllPayments();
	}


	/**getCreditPaymentForCustomer is the Method use to get all payment and greater than zero balance for given customer.
	 *
	 * @return Vector of Paymentinfo.
	 *
	 */

	public Collection getCreditPaymentForCustomer(Collection customerid)
	{
		return getNewPaymentHelper().getCreditPaymentForCustomer(customerid);
	}

	/**getInvoiceSummaryByInvoicePaymentRelation is the Method use to get the invoice summary for given customer and invoice id.
	 *
	 * @param customerid String for customer id.
	 * @param invoiceid String for invoice id.
	 * @return Vector of InvoiceUnpaidSummaryInfo.
	 *
	 */

	public Collection getInvoiceSummaryByInvoicePaymentRelation(String customerid, String invoiceid)
	{
		return getNewInvoiceHelper().getInvoiceSummaryByInvoicePaymentRelation(customerid, invoiceid);
	}
	/**getInvoicesByPayment is the Method use to get the invoice for given payment  .
	 *
	 * @param paymentinfo Vector of Payment.
	 * @return Vector of InvoiceInfo.
	 */
	public Collection getInvoicesByPayment(Collection paymentinfo)
	{
		Collection invoiceinfo=null;
		Collection invoiceids=new Vector();

		if((paymentinfo != null))
		{
			PaymentInfo pinfo;
			Iterator it=paymentinfo.iterator();
			Collection payids=new Vector();
			while(it.hasNext())
			{
				pinfo=(PaymentInfo)it.next();
				payids.add(pinfo.getPaymentId());

			}
			Collection paymentinvoicecol=getNewPaymentInvoiceRelationHelper().getPaymentInvoiceRelationInfoByPaymentId(payids);

			if(paymentinvoicecol != null)
			{
				PaymentInvoiceRelationInfo pinfo1;
				Iterator iterate=paymentinvoicecol.iterator();
				while(iterate.hasNext())
				{
					pinfo1=(PaymentInvoiceRelationInfo)iterate.next();
					invoiceids.add(pinfo1.getInvoiceId());
				}
			}

		}
		// Null input still queries, with an empty id list.
		invoiceinfo=getNewInvoiceHelper().getInvoiceByInvoiceId(invoiceids);
		return invoiceinfo;
	}

	/** getInvoicesToUpdate is the Method use to get the invoice to be update .
	 *
	 * @param paymentinfo Vector of PaymentInfo.
	 * @return Vector of Invoice.
	 */
	private Collection getInvoicesToUpdate(Collection paymentinfo)
	{
		// Null input returns null. Input whose payments have no relations returns an empty Vector.
		Collection invoiceinfo=null;
		PaymentInfo pinfo;
		if((paymentinfo != null))
		{
			invoiceinfo=new Vector();
			Iterator it=paymentinfo.iterator();
			Collection payids=new Vector();
			while(it.hasNext())
			{
				pinfo=(PaymentInfo)it.next();
				payids.add(pinfo.getPaymentId());

			}
			Collection paymentinvoicecol=getNewPaymentInvoiceRelationHelper().getPaymentInvoiceRelationInfoByPaymentId(payids);
			if(paymentinvoicecol != null)
			{
						PaymentInvoiceRelationInfo pinfo1;
						Iterator iterate=paymentinvoicecol.iterator();
						while(iterate.hasNext())
						{
							pinfo1=(PaymentInvoiceRelationInfo)iterate.next();
							Invoice invoice=new Invoice();
							invoice.setInvoiceid(pinfo1.getInvoiceId());
							// The invoice's paid value holds this relation's amount, not the
							// invoice total.
							invoice.setPaid(pinfo1.getAmount());
							invoiceinfo.add(invoice);
						}
			}
			return invoiceinfo ;
		}
		return invoiceinfo;

	}
	/**getNewInvoiceHelper is the Method use for getting new InvoiceHelper object.
	 *
	 * @return Invoicehelper.
	 */
	protected InvoiceHelper getNewInvoiceHelper()
	{
		// A new helper is built on every call and shares this server context.
		return new InvoiceHelper(getServerContext());
	}
	/**getNewPaymentHelper is the Method use for getting new Paymenthelper object.
	 *
	 * @return PaymentHelper.
	 *
	 */
	protected PaymentHelper getNewPaymentHelper()
	{
		return new PaymentHelper(getServerContext());
	}

	/**getNewPaymentInvoiceRelationHelper is the Method use for getting new PaymentInvoiceRelationHelper object.
	 *
	 * @return PaymentInvoiceRelationHelper.
	 *
	 */
	protected PaymentInvoiceRelationHelper getNewPaymentInvoiceRelationHelper()
	{
		return new PaymentInvoiceRelationHelper(getServerContext());
	}

	/**getPaymentByCondition is the Method use for getting payment info's.
	 *
	 * @param  payinfo Vector PaymentInfo object with condition set.
	 * @return Vector of PaymentInfo's.
	 *
	 */
	public Collection getPaymentByCondition(Collection payinfo)
	{
		return getNewPaymentHelper().getPaymentByCondition(payinfo);
	}

	/**getPaymentByPayDate is the Method used to get only those paymentinfo whose paydate is the given date.
	 *
	 *@return Collection of payment info whose paydate is the given date.
	 */

	public Collection getPaymentByPayDate(Date datevalue)
	{
		return getNewPaymentHelper().getPaymentByPayDate(datevalue);
	}
	/**getPaymentID is the Method use for getting payment id's.
	 *
	 * @param Collection PaymentInfo object .
	 * @return Collection of paymentid'sas Object.
	 *
	 */
	private Collection getPaymentIDs(Collection payinfo)
	{
		Collection payid=new ArrayList();
		if(payinfo != null)
		{
			Iterator ite=payinfo.iterator();
			PaymentInfo pinfo;
			while(ite.hasNext())
			{
				pinfo=(PaymentInfo) ite.next();
				payid.add(pinfo.getPaymentId());
			}
		}
		return payid;
	}
	/**getPaymentInfoByCustomerId is the Method use for getting payment info's for given customer and between given date range.
	 *
	 * @param Vector of customerids.
	 * @param Date fromDate.
	 * @param Date toDate.
	 * @return Vector of PaymentInfo objects.
	 *
	 */

	public Collection getPaymentInfoByCustomerId(Collection arr,Date fromDate,Date todate)
	{
		return getNewPaymentHelper().getCollectionByCustomerIDDateWise(arr,fromDate,todate);
	}
	/**getPaymentInfoByInvoiceId is the Method use for getting payment info's based on provided
	 * invoiceid's.
	 *
	 * @param Vector of InvoiceInfo with invoiceid values.
	 * @return Vector of PaymentInfo objects.
	 *
	 */
	public Collection getPaymentInfoByInvoiceId(Collection invoiceids)
	{
		return getNewPaymentHelper().getPaymentsByInvoiceId(invoiceids);
	}
	/**getPaymentInfoCustomerId is the Method use for getting payment info's for given customer.
	 *
	 * @param Vector of customerids.
	 * @return Vector of PaymentInfo objects.
	 *
	 */
	public Collection getPaymentInfoCustomerId(Collection arr)
	{
		return getNewPaymentHelper().getCollectionByCustomerID(arr);
	}

	// Returns the payment invoice relations stored for the given payment id.
	public Collection getPaymentInvoiceRelationByPaymentID(String paymentinfoid)
	{
		return getNewPaymentInvoiceRelationHelper().getCollectionByID(paymentinfoid);
	}
	/**getPaymentInvoiceRelationInfo is the Method use create the payment and invoice relation.
	 *
	 * @param PaymentInfo object.
	 * @param Vector PaymentinvoicerelationInfo object with pay amount fied.
	 * @return Vector PaymentinvoicerelationInfo object with pay amount,pay id and invoiceid values.
	 *
	 */

	private Collection getPaymentInvoiceRelationInfo(PaymentInfo pinfo,Collection pinrcoll)
	{
		// Sets the payment id on the passed relation objects themselves and returns them in a new
		// Vector. Null or empty input gives an empty Vector.
		Collection col=new Vector();
		double totalpamt=0;
		if ((pinrcoll != null)&& (!pinrcoll.isEmpty()))
		{
			PaymentInvoiceRelationInfo rinfo;
			for (Iterator irinforel=pinrcoll.iterator();irinforel.hasNext();)
			{
				rinfo=(PaymentInvoiceRelationInfo) irinforel.next();
				rinfo.setPaymentId(pinfo.getPaymentId());
				totalpamt+=rinfo.getAmount();
				col.add(rinfo);
			}
		}
		return col;
	}

	public Collection getUnpaidInvoicesWithUnClearPayment(String customerid, String invoiceid)
	{
		return getNewInvoiceHelper().getUnpaidInvoicesWithUnclearedPayment(customerid,invoiceid);

	}

	protected PaymentInvoiceRelationInfo preparePaymentInvoiceRelation(String paymentinfoid,String invoiceid,double _amount)
	{
		PaymentInvoiceRelationInfo pirinfo=new PaymentInvoiceRelationInfo();
		pirinfo.setPaymentId(paymentinfoid);
		pirinfo.setInvoiceId(invoiceid);
		pirinfo.setAmount(_amount);
		return pirinfo;
	}

	/**reversePayment is the Method use to reverse the payment completely or partially.
	 *
	 * @param payinfo Vector of PaymentInfo with payment id values.
	 * @return int representing error code if 1 then reversal happened properly.
	 * other value indicated that errors encountered.
	 */

	public int reversePayment(Collection payinfo)
	{
		int count=0,returnerror=-1;
		boolean success=false;
		if ((payinfo != null)&& !payinfo.isEmpty())
		{
			beginTransaction ();
			try
			{
				Collection payidcol=new Vector();
				Iterator it=null;
				Collection pinfocol=getNewPaymentHelper().getCollectionByID(payinfo);
				if ((pinfocol != null)&& !pinfocol.isEmpty())
				{
					PaymentInfo pinfo;
					it= pinfocol.iterator();
					// Now setting the reversal date for this.
					while (it.hasNext())
					{
						pinfo=(PaymentInfo) it.next();
						pinfo.setReversedDate(ConstantDate.DB_DATE);
						// Only fully paid payments (status 'F') have their amounts taken back from
						// invoices. Other payments are reversed without touching invoices.
						if (pinfo.getPayStatus()=='F')
						{
							payidcol.add(pinfo.getPaymentId());
						}
					}
					// Amounts of fully paid payments are taken back from their invoices.
					if ((payidcol != null) && !payidcol.isEmpty())
					{
						Collection pinrcoll=getNewPaymentInvoiceRelationHelper().getPaymentInvoiceRelationInfoByPaymentId(payidcol);
						int relsize=pinrcoll.size();
						count=0;
						if ((pinrcoll != null) && !pinrcoll.isEmpty())
						{
							ResultObject result2= getNewInvoiceHelper().reverseInvoicePaidAmount(pinrcoll);
							if (!result2.isError())
							{
								count=result2.getErrorCode();
							}
						}
						// The invoice helper's code is taken as the number of relations it
						// reversed, and it must equal the number of relations found.
						if (relsize==count)
						{
							returnerror=1;
						} else
						{
							returnerror=-1;
						}
					} else
					{
						returnerror=1;
					}

					// The payments themselves are reversed only after the invoice amounts were
					// taken back successfully.
					if ((returnerror>0) && (getNewPaymentHelper().reversePayment(payinfo) > 0))
					{
						success =true;
					}
				}
				if (success)
				{
					addToSystemAudit(12051L,new StringBuffer("Payment for ").
																		append(JISPStringUtilities.getGroupedCommentString(payinfo)).
																		append(" reversed.").toString(),
																		'2',"-");
				}

			} finally
			{
				// Normalises the return to 1 or -1 so it always matches whether the transaction
				// commits.
				if(success)
				{
					returnerror = 1;
				} else
				{
					returnerror = -1;
				}
				endTransaction (success);
			}

		}
		return returnerror;
	}

	private void trace(String msg)
	{
	}



	/**updatePaymentAmount is the Method use for Updating the payment info ie amount.
	 *
	 *@param payinfo Vector of PaymentInfo with updated amount values.
	 *@return ResultObject object.
	 */
	public ResultObject updatePaymentAmount(Collection payinfo)
	{
		int updateint=-1;
		updateint = getNewPaymentHelper().updatePaymentAmount(payinfo);
		// Runs without a transaction of its own. An update count of 0 also writes audit entries.
		if (updateint >= 0)
		{
			if (payinfo != null)
			{
				PaymentInfo payobj;
				for (Iterator pay=payinfo.iterator();pay.hasNext();)
				{
					payobj = (PaymentInfo) pay.next();
					addToSystemAudit(12055L,new StringBuffer("Payment amount updated for paymentid ").
																append(payobj.getPaymentId()).
																append(" to ").append(payobj.getPreviousCredit()).toString(),
															'1');
				}
			}
		}

		return new ResultObject(updateint,payinfo);

	}

	protected int updatePaymentInvoice(PaymentInfo pinfo,InvoiceUnpaidSummaryInfo invoiceunpaidinfo)
	{
		//Now assumption is only one payment has to be added against one invoice
		//1. Payment Invoice relation saving.
		//2. Payment credit balance reduction.
		//3. Invoice payment updation.
		String paymentid=pinfo.getPaymentId();
		//Recalculate the amount here.
		double paymentamount=pinfo.getAmount();
		float invoiceamount=invoiceunpaidinfo.getUnpaidAmount();
		int returnint=-1;
		boolean success=false;
		beginTransaction ();
			try
			{
				// Never records more than the invoice still owes, even when the payment's credit
				// is larger.
				if (paymentamount>invoiceamount)
					paymentamount=invoiceamount;

				double totamt=invoiceunpaidinfo.getTotalAmount();
				double paidamt=invoiceunpaidinfo.getPaidAmount();
				double newpaid=paidamt+paymentamount;
				// Rejects an allocation that would push the paid amount above the invoice total;
				// returnint then stays -1.
				if (totamt >= newpaid)
				{
					// Order is relation insert, then invoice paid amount, then credit deduction.
					// Each step runs only if the previous one succeeded, so a failure leaves the
					// later steps undone.
					PaymentInvoiceRelationInfo pirinfo=preparePaymentInvoiceRelation(paymentid,invoiceunpaidinfo.getInvoiceID(),paymentamount);
					ResultObject pinoreselt= getNewPaymentInvoiceRelationHelper().insert(pirinfo);
					if (!pinoreselt.isError ())
					{
						Collection col=new Vector();
						col.add(pirinfo);
						ResultObject invobj= getNewInvoiceHelper().updatePaymentForInvoice(col);
						if (!invobj.isError())
						{
							// The deduction result becomes the return value, so a value above 0
							// means all three steps succeeded.
							returnint=deductPaymentCreditAmount(paymentid,paymentamount);
							if (returnint>0)
							{
								success = true;
							} else
							{
								debugln(new StringBuffer("Error while updating payment credit ").append(" amount ").append(paymentid).toString());
							}
						} else
						{
							debugln(new StringBuffer("Error while updating invoice paid amount ").append(paymentid).toString());
						}
					} else
					{
						debugln(new StringBuffer("Error while updating invoice").append("payment relation Invoice : ").append(invoiceunpaidinfo.getInvoiceID()).append(" Payment ID: ").append("...").append(paymentid).toString());
					}
				} else
				{
					debugln(new StringBuffer("Paid amount cannot be greater than total amount.").append("....for invoice").append(invoiceunpaidinfo.getInvoiceID()).append(" Amount about to modified ").append(totamt+paymentamount).toString());
				}
			} finally
			{
				endTransaction (success);
			}
		return returnint;
	}
}
