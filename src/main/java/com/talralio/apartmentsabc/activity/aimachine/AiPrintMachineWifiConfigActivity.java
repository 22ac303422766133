package com.talralio.apartmentsabc.activity.aimachine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talralio.common.bean.DevInfo;

import com.talralio.apartmentsabc.BaseActivity;
import android.widget.FrameLayout;

public class AiPrintMachineWifiConfigActivity extends BaseActivity {
    @Override
    public int setLayoutId() {
        return 0;
    }

    /** A plain screen: an empty page under the app's usual window settings. */
    @Override
    public void initView() {
        setContentView(new FrameLayout(this));
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
    }

    public LinearLayout mLvVersion;

    public LinearLayout mLvCloseTime;

    public LinearLayout mLvDip;

    public TextView tvDevName;

    public ImageView ivEditName;

    public void onViewClick(View p0) {
    }

    public TextView tvDevSn;

    public TextView tvDevMac;

    public TextView tvVersion;

    public TextView tvCloseTime;

    public TextView tvDip;

    public TextView tvService;

    public TextView tvSeeMoreInfo;

    public LinearLayout lvSaveWifi;

    public TextView tvManuallyAddWifi;

    public ImageView ivCurRSSI;

    public TextView tvCurSSID;

    public RecyclerView rvWifiList;

    public TextView tvDevNetWorkStatus;

    public TextView tvWifiPoint;

    public TextView tvRefresh;

    public LinearLayout lvConnectedWifi;

    public LinearLayout lvWifiListView;

    public SmartRefreshLayout mRefreshLayout;

    public LinearLayout lvWifiListHeadView;

    public LinearLayout lvManuallyAddWifi;

    public TextView tvActivateStatus;

    public ImageView ivWifiLevel;

    public LinearLayout lvWifiNetworkStatus;

    public LinearLayout lvWifiTip;

    public static void launch(Context p0, DevInfo p1) {
    }
}
