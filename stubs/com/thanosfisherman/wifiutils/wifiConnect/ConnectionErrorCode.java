// Stand-in for WifiUtils' ConnectionErrorCode: why joining a network failed.
package com.thanosfisherman.wifiutils.wifiConnect;

public enum ConnectionErrorCode {
    COULD_NOT_ENABLE_WIFI,
    DID_NOT_FIND_NETWORK_BY_SCANNING,
    TIMEOUT_OCCURRED,
    COULD_NOT_CONNECT,
    USER_CANCELLED
}
