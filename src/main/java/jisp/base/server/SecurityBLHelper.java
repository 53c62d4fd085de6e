package jisp.base.server;

import eleclipse.util.ResultObject;
import eleclipse.util.db.AbstractBaseHelper;

import java.util.Collection;
import java.util.Iterator;

import jisp.base.GroupInfo;
import jisp.base.StaffGroupRelationInfo;

/**
 * This class is helper class for Security module.
 */
public class SecurityBLHelper extends JISPBLHelper {
    /**
     * This is constructor class for this class. It sets service context.
     */
    public SecurityBLHelper(IServerContext objCtx) {
        super(objCtx);
    }

    /**
     * It creaetes a new group.It also creates group-report relations also.
     * @param objGroup dataobject to NewGroup.
     * @param collGroup contain StaffGroupRelationInfo . It related user id with
     * NewGroup id.
     * @return result with the error code and the given GroupInfo.
     */
    public ResultObject createGroup(GroupInfo objGroup, Collection collGroup) {
        trace(" creating group : " + objGroup);
        ResultObject resultObject = null;
        StaffGroupRelationInfo objStaffGroupInfo;
        GroupInfo objNewGroup;
        boolean isError = false;
        boolean success = false;
        int infoError = -1;
        beginTransaction();
        try {
            resultObject = getNewGroupHelper().createGroup(objGroup);
            isError = resultObject.isError();
            infoError = resultObject.getErrorCode();
            if (!isError) {
                objNewGroup = (GroupInfo) resultObject.getObject();
                resultObject = getNewGroupReportRelationHelper().
                    createGroupReportRelation(objNewGroup);
                isError = resultObject.isError();
                infoError = resultObject.getErrorCode();
                if (!isError) {
                	if (collGroup != null && !collGroup.isEmpty()) {
	                    Iterator itrGroupStaff = collGroup.iterator();
	                    while (itrGroupStaff.hasNext()) {
		                        objStaffGroupInfo = (StaffGroupRelationInfo)
		                            itrGroupStaff.next();
		                        objStaffGroupInfo.setGroupId(objNewGroup.getGroupId());
	                    	}
	                    resultObject =
	                        getNewStaffGroupRelationHelper().
	                        createStaffGroupRelation(collGroup);
	                    isError = resultObject.isError();
	                    infoError = resultObject.getErrorCode();
                	}
                }
            }
            if (!isError)
                success = true;
        } finally {
            endTransaction(success);
        }
        return new ResultObject(infoError, objGroup);
    }

	/**
	 * It returns collection of group according to security level.
	 */  
    public Collection getGroupBySecurityLevel(String SecurityLevel){
        return getNewGroupHelper().getGroupsBySecurityLevel(SecurityLevel);  
    }
    
	/**
	 * It returns collection of all groups.
	 */
	public Collection getGroupsForStaff() {
    	return getNewGroupHelper().getAllDataCollection();
    }

	/**
	 * It returns collection of menuids those can access by staff .
	 * it takes staff Id as parameter.
	 */ 
    public Collection getMenuRights(String staffId) {
        return getNewReportHelper().getMenuRights(staffId);
    }    

    /**
     * It returns  GroupHelper instance.
     */
    public GroupHelper getNewGroupHelper() {
        return new GroupHelper(getServerContext());
    }   

    /**
     * It returns GroupReportRelationHelper instance.
     */    
    public GroupReportRelationHelper getNewGroupReportRelationHelper() {
        return new GroupReportRelationHelper(getServerContext());
    }      
    
    /**
     * It returns ReportHelper instance.
     */
    public ReportHelper getNewReportHelper() {
        return new ReportHelper(getServerContext());
    } 
    
    /**
     * It returns StaffGroupRelationHelper instance.
     */   
    public StaffGroupRelationHelper getNewStaffGroupRelationHelper() {
        return new StaffGroupRelationHelper(getServerContext());
    }   

	/**
	 * It returns collection of report ids to which specified staff (staffId) 
	 * belongs to otherwise it returns empty collection.
	 */
    public Collection getReportRights(String staffId) {
        return getNewReportHelper().getReportRights(staffId);
    }

	/**
	 * It returns collection of reports according to security level through report id.
	 */    
    public Collection getReportsBySecurityGroup(String strReportID, String strSecurityLevel){
        return getNewReportHelper().getReportsBySecurityGroup(strReportID,strSecurityLevel);
    }

