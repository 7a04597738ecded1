/*
 * Carries a request's service code, version, method and parameter list as plain bean properties,
 * which the tests fill by parsing JSON.
 */
package com.eltalio.client.message;

import java.util.List;

/**
 * Csb请求的数据部分
 * 
 */
public class CsbRequest {
    /**
     * 服务码
     */
    String serviceCode;

    /**
     * 服务版本号
     */
    int version;

    /**
     * 服务方法
     */
    String method;

    /**
     * 请求参数
     */
    List<CsbParameter> data;

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public List<CsbParameter> getData() {
        return data;
    }

    /**
     * The list is stored by reference, not copied, so later changes to it show through getData.
     */
    public void setData(List<CsbParameter> data) {
        this.data = data;
    }
}
