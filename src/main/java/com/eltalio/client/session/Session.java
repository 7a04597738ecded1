package com.eltalio.client.session;

import com.eltalio.client.exception.CsbClientException;
import com.eltalio.client.message.CsbDataType;
import com.eltalio.client.message.CsbParameter;
import com.eltalio.client.message.CsbRequestMessage;
import com.eltalio.client.message.CsbResponse;
import com.eltalio.client.message.CsbResponseMessage;
import com.eltalio.client.transport.ITransport;

/**
 * 
 * 功能描述：动态服务会话抽象类.
 * 
 */

public abstract class Session {
	/**
	 * 是否打开
	 */
	protected boolean isOpen = false;

	/**
	 * 传输通道
	 */
	protected ITransport transport = null;

	/**
	 * 执行请求
	 * 
	 * @param message
	 * @return
	 * @throws CsbClientException
	 */
	protected abstract CsbResponseMessage sendMessage(CsbRequestMessage message)
			throws CsbClientException;

	/**
	 * 执行请求
	 * 
	 * @return
	 * @throws CsbClientException
	 */
	public abstract CsbResponse request() throws CsbClientException;

	/**
	 * 执行请求
	 * 
	 * @param parameters
	 * @return
	 * @throws CsbClientException
	 */
	public abstract CsbResponse request(CsbParameter[] parameters)
			throws CsbClientException;

	/**
	 * 初始化
	 * 
	 * @throws CsbClientException
	 */
	protected abstract void open() throws CsbClientException;

	/**
	 * 关闭
	 */
	public abstract void close();

	/**
	 * 添加参数
	 * 
	 * @param parameter
	 * @throws CsbClientException
	 */
	public abstract void addParameter(CsbParameter parameter)
			throws CsbClientException;

	/**
	 * 添加参数
	 * 
	 * @param name
	 * @param type
	 * @param value
	 * @throws CsbClientException
	 */
	public abstract void addParameter(String name, CsbDataType type,
			Object value) throws CsbClientException;

	/**
	 * 设置参数值
	 * 
	 * @param name
	 * @param value
	 */
	public abstract void setParameter(String name, Object value)
			throws CsbClientException;

	/**
	 * 设置参数类型
	 * 
	 * @param name
	 * @param type
	 * @throws CsbClientException
	 */
	public abstract void setParameterType(String name, CsbDataType type)
			throws CsbClientException;

	/**
	 * 设置参数
	 * 
	 * @param name
	 * @param type
	 * @param value
	 * @throws CsbClientException
	 */
	public abstract void setParameter(String name, CsbDataType type,
			Object value) throws CsbClientException;

	/**
	 * 设置会话参数
	 * 
	 * @param name
	 * @param value
	 * @throws IllegalArgumentException
	 */
	public abstract void setProperty(String name, Object value)
			throws IllegalArgumentException;
}
