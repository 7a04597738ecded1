/*
 * Holds the credentials and endpoint used to open service sessions, and setServiceEndPoint must be
 * called before openSession. Each openSession call builds a fresh transport for the endpoint and
 * hands it the application id and security code as properties. It then bundles all three
 * credentials into a CsbApplication and returns an already opened ServiceSession.
 */
package com.eltalio.client.session;

import com.eltalio.client.CsbApplication;
import com.eltalio.client.CsbService;
import com.eltalio.client.endpoint.ServiceEndPoint;
import com.eltalio.client.exception.CsbClientException;
import com.eltalio.client.transport.ITransport;
import com.eltalio.client.transport.TransportFactory;

/**
 * 服务会话工厂.
 * 
 */
public class ServiceSessionFactory {

	private String applicationId;
	private String authCode;
	private String securityCode;
	private ServiceEndPoint endPoint;

	private TransportFactory transportFactory = new TransportFactory();

	public ServiceSessionFactory(String applicationId, String authCode,String securityCode) {
		this.applicationId = applicationId;
		this.authCode = authCode;
		this.securityCode = securityCode;
		// The fields are assigned before this check, but a null or empty security code still makes
		// construction fail, so no factory exists without one.
		if(securityCode==null || securityCode.length()==0){
			throw new CsbClientException("安全码不能为空是必须的");
		}
	}
	

	public String getAuthCode() {
		return authCode;
	}

	public void setAuthCode(String authCode) {
		this.authCode = authCode;
	}

	public String getApplicationId() {
		return applicationId;
	}

	public void setApplicationId(String applicationId) {
		this.applicationId = applicationId;
	}
	
	public String getSecurityCode() {
		return securityCode;
	}

	public void setSecurityCode(String securityCode) {
		this.securityCode = securityCode;
	}

	public ServiceEndPoint getEndPoint() {
		return endPoint;
	}

	public void setServiceEndPoint(ServiceEndPoint endPoint) {
		this.endPoint = endPoint;
	}

	/**
	 * 打开一个ServiceSession
	 * 
	 * @param service
	 * @return
	 * @throws CsbClientException
	 */
	public Session openSession(CsbService service) throws CsbClientException {

		if (null == endPoint) {
			throw new CsbClientException("请先调用 setServiceEndPoint方法");
		}

		// 创建一个传输通道
		ITransport transport = this.transportFactory.createTransport(endPoint);
		// Transports built on AbstractTransport refuse a null property value, so a null
		// application id or security code fails here.
		transport.setProperty(ITransport.SEND_ID, applicationId);
		transport.setProperty(ITransport.SELF_KEY, this.securityCode);
		CsbApplication reqApp = new CsbApplication(applicationId, authCode,securityCode);

		Session session = new ServiceSession(transport, reqApp, service);
		session.open();
		return session;
	}
}
