// Stand-in for the app maker's HTTP module: a GET with the parameters in the query.
package com.tencent.RxRetrofitHttp.request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url, false);
    }
}
