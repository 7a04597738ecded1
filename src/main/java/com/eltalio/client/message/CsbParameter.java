/*
 * Named REST parameter that adds a name to a CsbValue's type and value; the two-argument
 * constructor fixes the type to CsbString.
 */
package com.eltalio.client.message;

/**
 * Rest参数
 *
 */
public final class CsbParameter extends CsbValue {
    /**
     * 参数名
     */
    String name;

    /**
     * Leaves name, type and value null so they can be filled through setters.
     */
    public CsbParameter() {
    }

    public CsbParameter(String name, CsbDataType type, Object value) {
        super(type, value);
        this.name = name;
    }

    public CsbParameter(String name, Object value) {
        super(CsbDataType.CsbString, value);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "CsbParameter [name=" + name + ", type=" + type + ", value=" + value + "]";
    }
}
