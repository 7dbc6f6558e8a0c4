/*
 * Carries operator id, user id, game name, external session id, request time and access password
 * for a token registration request. As a GenericRequest it reports absent required fields and
 * renders a key=value parameter string; externalSessionId takes part in neither, nor in toString,
 * and is only stored and read back through its accessors.
 */
package com.raltatro.game.server.common.model.request;

import com.raltatro.common.XUtilTools;
import com.raltatro.common.utiles.MStringUtils;
import com.raltatro.game.server.common.model.GenericRequest;

public class ReqRegisterToken implements GenericRequest {

    private String operatorId;
    private String userId;
    private String gameName;
    private String externalSessionId;
    private Long requestTime;
    private String accessPassword;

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

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getExternalSessionId() {
        return externalSessionId;
    }

    public void setExternalSessionId(String externalSessionId) {
        this.externalSessionId = externalSessionId;
    }

    @Override
    public String getMissingRequiredFieldName() {
        // Checks run in the order accessPassword, userId, gameName, requestTime, operatorId, so
        // operatorId comes last in the result when several are missing; an empty string means all
        // five are present.
        String result = "";
        if(MStringUtils.isNullOrEmpty(accessPassword)){
            result = XUtilTools.addStringData(result,"accessPassword");
        }
        if(MStringUtils.isNullOrEmpty(userId)){
            result = XUtilTools.addStringData(result,"userId");
        }
        if(MStringUtils.isNullOrEmpty(gameName)){
            result = XUtilTools.addStringData(result, "gameName");
        }

        // A requestTime of 0 is reported as missing along with null.
        if(requestTime==null || requestTime==0){
            result = XUtilTools.addStringData(result,"requestTime");
        }
        if(MStringUtils.isNullOrEmpty(operatorId)){
            result = XUtilTools.addStringData(result,"operatorId");
        }
        return result;
    }

    @Override
    public String toParameterString(){
        // Renders operatorId, userId, gameName and requestTime raw in that order, leaving out
        // accessPassword and externalSessionId; op1, u1, g1 and 1000 give
        // operatorId=op1&userId=u1&gameName=g1&requestTime=1000.
        String result ="operatorId=" + this.operatorId + "&userId=" + this.userId + "&gameName=" + this.gameName + "&requestTime="+this.requestTime;
        return result;
    }

    @Override
    public String toString() {
        return "ReqRegisterToken [accessPassword=" + accessPassword
                + ", requestTime=" + requestTime
                + ", operatorId=" + operatorId
                + ", userId=" + userId
                + ", gameName=" + gameName
                + "]";
    }

}
