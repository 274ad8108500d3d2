// Stand-in for the app maker's HTTP module: a String (or raw) callback gets the whole body; any
// other type gets the body's "data" parsed with Gson.
package com.tencent.RxRetrofitHttp.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {
}
