/*
 * Bottom sheet that lists scanned Wi-Fi networks from a JSON string and reports the one the user
 * picks. Each time it is shown, initDate parses the stored JSON, rewrites escape tokens in SSIDs,
 * sorts by signal strength and drops repeated SSIDs, then hands the result to A4WifiListAdapter. A
 * refresh tap or the empty view's retry asks PrintManager2 for a new scan and posts a 20-second
 * timeout message to WifiScanHandler. refreshView reloads the list on the UI thread and stops the
 * spinner, and removeMessages cancels the timeout. Picking a row calls the listener with that
 * entry, closing calls it with null, and either way the popup is dismissed.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.a4.A4WifiListAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.a4.GetWifiScanListEntity;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ActivityStack;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.ThreadUtils;

/**
 * WIFI 选择 列表
 */
public class CustomA4WifiListPopup extends BottomPopupView implements OnCustomItemClickListener<GetWifiScanListEntity> {

    /**
     * Refresh button that also carries the spinning animation; set by the view binding and nulled
     * again on unbind.
     */
    @BindView(R.id.iv_refresh_animation)
    ImageView mIvRefreshAnimation;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * JSON read on every onShow; setWifiScanListJson replaces it, refreshView does not.
     */
    private String mWifiScanListJson;

    private A4WifiListAdapter mAdapter;
    private WifiScanHandler mWifiHandler;

    private Unbinder unbinder;

    /**
     * Inflated in onCreate without a parent; the adapter shows it when no rows remain or parsing
     * fails, and its retry button starts a new scan.
     */
    private View emptyView;

    private RotateAnimation animation;

    private boolean isClick;
    private OnCustomItemClickListener<GetWifiScanListEntity> mListener;


    public CustomA4WifiListPopup(@NonNull Context context, String wifiScanListJson,
                                 OnCustomItemClickListener<GetWifiScanListEntity> mListener) {
        super(context);
        this.mWifiScanListJson = wifiScanListJson;
        this.mListener = mListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_a4_wifi_list_layout;
    }


