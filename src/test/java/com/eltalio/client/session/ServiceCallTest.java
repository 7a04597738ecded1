/*
 * Makes HTTP calls from sessions to a local ServiceBusStub that knows one application, "app" with
 * security code "secret". It checks parameter order and values, stream uploads, error answers,
 * failing calls and property checks. The server starts once on a free port before all tests and
 * stops after them, and each test opens its own session through open.
 */
package com.eltalio.client.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.eltalio.client.CsbService;
import com.eltalio.client.endpoint.ServiceEndPoint;
import com.eltalio.client.exception.CsbClientException;
import com.eltalio.client.message.CsbDataType;
import com.eltalio.client.message.CsbParameter;
import com.eltalio.client.message.CsbRequest;
import com.eltalio.client.message.CsbResponse;
import com.eltalio.client.transport.ITransport;
import com.eltalio.stub.ServiceBusStub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ServiceCallTest {

    private static ServiceBusStub stub;

    @BeforeClass
    public static void startStub() throws Exception {
        stub = ServiceBusStub.start(0, Collections.singletonMap("app", "secret"));
    }

    @AfterClass
    public static void stopStub() {
        stub.stop();
    }

    /**
     * The security code is fixed at "secret", so only appId decides whether the server knows the
     * caller.
     */
    private Session open(String appId, int port) {
        ServiceSessionFactory factory = new ServiceSessionFactory(appId, "auth", "secret");
        factory.setServiceEndPoint(new ServiceEndPoint("http://127.0.0.1:" + port + "/csb"));
        return factory.openSession(new CsbService("svc", 2, "echo"));
    }

    @Test
    public void callSendsParametersInOrderAndParsesTheAnswer() {
        Session session = open("app", stub.getPort());
        session.addParameter("name", CsbDataType.CsbString, "张三");
        session.addParameter("age", CsbDataType.CsbInt, 30);
        // Setting "name" again changes its value in place: the echoed request still lists name
        // first, now "李四", then age.
        session.setParameter("name", "李四");
        CsbResponse response = session.request();
        session.close();
        assertEquals(200, response.getCode());
        assertEquals("OK", response.getMsg());
        assertEquals(CsbDataType.CsbString, response.getData().getType());
        // The server echoes the decrypted request part as a JSON string, which is parsed back to
        // compare it with what was sent.
        CsbRequest received = JSON.parseObject((String) response.getData().getValue(), CsbRequest.class);
        assertEquals("svc", received.getServiceCode());
        assertEquals(2, received.getVersion());
        CsbParameter first = received.getData().get(0);
        assertEquals("name", first.getName());
        assertEquals("李四", first.getValue());
        assertEquals("age", received.getData().get(1).getName());
        assertEquals(30, received.getData().get(1).getValue());
    }

    @Test
    public void uploadedFileComesBackAsStream() throws Exception {
        File file = File.createTempFile("upload", ".bin");
        file.deleteOnExit();
        // Zero, 0xff, a CRLF and two dashes look like multipart line ends and boundary markers, so
        // the upload must pass them on as raw bytes.
        byte[] bytes = {'a', 0, (byte) 0xff, '\r', '\n', '-', '-', 'z'};
        Files.write(file.toPath(), bytes);
        Session session = open("app", stub.getPort());
        session.addParameter("file", CsbDataType.CsbStream, new FileInputStream(file));
        CsbResponse response = session.request();
        assertEquals(CsbDataType.CsbStream, response.getData().getType());
        InputStream in = (InputStream) response.getData().getValue();
        ByteArrayOutputStream back = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1; c = in.read()) {
            back.write(c);
        }
        session.close();
        assertArrayEquals(bytes, back.toByteArray());
    }

    @Test
    public void errorBodyOfUnknownApplicationIsParsed() {
        // The server answers an unknown id with 401 and a message naming it; the session parses
        // that body into a response instead of throwing.
        CsbResponse response = open("nobody", stub.getPort()).request();
        assertEquals(401, response.getCode());
        assertTrue(response.getMsg().contains("nobody"));
    }

    @Test
    public void failedCallsThrow() throws Exception {
        // A call to port 1 is expected to fail to connect and be reported as CsbClientException.
        Session closed = open("app", 1);
        assertThrows(CsbClientException.class, closed::request);
        Session session = open("app", stub.getPort());
        // A CsbStream parameter holding a String is accepted when added and refused only when the
        // request is made.
        session.addParameter("file", CsbDataType.CsbStream, "not a stream");
        assertThrows(CsbClientException.class, session::request);
        session.close();
    }

    @Test
    public void badPropertiesAreRefused() {
        Session session = open("app", stub.getPort());
        // Property values are checked when set, and they fail with IllegalArgumentException rather
        // than CsbClientException.
        assertThrows(IllegalArgumentException.class, () -> session.setProperty(ITransport.KEEP_ALIVE, null));
        assertThrows(IllegalArgumentException.class, () -> session.setProperty(ITransport.TIME_OUT, -1));
    }
}
