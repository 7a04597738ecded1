/*
 * Holds an application's id, auth code and security code exactly as given, with no checks; only
 * the id and the auth code can be read back.
 */
package com.eltalio.client;

/**
 * 请求应用定义
 */
public class CsbApplication {

	/**
	 * 应用ID
	 */
	private String applicationId;

	/**
	 * 应用授权码
	 */
	private String authCode;

	/**
	 * 应用安全码
	 */
	private String securityCode;

	public CsbApplication(String applicationId, String authCode, String securityCode) {
		this.applicationId = applicationId;
		this.authCode = authCode;
		this.securityCode = securityCode;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public String getAuthCode() {
		return authCode;
	}

}
