/*
 * Shows nearby Wi-Fi networks on two tabs, one for 2.4GHz and one for 5GHz, and lets the user pick
 * a 2.4GHz network to carry on into PC20WifiConfigActivity. onCreate asks for location permission.
 * When it is granted, onPermissionsCallback reads the scan results, keeps the strongest result per
 * SSID, sorts them by signal and splits them into m24GHzList and m5GHzList by frequency. initView
 * builds the adapter and clicks the 2.4GHz tab itself. After that, each tab click swaps the
 * highlighted tip text and the list shown. Tapping a list item does something only while the
 * 2.4GHz tab is selected.
 */
package com.talralio.apartmentsabc.activity.pc20;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.pc20.Pc20CheckWifiListAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.a4.GetWifiScanListEntity;
import com.gyf.barlibrary.ImmersionBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.PreferenceStore;

public class CheckWifiTypeActivity extends MyActivity implements OnCustomItemClickListener<GetWifiScanListEntity> {

    private Unbinder mUnbinder;
    @BindView(R.id.mTv2_4GHz)
    TextView mTv2_4GHz;
    @BindView(R.id.mTv5GHz)
    TextView mTv5GHz;
    @BindView(R.id.mTvWifiTypeTips)
    TextView mTvWifiTypeTips;
    @BindView(R.id.mLl5GHzTips)
    LinearLayout mLl5GHzTips;
    @BindView(R.id.mTv5GWifiTypeTips)
    TextView mTv5GWifiTypeTips;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    /**
     * Read from the "is_first_into" extra, which defaults to true, and passed on unchanged to
     * PC20WifiConfigActivity.
     */
    private boolean isBind;
    private DevInfo mDevInfo;
    private long mChildId;

    private Pc20CheckWifiListAdapter mWifiListAdapter;
    /**
     * Set once the permission callback starts a scan read; onCreate requests permissions only
     * while this is false.
     */
    private boolean isScanWifiList;

    /**
     * Filled only by addWifiItem and handed to the adapter by setList when its tab is shown or a
     * scan finishes.
     */
    private List<GetWifiScanListEntity> m24GHzList = new ArrayList<>();
    private List<GetWifiScanListEntity> m5GHzList = new ArrayList<>();

    /**
     * The extra keys written here must match the ones initData reads, or the defaults apply.
     */
    public static void launch(Context context, DevInfo devInfo, boolean isBind, long child_id) {
        Intent intent = new Intent(context, CheckWifiTypeActivity.class);
        intent.putExtra("serializableModel", devInfo);
        intent.putExtra("is_first_into", isBind);
        intent.putExtra("CHILD_ID", child_id);
        context.startActivity(intent);
    }


    @Override
    public void initData() {
        // Falls back to true when the extra is missing; mChildId falls back to 0.
        isBind = getIntent().getBooleanExtra("is_first_into", true);
        mChildId = getIntent().getLongExtra("CHILD_ID", 0);
        Serializable serializable = getIntent().getSerializableExtra("serializableModel");
        // If the extra is missing or of another type, mDevInfo stays null and is passed on as
        // null.
        if (serializable instanceof DevInfo) {
            mDevInfo = (DevInfo) serializable;
        }

    }

    @Override
    public void initListener() {
        // mWifiListAdapter is created in initView, so initView must have run before this or the
        // call hits a null adapter.
        mWifiListAdapter.setOnCustomItemClickListener(this);
    }

