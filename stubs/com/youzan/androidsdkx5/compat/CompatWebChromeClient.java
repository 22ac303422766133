// Stand-in for the Youzan X5 SDK's CompatWebChromeClient (com.youzan.androidsdkx5.compat): the shop
// browser's X5 chrome client; it reports full-screen video on/off to the VideoCallback.
package com.youzan.androidsdkx5.compat;

import android.view.View;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;

public class CompatWebChromeClient extends WebChromeClient {
    private final VideoCallback videoCallback;

    public CompatWebChromeClient(VideoCallback videoCallback) {
        this.videoCallback = videoCallback;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        if (videoCallback != null) {
            videoCallback.onVideoCallback(true);
        }
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        if (videoCallback != null) {
            videoCallback.onVideoCallback(false);
        }
    }
}
