/*
 * Picks a transport for an endpoint by its protocol. http and https, compared case-insensitively,
 * both yield an HttpTransport for the endpoint URL, and a null or any other protocol throws
 * CsbClientException.
 */
package com.eltalio.client.transport;

import com.eltalio.client.endpoint.ServiceEndPoint;
import com.eltalio.client.exception.CsbClientException;
import com.eltalio.client.transport.impl.HttpTransport;

/**
 * 传输通道工厂.
 * 
 */
public class TransportFactory {

	/**
	 * http协议名称
	 */
	private static final String HTTP_PREFIX = "http";

	/**
	 * https协议名称
	 */
	private static final String HTTPS_PREFIX = "https";

	/**
	 * 创建一个传输通道
	 * 
	 * @param endPoint
	 *            服务端点
	 * @return
	 */
	public ITransport createTransport(ServiceEndPoint endPoint) {
		if (null == endPoint.getProtocol()) {
			throw new CsbClientException("无法识别的传输协议.");
		}
		String protocol = endPoint.getProtocol().toLowerCase();
		if (HTTP_PREFIX.equals(protocol) || HTTPS_PREFIX.equals(protocol)) {
			return new HttpTransport(endPoint.getUrl());
		} else {
			// The error message quotes the protocol as given, before lowercasing.
			throw new CsbClientException(String.format("目前不支持此协议[%s]",
					endPoint.getProtocol()));
		}
	}
}
