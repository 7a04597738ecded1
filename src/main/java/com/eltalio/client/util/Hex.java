/*
 * Converts bytes to lowercase hex text and back; decoding accepts either letter case and refuses
 * odd lengths or non-hex characters.
 */
package com.eltalio.client.util;

import com.eltalio.client.exception.CsbClientException;

/**
 * 16进制编码与解码
 */
public class Hex {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    /**
     * 字节数组编码为小写16进制字符串, 每个字节两个字符
     * 
     * @param data
     * @return String
     */
    public static String encodeHexString(byte[] data) {
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The mask drops the sign bits the shift copies in: (byte) 0xff >> 4 is -1, and -1 &
            // 0x0F is 15, giving 'f'.
            out[2 * i] = DIGITS[(data[i] >> 4) & 0x0F];
            out[2 * i + 1] = DIGITS[data[i] & 0x0F];
        }
        return new String(out);
    }

    /**
     * 16进制字符解码为字节数组
     * 
     * @param data
     * @return byte[]
     * @throws CsbClientException 长度为奇数或含有非16进制字符时
     */
    public static byte[] decodeHex(char[] data) throws CsbClientException {
        if ((data.length & 0x01) != 0) {
            throw new CsbClientException("16进制字符串长度必须为偶数");
        }
        byte[] out = new byte[data.length / 2];
        for (int i = 0; i < out.length; i++) {
            // "aF" gives 10 << 4 | 15 = 175, which the cast stores as -81, the byte 0xaf.
            out[i] = (byte) ((toDigit(data[2 * i]) << 4) | toDigit(data[2 * i + 1]));
        }
        return out;
    }

    private static int toDigit(char ch) {
        if (ch >= '0' && ch <= '9') {
            return ch - '0';
        }
        if (ch >= 'a' && ch <= 'f' || ch >= 'A' && ch <= 'F') {
            // Setting bit 0x20 lowercases an ASCII letter, so 'C' (0x43) becomes 'c' (0x63) and
            // maps to 12.
            return (ch | 0x20) - 'a' + 10;
        }
        throw new CsbClientException("非法的16进制字符:" + ch);
    }
}
