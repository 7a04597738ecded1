/*
 * Serializable form of CsbResponse whose constructors only forward to it, adding no fields.
 */
package com.eltalio.client.message;

import java.io.Serializable;

/**
 * <pre>
 * CSB响应信息的统一封装包装类.
 * 与CsbResponse差异：实现了序列化接口
 * </pre>
 * 
 */
public final class CsbResponseMessage extends CsbResponse implements Serializable {

    public CsbResponseMessage() {}

    public CsbResponseMessage(int code, String msg, CsbValue data) {
        super(code, msg, data);
    }

}
