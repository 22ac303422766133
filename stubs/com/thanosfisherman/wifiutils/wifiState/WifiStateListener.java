// Stand-in for WifiUtils' WifiStateListener: whether Wi-Fi could be switched on.
package com.thanosfisherman.wifiutils.wifiState;

public interface WifiStateListener {
    void isSuccess(boolean isSuccess);
}
