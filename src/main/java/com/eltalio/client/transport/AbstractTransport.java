/*
 * Keeps validated named properties and turns a request message into an HTTP request body for its
 * subclasses. writeCsbRequestMessage serializes the whole message to JSON through a
 * reflection-only fastjson config and passes it through a shared AESCipher with selfKey. If no
 * parameter has type CsbStream, the result is sent as a single JSON body. Otherwise it goes as
 * multipart form data: the encrypted JSON in a data part, then one binary part per stream.
 * Subclasses supply the protocol name and doRequest.
 */
package com.eltalio.client.transport;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.eltalio.client.encrypt.Security;
import com.eltalio.client.encrypt.algorithm.AESCipher;
import com.eltalio.client.message.CsbDataType;
import com.eltalio.client.message.CsbParameter;
import com.eltalio.client.message.CsbRequestMessage;
import com.eltalio.client.message.CsbResponseMessage;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 传输层协议抽象.
 * 
 */
public abstract class AbstractTransport implements ITransport {
	//multipart分隔前缀与换行符号
    private static final String PREFIX = "--", LINEND = "\r\n";
    public static final String HTTPHEADER_ENCRYPTKEY = "Content-Encrypt";
    public static final String ENCRYPTHEEP_ENCRYPTVALUE = "Encrypt";
    public static final String APPLICATION_OCTET_STREAM_TYPE = "application/octet-stream";
	public static final String APPLICATION_JSON_TYPE = "application/json";
	public static final String APPLICATION_FORM_URLENCODED = "application/x-www-form-urlencoded";
	public static final String MULTIPART_FORM_DATA = "multipart/form-data";
		
	
	
	/**
	 * 属性
	 */
	protected Map<String, Object> properties = new HashMap<String, Object>();
	
	private static final String CHARSET = "UTF-8";
	
	private static final Security security = new AESCipher();
	
	/**
	 * The message is serialized by reflection: a generated (ASM) serializer cannot reach the
	 * internals of a CsbStream value such as FileInputStream on newer JDKs.
	 */
	private static final SerializeConfig serializeConfig = new SerializeConfig();
	static {
		serializeConfig.setAsmEnable(false);
	}
	
	/**
	 * Key handed to the cipher for every message written by writeCsbRequestMessage.
	 */
	protected String selfKey;
	
	@Override
	public abstract String getProtocol();

	@Override
	public abstract CsbResponseMessage doRequest(CsbRequestMessage reqMessage);

	@Override
	public void setProperty(String name, Object value)
			throws IllegalArgumentException {
		// A null value is refused for every property name, not only for the timeout.
		if (null == value) {
			throw new IllegalArgumentException("非法的参数值");
		}
		if (TIME_OUT.equals(name)) {
			// The timeout is checked by parsing its text: 30 or "30" passes and zero is allowed,
			// while -1 is refused. Non-numeric text such as "abc" throws NumberFormatException,
			// which is itself an IllegalArgumentException.
			int intValue = Integer.valueOf(value.toString());
			if (intValue < 0) {
				throw new IllegalArgumentException("超时时间不能小于0");
			}
		}

		properties.put(name, value);
	}

	/**
	 * 获取数字属性
	 * 
	 * @param name
	 * @return
	 */
	protected int getIntValue(String name) {
		// A property that was never set reads as 0, so an unset timeout waits without limit.
		Object value = properties.get(name);
		return null == value ? 0 : Integer.parseInt(value.toString());
	}

	/**
	 * 获取字符型属性
	 * 
	 * @param name
	 * @return
	 */
	protected String getStringValue(String name) {
		// The property must have been set, otherwise calling toString on the missing null value
		// throws NullPointerException.
		return properties.get(name).toString();
	}


