/*
 * Unchecked exception for client-side failures, offering the usual four message and cause
 * constructor forms, so callers need not declare it.
 */
package com.eltalio.client.exception;

/**
 * Csb客户端一般异常
 *
 */
public class CsbClientException extends RuntimeException {

    private static final long serialVersionUID = -4276510759598777760L;

    public CsbClientException(String message) {
        super(message);
    }

    public CsbClientException() {
    }

    public CsbClientException(String message, Throwable e) {
        super(message, e);
    }

    public CsbClientException(Throwable e) {
        super(e);
    }

}
