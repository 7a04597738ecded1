/*
 * Stand-in for the service bus, for the tests and the README's example; not the real server.
 * It answers from what the client sent: the request part it decrypted, or the uploaded files.
 *
 * Start: ServiceBusStub <port> <applicationId:securityCode> [<applicationId:securityCode> ...]
 */
package com.eltalio.stub;

import com.alibaba.fastjson.JSON;
import com.eltalio.client.encrypt.algorithm.AESCipher;
import com.eltalio.client.message.CsbDataType;
import com.eltalio.client.message.CsbRequestMessage;
import com.eltalio.client.message.CsbResponse;
import com.eltalio.client.message.CsbValue;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServiceBusStub {

    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final Map<String, String> applications;
    private final HttpServer server;

    private ServiceBusStub(int port, Map<String, String> applications) throws IOException {
        this.applications = applications;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * @param port 0 for a free port
     * @param applications application id to security code
     */
    public static ServiceBusStub start(int port, Map<String, String> applications) throws IOException {
        return new ServiceBusStub(port, applications);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = readAll(exchange.getRequestBody());
            String sender = query(exchange.getRequestURI().getRawQuery(), "u");
            String securityCode = applications.get(sender);
            if (securityCode == null) {
                refuse(exchange, "unknown application: " + sender);
                return;
            }
            // Latin-1 keeps every byte as one char, so file parts come back unchanged.
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
            String cipherText = raw;
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                String delimiter = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
                for (String part : raw.split("\r\n" + Pattern.quote(delimiter))) {
                    int headerEnd = part.indexOf("\r\n\r\n");
                    Matcher name = PART_NAME.matcher(part);
                    if (headerEnd < 0 || !name.find() || name.start() > headerEnd) {
                        continue;
                    }
                    String content = part.substring(headerEnd + 4);
                    if ("data".equals(name.group(1))) {
                        cipherText = content;
                    } else {
                        files.put(name.group(1), content.getBytes(StandardCharsets.ISO_8859_1));
                    }
                }
            }
            CsbRequestMessage request;
            try {
                String json = new AESCipher().decryptHexString(cipherText.trim(), securityCode);
                request = JSON.parseObject(json, CsbRequestMessage.class);
            } catch (RuntimeException e) {
                refuse(exchange, "cannot decrypt the request: " + e.getMessage());
                return;
            }
            if (!sender.equals(request.getHeader().getSenderID())) {
                refuse(exchange, "senderID does not match u");
                return;
            }
            if (files.isEmpty()) {
                CsbValue data = new CsbValue(CsbDataType.CsbString, JSON.toJSONString(request.getRequest()));
                send(exchange, 200, "application/json;charset=UTF-8",
                        JSON.toJSONString(new CsbResponse(200, "OK", data)).getBytes(StandardCharsets.UTF_8));
            } else {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                for (byte[] file : files.values()) {
                    out.write(file);
                }
                send(exchange, 200, "application/octet-stream", out.toByteArray());
            }
        } finally {
            exchange.close();
        }
    }

    private static String query(String rawQuery, String name) throws IOException {
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.startsWith(name + "=")) {
                    return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
                }
            }
        }
        return null;
    }

    private static void refuse(HttpExchange exchange, String msg) throws IOException {
        send(exchange, 401, "application/json;charset=UTF-8",
                JSON.toJSONString(new CsbResponse(401, msg, null)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: ServiceBusStub <port> <applicationId:securityCode> ...");
            System.exit(2);
        }
        Map<String, String> applications = new LinkedHashMap<String, String>();
        for (int i = 1; i < args.length; i++) {
            int colon = args[i].indexOf(':');
            applications.put(args[i].substring(0, colon), args[i].substring(colon + 1));
        }
        ServiceBusStub stub = start(Integer.parseInt(args[0]), applications);
        System.out.println("service bus stub listening on http://127.0.0.1:" + stub.getPort() + "/");
    }
}
