package com.raltatro.game.server.common.model;

/**
 * Admin account type with its integer code, as CodeToAdminType and AdminTypeToDescription convert it.
 */
public enum AdminType {

	SUPER(0, "Super Admin"),
	ADMIN(1, "Admin");

	private Integer code;
	private String description;

	private AdminType(Integer code, String description) {
		this.code = code;
		this.description = description;
	}

	public Integer getCode() {
		return code;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Unmatched or null codes give null.
	 */
	public static AdminType valueOf(Integer code) {
		for (AdminType adminType : values()) {
			if (adminType.code.equals(code)) return adminType;
		}
		return null;
	}
}
