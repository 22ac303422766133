// Stand-in for OkGo 3's DeleteRequest: an HTTP DELETE built by OkGo.delete(url).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

import okhttp3.RequestBody;

public class DeleteRequest<T> extends BodyRequest<T, DeleteRequest<T>> {

    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() {
        return "DELETE";
    }

    @Override
    public okhttp3.Request generateRequest(RequestBody requestBody) {
        return bodyBuilder().method("DELETE", requestBody).build();
    }
}
