/*
 * Boolean callback given the serializer, the object and a property name, with no value.
 */
package com.alibaba.myfastjson.serializer;

import com.alibaba.fastjson.serializer.JSONSerializer;

public interface PropertyPreFilter extends SerializeFilter {
    boolean apply(JSONSerializer serializer, Object object, String name);
}
