package com.eltalio.client.util;

public interface IMessageConverter<I, T> {
    public String getType();

    public String Object2String(I message);

    public T String2Object(String data);

}
