// Stand-in for the app maker's HTTP module: a form POST.
package com.tencent.RxRetrofitHttp.request;

public class PostRequest extends BaseRequest<PostRequest> {
    public PostRequest(String url) {
        super(url, true);
    }
}
