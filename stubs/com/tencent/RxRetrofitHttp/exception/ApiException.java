// Stand-in for the app maker's HTTP module: a failed request (network error or HTTP status).
package com.tencent.RxRetrofitHttp.exception;

public class ApiException extends Exception {
    private final int code;

    public ApiException(Throwable cause, int code) {
        super(cause.getMessage(), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
