package com.eltalio.client.transport;

import com.eltalio.client.exception.CsbClientException;
import com.eltalio.client.message.CsbRequestMessage;
import com.eltalio.client.message.CsbResponseMessage;

/**
 * 功能描述：传输接口.
 * 
 */
public interface ITransport {

	/**
	 * 超时时间参数名称
	 */
	String TIME_OUT = "timeout";

	/**
	 * 是否保持连接参数名称
	 */
	String KEEP_ALIVE = "keepAlive";
	
	/**
	 * 发起的请求Id
	 */
	String SEND_ID = "_csbSendId";
	
	
	/**
	 * 发起的请求对称码
	 */
	String SELF_KEY = "_csbselfkey";
	

	/**
	 * 获取通道协议
	 * 
	 * @return
	 */
	String getProtocol();

	/**
	 * 执行请求
	 * 
	 * @param reqMessage
	 * @return
	 */
	CsbResponseMessage doRequest(CsbRequestMessage reqMessage);

	/**
	 * 关闭
	 * 
	 * @throws CsbClientException
	 */
	void close() throws CsbClientException;

	/**
	 * 设置配置属性
	 * 
	 * @param name
	 * @param value
	 * @throws IllegalArgumentException
	 */
	void setProperty(String name, Object value)
			throws IllegalArgumentException;
}