	/**
	 * It returns collection of reports according to security level.
	 * It also takes a collection of group ids as parameter. 
	 */
    public Collection getReportsBySecurityGroup(Collection collGroupID, String strSecurityLevel) {
        return getNewReportHelper().getReportsBySecurityGroup(collGroupID,strSecurityLevel);
    }
    
	/**
	 * It returns collection of reports according to security level of group 
	 * specified by this level. 
	 */
    public Collection getReportsBySecurityLevel(String strSecurityLevel){
        return getNewReportHelper().getReportsBySecurityLevel(strSecurityLevel);
    }

	/**
	 * It returns collection of reports according to staff id.
	 */     
    public Collection getReportsByStaffId(String staffID) {
        return getNewReportHelper().getReportsByStaffId(staffID);
    }
    
	/**
	 * It returns collection of staff according to group id .It also takes 
	 * Collection of group ids as parameter.
	 */
    public Collection getStaffByGroupID(Collection grpIDs){
        return getNewStaffGroupRelationHelper().getStaffByGroupID(grpIDs);
    }

    private void trace(String strMessage) {
    }
    
    /**
     * It updates the menu security group and group menu relation and group staff relation 
     * acording to component.
     */
    public ResultObject updateGroupForMenu(GroupInfo objGroup,Collection collGroup){
        int infoError = -1;
        ResultObject resultObject = null;
        boolean isError = false;
        boolean success = false;
        beginTransaction();
        try {
            resultObject=getNewGroupHelper().updateGroup(objGroup);
            isError = resultObject.isError();
            if(!isError){
                resultObject = getNewGroupReportRelationHelper().updateGroupReportRelationForMenu(objGroup);
                isError = resultObject.isError();
                if(!isError){
                 if (collGroup != null && !collGroup.isEmpty()) 
                 	resultObject =getNewStaffGroupRelationHelper().updateStaffGroupRelation(collGroup);
                 isError = resultObject.isError();
			     if (!isError) {
			         success=true;
			         infoError = resultObject.getErrorCode();
			     }
                 else{
                  println("Error while updating menusecurity staffgrouprelation "+objGroup.getName(),AbstractBaseHelper.ERROR);
             	 }
                }
             	else{
                  println("Error while updating menusecurity reportgroupreportrelation "+objGroup.getName(),AbstractBaseHelper.ERROR);
             	}
               }
               else{
                println("Error while updating menusecurity group "+objGroup.getName(),AbstractBaseHelper.ERROR);
           	   }
        }catch(Exception e){
             
    	}finally {
            endTransaction(success);
        }
        return new ResultObject(infoError, objGroup);  
    }

    /**
     * It updates the report security group and group menu relation and group staff relation 
     * acording to component.
     */     
    public ResultObject updateGroupForReport(GroupInfo objGroup,Collection collGroup)  {
        int infoError = -1;
        ResultObject resultObject = null;
        boolean isError = false;
        boolean success = false;
        beginTransaction();
        try {
            resultObject=getNewGroupHelper().updateGroup(objGroup);
            isError = resultObject.isError();
            if(!isError){
                resultObject = getNewGroupReportRelationHelper().updateGroupReportRelationForReport(objGroup);
                isError = resultObject.isError();
                if(!isError){
			         if (collGroup != null && !collGroup.isEmpty()) 
			         	resultObject =getNewStaffGroupRelationHelper().updateStaffGroupRelation(collGroup);
			         isError = resultObject.isError();
			         if (!isError) {
			         success=true;
			         infoError = resultObject.getErrorCode();
			         }
                   else{
              	    println("Error while updating reportsecurity staffgrouprelation "+objGroup.getName(),AbstractBaseHelper.ERROR);
               	   }
                }
             	else{
              	 println("Error while updating reportsecurity reportgroupreportrelation "+objGroup.getName(),AbstractBaseHelper.ERROR);
               	} 
             }
               else{
              	println("Error while updating report security group "+objGroup.getName(),AbstractBaseHelper.ERROR);
               }
           }catch(Exception e){
              
    	   }finally {
               endTransaction(success);
           }
        return new ResultObject(infoError, objGroup); 
    }
}
