/*
 * Sends a CsbRequestMessage as an HTTP POST to the configured URL, adding a "u" query parameter
 * set to the inherited send-id value, and turns the reply into a CsbResponseMessage. If the
 * Content-Type matches the octet-stream constant, the reply body is returned as a live stream.
 * Otherwise it is read in full as UTF-8 text and parsed as JSON by MessageConverter. The latest
 * connection and stream are kept in fields so close() can release them. In stream mode doRequest
 * leaves the stream open, so the caller reads it and then calls close().
 */
package com.eltalio.client.transport.impl;

import com.eltalio.client.exception.CsbClientException;
import com.eltalio.client.message.CsbDataType;
import com.eltalio.client.message.CsbRequestMessage;
import com.eltalio.client.message.CsbResponseMessage;
import com.eltalio.client.message.CsbValue;
import com.eltalio.client.transport.AbstractTransport;
import com.eltalio.client.util.impl.MessageConverter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpTransport extends AbstractTransport {
    private static final String PROTOCOLHTTP = "HTTP";
    private static final String METHODPOST = "POST";
    private URL url;
    /**
     * This field and inputStream are shared with close(). Each doRequest overwrites them, so
     * close() only releases the most recent request.
     */
    HttpURLConnection httpUrlConnection = null;
    InputStream inputStream = null;
    private MessageConverter messageConverter = new MessageConverter();
    private String sendId;

    public HttpTransport(URL url) {
        this.url = url;
    }

    @Override
    public String getProtocol() {
        return PROTOCOLHTTP;
    }

    @Override
    public CsbResponseMessage doRequest(CsbRequestMessage req) {
        CsbResponseMessage message = new CsbResponseMessage();
        // A stream handed out by an earlier request is the caller's; only this request's is closed.
        inputStream = null;
        try {
            sendId = super.getStringValue(SEND_ID);
            selfKey = super.getStringValue(SELF_KEY);
            URL url = new URL(this.url.toString() + "?u=" + sendId);
            httpUrlConnection = (HttpURLConnection) url.openConnection();
            httpUrlConnection.setDoOutput(true);
            httpUrlConnection.setDoInput(true);
            httpUrlConnection.setUseCaches(false);
            httpUrlConnection.setRequestProperty("Accept-Charset", "UTF-8");
            httpUrlConnection.setRequestMethod(METHODPOST);
            httpUrlConnection.setRequestProperty("accept", "*/*");
            httpUrlConnection.setRequestProperty("connection", "close");
            // One value is used for both the connect and the read timeout, in milliseconds.
            int timeout = getIntValue(TIME_OUT);
            httpUrlConnection.setConnectTimeout(timeout);
            httpUrlConnection.setReadTimeout(timeout);
            writeCsbRequestMessage(httpUrlConnection, req);
            // This sends the request and blocks until the status line arrives, so the body must
            // already be fully written.
            int responseCode = httpUrlConnection.getResponseCode();
            // A status of 400 or more is read from the error stream and still parsed as a response.
            if (responseCode < 400) {
                inputStream = httpUrlConnection.getInputStream();
            } else {
                inputStream = new BufferedInputStream(httpUrlConnection.getErrorStream());
            }
            // In stream mode the open stream is wrapped in a CsbStream value instead of being
            // parsed.
            if (isOutStreamMode(httpUrlConnection)) {
                message = new CsbResponseMessage(responseCode, "CsbStream ready,please read from stream.", new CsbValue(CsbDataType.CsbStream, inputStream));
            } else {
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
                String line = "";
                StringBuffer result = new StringBuffer();
                // readLine drops line terminators, so a multi-line body is joined without newlines
                // before parsing.
                while ((line = reader.readLine()) != null) {
                    result.append(line);
                }
                message = messageConverter.String2Object(result.toString());
            }
        } catch (ConnectException e) {
            e.printStackTrace();
            throw new CsbClientException(String.format("\u8fde\u63a5\u5df2\u8d85\u65f6[%s]", this.url.toString()));
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new CsbClientException(e);
        } catch (Throwable e) {
            e.printStackTrace();
            throw new CsbClientException(e);
        } finally {
            // The stream is closed here only when it was not handed to the caller.
            if (inputStream != null && !isOutStreamMode(httpUrlConnection)) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return message;
    }

    /**
     * This uses exact string equality, so a missing header or one with extra parameters such as a
     * charset gives false.
     */
    private boolean isOutStreamMode(HttpURLConnection httpUrlConnection) {
        String contentType = httpUrlConnection.getHeaderField("Content-Type");
        if (APPLICATION_OCTET_STREAM_TYPE.equals(contentType)) {
            return true;
        }
        return false;
    }

    @Override
    public void close() throws CsbClientException {
        if (httpUrlConnection != null) {
            httpUrlConnection.disconnect();
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw new CsbClientException(e);
            }
        }
    }
}
