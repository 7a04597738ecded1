package com.alibaba.myfastjson.serializer;

import com.alibaba.fastjson.serializer.JSONSerializer;
import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Java对象自定义序列化接口
 *
 */
public interface ObjectSerializer {

    /**
     * 该接口实现用来定义某个类的自定义序列化逻辑实现。
     *
     * @param serializer 当前序列化器
     * @param object 待序列化的目标对象
     * @param fieldName 对应object的名称。字段名称或数组index。
     * @param fieldType 序列化当前对象对应的type属性，可用于区分List成员中各子项类型
     *
     * @throws IOException 写出失败引起的异常
     */
    void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType) throws IOException;
}
