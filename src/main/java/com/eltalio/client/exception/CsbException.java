/*
 * Checked exception carrying a server error code, which is 500 unless one is given, and an
 * optional message that takes precedence over the text for that code.
 */
package com.eltalio.client.exception;

import com.eltalio.client.message.CsbResponseStatus;

/**
 * 服务端发生异常封装到的返回对象
 * 
 */
public class CsbException extends Exception {

    private static final long serialVersionUID = -6204984477569511685L;

    /** 异常扩展消息 */
    private String message = "";

    /** 服务端响应异常码 */
    protected int errorCode = 500;

    /**
     * CsbException构造函数,服务端响应异常码默认为500
     * 
     * @param message
     */
    public CsbException(String message) {
        this.message = message;
    }

    public CsbException(String message, Throwable cause) {
        super(cause);
        this.message = message;
    }

    public CsbException(int errorCode, String message, Throwable cause) {
        this(message, cause);
        this.errorCode = errorCode;
    }

    public CsbException(int errorCode, String message) {
        this(message);
        this.errorCode = errorCode;
    }

    public CsbException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getMessage() {
        // A null or empty message falls back to the status text for errorCode, so new
        // CsbException(404) reports CsbResponseStatus.valueOf(404) rather than an empty string.
        if (message == null || message.length() == 0) {
            return CsbResponseStatus.valueOf(errorCode);
        }
        else {
            return message;
        }
    }

}
