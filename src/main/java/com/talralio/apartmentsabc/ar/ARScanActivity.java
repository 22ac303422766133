/*
 * Runs the AR scanning screen. It takes the AR config from the UserManager cache, or fetches it
 * through ARApi when none is cached. With that config it initializes the EasyAR engine and adds a
 * GLView to the preview area. The GLView reports play/stop changes through onPlaying, which shows
 * or hides a ScanView overlay. The GLView is created only once the config is available, and
 * resume/pause are forwarded to it.
 */
package com.talralio.apartmentsabc.ar;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ar.easyar.GLView;
import com.talralio.apartmentsabc.ar.listener.OnARInitListener;
import com.talralio.apartmentsabc.ar.view.ScanView;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.ARApi;
import com.talralio.common.bean.ar.ARConfig;
import com.talralio.common.listener.ar.OnGetARConfigListener;
import com.gyf.barlibrary.ImmersionBar;

import unnamed.Logger2;
import unnamed.UserManager;

/**
 * 扫描页面
 */
public class ARScanActivity extends MyActivity implements View.OnClickListener, OnGetARConfigListener, OnARInitListener {

    private LinearLayout llScanView;
    private GLView glView;
    private ARConfig arConfig;
    private ScanView scanView;
    /**
     * Counts stop reports since the last forwarded change, so brief stops do not flash the
     * overlay.
     */
    private int stop_count = 0;

    @Override
    public int setLayoutId() {
        return R.layout.activity_ar_scan;
    }

    //true表示是播放，false表示是停止
    @Override
    public void onPlaying(final boolean isPlaying) {
        // A stop is forwarded only on the third report since the last reset; with reports false,
        // false, false the count reaches 3 on the last one, exceeds 2, and only then is the
        // overlay shown. Any playing report resets the count and is forwarded immediately.
        if (!isPlaying) {
            stop_count++;
        }

        if (isPlaying || stop_count > 2) {
            stop_count = 0;

            Logger2.info("isPlaying:" + isPlaying);
            setPaly(isPlaying);
        }
    }

    private void setPaly(final boolean isPlaying) {
        // The view changes are posted with runOnUiThread, so they run on the UI thread whichever
        // thread calls onPlaying.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The overlay is created lazily on the first report and replaces whatever
                // llScanView held.
                if (scanView == null) {
                    scanView = new ScanView(ARScanActivity.this);
                    llScanView.removeAllViews();
                    llScanView.addView(scanView);
                }
                if (isPlaying) {
                    int curState = scanView.getCurState();
                    // When playing resumes, the overlay is hidden only if it is in state 2, the
                    // state set on stop below.
                    if (curState == 2) {
                        scanView.setState(4);
                        scanView.setVisibility(View.GONE);
                    }
                } else {
                    scanView.setState(2);
                    scanView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public boolean isImmersionBarEnabled() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.head_left_tv).setOnClickListener(this);
        findViewById(R.id.tv_help).setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Keeps the display awake while the camera scan runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        View setting_head = findViewById(R.id.setting_head);
        ImmersionBar.with(this).titleBar(setting_head).statusBarColor(android.R.color.transparent).statusBarDarkFont(false).fitsSystemWindows(false).init();
        llScanView = findViewById(R.id.llScanView);

        arConfig = UserManager.getInstance().getARConfig();
        ARApi api = new ARApi(this);
        // A cached config lets the engine start immediately. Without one, the engine waits for
        // onGetARConfig, so glView stays null until then.
        if (arConfig != null) {
            initConfig();

        } else {
            //获取AR配置，再初始化配置
            showLoading(true);
            api.getARConfig(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.head_left_tv) {
            finish();

        } else if (id == R.id.tv_help) {
            startActivity(new Intent(this, ARHelpActivity.class));
        }
    }

    @Override
    public void onGetARConfig(ARConfig arConfig) {
        disLoading();
        // A null config only clears the loading indicator, leaving the preview empty. A valid one
        // is cached for later visits before the engine starts.
        if (arConfig != null) {
            this.arConfig = arConfig;
            UserManager.getInstance().saveARConfig(arConfig);
            initConfig();
        }
    }

    private void initConfig() {
        boolean init = false;
        try {
            // If the default native library load fails, it retries from the app's native library
            // directory.
            try {
                cn.easyar.Engine.loadLibraries();
            } catch (UnsatisfiedLinkError e) {
                cn.easyar.Engine.loadLibraries(MyApplication.getInstance().getApplicationInfo().nativeLibraryDir);
            }
            init = cn.easyar.Engine.initializeWithoutSoLibraryLoad(this, arConfig.getAr_sdk());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failed initialization is only logged, and the GLView is still created with the
        // config's client URI, key and secret.
        if (!init) Logger2.d("EasyAR 初始化失败");

        glView = new GLView(ARScanActivity.this, arConfig.getAr_client_uri(), arConfig.getAr_key(), arConfig.getAr_secret());
        glView.setOnARInitListener(this);
        ViewGroup preview = findViewById(R.id.realtime_preview);
        preview.addView(glView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onResume() {
        super.onResume();
        // glView is null until the config is loaded, so early lifecycle calls are skipped.
        if (glView != null) glView.onResume();
    }

    @Override
    public void onPause() {
        // Exceptions from pausing the GL view are swallowed so super.onPause always runs.
        try {
            if (glView != null) glView.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clears the scan overlay container before the activity is torn down.
        llScanView.removeAllViews();
        super.onDestroy();
    }


}
