package com.baidu.netdisk.base.network;

import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.okhttp.IProxyNetdiskHttpClient;
import com.baidu.netdisk.network.okhttp.NetworkExecutorHelper;
import com.baidu.netdisk.network.parser.IApiResultParseable;
import com.baidu.netdisk.network.request.HttpRequest;
import com.baidu.netdisk.network.response.HttpResponse;

import org.json.JSONException;

import java.io.IOException;

/**
 * Sends a request through the HTTP client that the host app set (ApaasBase.setNetworkClient) and
 * parses the answer. Without a client nothing is sent and an IOException is raised.
 */
public class NetworkTaskWrapper {

    public <R> R send(HttpRequest request, IApiResultParseable<R> parser)
            throws IOException, RemoteException, JSONException {
        IProxyNetdiskHttpClient client = NetworkExecutorHelper.getInstance().getHttpClient();
        if (client == null) {
            throw new IOException("no network client set");
        }
        HttpResponse response;
        if (HttpRequest.POST.equals(request.getMethod())) {
            String body = request.getParams() == null ? "" : String.valueOf(request.getParams());
            response = client.executePost(request, body);
        } else {
            response = client.executeGet(request);
        }
        return parser.parse(response);
    }
}
