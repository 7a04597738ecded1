/*
 * Sends one service call at a time over an ITransport. Parameters are collected by name. request()
 * turns them into an array, and buildRequestMessage wraps them with a header carrying the
 * application id and auth code and a body naming the service method, code and version. sendMessage
 * then hands the message to the transport. open succeeds only once per session, and close resets
 * the flag, drops the parameters and closes the transport.
 */
package com.eltalio.client.session;

import com.eltalio.client.CsbApplication;
import com.eltalio.client.CsbService;
import com.eltalio.client.exception.CsbClientException;
import com.eltalio.client.message.CsbDataType;
import com.eltalio.client.message.CsbHeader;
import com.eltalio.client.message.CsbParameter;
import com.eltalio.client.message.CsbRequest;
import com.eltalio.client.message.CsbRequestMessage;
import com.eltalio.client.message.CsbResponse;
import com.eltalio.client.message.CsbResponseMessage;
import com.eltalio.client.transport.ITransport;
import com.eltalio.client.util.impl.MessageConverter;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 服务会话实现类.
 * 
 */

public class ServiceSession extends Session {

	// 服务
	private CsbService service;

	// 请求应用
	private CsbApplication application;
	
	// 消息转换
	private MessageConverter messageConverter;

	/**
	 * 请求参数
	 */
	Map<String, CsbParameter> paramsMap = null;

	public ServiceSession(ITransport transport, CsbApplication application,
			CsbService service) {
		this.transport = transport;
		this.application = application;
		this.service = service;
		// A LinkedHashMap keeps parameters in the order their names were first added, and that is
		// the order they are sent in; adding an existing name again replaces the value but keeps
		// its original position.
		this.paramsMap = new LinkedHashMap<String, CsbParameter>();
	}

	@Override
	protected CsbResponseMessage sendMessage(CsbRequestMessage reqMessage)
			throws CsbClientException {
		CsbResponseMessage responseMessage = null;
		try {
			responseMessage = transport.doRequest(reqMessage);
		} catch (Throwable e) {
			// Any Throwable from the transport, Errors and unchecked exceptions included, reaches
			// the caller wrapped in CsbClientException.
			throw new CsbClientException(e);
		} 
		return responseMessage;
	}
	/**
	 * 封装请求消息
	 * 
	 * @param params
	 * @return
	 */
	private CsbRequestMessage buildRequestMessage(CsbParameter[] params) {
		CsbRequestMessage message = new CsbRequestMessage();

		CsbHeader header = new CsbHeader();
		header.setSenderID(application.getApplicationId());
		header.setAuthCode(application.getAuthCode());

		CsbRequest csbRequest = new CsbRequest();
		csbRequest.setMethod(service.getMethod());
		csbRequest.setServiceCode(service.getServiceCode());
		csbRequest.setVersion(service.getVersion());
		// With null parameters the request data is left unset. request() never passes null,
		// because an empty map yields a zero-length array and so an empty data list.
		if (null != params) {
			csbRequest.setData(Arrays.asList(params));
		}
		message.setHeader(header);
		message.setRequest(csbRequest);
		return message;
	}

	@Override
	public CsbResponse request() throws CsbClientException {
		return request(paramsMap.values().toArray(new CsbParameter[] {}));
	}

	@Override
	public CsbResponse request(CsbParameter[] parameters)
			throws CsbClientException {
		CsbRequestMessage requestMessage = buildRequestMessage(parameters);
		CsbResponseMessage responseMessage = sendMessage(requestMessage);
		return responseMessage;
	}

	@Override
	public void addParameter(CsbParameter parameter) throws CsbClientException {
		if (null == parameter) {
			throw new CsbClientException("参数不能为空");
		}
		if (null == parameter.getName()) {
			throw new CsbClientException("参数名不能为空");
		}
		// The name is the map key, so a second parameter with the same name replaces the first
		// one.
		this.paramsMap.put(parameter.getName(), parameter);
	}

	@Override
	public void addParameter(String name, CsbDataType type, Object value)
			throws CsbClientException {
		addParameter(new CsbParameter(name, type, value));
	}

	@Override
	public void setParameter(String name, Object value)
			throws CsbClientException {
		// Only parameters already registered through addParameter can be changed; the stored
		// object is updated in place, and an unknown name throws instead of creating an entry.
		CsbParameter parameter = paramsMap.get(name);
		if (null != parameter) {
			parameter.setValue(value);
			paramsMap.put(name, parameter);
		} else {
			throw new CsbClientException(String.format("参数[%s]不存在", name));
		}
	}

	@Override
	public void setParameterType(String name, CsbDataType type)
			throws CsbClientException {
		CsbParameter parameter = paramsMap.get(name);
		if (null != parameter) {
			parameter.setType(type);
			paramsMap.put(name, parameter);
		} else {
			throw new CsbClientException(String.format("参数[%s]不存在", name));
		}
	}

	@Override
	public void setParameter(String name, CsbDataType type, Object value)
			throws CsbClientException {
		CsbParameter parameter = paramsMap.get(name);
		if (null != parameter) {
			parameter.setType(type);
			parameter.setValue(value);
			paramsMap.put(name, parameter);
		} else {
			throw new CsbClientException(String.format("参数[%s]不存在", name));
		}
	}

	@Override
	public void setProperty(String name, Object value)
			throws IllegalArgumentException {
		// Forwarded to the transport, which may validate the value; with no transport the call
		// does nothing.
		if (null != transport) {
			transport.setProperty(name, value);
		}
	}

	@Override
	protected void open() throws CsbClientException {
		// A session opens once; ServiceSessionFactory.openSession opens each new session right
		// after building it.
		if (isOpen) {
			throw new CsbClientException("会话已经打开");
		}
		isOpen = true;
	}

	/**
	 * 关闭会话
	 */
	@Override
	public void close() {
		isOpen = false;
		this.paramsMap.clear();
		// The transport is closed too; ServiceSessionFactory builds a separate transport for each
		// session.
		transport.close();
	}

}
