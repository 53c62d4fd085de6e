-- JISP billing server: database schema for H2 in Oracle mode (MODE=Oracle).
-- Applied by the JDBC URL (INIT=RUNSCRIPT), so it runs on every new connection:
-- every statement here must be harmless when the objects already exist.
-- Tables and columns are the ones that the code of jisp.base.server names; types follow the
-- helpers' makeObject casts (String: VARCHAR, Number: NUMERIC, Date: TIMESTAMP).

-- The code names columns VALUE (tbloptions, tblcustomerparameter, tblrategroupparameter),
-- which H2 reserves; this session setting lets the code's unquoted VALUE be a column name.
SET NON_KEYWORDS VALUE;

-- GETDATE() (SQL Server) is used by CDHelper, CDInfoHelper, CustomerHelper and AccountHelper
-- (as getdate()/getDAte()); H2 has no such function, so it is declared here as the current
-- local date and time (a TIMESTAMP), like SYSDATE.
CREATE ALIAS IF NOT EXISTS GETDATE FOR 'java.time.LocalDateTime.now()';

-- CustomerHelper.deleteCustomer calls the stored procedure sp_jisp_base_delcust(custid): it deletes the
-- customer with his data (DeleteCustomerProcedure) and returns the number of customers deleted.
CREATE ALIAS IF NOT EXISTS SP_JISP_BASE_DELCUST FOR 'jisp.base.server.DeleteCustomerProcedure.deleteCustomer';

