// Stand-in for xUtils 2's HttpException (library not served): a failed request; the message leads with the HTTP status when there was one.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

    public HttpException(int exceptionCode, String msg) {
        super(exceptionCode + " " + msg);
    }
}
