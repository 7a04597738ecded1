package com.eltalio.client.util;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * 字符串是否为空
     * 
     * @param str
     * @return null或""时返回true
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
