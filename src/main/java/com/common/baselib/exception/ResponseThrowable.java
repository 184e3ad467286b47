/*
 * Exception carrying a numeric code and a message assigned after construction. getMessage returns
 * that assigned message, which is null until setMessage is called, rather than the cause's
 * message.
 */
package com.common.baselib.exception;

/**
 * 网络与业务错误：code 为服务端 errno 或本地错误码（1002 网络异常）
 */
public class ResponseThrowable extends Exception {
    public int code;
    private String message;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
