/*
 * Holds a service URL, either parsed from a string or taken as given, and exposes the URL and its
 * protocol.
 */
package com.eltalio.client.endpoint;

import com.eltalio.client.exception.CsbClientException;

import java.net.URL;

/**
 * Service标识
 * 
 */
public class ServiceEndPoint {
    /**
     * 服务URL
     */
    private URL url;

    /**
     * Any parse failure becomes a CsbClientException that names the url, without the original
     * cause.
     */
    public ServiceEndPoint(String url) {
        try {
            this.url = new URL(url);
        }
        catch (Throwable e) {
            throw new CsbClientException("url:" + url + "参数错误");
        }
    }

    public ServiceEndPoint(URL url) {
        this.url = url;
    }

    public String getProtocol() {
        return url.getProtocol();
    }

    public URL getUrl() {
        return url;
    }

}
