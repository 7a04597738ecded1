/*
 * Base class for request and response messages that owns a CsbHeader; the header is created empty
 * in the constructor, so subclasses start with a non-null header unless setHeader replaces it.
 */
package com.eltalio.client.message;

import java.io.Serializable;

/**
 * RequestMessage以及ResponseMessage的基类
 * <p>
 * 实现对CsbHeader的属性访问
 * 
 */
public abstract class AbstractCsbMessage implements Serializable {
    private static final long serialVersionUID = 7890951211272762838L;

    CsbHeader header;

    public AbstractCsbMessage() {
        header = new CsbHeader();
    }

    public CsbHeader getHeader() {
        return header;
    }

    public void setHeader(CsbHeader header) {
        this.header = header;
    }

}
