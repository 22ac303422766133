/*
 * Contract for the client that runs GET and POST requests, each giving an HttpResponse or throwing
 * IOException. @Keep holds these names through code shrinking.
 */
package com.baidu.netdisk.network.okhttp;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.baidu.netdisk.network.request.HttpRequest;
import com.baidu.netdisk.network.response.HttpResponse;

import java.io.IOException;

@Keep
public interface IProxyNetdiskHttpClient {
    @Keep
    HttpResponse executeGet(@NonNull HttpRequest httpRequest) throws IOException;

    /**
     * POST takes its body either as raw bytes or as a string.
     */
    @Keep
    HttpResponse executePost(@NonNull final HttpRequest httpRequest, final byte[] bytesBody)
            throws IOException;

    @Keep
    HttpResponse executePost(@NonNull final HttpRequest httpRequest, final String strBody)
            throws IOException;

}
