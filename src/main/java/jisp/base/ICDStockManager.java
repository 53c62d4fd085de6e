/*
 * Declares the remote operations on the card stock: generating and previewing batches, allocating
 * cards to dealers, CSRs and rate groups and taking them back, marking cards or batches damaged,
 * suspending and reactivating serial IDs, and reading batches and allocations. Every method throws
 * RemoteException, so any call can fail in transport and callers must handle it. Changes return
 * either an int or a ResultObject; most reads return raw Collections whose element types the
 * signatures leave open, the exceptions being getCDPrefixes with a String array and
 * getInvoiceByDealer with an int.
 */
package jisp.base;

import eleclipse.util.ResultObject;

import java.rmi.RemoteException;
import java.util.Collection;

/**
 * Remote manager of the card (CD) stock: batches, allocation to dealers, CSRs and rate groups.
 */
public interface ICDStockManager extends IJISPRemoteObject
{
    /**
     * Takes card info objects, while allocateCDToRateGroup below takes plain serial IDs.
     */
    public int allocateCDToCSR(Collection cdInfoList, String dealerId, String userId) throws RemoteException;

    public int allocateCDToRateGroup(Collection serialIdList, String rateGroupId, String userid) throws RemoteException;

    public ResultObject damageBatch(Collection serialIdList) throws RemoteException;

    public ResultObject damageCD(Collection serialIdList) throws RemoteException;

    /**
     * Takes serial IDs back by dealer ID; deallocateCDFromCSR instead is keyed by CSR IDs and
     * deAllocatePromotionalCD by a rate group ID.
     */
    public int deAllocateCD(String dealerId, Collection serialIds, String userId) throws RemoteException;

    public int deAllocatePromotionalCD(Collection serialIds, String rateGroupID) throws RemoteException;

    public int deallocateCDFromCSR(Collection csrIds, String dealerId) throws RemoteException;

    public ResultObject freeCDByCustomerId(Collection postpaidCustomerId) throws RemoteException;

    /**
     * Two overloads build a batch from a card count and a value; the second also takes a
     * denomination string.
     */
    public ResultObject generateCDBatch(int totalCD, int value) throws RemoteException;

    public ResultObject generateCDBatch(int totalCard, int value, String denomination) throws RemoteException;

    public Collection getAllocatedCD(RateGroupInfo rategroupInfo) throws RemoteException;

    public Collection getAllocatedCDForCSR(String csrID, String userID, String actionString) throws RemoteException;

    public Collection getAllocatedPromotionalCD(RateGroupInfo rateGroup, String batchID) throws RemoteException;

    public Collection getBatchByService(String SericeID) throws RemoteException;

    public Collection getBatchForAllocation() throws RemoteException;

    public Collection getBatchForDeAllocation() throws RemoteException;

    public Collection getBatchForDeAllocationCD(String dealerID, String userID) throws RemoteException;

    public Collection getBatchForDeAllocationPromotionalCD(RateGroupInfo rateGroup) throws RemoteException;

    public Collection getBatchForPromotionalCD(RateGroupInfo rateGroup) throws RemoteException;

    public Collection getBatchHeader(String activeStatus) throws RemoteException;

    public Collection getBatchWiseCDForAllocation(String batchID) throws RemoteException;

    public Collection getBatchWiseCDForDeAllocation(String dealerId) throws RemoteException;

    public Collection getBatchWiseCDForPromotional(RateGroupInfo rateGroup, String batchId) throws RemoteException;

    public Collection getCDByDealerId(Collection dealerId) throws RemoteException;

    public Collection getCDInfoByID(Collection cdIds) throws RemoteException;

    public String[] getCDPrefixes() throws RemoteException;

    public int getInvoiceByDealer(String dealerID) throws RemoteException;

    /**
     * The service ID is an int here, whereas getBatchByService takes it as a String.
     */
    public Collection getPrintingCaschVoucherByBatchID(String batchid, int serviceid) throws RemoteException;

    public Collection getRateGroupForPromotionalCD() throws RemoteException;

    public Collection getRateGroupWithCDViews() throws RemoteException;

    public Collection getRateGroupWithPromotionalCD() throws RemoteException;

    public Collection getRategroupForStockReturnMemo(String memoId) throws RemoteException;

    public Collection getViewByPrintBatchID(Collection cdPrintInfo) throws RemoteException;

    public Collection getunInvoicedPrintBatchID(String batchid) throws RemoteException;

    public int makePromotionalCD(Collection serialIds, String rateGroupID) throws RemoteException;

    public int markSIDUnPrintStatus(Collection serialid) throws RemoteException;

    /**
     * Takes the same count and per-card value arguments as generateCDBatch(int, int) and answers
     * with a ResultObject.
     */
    public ResultObject previewBatch(int totalCD, int valuePerCD) throws RemoteException;

    /**
     * Like suspendSID, takes the serial IDs and the reasons as two separate collections.
     */
    public int reactivateSID(Collection reactivateSerialID, Collection deactivateReason) throws RemoteException;

    public int resetCDPassword(String batchID, Collection serialIds) throws RemoteException;

    public Collection retrieveCDBatchDetail(String batchid) throws RemoteException;

    public int suspendSID(Collection suspendSerialID, Collection suspendReason) throws RemoteException;

    public int updateCDParameter(Collection cdInfos) throws RemoteException;
}
