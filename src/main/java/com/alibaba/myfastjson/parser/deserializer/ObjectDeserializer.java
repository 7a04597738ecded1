package com.alibaba.myfastjson.parser.deserializer;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Type;

/**
 * 反序列化接口。
 *
 */
public interface ObjectDeserializer {

    @SuppressWarnings("unchecked")
    <T> T deserialze(DefaultJSONParser parser, Type type, Object fieldName);

    /**
     * Token value a caller can check before calling deserialze; NumberDeserializer returns
     * JSONToken.LITERAL_INT.
     */
    int getFastMatchToken();
}
