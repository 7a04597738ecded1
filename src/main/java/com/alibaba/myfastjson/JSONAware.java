package com.alibaba.myfastjson;

/**
 * 一个用户标记自己通过某些toString之外的方式实现json序列化的接口.
 * <p>
 * A tag used to mark self-serialization via additional ways than toString
 */
public interface JSONAware {
    /**
     * 按照json的格式输出
     * <p>
     * output java object by json format
     *
     * @return JSON string
     */
    String toJSONString();
}
