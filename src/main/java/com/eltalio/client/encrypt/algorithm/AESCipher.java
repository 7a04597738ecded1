/*
 * Derives a 128-bit AES key from a text key and uses it to encrypt or decrypt bytes, with wrappers
 * that take UTF-8 text and give hex text. doEncrypt and doDecrypt each rebuild the key through
 * getSecretKey and create a new Cipher for a single doFinal, so nothing is kept between calls. The
 * hex methods wrap the byte methods in both directions, and checked crypto errors come out as
 * SecurityException.
 */
package com.eltalio.client.encrypt.algorithm;

import com.eltalio.client.encrypt.AbstractSecurity;
import com.eltalio.client.encrypt.Encrypt;
import com.eltalio.client.encrypt.Security;
import com.eltalio.client.exception.CsbClientException;
import com.eltalio.client.util.Hex;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES对称加密, 明文编码固定采用UTF-8, AES密钥长度为128位, 16进制密文反向解密时采用与编码规则同样的UTF-8
 * 
 * 如果你不指定填充及加密模式的话, 将会采用 ECB 模式和 PKCS5Padding
 *
 */
public class AESCipher extends AbstractSecurity {

    /**
     * default aes key length
     */
    private static final int AES_KEY_LENGTH = 128;

    /**
     * Used for the plaintext, the key seed and the decrypted text, so both directions agree on how
     * text becomes bytes.
     */
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Each of the five checked crypto exceptions is rethrown as SecurityException prefixed "AES
     * encrypt fail", with the cause kept.
     */
    @Override
    public byte[] doEncrypt(byte[] content, String key) throws SecurityException {
        byte[] result = null;
        try {

            SecretKey secretKey = getSecretKey(key);
            // The generated key is reduced to its raw 16 bytes and rewrapped as a SecretKeySpec
            // under the algorithm name before the cipher is set up.
            byte[] enCodeFormat = secretKey.getEncoded();
            // 密码字节流转换为AES密钥
            SecretKeySpec aesKey = new SecretKeySpec(enCodeFormat, Encrypt.AES.toString());

            // 获取AES密码器
            Cipher cipher = Cipher.getInstance(Encrypt.AES.toString());

            // 初始化为加密模式的密码器
            cipher.init(Cipher.ENCRYPT_MODE, aesKey);

            // 加密
            result = cipher.doFinal(content);
            return result;
        }
        catch (NoSuchAlgorithmException e) {
            throw new SecurityException("AES encrypt fail," + e.getMessage(), e);
        }
        catch (NoSuchPaddingException e) {
            throw new SecurityException("AES encrypt fail," + e.getMessage(), e);
        }
        catch (InvalidKeyException e) {
            throw new SecurityException("AES encrypt fail," + e.getMessage(), e);
        }
        catch (IllegalBlockSizeException e) {
            throw new SecurityException("AES encrypt fail," + e.getMessage(), e);
        }
        catch (BadPaddingException e) {
            throw new SecurityException("AES encrypt fail," + e.getMessage(), e);
        }
    }

    /**
     * Mirrors doEncrypt but uses DECRYPT_MODE, so data comes back only when it was encrypted under
     * the same key string; crypto failures surface as SecurityException prefixed "AES decrypt
     * fail".
     */
    @Override
    public byte[] doDecrypt(byte[] content, String key) throws SecurityException {
        byte[] result = null;
        try {

            SecretKey secretKey = getSecretKey(key);
            byte[] enCodeFormat = secretKey.getEncoded();
            // 密码字节流转换为AES密钥
            SecretKeySpec aesKey = new SecretKeySpec(enCodeFormat, Encrypt.AES.toString());

            // 获取AES密码器
            Cipher cipher = Cipher.getInstance(Encrypt.AES.toString());

            // 初始化为解密模式的密码器
            cipher.init(Cipher.DECRYPT_MODE, aesKey);

            // 解密，返回解密之后的信息
            result = cipher.doFinal(content);
            return result;
        }
        catch (NoSuchAlgorithmException e) {
            throw new SecurityException("AES decrypt fail," + e.getMessage(), e);
        }
        catch (NoSuchPaddingException e) {
            throw new SecurityException("AES decrypt fail," + e.getMessage(), e);
        }
        catch (InvalidKeyException e) {
            throw new SecurityException("AES decrypt fail," + e.getMessage(), e);
        }
        catch (IllegalBlockSizeException e) {
            throw new SecurityException("AES decrypt fail," + e.getMessage(), e);
        }
        catch (BadPaddingException e) {
            throw new SecurityException("AES decrypt fail," + e.getMessage(), e);
        }

    }

    /**
     * Each cipher byte becomes two hex characters, so 32 cipher bytes give a 64-character string.
     */
    @Override
    public String doHexEncrypt(String content, String key) throws SecurityException {
        byte[] body = content.getBytes(UTF_8);
        return Hex.encodeHexString(doEncrypt(body, key));
    }

    /**
     * A CsbClientException raised while decoding the hex is wrapped in SecurityException, so
     * callers get one exception type for bad hex and for bad cipher text.
     */
    @Override
    public String doHexDecrypt(String content, String key) throws SecurityException {
        try {
            byte[] body = Hex.decodeHex(content.toCharArray());
            return new String(doDecrypt(body, key), UTF_8);
        }
        catch (CsbClientException e) {
            throw new SecurityException(e);
        }
    }

    /**
     * 产生密钥
     */
    private SecretKey getSecretKey(String key) throws NoSuchAlgorithmException {
        // 返回生成指定算法密钥生成器的 KeyGenerator 对象
        KeyGenerator kgen = KeyGenerator.getInstance(Encrypt.AES.toString());
        // The seed is set before any output is drawn, so it replaces self-seeding; with the
        // standard SUN provider the same key string then yields the same key, which is what lets
        // doDecrypt rebuild the key that doEncrypt used.
        SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");
        secureRandom.setSeed(key.getBytes(UTF_8));

        // 生成128位的AES密钥
        kgen.init(AES_KEY_LENGTH, secureRandom);
        return kgen.generateKey();
    }

    /**
     * Demo that encrypts a sample text to hex and decrypts it again through the Security
     * interface, printing both results.
     */
    public static void main(String[] args) throws SecurityException, UnsupportedEncodingException {

        Security s = new AESCipher();
        String content = "如果你不指定填充及加密模式的话，将会采用 ECB 模式和 PKCS5Padding";
        String key = "324fdsfll342234234";
        String mw = s.encryptHexString(content, key);
        System.out.println("加密 content=" + mw);
        System.out.println("解密 content=" + s.decryptHexString(mw, key));

    }

}
