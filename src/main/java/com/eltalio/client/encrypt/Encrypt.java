/*
 * Lists the encryption choices, and toString returns each constant's stored label.
 */
package com.eltalio.client.encrypt;

/**
 * 
 * 加密方法枚举
 * 
 */
public enum Encrypt {

	NONE("NONE"),
	
	AES("AES");

	private final String value;

	@Override
	public String toString() {
		return value;
	}

	Encrypt(String value) {
		this.value = value;
	}
}
