/*
 * Turns any throwable from a request into a ResponseThrowable with a code and a message. A server
 * error keeps its own code and message, an IOException becomes NETWORK_ERROR, and anything else
 * becomes UNKNOWN.
 */
package com.common.network.errorhandler;

import com.common.baselib.exception.ResponseThrowable;

import java.io.IOException;

/**
 * 把请求中的异常统一转成 ResponseThrowable
 */
public class ExceptionHandler {

    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1000;
    /**
     * 网络错误（连接失败、域名解析失败、超时等）
     */
    public static final int NETWORK_ERROR = 1002;

    public static ResponseThrowable handleException(Throwable e) {
        if (e instanceof ResponseThrowable) {
            // A throwable that has already been converted is returned as is, so handling it twice
            // does not wrap it again.
            return (ResponseThrowable) e;
        }
        ResponseThrowable ex;
        if (e instanceof ServerException) {
            ServerException serverException = (ServerException) e;
            // The code and msg are copied exactly as they are, so an unset msg gives a null
            // message.
            ex = new ResponseThrowable(e, serverException.code);
            ex.setMessage(serverException.msg);
        } else if (e instanceof IOException) {
            // ConnectException、UnknownHostException、SocketTimeoutException 等
            ex = new ResponseThrowable(e, NETWORK_ERROR);
            ex.setMessage("网络异常，请稍后再试");
        } else {
            ex = new ResponseThrowable(e, UNKNOWN);
            ex.setMessage("未知错误");
        }
        return ex;
    }

    /**
     * 服务端返回的业务错误：code 为 errno，msg 为 errmsg
     */
    public static class ServerException extends RuntimeException {
        /**
         * Both fields are public and unset by default: code starts at 0 and msg at null until the
         * creator assigns them.
         */
        public int code;
        public String msg;
    }
}
