/*
 * CsbException raised for unsupported data types.
 */
package com.eltalio.client.exception;

/**
 * 不支持的数据类型
 * 
 */
public class NotSupportTypeException extends CsbException {

    public NotSupportTypeException(String message) {
        super(400, message);
    }

    /**
     * Unlike the one-argument form, this keeps the default code 500 instead of 400.
     */
    public NotSupportTypeException(String message, Throwable cause) {
        super(message, cause);
    }
}