    @Override
    public void onCustomItemClick(GetWifiScanListEntity entity) {
        try {
            // Entries on the 5GHz tab are listed but ignored when tapped, because the device
            // cannot be set up on that band.
            if (mTv2_4GHz.isSelected()) {
                String ssid = entity.getSsid();
                // The saved password is looked up by a key built from the SSID, so SSID "Home"
                // reads "KEY_NAME_PC20_WIFI_INFOHome_psd"; with nothing saved, the config screen
                // gets an empty password.
                String password = PreferenceStore.getStringWithDefault(this, "KEY_NAME_PC20_WIFI_INFO" + entity.getSsid() + "_psd", "");
                PC20WifiConfigActivity.launch(this, mDevInfo, ssid, password, isBind, mChildId);
                // Closes this screen once the config screen is started.
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(CheckWifiTypeActivity.this);
        ImmersionBar.with(this).titleBar(R.id.ll).statusBarDarkFont(true).fitsSystemWindows(true).init();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mWifiListAdapter = new Pc20CheckWifiListAdapter(null);
        //0=2.4,1=5g
        mWifiListAdapter.setCheckType(mTv5GHz.isSelected() ? 1 : 0);
        mRecyclerView.setAdapter(mWifiListAdapter);

        // Goes through the bound click listener and onViewAntiShakeClick, including the ClickUtils
        // fast-click check, to select the 2.4GHz tab, set its tip and show m24GHzList.
        mTv2_4GHz.performClick();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_check_wifitype;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records an analytics event with a fixed event name each time the screen is created.
        EventTracker.getInstance().onEvent("拍印机_配网_诊断");

        try {
            // Request code 5 for the location permission group. The callback gets true only on a
            // grant, and only then are scan results read. On a denial both lists stay empty.
            if (!isScanWifiList)
                PermissionRequester.getInstance().requestPermissions(this, 5, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean entity) {
                        if (entity)
                            onPermissionsCallback();
                    }
                }, PermissionConstants.PERMISSIONS_GROUP_LOCATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mUnbinder is assigned in initView, so it can be null if the screen is destroyed first.
        if (null != mUnbinder) mUnbinder.unbind();
    }

    @OnClick({R.id.mFinish, R.id.mTv2_4GHz, R.id.mTv5GHz})
    public void onViewAntiShakeClick(View view) {
        // Taps that ClickUtils counts as too fast are dropped before any tab state changes.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.mFinish:
                finish();
                break;
            case R.id.mTv2_4GHz:
                // The other tab is deselected every time. The body below runs only when this tab
                // was not already selected, so a repeat tap rebuilds nothing.
                mTv5GHz.setSelected(false);
                if (!mTv2_4GHz.isSelected()) {
                    mTv2_4GHz.setSelected(true);
                    mTvWifiTypeTips.setText("以下为2.4GHz网络，可选择为拍印机配网");
                    // The SpannableString is built from the text just set, so the indices
                    // highlightKeywords finds line up with what the TextView shows.
                    SpannableString spannableString = new SpannableString(mTvWifiTypeTips.getText().toString());
                    highlightKeywords(spannableString, "2.4GHz");
                    mTvWifiTypeTips.setText(spannableString);
                    // The extra 5GHz advice box is shown only on the 5GHz tab.
                    mLl5GHzTips.setVisibility(View.GONE);

                    // Check type 0 stands for 2.4GHz and 1 for 5GHz, following the note in
                    // initView.
                    mWifiListAdapter.setCheckType(0);
                    mWifiListAdapter.setList(m24GHzList);
                }
                break;
            case R.id.mTv5GHz:
                mTv2_4GHz.setSelected(false);
                if (!mTv5GHz.isSelected()) {
                    mTv5GHz.setSelected(true);
                    mTvWifiTypeTips.setText("以下为5GHz网络，不支持为拍印机配网");
                    SpannableString spannableString = new SpannableString(mTvWifiTypeTips.getText().toString());
                    highlightKeywords(spannableString, "5GHz");
                    // Both the band name and the not-supported phrase are coloured, so two passes
                    // run over the same spannable.
                    highlightKeywords(spannableString, "不支持为拍印机配网");
                    mTvWifiTypeTips.setText(spannableString);

                    // This second tip tells the user to enable the router's 2.4GHz band, and
                    // "2.4GHz" is highlighted in it.
                    mTv5GWifiTypeTips.setText("请启用路由器2.4GHz频段，使其支持拍印机配网");

                    SpannableString spannableString5G = new SpannableString(mTv5GWifiTypeTips.getText().toString());
                    highlightKeywords(spannableString5G, "2.4GHz");
                    mTv5GWifiTypeTips.setText(spannableString5G);

                    mLl5GHzTips.setVisibility(View.VISIBLE);

                    mWifiListAdapter.setCheckType(1);
                    mWifiListAdapter.setList(m5GHzList);
                }
                break;
        }
    }

    private void onPermissionsCallback() {
        // Set before the checks below, so it stays true even when the method returns early.
        isScanWifiList = true;
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Turns Wi-Fi on when it is off before the scan results are read.
        if (!wifiManager.isWifiEnabled())
            wifiManager.setWifiEnabled(true);

        // Checked again here because getScanResults needs fine location. If it is missing, the
        // method logs and returns, and both lists stay empty.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Logger2.d("not permission of ACCESS_FINE_LOCATION");
            return;
        }

        // Reads the results of the most recent system scan; no new scan is started here.
        List<ScanResult> scanResults = wifiManager.getScanResults();
        List<ScanResult> newScanResults = filterScanResultsBySsidAndLevel(scanResults);
        // strongest signal first
        newScanResults.sort(new Comparator<ScanResult>() {
            @Override
            public int compare(ScanResult o1, ScanResult o2) {
                int level1 = o1.level;
                int level2 = o2.level;
                // Sorts by descending level: with -40 and -70 dBm, -70 - (-40) = -30, so the -40
                // network comes first.
                return level2 - level1;
            }
        });
        Logger2.d("scanResults = " + scanResults.size() + "，newScanResults = " + newScanResults.size());
        // Because the list is sorted before it is split, each band list also runs from strongest
        // to weakest.
        for (ScanResult scanResult : newScanResults)
            addWifiItem(scanResult);

        // Shows whichever list matches the tab selected when the results arrive.
        if (mTv5GHz.isSelected())
            mWifiListAdapter.setList(m5GHzList);
        else
            mWifiListAdapter.setList(m24GHzList);
    }

