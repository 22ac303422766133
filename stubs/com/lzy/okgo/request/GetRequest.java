// Stand-in for OkGo 3's GetRequest: an HTTP GET built by OkGo.get(url).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.NoBodyRequest;

import okhttp3.RequestBody;

public class GetRequest<T> extends NoBodyRequest<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public okhttp3.Request generateRequest(RequestBody requestBody) {
        return urlBuilder().get().build();
    }
}
