package com.baidu.netdisk.network.request;

import androidx.annotation.Keep;

/**
 * One HTTP call of the SDK: method, address and the query/form parameters. The host app's
 * IProxyNetdiskHttpClient sends it.
 */
@Keep
public class HttpRequest {

    public static final String GET = "GET";
    public static final String POST = "POST";

    private final String method;
    private final String url;
    private final HttpParams params;

    public HttpRequest(String method, String url, HttpParams params) {
        this.method = method;
        this.url = url;
        this.params = params;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public HttpParams getParams() {
        return params;
    }

    /**
     * The address with the parameters as query string (GET).
     */
    public String getUrlWithParams() {
        String query = params == null ? null : params.toString();
        if (query == null || query.isEmpty()) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }
}
