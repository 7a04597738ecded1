/*
 * Checks how type names convert, the default messages of CsbException, and parsing of a response
 * text into a message object.
 */
package com.eltalio.client.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.eltalio.client.exception.CsbException;
import com.eltalio.client.exception.NotSupportTypeException;
import com.eltalio.client.util.impl.MessageConverter;

import org.junit.Test;

public class MessageTest {

    @Test
    public void convertKnowsNamesInAnyCaseWithOrWithoutPrefix() throws Exception {
        // Names match in any case, with the Csb prefix ("CSBSTRING") or without it
        // ("base64Binary"), and "Integer" gives CsbInt; "CsbStream", though, is refused with error
        // code 400.
        assertEquals(CsbDataType.CsbInt, CsbDataType.convert("Integer"));
        assertEquals(CsbDataType.CsbString, CsbDataType.convert("CSBSTRING"));
        assertEquals(CsbDataType.CsbBase64Binary, CsbDataType.convert("base64Binary"));
        NotSupportTypeException e = assertThrows(NotSupportTypeException.class,
                () -> CsbDataType.convert("CsbStream"));
        assertEquals(400, e.getErrorCode());
    }

    @Test
    public void exceptionWithoutMessageDescribesItsCode() {
        // An empty message falls back to the text for code 500. A code alone takes its text from
        // CsbResponseStatus, and an explicit message is kept.
        assertEquals(CsbResponseStatus.valueOf(500), new CsbException("").getMessage());
        assertEquals(CsbResponseStatus.valueOf(404), new CsbException(404).getMessage());
        assertEquals("自定义", new CsbException(404, "自定义").getMessage());
    }

    @Test
    public void responseTextIsParsed() {
        CsbResponseMessage message = new MessageConverter().String2Object(
                "{\"code\":201,\"msg\":\"完成\",\"data\":{\"type\":\"CsbLong\",\"value\":\"12\"}}");
        assertEquals(201, message.getCode());
        assertEquals("完成", message.getMsg());
        assertEquals(CsbDataType.CsbLong, message.getData().getType());
        // The value stays the string "12" although its type is CsbLong, so parsing does not
        // convert values to their type.
        assertEquals("12", message.getData().getValue());
    }
}
