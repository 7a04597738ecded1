/*
 * Holds a response code, message and typed data value, with nothing checked.
 */
package com.eltalio.client.message;

/**
 * CSB响应信息
 * 
 */
public class CsbResponse {
    /**
     * 响应码
     */
    int code;

    /**
     * 响应消息
     */
    String msg;

    /**
     * 响应数据
     */
    CsbValue data;

    /**
     * Leaves the code at 0 and msg and data null until the setters fill them.
     */
    public CsbResponse() {}

    public CsbResponse(int code, String msg, CsbValue data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CsbValue getData() {
        return data;
    }

    public void setData(CsbValue data) {
        this.data = data;
    }
}
