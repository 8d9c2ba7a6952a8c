/*
 * Maps any Throwable from a request onto a ResponseThrowable that holds a numeric code and a fixed
 * message. handleException tests the failure against known types in order and takes the first
 * match. Subclass checks must therefore come before their parents: SocketTimeoutException,
 * SSLException, ConnectException and UnknownHostException are all IOExceptions and would otherwise
 * land in the generic network branch. Server failures keep the server's code, HTTP failures keep
 * the status, and everything else gets one of the constants below.
 */
package com.qualanex.toolslibrary.net;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import retrofit2.HttpException;

/**
 * Turns any request failure into a code and a message to show.
 */
public class ExceptionHandle {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int SSL_ERROR = 1005;
    public static final int TIMEOUT_ERROR = 1006;

    /**
     * An already converted failure is returned as the same object, so running it through
     * handleException a second time changes neither its code nor its message.
     */
    public static ResponseThrowable handleException(Throwable e) {
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        if (e instanceof ServerException) {
            return new ResponseThrowable(e, ((ServerException) e).code, e.getMessage());
        }
        if (e instanceof HttpException) {
            // The code is the HTTP status itself, so a 500 reply yields code 500 rather than one
            // of the constants above.
            return new ResponseThrowable(e, ((HttpException) e).code(), "网络错误");
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ResponseThrowable(e, PARSE_ERROR, "解析错误");
        }
        if (e instanceof SocketTimeoutException) {
            return new ResponseThrowable(e, TIMEOUT_ERROR, "连接超时");
        }
        if (e instanceof SSLException) {
            return new ResponseThrowable(e, SSL_ERROR, "证书验证失败");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "连接失败");
        }
        if (e instanceof IOException) {
            return new ResponseThrowable(e, NETWORK_ERROR, "网络错误");
        }
        // Anything unmatched falls through to here with UNKNOWN, including any RuntimeException
        // other than ServerException.
        return new ResponseThrowable(e, UNKNOWN, "未知错误");
    }

    /**
     * Passes message and cause to Exception, so getMessage() and getCause() give the shown text
     * and the original failure when it is logged or rethrown.
     */
    public static class ResponseThrowable extends Exception {

        public int code;
        public String message;

        public ResponseThrowable(Throwable cause, int code, String message) {
            super(message, cause);
            this.code = code;
            this.message = message;
        }
    }

    /**
     * An answer with code != 0: the server's code and msg.
     */
    public static class ServerException extends RuntimeException {

        public int code;
        public String message;

        public ServerException(int code, String message) {
            super(message);
            this.code = code;
            this.message = message;
        }
    }
}
