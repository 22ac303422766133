/*
 * Subclasses keep the account credentials and turn an address and its parameters into an
 * HttpRequest, after fallbackManager rewrites the address.
 */
package com.baidu.netdisk.network;

import com.baidu.netdisk.base.network.FallbackManager;
import com.baidu.netdisk.network.request.HttpParams;
import com.baidu.netdisk.network.request.HttpRequest;

/**
 * Base of the SDK's API classes: builds GET and POST requests for an address and its parameters.
 */
public class BaseApi {

    /**
     * The account credentials, kept for subclasses to add to their requests.
     */
    protected final String bduss;
    protected final String uid;
    protected final FallbackManager fallbackManager;

    public BaseApi(String bduss, String uid, FallbackManager fallbackManager) {
        this.bduss = bduss;
        this.uid = uid;
        this.fallbackManager = fallbackManager;
    }

    protected HttpRequest buildGetRequest(String url, HttpParams params) {
        // The address goes through fallbackManager.resolve first, so the request carries the
        // resolved address and not the one passed in.
        return new HttpRequest(HttpRequest.GET, fallbackManager.resolve(url), params);
    }

    protected HttpRequest buildPostRequest(String url, HttpParams params) {
        return new HttpRequest(HttpRequest.POST, fallbackManager.resolve(url), params);
    }
}
