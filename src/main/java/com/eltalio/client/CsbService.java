/*
 * Holds a service code, a version and an optional method name. checkVaild rejects an empty code or
 * a version below one, and it does not examine the method.
 */
package com.eltalio.client;

import com.eltalio.client.exception.CsbClientException;
import com.eltalio.client.util.StringUtils;

/**
 * 服务定义
 */
public class CsbService {

	/**
	 * 服务码
	 */
	private String serviceCode;

	/**
	 * 服务版本号
	 */
	private int version;

	/**
	 * 服务方法
	 */
	private String method;

	public String getServiceCode() {
		return serviceCode;
	}

	public int getVersion() {
		return version;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public CsbService(String serviceCode, int version, String method) {
		this.serviceCode = serviceCode;
		this.version = version;
		this.method = method;
	}

	/**
	 * This constructor leaves method null until setMethod is called.
	 */
	public CsbService(String serviceCode, int version) {
		this.serviceCode = serviceCode;
		this.version = version;
	}

	/**
	 * 校验服务是否合法
	 * 
	 * @throws CsbClientException
	 */
	public void checkVaild() throws CsbClientException {
		if (StringUtils.isEmpty(serviceCode)) {
			throw new CsbClientException("服务代码不能为空");
		}
		// Versions start at 1, so 0 and negative values fail.
		if (version < 1) {
			throw new CsbClientException("版本号非法");
		}
	}

}