	private List<CsbParameter> getStreamParams(CsbRequestMessage req){
		List<CsbParameter> list = new ArrayList<CsbParameter>();
		// The request data list must be set; stream parameters are kept in their original order.
		for(CsbParameter parameter:req.getRequest().getData()){
			if(parameter.getType() == CsbDataType.CsbStream){
				list.add(parameter);
			}
		}
		return list;
	}
	

	
	/**
	 * 将消息对象（请求服务）转为json字符串, 加密后写入连接
	 * @param req 消息对象
	 * @param con HttpURLConnection
	 * @throws Exception
	 */
	protected void writeCsbRequestMessage(HttpURLConnection con,CsbRequestMessage req) throws Exception{
		OutputStreamWriter writer = null;
		List<CsbParameter> formFiles = getStreamParams(req);
        String jsonString = security.encryptHexString(JSON.toJSONString(req, serializeConfig),selfKey);
		if(formFiles.isEmpty()){
			// Headers go in before connect, because HttpURLConnection rejects request properties
			// once it is connected.
			con.setRequestProperty("Content-type", "application/json;charset=UTF-8");
        	con.setRequestProperty("Content-Length", String.valueOf(jsonString.getBytes().length));
        	con.connect();
        	writer = new OutputStreamWriter(con.getOutputStream(),CHARSET);
        	writer.write(jsonString);
        	writer.flush();
        	writer.close();
		}else{
			// A random UUID without hyphens, 32 hex characters, serves as the boundary, so it is
			// unlikely to occur inside any part.
			String boundary = UUID.randomUUID().toString().replaceAll("-", "");
			con.setRequestProperty("Content-type", "multipart/form-data;boundary="+ boundary);
	        con.connect();
	        OutputStream out = con.getOutputStream();
	        writeFormParams(out,jsonString,boundary);
	        writeFileParams(out,formFiles,boundary);
	        // Closing delimiter: for boundary b the body ends with --b-- and a CRLF.
	        out.write((new StringBuilder().append(PREFIX).append(boundary).append(PREFIX).append(LINEND).toString()).getBytes(CHARSET));
	        out.flush();
	        out.close();
		}
	}

	/**
	 * 写表单域数据
	 * @param ds 数据流
	 * @throws Exception
	 */
	protected void writeFormParams(OutputStream ds,String data,String boundary) throws Exception{
		// Writes the delimiter, the part headers, a blank line, the data and a CRLF; the next
		// part's delimiter follows directly.
		StringBuilder sb = new StringBuilder();
       sb.append(PREFIX);
       sb.append(boundary);
       sb.append(LINEND);
       sb.append("Content-Disposition: form-data; name=\"data\"" + LINEND);
       sb.append("Content-Type: text/plain; charset=UTF-8" + LINEND);
       sb.append(LINEND);
       sb.append(data);
       sb.append(LINEND);
       ds.write(sb.toString().getBytes(CHARSET));
	}
	
	/**
	 * 写文件参数
	 * @param ds 数据流
	 * @param formFiles 文件参数集合
	 * @throws Exception
	 */
	protected void writeFileParams(OutputStream ds,List<CsbParameter> formFiles,String boundary) throws Exception{
		for(CsbParameter parameter :formFiles){
        	// Each CsbStream value must be an InputStream; otherwise the call fails, leaving any
        	// earlier parts already written to the stream.
        	if(parameter.getValue() instanceof InputStream){
        		StringBuilder sb = new StringBuilder();
        		InputStream is  = (InputStream)parameter.getValue();
        		sb.append(PREFIX).append(boundary).append(LINEND);
        		// The parameter name serves as both the field name and the filename.
        		sb.append("Content-Disposition:form-data;name=\""+parameter.getName()+"\";filename=\""+parameter.getName()+"\""+ LINEND);
        		sb.append("Content-Type: "+APPLICATION_OCTET_STREAM_TYPE+LINEND);
				sb.append("Content-Transfer-Encoding: binary"+LINEND);
				ds.write(sb.toString().getBytes(CHARSET));
				// This second CRLF is the blank line that ends the part headers.
				ds.write(LINEND.getBytes(CHARSET));
				write(is, ds);
				ds.write(LINEND.getBytes(CHARSET));
        	}	
        	else{
        		throw new IllegalArgumentException("参数:"+parameter.getName()+"类型必须是InputStream");
        	}
        }
	}
	
	/**
	 * 写文件流
	 * @param source
	 * @param writer
	 * @throws Exception
	 */
	private void write(InputStream source,OutputStream writer) throws Exception{
        try{
	        int c;
	        // Copies one byte at a time until read returns -1. The source is closed in the finally
	        // block whether or not the copy fails, while the target stays open for the caller.
	        while(-1 != (c = source.read())){
	        	writer.write(c);
	        } 
        }catch(Exception e){
        	e.printStackTrace();
        	throw e;
        }finally{
        	source.close();
        }  
    }


}
