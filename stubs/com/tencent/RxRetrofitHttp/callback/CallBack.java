// Stand-in for the app maker's HTTP module: the result callback of a request.
package com.tencent.RxRetrofitHttp.callback;

import com.tencent.RxRetrofitHttp.exception.ApiException;

public abstract class CallBack<T> {
    public abstract void onSuccess(T t);

    public abstract void onError(ApiException e);
}