    @Override
    public int getMaxHeight() {
        // The height is capped at 85 percent of XPopupUtils.getScreenHeight(getContext()); a value of 2000 gives 1700.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * .85f);
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.iv_refresh_animation, R.id.rl_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_refresh_animation:
                long current = System.currentTimeMillis();
                // Throttles refresh to one scan per 5 seconds: taps at 0 s and 3 s start one scan,
                // and a tap at 6 s starts another.
                if (current - mRefreshTime > 5 * 1000) {
                    mRefreshTime = current;
                    mIvRefreshAnimation.setAnimation(animation);
                    mIvRefreshAnimation.startAnimation(animation);
                    doSearch(false);
                }
                break;
            case R.id.rl_close:
                // Null tells the caller the sheet was closed without a choice.
                mListener.onCustomItemClick(null);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Milliseconds of the last accepted refresh tap; it starts at 0, so the first tap passes the
     * throttle.
     */
    long mRefreshTime;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, since mRecyclerView is used on the next lines and stays null until
        // binding.
        unbinder = ButterKnife.bind(this);
        mWifiHandler = new WifiScanHandler();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext() );
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no rows; they arrive from initDate in onShow.
        mAdapter = new A4WifiListAdapter(null);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.common_empty_layout, null);
        mAdapter.setOnCustomItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        TextView tvRetry = (TextView) emptyView.findViewById(R.id.tv_retry);
        // One full turn about the view's centre per second, repeated until refreshView calls
        // clearAnimation.
        animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);//不停顿
        animation.setDuration(1000);//设置动画持续时间
        animation.setRepeatCount(Animation.INFINITE);//设置重复次数
        animation.setFillAfter(true);
        animation.setStartOffset(10);//执行前的等待时间
        // Retry skips the 5-second throttle and does not update mRefreshTime.
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSearch(false);
                mIvRefreshAnimation.setAnimation(animation);
                mIvRefreshAnimation.startAnimation(animation);
            }
        });
    }

    private void doSearch(boolean isClick) {
        this.isClick = !this.isClick;
        // Only when the parameter is true is the current BaseActivity's loading dialog shown
        // before the request.
        if (isClick) {
            Activity activity = ActivityStack.getInstance().currentActivity();
            if (activity instanceof BaseActivity) {
                BaseActivity baseActivity = (BaseActivity) activity;
                baseActivity.showLoading(false);
            }
        }
        PrintManager2.getInstance().requestWifiScanList();        // 发起wifi列表获取请求
        // Timeout: unless removeMessages or onDismiss cancels it within 20 seconds,
        // WifiScanHandler shows a failure toast and hides loading. Earlier pending timeouts are
        // not removed, so each scan queues its own.
        mWifiHandler.sendEmptyMessageDelayed(4, 20000);
    }

    /**
     * Cancels the pending timeout so no failure toast appears after the sheet is gone, then
     * releases the bindings.
     */
    @Override
    public void onDismiss() {
        super.onDismiss();
        try {
            mWifiHandler.removeMessages(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Rebuilding here means a reopened sheet reflects the latest setWifiScanListJson value.
        initDate(mWifiScanListJson);
    }

    private void initDate(String wifiScanListJson) {
        try {
            // Collects the rows to display; an empty or null JSON leaves it empty, so only the
            // empty view appears.
            List<GetWifiScanListEntity> emptyList = new ArrayList<>();
            if (!TextUtils.isEmpty(wifiScanListJson)) {
                List<GetWifiScanListEntity> wifiScanList = JsonUtils.parseArray(wifiScanListJson, GetWifiScanListEntity.class);
                for (int i = 0; i < wifiScanList.size(); i++) {
                    GetWifiScanListEntity ssidWifi = wifiScanList.get(i);
                    // SSIDs carry tokens such as "U005C" that are replaced by the characters set
                    // here. A null SSID throws, and the catch below empties the list and shows the
                    // empty view.
                    if (ssidWifi.getSsid().contains("U005C")) {
                        ssidWifi.setSsid(ssidWifi.getSsid().replaceAll("U005C", "\\\\"));
                    }
                    if (ssidWifi.getSsid().contains("U0009")) {
                        ssidWifi.setSsid(ssidWifi.getSsid().replaceAll("U0009", "	"));
                    }
                    if (ssidWifi.getSsid().contains("U000A")) {
                        ssidWifi.setSsid(ssidWifi.getSsid().replaceAll("U000A", "\n"));
                    }
                    if (ssidWifi.getSsid().contains("U000D")) {
                        ssidWifi.setSsid(ssidWifi.getSsid().replaceAll("U000D", "\r"));
                    }
                    if (ssidWifi.getSsid().contains("U000C")) {
                        ssidWifi.setSsid(ssidWifi.getSsid().replaceAll("U000C", "/"));
                    }
                }
                // Strongest signal first: rssi -40 sorts before -70, because compare gives -70 -
                // (-40) = -30.
                Collections.sort(wifiScanList, new Comparator<GetWifiScanListEntity>() {
                    @Override
                    public int compare(GetWifiScanListEntity o1, GetWifiScanListEntity o2) {
                        return o2.getRssi() - o1.getRssi();
                    }
                });
                // Keeps the first entry for each SSID. Because the list is already sorted, that
                // entry is the strongest: two "Home" entries at -50 and -80 keep -50.
                for (GetWifiScanListEntity wifi : wifiScanList) {
                    String ssid = wifi.getSsid();
                    boolean isContain = false;
                    for (GetWifiScanListEntity wifi2 : emptyList) {
                        if (ssid.equals(wifi2.getSsid())) {
                            isContain = true;
                        }
                    }
                    if (!isContain) {
                        emptyList.add(wifi);
                    }
                }
                Logger2.log("wifiScanList = " + wifiScanList + "，newList = " + emptyList);
            }
            mAdapter.setList(emptyList);
            // The empty view shows only when no rows remain after de-duplication.
            if (emptyList.size() == 0) {
                mAdapter.setEmptyView(emptyView);
            } else {
                mAdapter.removeEmptyView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or rewrite failure clears the rows and shows the empty view instead of
            // propagating.
            mAdapter.setList(null);
            mAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Called by the adapter when a row is tapped; forwards the entry and closes the sheet.
     */
    @Override
    public void onCustomItemClick(GetWifiScanListEntity object) {
        if (mListener != null) {
            mListener.onCustomItemClick(object);
        }
        dismiss();
    }


    /**
     * Takes a fresh scan result and posts the update to the UI thread, since it touches the
     * adapter and views. It neither stores the JSON nor cancels the timeout. The null check covers
     * calls that arrive after unbind has cleared the image.
     */
    public void refreshView(String wifiScanListJson) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initDate(wifiScanListJson);
                View iv = mIvRefreshAnimation;
                if (iv != null) {
                    iv.clearAnimation();
                }
            }
        });

    }

    public void removeMessages() {
        mWifiHandler.removeMessages(4);
    }

    /**
     * Fills the adapter directly from the JSON, without the SSID rewrite, sorting or
     * de-duplication that initDate applies; those happen at the next onShow. If mAdapter is not
     * yet created, the exception is caught and only the JSON is kept.
     */
    public void setWifiScanListJson(String wifiScanListJson) {
        this.mWifiScanListJson = wifiScanListJson;
        try {
            mAdapter.setList(null);
            List<GetWifiScanListEntity> wifiScanList = JsonUtils.parseArray(mWifiScanListJson, GetWifiScanListEntity.class);
            mAdapter.setList(wifiScanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static, so it holds no reference to the popup; it reaches the UI through the current
     * activity from ActivityStack. Created with no Looper argument, it uses the looper of the
     * thread that builds it, which is the UI thread in onCreate.
     */
    public static class WifiScanHandler extends Handler {

        public WifiScanHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Timeout posted by doSearch: reports the failure and hides any loading dialog.
                case 4:
                    try {
                        Activity activity = ActivityStack.getInstance().currentActivity();
                        if (activity instanceof BaseActivity) {
                            BaseActivity baseActivity = (BaseActivity) activity;
                            baseActivity.showToast("wifi列表获取失败");
                            baseActivity.disLoading();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
