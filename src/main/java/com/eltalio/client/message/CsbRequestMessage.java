/*
 * Request message that pairs the inherited header with a request body; both are created empty on
 * construction, so neither is null until a setter replaces it.
 */
package com.eltalio.client.message;

/**
 *  
 * Csb请求的消息体
 * 
 */
public class CsbRequestMessage extends AbstractCsbMessage {

    private static final long serialVersionUID = 9200623671224312150L;

    /**
     * 请求数据部分
     */
    CsbRequest request;

    public CsbRequestMessage() {
        request = new CsbRequest();
    }

    public CsbRequest getRequest() {
        return request;
    }

    public void setRequest(CsbRequest request) {
        this.request = request;
    }

    @Override
    public String toString() {
        return "CsbRequestMessage [header=" + header + ", request=" + request + "]";
    }

}
