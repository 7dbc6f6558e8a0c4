/*
 * One registered IP entry for an operator. It holds the address text, a descriptive label, the
 * owning operator's index and an optionally attached OperatorVO. It only stores values: the
 * address string is neither parsed nor checked here.
 */
package com.raltatro.game.server.common.model.system;

public class SystemIpVO {

    private Integer idx;

    /**
     * ipOpIdx and operatorVO are set separately. Changing one does not update the other.
     */
    private Integer ipOpIdx;
    private String ipAddr;  // ex. 203.0.113.87/32 (CIDR)
    private String ipInfo;  // ex. 본사IP

    /**
     * Filled only when a caller attaches the operator object. Otherwise it stays null.
     */
    private OperatorVO operatorVO;

    // getter/setter
    public Integer getIdx() {
        return idx;
    }

    public void setIdx(Integer idx) {
        this.idx = idx;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

    public String getIpInfo() {
        return ipInfo;
    }

    public void setIpInfo(String ipInfo) {
        this.ipInfo = ipInfo;
    }

    public Integer getIpOpIdx() {
        return ipOpIdx;
    }

    public void setIpOpIdx(Integer ipOpIdx) {
        this.ipOpIdx = ipOpIdx;
    }

    public OperatorVO getOperatorVO() {
        return operatorVO;
    }

    public void setOperatorVO(OperatorVO operatorVO) {
        this.operatorVO = operatorVO;
    }

    @Override
    public String toString() {
        // Includes the attached operator's full toString output, or "null" when no operator is
        // attached.
        return "SystemIpVO{" +
                "idx=" + idx +
                ", ipOpIdx=" + ipOpIdx +
                ", ipAddr='" + ipAddr + '\'' +
                ", ipInfo='" + ipInfo + '\'' +
                ", operatorVO=" + operatorVO +
                '}';
    }
}
