/*
 * Lazily created, process-wide holder for one IProxyNetdiskHttpClient. Callers install a client
 * with setHttpClient and read it back through getInstance().getHttpClient(), which gives null
 * until one is set.
 */
package com.baidu.netdisk.network.okhttp;

public class NetworkExecutorHelper {
    private IProxyNetdiskHttpClient mHttpClient;

    private static NetworkExecutorHelper mInstance;

    public static NetworkExecutorHelper getInstance() {
        if (mInstance == null) {
            synchronized (NetworkExecutorHelper.class) {
                if (mInstance == null) {
                    mInstance = new NetworkExecutorHelper();
                }
            }
        }
        return mInstance;
    }

    private NetworkExecutorHelper() {
    }

    /**
     * A later call replaces the earlier client.
     */
    public void setHttpClient(IProxyNetdiskHttpClient httpClient) {
        mHttpClient = httpClient;
    }

    public IProxyNetdiskHttpClient getHttpClient() {
        return mHttpClient;
    }
}
