// Stand-in for the Youzan X5 SDK's YouZanSDKX5Adapter (com.youzan.androidsdkx5), the X5
// web-view adapter handed to the SDK's init config. It carries no behaviour here.
package com.youzan.androidsdkx5;

public class YouZanSDKX5Adapter {
    public YouZanSDKX5Adapter() {
    }
}
