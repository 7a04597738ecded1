/*
 * Callback given an object, a property name and its value; returns a boolean.
 */
package com.alibaba.myfastjson.serializer;

public interface PropertyFilter extends SerializeFilter {
    boolean apply(Object object, String name, Object value);
}
