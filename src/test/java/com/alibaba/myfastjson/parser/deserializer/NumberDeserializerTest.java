/*
 * Checks that the deserializer turns JSON numbers, and quoted numeric text, into the requested
 * wrapper or primitive type.
 */
package com.alibaba.myfastjson.parser.deserializer;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Type;

import org.junit.Test;

public class NumberDeserializerTest {

    private Object read(String text, Type type) {
        return NumberDeserializer.instance.deserialze(new DefaultJSONParser(text), type, null);
    }

    @Test
    public void numbersAreReadAsTheirTargetType() {
        // 70000 does not fit a short, so only its low 16 bits are kept: 70000 - 65536 = 4464. The
        // value 3.9 is truncated to 3.
        assertEquals(Short.valueOf((short) 4464), read("70000", Short.class));
        assertEquals(Short.valueOf((short) 3), read("3.9", short.class));
        assertEquals(Long.valueOf(12345678901L), read("12345678901", Long.class));
        assertEquals(Integer.valueOf(7), read("7", Integer.class));
        assertEquals(Double.valueOf(5.5), read("\"5.5\"", Double.class));
    }
}
