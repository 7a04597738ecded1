/*
 * Opens one session to the endpoint named on the command line and makes two calls on it. The first
 * sends a string and an int parameter and prints the answer's code, message and typed data. The
 * second uploads a temporary file as a stream parameter, then reads the answer stream to the end
 * and prints it. The session is closed only after that stream has been read.
 */
package com.eltalio.example;

import com.eltalio.client.CsbService;
import com.eltalio.client.endpoint.ServiceEndPoint;
import com.eltalio.client.message.CsbDataType;
import com.eltalio.client.message.CsbResponse;
import com.eltalio.client.session.ServiceSessionFactory;
import com.eltalio.client.session.Session;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Calls a service, then uploads a file and prints what comes back.
 * Arguments: endpoint URL, application id, auth code, security code.
 */
public class ServiceCallExample {

    public static void main(String[] args) throws Exception {
        // The factory takes args[1] to args[3]. The endpoint URL in args[0] is set separately, and
        // it has to be set before openSession, which refuses a factory without one.
        ServiceSessionFactory factory = new ServiceSessionFactory(args[1], args[2], args[3]);
        factory.setServiceEndPoint(new ServiceEndPoint(args[0]));
        Session session = factory.openSession(new CsbService("demo.echo", 1, "echo"));

        session.addParameter("greeting", CsbDataType.CsbString, "你好，服务总线");
        session.addParameter("count", CsbDataType.CsbInt, 3);
        CsbResponse response = session.request();
        System.out.println("code: " + response.getCode());
        System.out.println("msg: " + response.getMsg());
        System.out.println("data type: " + response.getData().getType());
        System.out.println("data value: " + response.getData().getValue());

        File file = File.createTempFile("upload", ".txt");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        out.write("上传的文件内容 file content".getBytes("UTF-8"));
        // Closing here flushes the bytes to disk before the file is reopened for upload.
        out.close();
        session.addParameter("file", CsbDataType.CsbStream, new FileInputStream(file));
        response = session.request();
        // The cast assumes that a stream upload is answered with an InputStream; any other value
        // type throws ClassCastException.
        InputStream in = (InputStream) response.getData().getValue();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1; c = in.read()) {
            bytes.write(c);
        }
        System.out.println("stream: " + response.getData().getType() + ", " + bytes.size() + " bytes");
        // UTF-8 matches the encoding the file content was written with.
        System.out.println("bytes back: " + bytes.toString("UTF-8"));
        session.close();
    }
}
