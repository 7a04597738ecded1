package com.eltalio.client.encrypt;

/**
 * 加密安全，提供对数据的加密解密功能<br>
 *
 */
public interface Security {
	
	/**
	 * 加密
	 * @param content 数据明文字节数组
	 * @param key 密钥
	 * @return byte[] 返回加密后字节数组
	 */
	public byte[] encrypt(byte[] content, String key) throws SecurityException;
	
	/**
	 * 解密
	 * @param content 加密后字节数组
	 * @param key 密钥
	 * @return byte[] 数据明文字节数组
	 */
	public byte[] decrypt(byte[] content, String key) throws SecurityException;
	
	/**
	 * 加密为16进制字符串，并返回字符串
	 * @param content 数据明文字符串
	 * @param key 密钥
	 * @return String 返回加密后的字符串
	 */
	public String encryptHexString(String content, String key) throws SecurityException;
	
	/**
	 * 解密16进制字符串，并返回字符串
	 * @param content 加密后的字符串
	 * @param key 密钥
	 * @return String 返回解密后的字符串
	 */
	public String decryptHexString(String content, String key) throws SecurityException;
	
}
