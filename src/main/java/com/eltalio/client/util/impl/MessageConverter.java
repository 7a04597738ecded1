/*
 * Serializes request messages to JSON and parses JSON text into response messages with fastjson;
 * getType reports "json". HttpTransport uses String2Object to parse non-stream response bodies.
 */
package com.eltalio.client.util.impl;

import com.alibaba.fastjson.JSON;
import com.eltalio.client.message.CsbRequestMessage;
import com.eltalio.client.message.CsbResponseMessage;
import com.eltalio.client.util.IMessageConverter;

public class MessageConverter implements IMessageConverter<CsbRequestMessage, CsbResponseMessage>{
    @Override
    public String getType() {
        return "json";
    }

    @Override
    public String Object2String(CsbRequestMessage message) {
        return JSON.toJSONString(message);
    }

    @Override
    public CsbResponseMessage String2Object(String data) {
        return JSON.parseObject(data,CsbResponseMessage.class);
    }
}
