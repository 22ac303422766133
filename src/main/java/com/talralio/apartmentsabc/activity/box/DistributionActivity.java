/*
 * Shows a web page from a fixed local address in a WebView, with a progress bar that tracks
 * loading. On leaving the screen, it disconnects from the current Wi-Fi and removes the network
 * whose name came in through the launch intent, then finishes. The back key and the header's left
 * button both take that same exit path. initView must run before initData and initListener,
 * because both use fields that ButterKnife binds in initView.
 */
package com.talralio.apartmentsabc.activity.box;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.gyf.barlibrary.ImmersionBar;
import com.thanosfisherman.wifiutils.WifiUtils;
import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionErrorCode;
import com.thanosfisherman.wifiutils.wifiDisconnect.DisconnectionSuccessListener;
import com.thanosfisherman.wifiutils.wifiRemove.RemoveErrorCode;
import com.thanosfisherman.wifiutils.wifiRemove.RemoveSuccessListener;

public class DistributionActivity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener {

    @BindView(R.id.mTitle)
    HomeHeaderView mTitleView;
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    private Unbinder mUnbinder;

    private String mDeviceName;

    /**
     * The Wi-Fi name is stored under "boxDeviceWifiName". initView reads it back with the same
     * key, and it is later handed to WifiUtils.remove when the screen exits.
     */
    public static void launch(Context from, String boxDeviceWifiName) {
        Intent intent = new Intent(from, DistributionActivity.class);
        intent.putExtra("boxDeviceWifiName", boxDeviceWifiName);
        from.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_distribution;
    }

    @Override
    public void initData() {
        // The page comes from a hard-coded LAN address, not from the intent. mWebView must already
        // be bound at this point.
        mWebView.loadUrl("http://192.168.11.123/");
    }

    @Override
    public void initListener() {
        mTitleView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void initView() {
        // The Unbinder is kept so that onDestroy can clear the bound view fields.
        mUnbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mTitleView).statusBarDarkFont(true).fitsSystemWindows(true).init();
        // This is null if the activity was started without the extra. It is passed to remove()
        // exactly as read.
        mDeviceName = getIntent().getStringExtra("boxDeviceWifiName");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Any value below 100 shows the bar. For example, 40 shows it at 40%, and 100
                // hides it.
                mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                mProgressBar.setProgress(newProgress);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed before unbind, because unbind sets mWebView to null.
        if (mWebView != null) mWebView.destroy();
        if (mUnbinder != null) mUnbinder.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true keeps the default back handling from finishing the activity before the
        // Wi-Fi cleanup has run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onLeftClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick() {
        // The indicator stays up while the asynchronous Wi-Fi calls run. Every callback path below
        // closes it.
        showLoading(false);
        // The steps run as disconnect, then remove, then finish. All four outcomes end in
        // disLoading() and finish(), so the screen closes whether or not each step succeeds.
        WifiUtils.withContext(DistributionActivity.this).disconnect(new DisconnectionSuccessListener() {
            @Override
            public void success() {
                WifiUtils.withContext(DistributionActivity.this).remove(mDeviceName, new RemoveSuccessListener() {
                    @Override
                    public void success() {
                        disLoading();
                        finish();
                    }

                    @Override
                    public void failed(@NonNull RemoveErrorCode errorCode) {
                        disLoading();
                        finish();
                    }
                });
            }

            @Override
            public void failed(@NonNull DisconnectionErrorCode errorCode) {
                // Removal is still attempted when the disconnect fails.
                WifiUtils.withContext(DistributionActivity.this).remove(mDeviceName, new RemoveSuccessListener() {
                    @Override
                    public void success() {
                        disLoading();
                        finish();
                    }

                    @Override
                    public void failed(@NonNull RemoveErrorCode errorCode) {
                        disLoading();
                        finish();
                    }
                });
            }
        });
    }
}
