/*
 * Declares the operations a stream implementation provides for one HTTP exchange: creating and
 * writing the request body, writing request headers, reading response headers, opening a response
 * body, and cancelling or finishing the request. The implementation is bound to an HttpConnection
 * through setConnection, and canReuseConnection reports a yes-or-no answer about that connection.
 */
package net.jalvovia;

import com.squareup.okhttp.m_2;
import com.squareup.okhttp.p_2;

import java.io.IOException;

import stream.RequestBodySink;

public interface HttpStream
{
    public RequestBodySink createRequestBody(m_2 request, long contentLength) throws IOException;

    public void writeRequestHeaders(m_2 request) throws IOException;

    public void writeRequestBody(RetryableSink requestBody) throws IOException;

    public p_2.a_2 readResponseHeaders() throws IOException;

    public ResponseBody2 openResponseBody(p_2 response) throws IOException;

    public void cancel() throws IOException;

    public void finishRequest() throws IOException;

    public void setConnection(HttpConnection connection) throws IOException;

    public boolean canReuseConnection();
}
