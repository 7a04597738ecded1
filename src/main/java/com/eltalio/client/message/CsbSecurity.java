package com.eltalio.client.message;

/**
 * Csb请求Header中安全访问相关部分的定义
 * 
 */
public class CsbSecurity {
}
