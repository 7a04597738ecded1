/*
 * Lists the data types a Csb call can carry and maps type names to them, plain or Csb-prefixed and
 * regardless of case, through a lowercase lookup table filled once when the class loads.
 */
package com.eltalio.client.message;

import com.eltalio.client.exception.NotSupportTypeException;

import java.util.HashMap;
import java.util.Map;

public enum CsbDataType {
    CsbVoid, CsbInt, CsbShort, CsbLong, CsbFloat, CsbDouble, CsbBoolean, CsbString, CsbDate, CsbDateTime, CsbBase64Binary, CsbArrayOf, CsbArrayOfArrayOf, CsbStream;
    /**
     * Keys are lowercase only; CsbArrayOf, CsbArrayOfArrayOf and CsbStream have no key, so convert
     * rejects every name for them.
     */
    static final Map<String, CsbDataType> TYPE_MAP;
    static {

        TYPE_MAP = new HashMap<String, CsbDataType>();

        TYPE_MAP.put("void", CsbVoid);

        TYPE_MAP.put("string", CsbString);

        TYPE_MAP.put("boolean", CsbBoolean);

        TYPE_MAP.put("double", CsbDouble);

        TYPE_MAP.put("float", CsbFloat);

        TYPE_MAP.put("int", CsbInt);
        // Two names map to CsbInt, so convert("Integer") and convert("INT") both return CsbInt.
        TYPE_MAP.put("integer", CsbInt);

        TYPE_MAP.put("long", CsbLong);

        TYPE_MAP.put("short", CsbShort);

        TYPE_MAP.put("base64binary", CsbBase64Binary);

        TYPE_MAP.put("datetime", CsbDateTime);

        TYPE_MAP.put("date", CsbDate);

        // Csb前缀的类型名, 键为小写以匹配convert中的toLowerCase
        TYPE_MAP.put("csbvoid", CsbVoid);

        TYPE_MAP.put("csbstring", CsbString);

        TYPE_MAP.put("csbboolean", CsbBoolean);

        TYPE_MAP.put("csbdouble", CsbDouble);

        TYPE_MAP.put("csbfloat", CsbFloat);

        TYPE_MAP.put("csbint", CsbInt);

        TYPE_MAP.put("csblong", CsbLong);

        TYPE_MAP.put("csbshort", CsbShort);

        TYPE_MAP.put("csbbase64binary", CsbBase64Binary);

        TYPE_MAP.put("csbdatetime", CsbDateTime);

        TYPE_MAP.put("csbdate", CsbDate);

    }

    public static CsbDataType convert(String wsType) throws NotSupportTypeException {
        // The name is lowercased before lookup, so "CsbDateTime" finds "csbdatetime"; a null name
        // throws NullPointerException, and an unknown name throws NotSupportTypeException with
        // code 400.
        CsbDataType type = TYPE_MAP.get(wsType.toLowerCase());
        if (null == type) {
            throw new NotSupportTypeException("Csb not support data type:" + wsType);
        }
        return type;
    }
}
