/*
 * Carries an operator id, access password and request time for a game list request, and implements
 * GenericRequest's missing-field report and parameter string.
 */
package com.raltatro.game.server.common.model.request;

import com.raltatro.common.utiles.MStringUtils;
import com.raltatro.game.server.common.model.GenericRequest;

public class ReqOperatorGameList implements GenericRequest{
    //*************** Request Field ***************
    private String operatorId;
    private String accessPassword;
    private Long requestTime;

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

    @Override
    public String getMissingRequiredFieldName() {
        // Builds the report by plain concatenation, each missing name prefixed with a space: with
        // all three absent it returns " operatorId accessPassword requestTime", and with none
        // absent it returns an empty string; a requestTime of 0 counts as absent.
        String result = "";
        if(MStringUtils.isNullOrEmpty(this.operatorId)){
            result = result + " operatorId";
        }
        if(MStringUtils.isNullOrEmpty(this.accessPassword)){
            result = result + " accessPassword";
        }

        if(this.requestTime==null || this.requestTime==0){
            result = result + " requestTime";
        }
        return result;
    }


    @Override
    public String toParameterString() {
        // Only operatorId and requestTime are rendered, raw and in that order, and accessPassword
        // is left out; op1 and 1000 give operatorId=op1&requestTime=1000.
        String result =
                "operatorId=" + this.operatorId +
                        "&requestTime="+this.requestTime;
        return result;
    }

    @Override
    public String toString() {
        return "ReqOperatorGameList [operatorId=" + operatorId
                + ", accessPassword=" + accessPassword
                + ", requestTime=" + requestTime
                + "]";
    }

}
