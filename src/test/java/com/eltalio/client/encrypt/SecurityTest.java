/*
 * Checks the AES Security from the factory: bytes and text survive an encrypt and decrypt with the
 * same key, misuse is refused with SecurityException, and Encrypt.NONE gives no Security object at
 * all.
 */
package com.eltalio.client.encrypt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class SecurityTest {

    private final Security aes = SecurityFactory.createSecurity(Encrypt.AES);

    @Test
    public void aesRoundTripsBytesAndHexText() {
        byte[] bytes = {0, 1, 2, (byte) 0xff, 42};
        // The bytes include 0 and 0xff, covering the zero and the negative byte values.
        assertArrayEquals(bytes, aes.decrypt(aes.encrypt(bytes, "key-1"), "key-1"));
        String text = "服务总线 service bus";
        String hex = aes.encryptHexString(text, "key-1");
        assertEquals(text, aes.decryptHexString(hex, "key-1"));
    }

    @Test
    public void wrongKeyOrBadHexOrEmptyInputIsRefused() {
        String hex = aes.encryptHexString("服务总线", "key-1");
        // Each case breaks one input: a different key, two non-hex characters in front, the text
        // less its first character, an empty byte array, an empty key and a null key.
        assertThrows(SecurityException.class, () -> aes.decryptHexString(hex, "key-2"));
        assertThrows(SecurityException.class, () -> aes.decryptHexString("zz" + hex, "key-1"));
        assertThrows(SecurityException.class, () -> aes.decryptHexString(hex.substring(1), "key-1"));
        assertThrows(SecurityException.class, () -> aes.encrypt(new byte[0], "key-1"));
        assertThrows(SecurityException.class, () -> aes.encryptHexString("text", ""));
        assertThrows(SecurityException.class,
                () -> aes.decrypt("text".getBytes(StandardCharsets.UTF_8), null));
    }

    @Test
    public void noneGivesNoSecurity() {
        assertNull(SecurityFactory.createSecurity(Encrypt.NONE));
    }
}
