/*
 * Reads a JSON number from the parser's lexer and returns it as the requested numeric type.
 * Integer and decimal literal tokens are read straight from the lexer. Any other token goes
 * through a general parse and then a TypeUtils cast. On both literal paths the lexer is moved to
 * the next token, with a comma expected, before the result is returned.
 */
package com.alibaba.myfastjson.parser.deserializer;

import com.alibaba.fastjson.parser.DefaultJSONParser;
import com.alibaba.fastjson.parser.JSONLexer;
import com.alibaba.fastjson.parser.JSONToken;
import com.alibaba.fastjson.util.TypeUtils;

import java.lang.reflect.Type;
import java.math.BigDecimal;

/**
 * Number反序列化器
 *
 */
public class NumberDeserializer implements ObjectDeserializer {

    public final static NumberDeserializer instance = new NumberDeserializer();

    @SuppressWarnings("unchecked")
    @Override
    public <T> T deserialze(DefaultJSONParser parser, Type clazz, Object fieldName) {
        final JSONLexer lexer = parser.getLexer();
        /* 1. 数字 */
        if (lexer.token() == JSONToken.LITERAL_INT) {
            //1.1 小数类型
            if (clazz == double.class || clazz == Double.class) {
                String val = lexer.numberString();
                // The lexer is advanced before returning, so the caller resumes at the token after
                // the number.
                lexer.nextToken(JSONToken.COMMA);
                return (T) Double.valueOf(Double.parseDouble(val));
            } else {
            //1.2 整数型
                long val = lexer.longValue();
                lexer.nextToken(JSONToken.COMMA);
                //1.2.1 小整数型
                if (clazz == short.class || clazz == Short.class) {
                    return (T) Short.valueOf((short) val);
                }
                //1.2.2 字节型
                if (clazz == byte.class || clazz == Byte.class) {
                    return (T) Byte.valueOf((byte) val);
                }
                //1.2.3 短整数型
                if (val >= Integer.MIN_VALUE && val <= Integer.MAX_VALUE) {
                    return (T) Integer.valueOf((int) val);
                }

                //1.2.4 长整型
                return (T) Long.valueOf(val);
            }
        }

        /* 2 小数 */
        if (lexer.token() == JSONToken.LITERAL_FLOAT) {
            if (clazz == double.class || clazz == Double.class) {
                String val = lexer.numberString();
                lexer.nextToken(JSONToken.COMMA);
                return (T) Double.valueOf(Double.parseDouble(val));
            }

            // Non-double targets read the decimal as a BigDecimal. For short or byte, intValue
            // drops the fraction, so 3.7 becomes 3.
            BigDecimal val = lexer.decimalValue();
            lexer.nextToken(JSONToken.COMMA);
            if (clazz == short.class || clazz == Short.class) {
                return (T) Short.valueOf((short) val.intValue());
            }

            if (clazz == byte.class || clazz == Byte.class) {
                return (T) Byte.valueOf((byte) val.intValue());
            }

            return (T) val;
        }

        /* 3 其它类型调用TypeUtils的cast方法 */
        Object value = parser.parse();
        if (value == null) {
            return null;
        }
        if (clazz == double.class || clazz == Double.class) {
            return (T) TypeUtils.castToDouble(value);
        }
        if (clazz == short.class || clazz == Short.class) {
            return (T) TypeUtils.castToShort(value);
        }
        if (clazz == byte.class || clazz == Byte.class) {
            return (T) TypeUtils.castToByte(value);
        }
        return (T) TypeUtils.castToBigDecimal(value); // 这里涵盖了 BigDecimal / Integer / Long 三种类型
    }

    @Override
    public int getFastMatchToken() {
        // The integer literal token is the one a caller can check before calling deserialze.
        return JSONToken.LITERAL_INT;
    }
}
