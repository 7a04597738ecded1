/*
 * Maps a response code to a descriptive text.
 */
package com.eltalio.client.message;

/**
 * CSB响应码的描述
 * 
 */
public class CsbResponseStatus {

    /**
     * 获取响应码的描述
     * 
     * @param code 响应码
     * @return String
     */
    public static String valueOf(int code) {
        // Only 200, 400 and 500 have fixed texts; any other code, such as 404, gives "响应码:404", so
        // the result is never null.
        switch (code) {
            case 200:
                return "请求成功";
            case 400:
                return "请求错误";
            case 500:
                return "服务端内部错误";
            default:
                return "响应码:" + code;
        }
    }
}
