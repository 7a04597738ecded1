/*
 * Callback given an object, a property name and its value; returns an Object.
 */
package com.alibaba.myfastjson.serializer;

public interface ValueFilter  extends SerializeFilter {
    Object process(Object object, String name, Object value);
}
