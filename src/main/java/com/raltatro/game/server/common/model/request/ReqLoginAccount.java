/*
 * Carries the fields of a login request: access password, request time, operator id, user id and
 * an external session id. Through GenericRequest it offers a missing-field report and a key=value
 * parameter string, and the two cover different sets of fields.
 */
package com.raltatro.game.server.common.model.request;

import com.raltatro.common.XUtilTools;
import com.raltatro.common.utiles.MStringUtils;
import com.raltatro.game.server.common.model.GenericRequest;

public class ReqLoginAccount implements GenericRequest {

    private String accessPassword;
    private Long requestTime;
    private String operatorId;
    private String userId;
    private String externalSessionId;

    @Override
    public String toParameterString(){
        // Only operatorId, userId and requestTime are rendered, raw and in that order;
        // accessPassword and externalSessionId are left out even though both are required. For
        // example op1, u1 and 1000 give operatorId=op1&userId=u1&requestTime=1000.
        String result ="operatorId=" + this.operatorId + "&userId=" + this.userId + "&requestTime="+this.requestTime;
        return result;
    }

    @Override
    public String getMissingRequiredFieldName() {
        // Names are added in the order accessPassword, userId, operatorId, externalSessionId,
        // requestTime; an empty string means nothing is missing.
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
        if(MStringUtils.isNullOrEmpty(externalSessionId)){
            result = XUtilTools.addStringData(result,"externalSessionId");
        }
        // Zero is treated as absent as well as null, so a request stamped with 0 fails this check.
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

    public String getExternalSessionId() {
        return externalSessionId;
    }

    public void setExternalSessionId(String externalSessionId) {
        this.externalSessionId = externalSessionId;
    }

    @Override
    public String toString() {
        return "ReqLoginAccount{" +
                "accessPassword='" + accessPassword + '\'' +
                ", requestTime=" + requestTime +
                ", operatorId='" + operatorId + '\'' +
                ", userId='" + userId + '\'' +
                ", externalSessionId='" + externalSessionId + '\'' +
                '}';
    }
}
