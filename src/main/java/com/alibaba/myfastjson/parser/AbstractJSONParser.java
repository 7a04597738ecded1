package com.alibaba.myfastjson.parser;

/**
 * JSON格式解析抽象类
 *
 */
public abstract class AbstractJSONParser {
}