-- ---------------------------------------------------------------------------------------------
-- DefaultStaffHelper, StaffHelper, StaffAddressDetailHelper, StaffPhoneDetailHelper
-- ---------------------------------------------------------------------------------------------
CREATE TABLE IF NOT EXISTS tblstaff (
    staffid VARCHAR(50) PRIMARY KEY,
    -- stored as typed, found without case: doLogin and StaffHelper lower-case the name they look for
    loginname VARCHAR_IGNORECASE(255),
    password VARCHAR(255),
    encryptiontype NUMERIC(20),
    active VARCHAR(10),
    firstname VARCHAR(255),
    lastname VARCHAR(255),
    birthdate TIMESTAMP,
    hiredate TIMESTAMP,
    lastmodified TIMESTAMP,
    defaddresstypeid VARCHAR(50),
    defaultemail VARCHAR(255),
    defphonetypeid VARCHAR(50),
    fax VARCHAR(255),
    securitylevel VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS tblstaffaddress (
    staffid VARCHAR(50),
    addresstypeid VARCHAR(50),
    addr1 VARCHAR(255),
    addr2 VARCHAR(255),
    zip VARCHAR(50),
    city VARCHAR(255),
    state VARCHAR(255),
    country VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS tblstaffphone (
    staffid VARCHAR(50),
    phonetypeid VARCHAR(50),
    phnumber VARCHAR(255)
);

-- ---------------------------------------------------------------------------------------------
-- StaffGroupRelationHelper, StaffLocationProfileHelper, StaffLocationRelationHelper,
-- StaffReportRelationHelper, GroupHelper, GroupReportRelationHelper, ReportHelper,
-- ReportFilterHelper, CustomizedReportsHelper
-- ---------------------------------------------------------------------------------------------
CREATE TABLE IF NOT EXISTS tblstaffgrprel (
    staffid VARCHAR(50),
    groupid VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS tblstafflocationprofile (
    staffid VARCHAR(50),
    locationid VARCHAR(50),
    type VARCHAR(10)
);
CREATE TABLE IF NOT EXISTS tblstafflocationrelation (
    staffid VARCHAR(50),
    locationid VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS tblstaffreprel (
    staffid VARCHAR(50),
    reportid VARCHAR(50),
    displaystatus VARCHAR(10)
);
CREATE TABLE IF NOT EXISTS tblgroup (
    groupid VARCHAR(50) PRIMARY KEY,
    name VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS tblgrpreprel (
    groupid VARCHAR(50),
    reportid VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS tblreports (
    reportid VARCHAR(50) PRIMARY KEY,
    name VARCHAR(255),
    description VARCHAR(4000),
    listorder NUMERIC(20),
    securitylevel VARCHAR(50),
    installed VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS tblreportfilter (
    filterid VARCHAR(50),
    description VARCHAR(4000),
    filterattribute VARCHAR(255),
    filterstring VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS tblcustomizedreports (
    id NUMERIC(20) PRIMARY KEY,
    active VARCHAR(10),
    header VARCHAR(4000),
    query VARCHAR(65535),
    title VARCHAR(255),
    input VARCHAR(10),
    inputname VARCHAR(255),
    reportid VARCHAR(50),
    note VARCHAR(4000),
    reportkey VARCHAR(255),
    reporttype VARCHAR(255),
    reporturl VARCHAR(4000),
    reportarguments VARCHAR(4000),
    displaydatatypes VARCHAR(4000),
    columntotalvisibilities VARCHAR(4000),
    detailreporttype VARCHAR(10),
    applicationid VARCHAR(50)
);

-- ---------------------------------------------------------------------------------------------
-- LocationManagerHelper, HelpDeskLocationHelper, OptionsHelper, CompanyHelper, LicenseHelper,
-- LicenseBLHelper (tbllicense ships empty), ServiceHelper
-- ---------------------------------------------------------------------------------------------
CREATE TABLE IF NOT EXISTS tbllocation (
    locationid VARCHAR(50) PRIMARY KEY,
    locationname VARCHAR(255),
    locationdesc VARCHAR(4000),
    locationcreatedate TIMESTAMP,
    localias VARCHAR(255),
    parentlocationid VARCHAR(50),
    contactperson VARCHAR(255),
    addr1 VARCHAR(255),
    addr2 VARCHAR(255),
    city VARCHAR(255),
    state VARCHAR(255),
    zip VARCHAR(50),
    phoneno VARCHAR(255),
    locationtype VARCHAR(50),
    active VARCHAR(10),
    -- named by JHotlineUserHelper's insert (help desk database)
    address1 VARCHAR(255),
    address2 VARCHAR(255),
    country VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS tblhelpdesklocation (
    locationid VARCHAR(50) PRIMARY KEY,
    locationname VARCHAR(255),
    locationdesc VARCHAR(4000),
    locationcreatedate TIMESTAMP,
    localias VARCHAR(255),
    parentlocationid VARCHAR(50),
    contactperson VARCHAR(255),
    addr1 VARCHAR(255),
    addr2 VARCHAR(255),
    city VARCHAR(255),
    state VARCHAR(255),
    zip VARCHAR(50),
    phoneno VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS tbloptions (
    id NUMERIC(20) PRIMARY KEY,
    name VARCHAR(255),
    description VARCHAR(4000),
    value VARCHAR(4000),
    locationid VARCHAR(50)
);
-- ParameterHelper (parametertype: D dealer, M merchant), DealerParameterHelper
CREATE TABLE IF NOT EXISTS tblparameter (
    parameterid VARCHAR(50) PRIMARY KEY,
    parametername VARCHAR(255),
    parametertype VARCHAR(10)
);
CREATE TABLE IF NOT EXISTS tbldealerparameter (
    dealerid VARCHAR(50),
    parameterid VARCHAR(50),
    value VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS tblcompany (
    companyid NUMERIC(20) PRIMARY KEY,
    name VARCHAR(255),
    addr1 VARCHAR(255),
    addr2 VARCHAR(255),
    city VARCHAR(255),
    state VARCHAR(255),
    country VARCHAR(255),
    zip VARCHAR(50),
    phone1 VARCHAR(255),
    phone2 VARCHAR(255),
    phone3 VARCHAR(255),
    fax1 VARCHAR(255),
    fax2 VARCHAR(255),
    email VARCHAR(255),
    invmsg VARCHAR(4000),
    currency VARCHAR(50),
    url VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS tbllicense (
    licenseobjectid NUMERIC(20),
    licenseobjectname VARCHAR(255),
    licenseskey VARCHAR(4000),
    licensevalue VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS tblservice (
    serviceid VARCHAR(50) PRIMARY KEY,
    name VARCHAR(255)
);

-- ---------------------------------------------------------------------------------------------
-- CityHelper, StateHelper, BankHelper, DealerAreaHelper, UOMHelper, ItemHelper, TaxHelper,
-- TaxTypeHelper, TimeIntervalHelper, FreeUsageTypeHelper, MasterDataTypeHelper,
-- InvoiceTypeHelper, DocumentTypeHelper, BandwidthHelper, ChargePatternHelper,
-- BillingCycleMasterHelper, AccessPolicyHelper, AccessPolicyDetailHelper
-- ---------------------------------------------------------------------------------------------
CREATE TABLE IF NOT EXISTS tblcity (
    cityid VARCHAR(50) PRIMARY KEY,
    cityname VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS tblstate (
    stateid VARCHAR(50) PRIMARY KEY,
    statename VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS tblbank (
    bankid VARCHAR(50) PRIMARY KEY,
    active VARCHAR(10),
    bankname VARCHAR(255),
    bankalias VARCHAR(255),
    branchname VARCHAR(255),
    address1 VARCHAR(255),
    address2 VARCHAR(255),
    city VARCHAR(255),
    state VARCHAR(255),
    createdate TIMESTAMP
);
CREATE TABLE IF NOT EXISTS tbldealerarea (
    areaid VARCHAR(50) PRIMARY KEY,
    areaname VARCHAR(255),
    areadescription VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS tbluom (
    uomid VARCHAR(50) PRIMARY KEY,
    name VARCHAR(255),
    displayname VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS tblitem (
    itemid VARCHAR(50) PRIMARY KEY,
    name VARCHAR(255),
    price NUMERIC(20,4),
    uom VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS tbltax (
    taxid VARCHAR(50) PRIMARY KEY,
    taxname VARCHAR(255),
    description VARCHAR(4000),
    amount NUMERIC(20,4),
    taxtypeid VARCHAR(50),
    displayname VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS tbltaxtype (
    taxtypeid VARCHAR(50) PRIMARY KEY,
    taxtypename VARCHAR(255),
    description VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS tbltimeinterval (
    starttime TIMESTAMP,
    stoptime TIMESTAMP
);
CREATE TABLE IF NOT EXISTS tblfreeusagetype (
    freeusagetypeid VARCHAR(50) PRIMARY KEY,
    description VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS tblmasterdatatype (
    datatypeid VARCHAR(50),
    mastername VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS tblinvoicetype (
    invoicetypeid VARCHAR(50) PRIMARY KEY,
    invoicetypedescription VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS tbldocumenttype (
    doctypeid VARCHAR(50),
    doctypename VARCHAR(255),
    doctypecomment VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS tblbandwidth (
    bandwidthid VARCHAR(50) PRIMARY KEY,
    bandwidthname VARCHAR(255),
    bandwidthrestriction NUMERIC(20,4)
);
CREATE TABLE IF NOT EXISTS tblchargepattern (
    chargepatternid VARCHAR(50) PRIMARY KEY,
    description VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS tblbillingcycle (
    billingcycleid VARCHAR(50) PRIMARY KEY,
    billingcyclename VARCHAR(255),
    description VARCHAR(4000),
    billdays VARCHAR(50),
    billmonths VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS tblaccesspolicy (
    accesspolicyid VARCHAR(50) PRIMARY KEY,
    description VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS tblaccesspolicydetail (
    accesspolicyid VARCHAR(50),
    accessdaytype VARCHAR(10),
    policyaccessflag VARCHAR(10),
    starttime TIMESTAMP,
    stoptime TIMESTAMP,
    weekday NUMERIC(20)
);

-- ---------------------------------------------------------------------------------------------
-- RateGroupHelper, RateGroupDetailHelper, RateGroupParameterHelper, UsageRateHelper
-- ---------------------------------------------------------------------------------------------
CREATE TABLE IF NOT EXISTS tblrategroup (
    rategroupid VARCHAR(50) PRIMARY KEY,
    name VARCHAR(255),
    description VARCHAR(4000),
    serviceid VARCHAR(50),
    active VARCHAR(10),
    unlimitedday VARCHAR(10),
    unlimitedhour VARCHAR(10),
    expiremonths NUMERIC(20),
    expiredays NUMERIC(20),
    schemeprice NUMERIC(20,4),
    fee NUMERIC(20,4),
    billoffset NUMERIC(20),
    createdate TIMESTAMP,
    lastmodified TIMESTAMP,
    promotional VARCHAR(10),
    chargepatternid VARCHAR(50),
    billingcycleid VARCHAR(50),
    minallowedamount NUMERIC(20,4) DEFAULT 0,
    maxallowedamount NUMERIC(20,4) DEFAULT -1,
    locationid VARCHAR(50),
    type VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS tblrate (
    rateid VARCHAR(50),
    rategroupid VARCHAR(50),
    name VARCHAR(255),
    uom VARCHAR(50),
    maxunits NUMERIC(20,4),
    price NUMERIC(20,4),
    type VARCHAR(50),
    creditper NUMERIC(20,4)
);
CREATE TABLE IF NOT EXISTS tblrategroupparameter (
    rategroupid VARCHAR(50),
    parameterid VARCHAR(50),
    value VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS tblusagerate (
    rategroupid VARCHAR(50),
    weekday NUMERIC(20),
    starttime TIMESTAMP,
    endtime TIMESTAMP,
    price NUMERIC(20,4)
);

-- ---------------------------------------------------------------------------------------------
-- CustomerHelper, CustomerAddressHelper, CustomerPhoneHelper, CustomerAccessHelper,
-- CustomerAuditHelper, CustomerHourHelper, DefaultCustomerHourHelper, CustomerParameterHelper,
-- CustomerStatusLogHelper, CustomerEmailRelationHelper, CustomerRateGroupHelper,
-- DefaultCustRateHelper, SearchCustomerHelper, EmailNotificationHelper, ReferralHelper,
-- VacationHelper
-- ---------------------------------------------------------------------------------------------
CREATE TABLE IF NOT EXISTS tblcustomer (
    custid VARCHAR(50) PRIMARY KEY,
    lastname VARCHAR(255),
    firstname VARCHAR(255),
    middlename VARCHAR(255),
    guarantorid VARCHAR(50),
    guarantortype VARCHAR(10),
    attn VARCHAR(255),
    username VARCHAR(255),
    stmtmethod VARCHAR(255),
    nostatement VARCHAR(50),
    nolatenotice VARCHAR(10),
    nodeactivate VARCHAR(10),
    referralid VARCHAR(50),
    custcomment VARCHAR(4000),
    cctype VARCHAR(255),
    ccnumber VARCHAR(255),
    ccdate TIMESTAMP,
    defaddresstypeid VARCHAR(50),
    defphonetypeid VARCHAR(50),
    defaultemail VARCHAR(255),
    fax VARCHAR(255),
    ftpaddress VARCHAR(255),
    website VARCHAR(255),
    vip VARCHAR(10),
    dealerid VARCHAR(50),
    locationid VARCHAR(50),
    createdate TIMESTAMP,
    deactivatedate TIMESTAMP,
    lastmodified TIMESTAMP,
    birthdate TIMESTAMP,
    custexpiredate TIMESTAMP,
    allowed_login NUMERIC(20),
    salesid VARCHAR(50),
    staffid VARCHAR(50),
    active VARCHAR(10),
    blockuser VARCHAR(255),
    totalminute NUMERIC(20,4),
    usedminute NUMERIC(20,4),
    nightminute NUMERIC(20,4),
    nightusedminute NUMERIC(20,4),
    gendertypeid VARCHAR(50),
    questionid VARCHAR(50),
    answer VARCHAR(255),
    accesspolicyid VARCHAR(50),
    chargepatternid VARCHAR(50),
    webspace NUMERIC(20,4),
    bandwidthid VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS tblcustaddress (
    custid VARCHAR(50),
    addresstypeid VARCHAR(50),
    addr1 VARCHAR(255),
    addr2 VARCHAR(255),
    zip VARCHAR(50),
    city VARCHAR(255),
    state VARCHAR(255),
    country VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS tblcustphone (
    custid VARCHAR(50),
    phonetypeid VARCHAR(50),
    phnumber VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS tblcustomerservicerel (
    custid VARCHAR(50),
    serviceid VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS tblcustomeraccess (
    custid VARCHAR(50),
    accesspolicyid VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS tblcustomeraudit (
    serialid NUMERIC(20) PRIMARY KEY,
    oldvalue VARCHAR(4000),
    newvalue VARCHAR(4000),
    fieldname VARCHAR(255),
    description VARCHAR(4000),
    custid VARCHAR(50),
    customertype VARCHAR(10),
    timeofchange TIMESTAMP,
    staffid VARCHAR(50),
    staffname VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS tblcusthours (
    username VARCHAR(255),
    usedminute NUMERIC(20,4),
    nightusedminute NUMERIC(20,4),
    extradayusedminute NUMERIC(20,4)
);
CREATE TABLE IF NOT EXISTS tblcustomerparameter (
    custid VARCHAR(50),
    parameterid VARCHAR(50),
    value VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS tblcustomerstatuslog (
    statuslogid NUMERIC(20) PRIMARY KEY,
    custid VARCHAR(50),
    modifieddate TIMESTAMP,
    newstatus VARCHAR(10),
    prevstatus VARCHAR(10),
    reason VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS tblcustomeremailrelation (
    custid VARCHAR(50),
    emailid VARCHAR(255),
    password VARCHAR(255),
    userindication VARCHAR(50),
    status VARCHAR(50),
    encryptiontype NUMERIC(20),
    username VARCHAR(255),
    domainsuffix VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS tblcustrate (
    custid VARCHAR(50),
    rategroupid VARCHAR(50),
    billingcycleid VARCHAR(50),
    billguar VARCHAR(10),
    lastbilled TIMESTAMP,
    nextbill TIMESTAMP,
    pendfee VARCHAR(10),
    price NUMERIC(20,4),
    setuptaxes NUMERIC(20,4),
    tax1 VARCHAR(10),
    tax2 VARCHAR(10),
    lastsettlementdate TIMESTAMP,
    chargepatternid VARCHAR(50),
    uom VARCHAR(50),
    type VARCHAR(50),
    fixed VARCHAR(10)
);
CREATE TABLE IF NOT EXISTS tblclog (
    custid VARCHAR(50),
    type VARCHAR(10)
);
CREATE TABLE IF NOT EXISTS tblreferral (
    referralid VARCHAR(50) PRIMARY KEY,
    custid VARCHAR(50),
    referralcustid VARCHAR(50),
    referdate TIMESTAMP,
    actualminute NUMERIC(20,4),
    referralminute NUMERIC(20,4)
);
CREATE TABLE IF NOT EXISTS tblvacation (
    emailid VARCHAR(255),
    active VARCHAR(10),
    fromdate TIMESTAMP,
    enddate TIMESTAMP,
    fwdemail VARCHAR(255),
    vacmessage VARCHAR(4000)
);

-- ---------------------------------------------------------------------------------------------
-- AccountHelper, AccountTransactionLogHelper, DealerHelper, MerchantHelper, CSRHelper,
-- DirectCustomerHelper, DealerAddressHelper, DealerPhoneHelper, DirectCustomerAddressHelper,
-- DirectCustomerPhoneHelper, DealerLoginHelper
-- ---------------------------------------------------------------------------------------------
CREATE TABLE IF NOT EXISTS tblaccount (
    acctid VARCHAR(50) PRIMARY KEY,
    createdate TIMESTAMP,
    balance NUMERIC(20,4),
    accounttypeid VARCHAR(50),
    lastmodifieddate TIMESTAMP,
    lasttransactiondate TIMESTAMP,
    active VARCHAR(10),
    lastsettlementdate TIMESTAMP,
    nextsettlementdate TIMESTAMP
);
CREATE TABLE IF NOT EXISTS tblaccounttransactionlog (
    accttransactionid VARCHAR(50) PRIMARY KEY,
    acctid VARCHAR(50),
    amount NUMERIC(20,4),
    reftransactionid VARCHAR(50),
    reftransactiontype VARCHAR(10),
    transactiondate TIMESTAMP,
    transactiontype VARCHAR(10),
    transcomment VARCHAR(4000),
    pksource VARCHAR(50),
    pknumber NUMERIC(20)
);
CREATE TABLE IF NOT EXISTS tbldealer (
    dealerid VARCHAR(50) PRIMARY KEY,
    dealertype VARCHAR(10),
    acctid VARCHAR(50),
    alias VARCHAR(255),
    lastname VARCHAR(255),
    firstname VARCHAR(255),
    companyname VARCHAR(255),
    guarantorid VARCHAR(50),
    guarantorname VARCHAR(255),
    taxrate1 NUMERIC(20,4),
    taxrate2 NUMERIC(20,4),
    taxid VARCHAR(50),
    createdate TIMESTAMP,
    active VARCHAR(10),
    staffid VARCHAR(50),
    lastmodified TIMESTAMP,
    attn VARCHAR(255),
    stmtmethod VARCHAR(255),
    emailrcpt VARCHAR(10),
    laststmt TIMESTAMP,
    nextstmt TIMESTAMP,
    custbillday NUMERIC(20),
    nostatement VARCHAR(10),
    nolatenotice VARCHAR(10),
    nodeactivate VARCHAR(10),
    latedate TIMESTAMP,
    deactivatedate TIMESTAMP,
    referralid VARCHAR(50),
    referralname VARCHAR(255),
    referraltypeid VARCHAR(50),
    cctype VARCHAR(255),
    ccnumber VARCHAR(255),
    ccdate TIMESTAMP,
    defaddresstypeid VARCHAR(50),
    defphonetypeid VARCHAR(50),
    defaultemail VARCHAR(255),
    ponumber VARCHAR(255),
    discamount NUMERIC(20,4),
    disctype VARCHAR(10),
    fax VARCHAR(255),
    salesid VARCHAR(50),
    login VARCHAR(255),
    password VARCHAR(255),
    locationid VARCHAR(50),
    dealercomment VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS tbldealeraddress (
    dealerid VARCHAR(50),
    addresstypeid VARCHAR(50),
    addr1 VARCHAR(255),
    addr2 VARCHAR(255),
    zip VARCHAR(50),
    city VARCHAR(255),
    state VARCHAR(255),
    country VARCHAR(255),
    areaid VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS tbldealerphone (
    dealerid VARCHAR(50),
    phonetypeid VARCHAR(50),
    phnumber VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS tbldealerloginrel (
    dealerid VARCHAR(50),
    loginname VARCHAR(255),
    password VARCHAR(255),
    encryptiontype NUMERIC(20),
    logintype VARCHAR(50)
);

-- DealerHelper.deleteDealer (also for merchants) calls the stored procedure sp_jisp_base_deldealer(dealerid)
-- and CSRHelper.deleteCSR sp_jisp_base_delcsr(csrid): they delete the dealer (delcsr: a dealer of type S)
-- with its data (DeleteDealerProcedure) and return the number of dealers deleted, -1 for one in use.
CREATE ALIAS IF NOT EXISTS SP_JISP_BASE_DELDEALER FOR 'jisp.base.server.DeleteDealerProcedure.deleteDealer';
CREATE ALIAS IF NOT EXISTS SP_JISP_BASE_DELCSR FOR 'jisp.base.server.DeleteDealerProcedure.deleteCSR';

-- ---------------------------------------------------------------------------------------------
-- CDHelper, CDBatchHelper, CDInfoHelper, CDStockHelper, CDPasswordHelper, CDAuditHelper,
-- CDValidatorHelper, StockTransferHelper
-- ---------------------------------------------------------------------------------------------
CREATE TABLE IF NOT EXISTS tblcdinfo (
    serialid VARCHAR(50) PRIMARY KEY,
    dealerid VARCHAR(50),
    batchid VARCHAR(50),
    invoiceid VARCHAR(50),
    rategroupid VARCHAR(50),
    serviceid VARCHAR(50),
    active VARCHAR(10),
    status VARCHAR(10),
    invserialid VARCHAR(50),
    createdate TIMESTAMP,
    activatedate TIMESTAMP,
    currentactive VARCHAR(10),
    allocateddate TIMESTAMP,
    solddate TIMESTAMP,
    cdcomment VARCHAR(4000),
    dummy VARCHAR(10),
    printbatchid VARCHAR(50),
    -- CDHelper's insert leaves out custid and stocktransferid: a new CD has no customer
    -- (C000000000) and no stock transfer (ST0...0), the values the CD queries look for.
    custid VARCHAR(50) DEFAULT 'C000000000',
    password VARCHAR(255),
    email NUMERIC(20),
    stocktransferid VARCHAR(50) DEFAULT 'ST0000000000000000000000000000',
    stockserialid VARCHAR(50),
    locationid VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS tblcdbatch (
    batchid VARCHAR(50) PRIMARY KEY,
    staffid VARCHAR(50),
    startcd_id VARCHAR(50),
    batchcount NUMERIC(20),
    createdate TIMESTAMP,
    status VARCHAR(10),
    batchtypeid VARCHAR(50),
    serviceid VARCHAR(50),
    generationtype VARCHAR(10)
);
CREATE TABLE IF NOT EXISTS tblpasswords (
    serialid VARCHAR(50),
    batchid VARCHAR(50),
    password VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS tblcdaudit (
    cdid NUMERIC(20) PRIMARY KEY,
    serialid VARCHAR(50),
    description VARCHAR(4000),
    fieldname VARCHAR(255),
    oldvalue VARCHAR(4000),
    newvalue VARCHAR(4000),
    staffid VARCHAR(50),
    staffname VARCHAR(255),
    timeofchange TIMESTAMP
);
CREATE TABLE IF NOT EXISTS tbllocationippool (
    serialid VARCHAR(50),
    status VARCHAR(10)
);
CREATE TABLE IF NOT EXISTS tblstocktransfer (
    stocktransferid VARCHAR(50) PRIMARY KEY,
    srclocationid VARCHAR(50),
    destlocationid VARCHAR(50),
    stockstatus VARCHAR(10),
    total NUMERIC(20,4),
    subtotal NUMERIC(20,4),
    staffid VARCHAR(50),
    creatorstaffid VARCHAR(50),
    wordtotal VARCHAR(4000),
    stockcomment VARCHAR(4000),
    acceptdate TIMESTAMP,
    lastdenydate TIMESTAMP,
    lastviewdate TIMESTAMP,
    lastsentdate TIMESTAMP,
    createdate TIMESTAMP,
    serviceid VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS tblstocktransferdetail (
    stocktransferid VARCHAR(50),
    stockserialid VARCHAR(50),
    description VARCHAR(4000),
    itemid VARCHAR(50),
    qty NUMERIC(20,4),
    uomid VARCHAR(50),
    price NUMERIC(20,4),
    type VARCHAR(50),
    remark VARCHAR(4000),
    srqty NUMERIC(20,4),
    serviceid VARCHAR(50)
);
-- Counted from by StockTransferHelper.getResultCountWithWhere (never written): the plainest
-- working form is a view over the stock transfers.
CREATE OR REPLACE VIEW tblstockstatus AS
    SELECT stocktransferid, srclocationid, destlocationid, stockstatus, total, subtotal, staffid,
           creatorstaffid, wordtotal, stockcomment, acceptdate, lastdenydate, lastviewdate,
           lastsentdate, createdate, serviceid
    FROM tblstocktransfer;

-- ---------------------------------------------------------------------------------------------
-- InvoiceHelper, InvoiceDetailHelper, InvoiceDataHelper, PerformaInvoiceHelper,
-- PerformaInvoiceDetailHelper, PaymentHelper, PaymentInvoiceRelationHelper, SalesReturnHelper,
-- SalesReturnDetailHelper
-- ---------------------------------------------------------------------------------------------
CREATE TABLE IF NOT EXISTS tblinvoice (
    invoiceid VARCHAR(50) PRIMARY KEY,
    custid VARCHAR(50),
    shipname VARCHAR(255),
    shipaddr1 VARCHAR(255),
    shipaddr2 VARCHAR(255),
    shipcity VARCHAR(255),
    shipstate VARCHAR(255),
    shipzip VARCHAR(50),
    phone VARCHAR(255),
    shipcountry VARCHAR(255),
    total NUMERIC(20,4),
    invdate TIMESTAMP,
    taxes NUMERIC(20,4),
    taxes2 NUMERIC(20,4),
    subtotal NUMERIC(20,4),
    discount NUMERIC(20,4),
    paid NUMERIC(20,4),
    lastmodified TIMESTAMP,
    staffid VARCHAR(50),
    customertype VARCHAR(50),
    wordtotal VARCHAR(4000),
    invcomment VARCHAR(4000),
    serviceid VARCHAR(50),
    invoicetypeid VARCHAR(50),
    duedate TIMESTAMP,
    previousunpaid NUMERIC(20,4),
    totaldue NUMERIC(20,4),
    acctid VARCHAR(50),
    areaid VARCHAR(50),
    -- InvoiceHelper's inserts leave out locationid: an invoice is of the root location L00000,
    -- which its location filter and getAllInvoicesOfUpdateLocation read.
    locationid VARCHAR(50) DEFAULT 'L00000'
);
CREATE TABLE IF NOT EXISTS tblinvdetail (
    invoiceid VARCHAR(50),
    serialid VARCHAR(50),
    description VARCHAR(4000),
    itemid VARCHAR(50),
    serviceid VARCHAR(50),
    qty NUMERIC(20,4),
    price NUMERIC(20,4),
    uomid VARCHAR(50),
    amount NUMERIC(20,4),
    lastmodified TIMESTAMP,
    type VARCHAR(50),
    remark VARCHAR(4000),
    srqty NUMERIC(20,4),
    fee NUMERIC(20,4)
);
CREATE TABLE IF NOT EXISTS tblinvoicedata (
    invoicedataid VARCHAR(50) PRIMARY KEY,
    custid VARCHAR(50),
    serviceid VARCHAR(50),
    uomid VARCHAR(50),
    invoiceid VARCHAR(50),
    qty NUMERIC(20,4),
    amount NUMERIC(20,4),
    invdone VARCHAR(10),
    startbilltime TIMESTAMP,
    stopbilltime TIMESTAMP,
    rategroupid VARCHAR(50),
    remark VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS tblpinvoice (
    pinvoiceid VARCHAR(50) PRIMARY KEY,
    custid VARCHAR(50),
    shipname VARCHAR(255),
    shipaddr1 VARCHAR(255),
    shipaddr2 VARCHAR(255),
    shipcity VARCHAR(255),
    shipstate VARCHAR(255),
    shipzip VARCHAR(50),
    phone VARCHAR(255),
    shipcountry VARCHAR(255),
    total NUMERIC(20,4),
    pinvdate TIMESTAMP,
    taxtype VARCHAR(50),
    taxes NUMERIC(20,4),
    taxes2 NUMERIC(20,4),
    subtotal NUMERIC(20,4),
    guarantorid VARCHAR(50),
    discount NUMERIC(20,4),
    staffid VARCHAR(50),
    lastmodified TIMESTAMP,
    customertype VARCHAR(50),
    wordtotal VARCHAR(4000),
    locationid VARCHAR(50),
    pinvcomment VARCHAR(4000),
    serviceid VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS tblpinvdetail (
    pinvoiceid VARCHAR(50),
    serialid VARCHAR(50),
    description VARCHAR(4000),
    itemid VARCHAR(50),
    serviceid VARCHAR(50),
    qty NUMERIC(20,4),
    price NUMERIC(20,4),
    uomid VARCHAR(50),
    taxable VARCHAR(50),
    amount NUMERIC(20,4),
    taxable2 VARCHAR(50),
    lastmodified TIMESTAMP,
    type VARCHAR(50),
    remark VARCHAR(4000),
    fee NUMERIC(20,4),
    tax1 NUMERIC(20,4),
    tax2 NUMERIC(20,4)
);
CREATE TABLE IF NOT EXISTS tblpayment (
    paymentid VARCHAR(50) PRIMARY KEY,
    creditamount NUMERIC(20,4),
    ccexpiredate TIMESTAMP,
    ccname VARCHAR(255),
    ccnumber VARCHAR(255),
    custid VARCHAR(50),
    customertype VARCHAR(10),
    description VARCHAR(4000),
    name VARCHAR(255),
    paymentamount NUMERIC(20,4),
    paydate TIMESTAMP,
    paymentcomment VARCHAR(4000),
    receiptdate TIMESTAMP,
    staffid VARCHAR(50),
    transactiontype VARCHAR(50),
    type VARCHAR(50),
    paymentstatus VARCHAR(10),
    createdate TIMESTAMP,
    reverseddate TIMESTAMP,
    bankid VARCHAR(50),
    refinvoiceid VARCHAR(4000),
    receiptno VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS tblpaymentinvoicerelation (
    paymentid VARCHAR(50),
    invoiceid VARCHAR(50),
    amount NUMERIC(20,4)
);
CREATE TABLE IF NOT EXISTS tblsrheader (
    salesreturnid VARCHAR(50) PRIMARY KEY,
    custid VARCHAR(50),
    shipname VARCHAR(255),
    invoiceid VARCHAR(50),
    shipaddr1 VARCHAR(255),
    shipaddr2 VARCHAR(255),
    shipcity VARCHAR(255),
    shipstate VARCHAR(255),
    shipzip VARCHAR(50),
    phone VARCHAR(255),
    shipcountry VARCHAR(255),
    total NUMERIC(20,4),
    srdate TIMESTAMP,
    taxtype VARCHAR(50),
    taxes NUMERIC(20,4),
    taxes2 NUMERIC(20,4),
    subtotal NUMERIC(20,4),
    guarantorid VARCHAR(50),
    discount NUMERIC(20,4),
    lastmodified TIMESTAMP,
    customertype VARCHAR(10),
    staffid VARCHAR(50),
    wordtotal VARCHAR(4000),
    srcomment VARCHAR(4000),
    serviceid VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS tblsrdetail (
    salesreturnid VARCHAR(50),
    serialid VARCHAR(50),
    description VARCHAR(4000),
    itemid VARCHAR(50),
    serviceid VARCHAR(50),
    qty NUMERIC(20,4),
    price NUMERIC(20,4),
    uomid VARCHAR(50),
    taxable VARCHAR(10),
    amount NUMERIC(20,4),
    taxable2 VARCHAR(10),
    lastmodified TIMESTAMP,
    type VARCHAR(10),
    remark VARCHAR(4000),
    invserialid VARCHAR(50),
    fee NUMERIC(20,4),
    tax1 NUMERIC(20,4),
    tax2 NUMERIC(20,4)
);

-- ---------------------------------------------------------------------------------------------
-- DocumentHelper, DocumentBatchHelper, DocumentBatchDetailHelper, DocumentBLHelper,
-- PrintBatchBLHelper
-- ---------------------------------------------------------------------------------------------
CREATE TABLE IF NOT EXISTS tbldocument (
    docid VARCHAR(50) PRIMARY KEY,
    docstatus VARCHAR(10),
    doctypeid VARCHAR(50),
    refdocid VARCHAR(50),
    printcount NUMERIC(20),
    printlock VARCHAR(10)
);
CREATE TABLE IF NOT EXISTS tbldocumentbatch (
    batchid VARCHAR(50) PRIMARY KEY,
    batchcomment VARCHAR(4000),
    doccount NUMERIC(20),
    generatedate TIMESTAMP,
    printstatus VARCHAR(10),
    staffid VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS tbldocumentbatchdetail (
    srno NUMERIC(20) PRIMARY KEY,
    batchid VARCHAR(50),
    docid VARCHAR(50),
    printstatus VARCHAR(10)
);

-- ---------------------------------------------------------------------------------------------
-- EmailDataHelper, EmailDataBLHelper, ErrorLogHelper, AgentRunHistoryHelper, DefaultAgentHelper
-- ---------------------------------------------------------------------------------------------
CREATE TABLE IF NOT EXISTS tblemaildata (
    emailid NUMERIC(20) PRIMARY KEY,
    attachcount NUMERIC(20),
    contenttype VARCHAR(10),
    displayname VARCHAR(255),
    emailfrom VARCHAR(4000),
    emailto VARCHAR(4000),
    emailcc VARCHAR(4000),
    emailbcc VARCHAR(4000),
    subject VARCHAR(4000),
    message VARCHAR(65535),
    priority VARCHAR(10),
    senddate TIMESTAMP,
    status VARCHAR(10)
);
CREATE TABLE IF NOT EXISTS tblerrorlog (
    errorlogid NUMERIC(20) PRIMARY KEY,
    errorlogdate TIMESTAMP,
    errordesc VARCHAR(4000),
    programname VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS tblagentrunhistory (
    agentname VARCHAR(255),
    agentstarttime TIMESTAMP,
    agentstoptime TIMESTAMP,
    agentstatus VARCHAR(10),
    avgcpuusage NUMERIC(20),
    avgmemusage NUMERIC(20),
    maxcpuusage NUMERIC(20),
    maxmemusage NUMERIC(20),
    failedtransactions NUMERIC(20),
    successtransactions NUMERIC(20),
    tps NUMERIC(20,4)
);

-- ---------------------------------------------------------------------------------------------
-- SnmpAgentHelper, SnmpDeviceLocationInfoHelper, DeviceTypeInfoHelper,
-- DeviceServiceRelationInfoHelper
-- ---------------------------------------------------------------------------------------------
CREATE TABLE IF NOT EXISTS tblsnmpdevice (
    deviceid VARCHAR(50) PRIMARY KEY,
    devicename VARCHAR(255),
    ipaddress VARCHAR(255),
    readcommunity VARCHAR(255),
    writecommunity VARCHAR(255),
    isactive VARCHAR(10),
    devicedesc VARCHAR(4000),
    snmpport NUMERIC(20),
    devicehostname VARCHAR(255),
    devicelocationid VARCHAR(50),
    devicetypeid VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS tblsnmpdevicelocation (
    devicelocationid VARCHAR(50) PRIMARY KEY,
    locationname VARCHAR(255),
    addr1 VARCHAR(255),
    addr2 VARCHAR(255),
    cityid VARCHAR(50),
    stateid VARCHAR(50),
    country VARCHAR(255),
    pincode VARCHAR(50),
    phone VARCHAR(255),
    fax VARCHAR(255),
    emailid VARCHAR(255),
    contactpersion VARCHAR(255),
    locationcomment VARCHAR(4000)
);
CREATE TABLE IF NOT EXISTS tbldevicetype (
    devicetypeid VARCHAR(50) PRIMARY KEY,
    devicetypename VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS tblsnmpdeviceservicerel (
    deviceid VARCHAR(50),
    serviceid VARCHAR(50)
);

-- ---------------------------------------------------------------------------------------------
-- SearchConditionHelper, SearchFieldHelper, SearchHelper, ModuleHelper, DataTypeHelper
-- ---------------------------------------------------------------------------------------------
CREATE TABLE IF NOT EXISTS tblsearchcondition (
    conditionid VARCHAR(50) PRIMARY KEY,
    condition VARCHAR(4000),
    fieldid VARCHAR(50),
    tablename VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS tblsearchfield (
    fieldid VARCHAR(50) PRIMARY KEY,
    aggregate VARCHAR(10),
    aggregatefieldname VARCHAR(255),
    datatypeid VARCHAR(50),
    displayname VARCHAR(255),
    fieldname VARCHAR(255),
    moduleid VARCHAR(50),
    serviceid VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS tblmodule (
    moduleid VARCHAR(50) PRIMARY KEY,
    basetable VARCHAR(255),
    basefield VARCHAR(255)
);
CREATE TABLE IF NOT EXISTS tbldatatype (
    datatypeid VARCHAR(50) PRIMARY KEY,
    datatypename VARCHAR(255)
);
-- Settings of the search screens: the customer module M01 (SearchHelper selects its basefield
-- from its basetable), its search fields (those of SearchCustomerHelper; service S00 = all
-- services) and the join a rate group criterion needs. Each row is added only where its key is
-- missing, so a second run adds nothing.
INSERT INTO tblmodule (moduleid, basetable, basefield)
    SELECT * FROM (VALUES ('M01', 'tblcustomer', 'distinct tblcustomer.custid')) v (moduleid, basetable, basefield)
    WHERE NOT EXISTS (SELECT 1 FROM tblmodule m WHERE m.moduleid = v.moduleid);
INSERT INTO tbldatatype (datatypeid, datatypename)
    SELECT * FROM (VALUES ('D01', 'String'), ('D02', 'Number'), ('D03', 'Date'), ('D04', 'Boolean'))
        v (datatypeid, datatypename)
    WHERE NOT EXISTS (SELECT 1 FROM tbldatatype d WHERE d.datatypeid = v.datatypeid);
INSERT INTO tblsearchfield (fieldid, fieldname, displayname, datatypeid, aggregate, moduleid, serviceid)
    SELECT * FROM (VALUES
        ('SF01', 'tblcustomer.username', 'User Name', 'D01', 'N', 'M01', 'S00'),
        ('SF02', 'tblcustomer.vip', 'VIP', 'D04', 'N', 'M01', 'S00'),
        ('SF03', 'tblcustomer.custexpiredate', 'Expiry Date', 'D03', 'N', 'M01', 'S00'),
        ('SF04', 'tblcustomer.totalminute', 'Total Minutes', 'D02', 'N', 'M01', 'S00'),
        ('SF05', 'tblcustomer.active', 'Active', 'D04', 'N', 'M01', 'S00'),
        ('SF06', 'tblcustomer.createdate', 'Create Date', 'D03', 'N', 'M01', 'S00'),
        ('SF07', 'tblcustomer.nodeactivate', 'No Deactivation', 'D04', 'N', 'M01', 'S00'),
        ('SF08', 'tblcustomer.deactivatedate', 'Deactivate Date', 'D03', 'N', 'M01', 'S00'),
        ('SF09', 'tblcustrate.rategroupid', 'Rate Group', 'D01', 'N', 'M01', 'S00')
    ) v (fieldid, fieldname, displayname, datatypeid, aggregate, moduleid, serviceid)
    WHERE NOT EXISTS (SELECT 1 FROM tblsearchfield f WHERE f.fieldid = v.fieldid);
INSERT INTO tblsearchcondition (conditionid, condition, fieldid, tablename)
    SELECT * FROM (VALUES ('SC01', 'tblcustomer.custid = tblcustrate.custid', 'SF09', 'tblcustrate'))
        v (conditionid, condition, fieldid, tablename)
    WHERE NOT EXISTS (SELECT 1 FROM tblsearchcondition c WHERE c.conditionid = v.conditionid);

-- ---------------------------------------------------------------------------------------------
-- ext/JHotlineUserHelper (help desk tables, reached through the help desk reader)
-- ---------------------------------------------------------------------------------------------
CREATE TABLE IF NOT EXISTS tbluser (
    userid VARCHAR(50) PRIMARY KEY,
    firstname VARCHAR(255),
    businessunitid VARCHAR(50),
    titleid VARCHAR(50),
    lastname VARCHAR(255),
    phonenumber VARCHAR(255),
    phoneextension VARCHAR(255),
    cellphone VARCHAR(255),
    faxnumber VARCHAR(255),
    beeper VARCHAR(255),
    email VARCHAR(255),
    beeperid VARCHAR(255),
    type_vl VARCHAR(50),
    managerid VARCHAR(50),
    oldcomment VARCHAR(4000),
    login VARCHAR(255),
    password VARCHAR(255),
    vip NUMERIC(20),
    status NUMERIC(20),
    blockuser VARCHAR(255),
    usercomment VARCHAR(4000),
    locationid VARCHAR(50),
    usertype VARCHAR(50),
    serviceid VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS tbluserlocationrelation (
    userid VARCHAR(50),
    locationid VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS tbluserdepartmentrelation (
    departmentid VARCHAR(50),
    userid VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS tbluserassetrelation (
    assetid VARCHAR(50),
    userid VARCHAR(50)
);
CREATE TABLE IF NOT EXISTS tblemail (
    userid VARCHAR(50),
    email VARCHAR(255)
);

-- ---------------------------------------------------------------------------------------------
-- System audit: written by the server context's addToSystemAudit (SysAuditSupport);
-- its columns are those that TestDOHelper (BLHelperTest) writes, without an auditid,
-- so auditid defaults to the next value of seq_sysaudit.
-- ---------------------------------------------------------------------------------------------
CREATE SEQUENCE IF NOT EXISTS seq_sysaudit START WITH 1;
CREATE TABLE IF NOT EXISTS tblsysaudit (
    auditid NUMERIC(20) DEFAULT NEXT VALUE FOR seq_sysaudit PRIMARY KEY,
    actiontype NUMERIC(20),
    activity VARCHAR(4000),
    auditedby VARCHAR(255),
    auditdate TIMESTAMP,
    criticality VARCHAR(10),
    machinename VARCHAR(255),
    machineaddress VARCHAR(255),
    sysauditcomment VARCHAR(4000)
);

-- ---------------------------------------------------------------------------------------------
-- The one data row: the administrator, so that the first login works (inserted into an empty
-- tblstaff only, so a renamed or removed administrator does not come back on the next connection).
-- StaffHelper.isValidUserNamePassword reads password, encryptiontype where loginname = 'admin'
-- and active = 'Y', and checks PasswordEncryption.matches(password, <given>, encryptiontype).
-- encryptiontype 2 = MD5: the password column holds PasswordEncryption.crypt(<password>, 2),
-- the lower-case hex MD5 of the password's UTF-8 bytes.
-- ---------------------------------------------------------------------------------------------
INSERT INTO tblstaff (staffid, loginname, password, encryptiontype, active, firstname, lastname,
                      hiredate, lastmodified)
    SELECT 'S000000001', 'admin', '21232f297a57a5a743894a0e4a801fc3', 2, 'Y', 'System', 'Administrator',
           CURRENT_TIMESTAMP, CURRENT_TIMESTAMP
    FROM dual
    WHERE NOT EXISTS (SELECT 1 FROM tblstaff);

-- ---------------------------------------------------------------------------------------------
-- Rows the code assumes always exist, each inserted only where its key is missing:
-- the root location L00000 (its own parent), the "none" rows that unallocated cards and
-- generated documents point to (rate group G000, dealer D000000000, customer C000000000,
-- unit U00, system staff S000000000, none of them active, all left out of the code's lists),
-- and the options that the invoices, payments and billing runs read at L00000.
-- ---------------------------------------------------------------------------------------------
INSERT INTO tbllocation (locationid, locationname, locationdesc, locationcreatedate, parentlocationid, active)
    SELECT 'L00000', 'JISP', 'Root location', CURRENT_TIMESTAMP, 'L00000', 'Y' FROM dual
    WHERE NOT EXISTS (SELECT 1 FROM tbllocation WHERE locationid = 'L00000');
INSERT INTO tblrategroup (rategroupid, name, description, active)
    SELECT 'G000', 'None', 'No rate group', 'N' FROM dual
    WHERE NOT EXISTS (SELECT 1 FROM tblrategroup WHERE rategroupid = 'G000');
INSERT INTO tbldealer (dealerid, dealertype, firstname, lastname, companyname, active)
    SELECT 'D000000000', 'D', 'None', 'None', 'None', 'N' FROM dual
    WHERE NOT EXISTS (SELECT 1 FROM tbldealer WHERE dealerid = 'D000000000');
INSERT INTO tblcustomer (custid, firstname, lastname, active)
    SELECT 'C000000000', 'None', 'None', 'N' FROM dual
    WHERE NOT EXISTS (SELECT 1 FROM tblcustomer WHERE custid = 'C000000000');
INSERT INTO tbluom (uomid, name, displayname)
    SELECT 'U00', 'BASE', 'BASE' FROM dual
    WHERE NOT EXISTS (SELECT 1 FROM tbluom WHERE uomid = 'U00');
INSERT INTO tblstaff (staffid, firstname, lastname, active)
    SELECT 'S000000000', 'System', 'System', 'N' FROM dual
    WHERE NOT EXISTS (SELECT 1 FROM tblstaff WHERE staffid = 'S000000000');
INSERT INTO tbloptions (id, name, description, value, locationid)
    SELECT (SELECT COALESCE(MAX(id), 0) FROM tbloptions) + v.n, v.name, v.description, v.value, 'L00000' FROM (VALUES
        (1, 'INVOICE_KEY', 'Prefix of invoice numbers', 'INV'),
        (2, 'DEBIT_NOTE_KEY', 'Prefix of debit note numbers', 'DBN'),
        (3, 'PAYMENT_KEY', 'Prefix of payment numbers', 'PAY'),
        (4, 'CREDIT_NOTE_KEY', 'Prefix of credit note numbers', 'CRN'),
        (5, 'TAX1', 'Tax 1 in percent', '0'),
        (6, 'TAX2', 'Tax 2 in percent', '0'),
        (7, 'DUE_DAYS_MANUAL', 'Days to pay a manual invoice', '15'),
        (8, 'DUE_DAYS_REGISTRATION', 'Days to pay a registration invoice', '7'),
        (9, 'DUE_DAYS_AUTO_GENERATED', 'Days to pay a generated invoice', '30'),
        (10, 'INCLUDE_PREVIOUS_BILL_CYCLE_DATA', 'Bill usage of earlier cycles (true/false)', 'false'),
        (11, 'ENABLE_PRORATION', 'Prorate the first bill (true/false)', 'false')
    ) v (n, name, description, value)
    WHERE NOT EXISTS (SELECT 1 FROM tbloptions o WHERE o.name = v.name);
