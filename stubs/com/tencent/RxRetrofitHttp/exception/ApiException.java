// Stand-in for the app maker's HTTP module: a failed request (network error or HTTP status).
package com.tencent.RxRetrofitHttp.exception;

public class ApiException extends Exception {
    public ApiException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