    private void addWifiItem(ScanResult scanResult) {
        GetWifiScanListEntity wifiItem = new GetWifiScanListEntity();
        wifiItem.setSsid(scanResult.SSID);
        wifiItem.setRssi(scanResult.level);
        // A result goes to exactly one list, chosen only by is5GHz on its frequency.
        if (is5GHz(scanResult.frequency)) {
            m5GHzList.add(wifiItem);
        } else {
            m24GHzList.add(wifiItem);
        }
    }

    // keeps one result per SSID, the one with the strongest signal
    private List<ScanResult> filterScanResultsBySsidAndLevel(List<ScanResult> scanResults) {
        // Keyed by SSID, so several access points with one name collapse to one entry. The strict
        // > keeps the first one seen when levels tie.
        Map<String, ScanResult> map = new HashMap<>();
        for (ScanResult scanResult : scanResults) {
            String ssid = scanResult.SSID;
            // Hidden networks with a null or empty SSID are skipped.
            if (TextUtils.isEmpty(ssid)) {
                continue;
            }
            int level = scanResult.level;
            if (!map.containsKey(ssid) || level > map.get(ssid).level) {
                map.put(ssid, scanResult);
            }
        }
        // HashMap values come back in no set order, which is why the caller sorts afterwards.
        return new ArrayList<>(map.values());
    }

    /**
     * Frequency is in MHz and the lower bound is open. 5180 gives true; 2437 and 4900 give false.
     * Any value of 5900 or more, such as a 6GHz channel, also gives true and stays off the 2.4GHz list.
     */
    private boolean is5GHz(int frequency) {
        return frequency > 4900;
    }


    /**
     * Colours every non-overlapping occurrence of keyword red. In "以下为2.4GHz网络…" the match at
     * index 3 gets a span over [3, 9), and the search then resumes at 9.
     */
    private void highlightKeywords(SpannableString spannableString, String keyword) {
        int color = ContextCompat.getColor(this, R.color.text_red_color);
        String text = spannableString.toString();
        int index = text.indexOf(keyword);
        while (index >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = text.indexOf(keyword, index + keyword.length());
        }
    }
}
