// Stand-in for the Youzan X5 SDK's VideoCallback (com.youzan.androidsdkx5.compat): full-screen video
// shown/hidden in the shop page.
package com.youzan.androidsdkx5.compat;

public interface VideoCallback {
    void onVideoCallback(boolean videoOpened);
}
