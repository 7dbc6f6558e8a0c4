/*
 * Carries an operator id, a user id and an isEnable flag, plus an access password and request
 * time. Through GenericRequest it offers getMissingRequiredFieldName, which names absent required
 * fields, and toParameterString, which renders the request as ampersand-joined key=value pairs.
 */
package com.raltatro.game.server.common.model.request;

import com.raltatro.common.XUtilTools;
import com.raltatro.common.utiles.MStringUtils;
import com.raltatro.game.server.common.model.GenericRequest;

public class ReqEnableAccount implements GenericRequest {
    private String accessPassword;
    private Long requestTime;
    private String operatorId;
    private String userId;
    private Boolean isEnable;

    @Override
    public String toParameterString(){
        // Values go in raw with no encoding, in a fixed order, and accessPassword is left out;
        // operatorId=op1, userId=u1, isEnable=true, requestTime=1000 gives
        // operatorId=op1&userId=u1&isEnable=true&requestTime=1000, and a null field appears as
        // null.
        String result ="operatorId=" + this.operatorId + "&userId=" + this.userId + "&isEnable=" + this.isEnable + "&requestTime="+this.requestTime;
        return result;
    }

    @Override
    public String getMissingRequiredFieldName() {
        // Starts empty and grows by one name per failed check, in the order accessPassword,
        // userId, operatorId, requestTime; an empty result means every required field is present.
        String result = "";
        if(MStringUtils.isNullOrEmpty(accessPassword)){
            result = XUtilTools.addStringData(result,"accessPassword");
        }
        if(MStringUtils.isNullOrEmpty(userId)){
            result = XUtilTools.addStringData(result,"userId");
        }
        if(MStringUtils.isNullOrEmpty(operatorId)){
            result = XUtilTools.addStringData(result,"operatorId");
        }
        // A requestTime of 0 counts as missing just like null; isEnable is never checked, so a
        // null flag passes.
        if(requestTime==null || requestTime==0){
            result = XUtilTools.addStringData(result,"requestTime");
        }
        return result;
    }

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Boolean getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(Boolean enable) {
        isEnable = enable;
    }

    public String getAccessPassword() {
        return accessPassword;
    }

    public void setAccessPassword(String accessPassword) {
        this.accessPassword = accessPassword;
    }

    public Long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(Long requestTime) {
        this.requestTime = requestTime;
    }

    @Override
    public String toString() {
        return "ReqEnableAccount [accessPassword=" + accessPassword
                + ", requestTime=" + requestTime
                + ", operatorId=" + operatorId
                + ", userId=" + userId
                + ", isEnable=" + isEnable
                + "]";
    }
}
