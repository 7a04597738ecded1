/*
 * Authentication part of a Csb request: a sender id, an auth code and an optional CsbSecurity
 * block, all null until set. The fields are package-private, so other classes in the message
 * package can read them directly.
 */
package com.eltalio.client.message;

/**
 * Csb请求Header部分的定义
 * 
 * 认证访问及安全访问部分 Header部分的定义
 * 
 */
public class CsbHeader {
    /**
     * 外部系统给CSB分配的用户名
     */
    String senderID;

    /**
     * 外部系统给CSB分配的密码
     */
    String authCode;

    /**
     * 安全访问相关部分
     */
    CsbSecurity security;

    public CsbHeader() {}

    public CsbHeader(String senderID, String authCode) {
        this.senderID = senderID;
        this.authCode = authCode;
    }

    public String getSenderID() {
        return senderID;
    }

    public void setSenderID(String senderID) {
        this.senderID = senderID;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public CsbSecurity getSecurity() {
        return security;
    }

    public void setSecurity(CsbSecurity security) {
        this.security = security;
    }

    /**
     * Prints all three fields by value; security is shown through its own toString, or as null.
     */
    @Override
    public String toString() {
        return "CsbHeader [senderID=" + senderID + ", authCode=" + authCode + ", security=" + security + "]";
    }
}
