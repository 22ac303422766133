package com.baidu.netdisk.base.network;

/**
 * Chooses the address an API talks to. The SDK here has one address per call and no fallback
 * hosts, so every address is used as given.
 */
public class FallbackManager {

    public String resolve(String url) {
        return url;
    }
}
