package com.alibaba.myfastjson.serializer;

/**
 * SerializeFilter 序列化过滤器
 *
 */
public interface SerializeFilter {

}
