/*
 * Callback given an object, a property name and its value; returns a String.
 */
package com.alibaba.myfastjson.serializer;

public interface NameFilter extends SerializeFilter {
    String process(Object object, String name, Object value);
}
