// Stand-in for OkGo 3's NoBodyRequest: requests whose params go into the URL query.
package com.lzy.okgo.request.base;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.RequestBody;

@SuppressWarnings("rawtypes")
public abstract class NoBodyRequest<T, R extends NoBodyRequest> extends Request<T, R> {

    public NoBodyRequest(String url) {
        super(url);
    }

    @Override
    public RequestBody generateRequestBody() {
        return null;
    }

    /**
     * Appends each param value to the query through HttpUrl and stores the full result in url.
     */
    protected okhttp3.Request.Builder urlBuilder() {
        HttpUrl parsed = HttpUrl.parse(baseUrl);
        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + baseUrl);
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        HttpUrl full = builder.build();
        url = full.toString();
        return generateRequestBuilder(new okhttp3.Request.Builder()).url(full);
    }
}
