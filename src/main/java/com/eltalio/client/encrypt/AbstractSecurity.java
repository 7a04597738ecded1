/*
 * Each public encrypt or decrypt call first runs an overloaded isValid check on its content and
 * key. It then hands the same arguments to the matching abstract do method that a subclass
 * implements. That way every subclass gets the same null and empty checks before its own algorithm
 * runs.
 */
package com.eltalio.client.encrypt;

/**
 * 加密器的抽象类，该类实现流程，让子类实现自己的加密解密逻辑 <p>
 *
 */
public abstract class AbstractSecurity implements Security {
	
	@Override
	public byte[] encrypt(byte[] content, String key) throws SecurityException{
		
		// A SecurityException is thrown here before doEncrypt is reached, so subclasses never see
		// null or empty input.
		isValid(content,key);
		
		return doEncrypt(content, key);
	}
	
	@Override
	public byte[] decrypt(byte[] content, String key) throws SecurityException{
		
		isValid(content,key);
		
		return doDecrypt(content, key);
	}

	@Override
	public String encryptHexString(String content, String key) throws SecurityException {
		
		isValid(content,key);
		
		return doHexEncrypt(content, key);
	}

	@Override
	public String decryptHexString(String content, String key) throws SecurityException{
		
		isValid(content,key);
		
		return doHexDecrypt(content, key);
	}
	
	/**
	 * Byte content counts as empty at length zero; an empty key string is rejected just like a
	 * null one.
	 */
	private void isValid(byte[] content, String key) throws SecurityException{
		
		if(content == null || content.length == 0){
			
			throw new SecurityException("content is not allow null");
		}
		
		if(key == null || key.length() == 0){
			
			throw new SecurityException("key is not allow null");
		}
	}
	
	/**
	 * This overload serves the hex-string methods and applies the same null and empty rules to
	 * String content.
	 */
	private void isValid(String content, String key) throws SecurityException{
		
		if(content == null || content.length() == 0){
			
			throw new SecurityException("content is not allow null");
		}
		
		if (key == null || key.length() == 0) {
			throw new SecurityException("key is not allow null");
		}
	}

	/**
	 * Implementations receive content and a key that are both non-null and non-empty.
	 */
	public abstract byte[] doEncrypt(byte[] content, String key) throws SecurityException;

	public abstract byte[] doDecrypt(byte[] content, String key) throws SecurityException;

	public abstract String doHexEncrypt(String content, String key) throws SecurityException;

	public abstract String doHexDecrypt(String content, String key) throws SecurityException;
	
}
