/*
 * Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served on Maven
 * Central): only the members this app calls. There is no QQ app or QQ server here.
 */
package com.tencent.tauth;

/** A failed QQ request. */
public class UiError {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;

    public UiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }

    @Override
    public String toString() {
        return "UiError{errorCode=" + errorCode + ", errorMessage='" + errorMessage + "', errorDetail='" + errorDetail + "'}";
    }
}
