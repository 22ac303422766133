// Stand-in for OkGo 3's CacheMode: the cache policies a request can name (this stand-in never caches).
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT,
    NO_CACHE
}
