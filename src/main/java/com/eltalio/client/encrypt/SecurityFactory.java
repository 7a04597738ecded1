/*
 * Builds a Security implementation from an Encrypt value.
 */
package com.eltalio.client.encrypt;

import com.eltalio.client.encrypt.algorithm.AESCipher;

/**
 * 加密算法工厂<p>
 *  
 */
public class SecurityFactory {

	/**
	 * 创建加密算法器
	 * @param algorithm 加密方法
	 * @return Security
	 */
	public static Security createSecurity(Encrypt algorithm) throws SecurityException{
		
		Security security = null;
		
		switch(algorithm){
			case AES:
				security = new AESCipher();
				break;
			// NONE and any other value without a case return null, so callers must handle null; a
			// null algorithm throws NullPointerException at the switch.
			default:
				break;	
		}
		return security;
	}
}
