/*
 * Holds the ten fields of an operator insert request and decides whether it is complete. Only
 * operatorID, secretKey and serviceURL are required, each judged by MStringUtils.isNullOrEmpty;
 * the other seven fields may be left unset.
 */
package com.raltatro.game.server.common.model.request.operator;

import com.raltatro.common.utiles.MStringUtils;

public class ReqInsertOperator {

	private String operatorID;
	private String secretKey;
	private String operatorName;
	private String managerName;
	private String managerEmail;
	private String managerTel;
	private String serviceURL;
	/**
	 * Optional here, unlike serviceURL, so an insert request may leave the external wallet URL
	 * unset.
	 */
	private String externalWalletURL;
	private String operatorState;
	private String operatorDesc;
	
	/**
	 * Checks run in the order operatorID, secretKey, serviceURL and return true at the first
	 * failure; for example operatorID "op1" with a null secretKey returns true without testing
	 * serviceURL, and false comes only when all three pass.
	 */
	public boolean isRequiredFieldMissing() {
		if (MStringUtils.isNullOrEmpty(operatorID)) {
			return true;
		}
		if (MStringUtils.isNullOrEmpty(secretKey)) {
			return true;
		}
		if (MStringUtils.isNullOrEmpty(serviceURL)) {
			return true;
		}
		return false;
	}

	public String getOperatorID() {
		return operatorID;
	}

	public void setOperatorID(String operatorID) {
		this.operatorID = operatorID;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	public String getManagerEmail() {
		return managerEmail;
	}

	public void setManagerEmail(String managerEmail) {
		this.managerEmail = managerEmail;
	}

	public String getManagerTel() {
		return managerTel;
	}

	public void setManagerTel(String managerTel) {
		this.managerTel = managerTel;
	}

	public String getServiceURL() {
		return serviceURL;
	}

	public void setServiceURL(String serviceURL) {
		this.serviceURL = serviceURL;
	}

	public String getExternalWalletURL() {
		return externalWalletURL;
	}

	public void setExternalWalletURL(String externalWalletURL) {
		this.externalWalletURL = externalWalletURL;
	}

	public String getOperatorState() {
		return operatorState;
	}

	public void setOperatorState(String operatorState) {
		this.operatorState = operatorState;
	}

	public String getOperatorDesc() {
		return operatorDesc;
	}

	public void setOperatorDesc(String operatorDesc) {
		this.operatorDesc = operatorDesc;
	}

	@Override
	public String toString() {
		// Lists every field as it stands, secretKey included, so any log line that prints this
		// request carries the full set of values.
		return "ReqInsertOperator [operatorID=" + operatorID + ", secretKey=" + secretKey + ", operatorName="
				+ operatorName + ", managerName=" + managerName + ", managerEmail=" + managerEmail + ", managerTel="
				+ managerTel + ", serviceURL=" + serviceURL + ", externalWalletURL=" + externalWalletURL
				+ ", operatorState=" + operatorState + ", operatorDesc=" + operatorDesc + "]";
	}

	
	
}
