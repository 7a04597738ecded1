/*
 * Pairs a data type with an untyped value. Nothing ties the two together: a CsbStream holding an
 * InputStream is only how the callers shown use it.
 */
package com.eltalio.client.message;

/**
 * 带类型的数据值
 *
 */
public class CsbValue {
    /**
     * 数据类型
     */
    CsbDataType type;

    /**
     * 数据值
     */
    Object value;

    public CsbValue() {
    }

    public CsbValue(CsbDataType type, Object value) {
        this.type = type;
        this.value = value;
    }

    public CsbDataType getType() {
        return type;
    }

    public void setType(CsbDataType type) {
        this.type = type;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
