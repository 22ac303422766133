/*
 * Hosts a two-tab device page in a pager that cannot be swiped: page 0 is a BleDeviceChildFragment
 * and page 1 a BleDeviceScanFragment. Tapping a tab first goes through PermissionRequester. On
 * success, the Bluetooth tab switches only if Bluetooth is on; otherwise it opens the system
 * enable dialog and finishes the switch in onActivityResult. The scan tab logs an analytics event
 * and then switches. Each switch changes tab selection, container background and pager position
 * together so they stay in step. EventBus events, subscribed from onCreate to onDestroy, toggle
 * the no-device tip and can trigger the scan tab.
 */
package com.talralio.apartmentsabc.fragment.device6;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.Device6Activity;
import com.talralio.apartmentsabc.adapter.BleDevicesPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.widget.view.NoScrollViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.PermissionRequester;

/**
 * 设备 页
 */
public class BleDeviceFragment extends LazyLoadFragment {
    /**
     * Request code that onActivityResult matches to recognise the reply from the Bluetooth-enable
     * dialog started by openBluetoothLe.
     */
    private static final int REQUEST_ENABLE_BT = 102;

    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;

    @BindView(R.id.ll_ble_scan)
    LinearLayout mLlBleScan;

    @BindView(R.id.ll_ble)
    LinearLayout mLlBle;

    @BindView(R.id.ll_scan)
    LinearLayout mLlScan;

    @BindView(R.id.ll_scan_tip)
    LinearLayout lvScanTip;

    public BleDeviceChildFragment bleDeviceChildFragment;
    public BleDeviceScanFragment bleDeviceScanFragment;

    /**
     * Page order matters: index 0 is the device list and index 1 the scan page, and every tab
     * switch relies on these positions.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private BleDevicesPagerAdapter mBottomAdapter;
    private Device6Activity mActivity;
    private int mDeviceType;
    private boolean showIsalertPop;

    public BleDeviceFragment() {
    }

    /**
     * Puts both values into the arguments under the keys initView reads back, so instances are
     * expected to come from here.
     */
    public static BleDeviceFragment newInstance(int deviceType, boolean showIsalertPop) {
        BleDeviceFragment fragment = new BleDeviceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("device_type", deviceType);
        bundle.putBoolean("show_isalert_pop", showIsalertPop);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_ble_device;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        // getArguments is read without a null check, so arguments must have been set through
        // newInstance. A missing show_isalert_pop key keeps the field's current value, which is
        // false on a new instance.
        mDeviceType = bundle.getInt("device_type", 0);
        showIsalertPop = bundle.getBoolean("show_isalert_pop", showIsalertPop);

        // Starts in the Bluetooth-tab state with the left background and the Bluetooth row
        // selected; initData then moves the pager to page 0 to match.
        mLlBleScan.setBackgroundResource(R.drawable.current_page_tab_bg_left);
        mLlBle.setSelected(true);
        mLlScan.setSelected(false);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        showMachineView();
        setViewPagerCurrentItem(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the enable-Bluetooth reply is handled. Bluetooth state is checked again rather than
        // trusting RESULT_OK alone, and the switch repeats openBluetoothLe's logic without asking
        // for permission again.
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                if (PrintManager2.getInstance().isBluetoothEnabled()) {
                    if (!mLlBle.isSelected()) {
                        mLlBleScan.setBackgroundResource(R.drawable.current_page_tab_bg_left);
                        mLlBle.setSelected(true);
                        mLlScan.setSelected(false);
                        setViewPagerCurrentItem(0);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        String eventId = eventBusEntity.getId();
        switch (eventId) {
            case "EVENT_DISDIALOG_NOT_DEVICE_TIP":
                // The data must be a Boolean: true, meaning a device is present, hides the scan
                // tip, and false shows it.
                boolean hasDevice = (boolean) eventBusEntity.getData();
                lvScanTip.setVisibility(hasDevice ? View.GONE : View.VISIBLE);
                break;

            case "EVENT_GO_SCAN":
                // Simulates a tap on the scan tab, so it passes through the same debounced
                // listener, fast-click check and permission request as a real tap.
                mLlScan.performClick();
                break;
        }
    }

    /**
     * Jumps without animation. Any exception from the pager, including a null pager before
     * binding, is printed and swallowed.
     */
    private void setViewPagerCurrentItem(int position) {
        try {
            mViewPager.setCurrentItem(position, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Fragment mFragmentContent;

    private void showMachineFragment(Fragment fragment) {
        FragmentManager fm = getChildFragmentManager();
        if (mFragmentContent != fragment) {
            FragmentTransaction transaction = fm.beginTransaction();
            if (mFragmentContent != null) {
                transaction.hide(mFragmentContent);
            }
            mFragmentContent = fragment;
            if (!fragment.isAdded()) {
                transaction.add(R.id.content_page, fragment).show(fragment).commitAllowingStateLoss();
            } else
                transaction.show(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Builds both pages in the order the tab positions expect and hands them to the pager. Setting
     * the offscreen limit to the page count keeps both pages alive while switching tabs.
     */
    private void showMachineView() {
        bleDeviceChildFragment = BleDeviceChildFragment.newInstance(showIsalertPop);
        mFragments.add(bleDeviceChildFragment);
        bleDeviceScanFragment = BleDeviceScanFragment.newInstance(mDeviceType, showIsalertPop);
        mFragments.add(bleDeviceScanFragment);

        mBottomAdapter = new BleDevicesPagerAdapter(getChildFragmentManager(), mFragments);
        mViewPager.setAdapter(mBottomAdapter);
        mViewPager.setOffscreenPageLimit(mFragments.size());
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.ll_ble, R.id.ll_scan})
    public void OnClickView(View view) {
        // Taps that ClickUtils judges too quick are dropped before any permission request.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_ble:
                // The switch happens only inside the callback and only when it reports true; a
                // denied request leaves the current tab as it is.
                PermissionRequester.getInstance().request(mActivity, 9, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean aBoolean) {
                        if (aBoolean) {
                            openBluetoothLe();
                        }
                    }
                });
                break;

            case R.id.ll_scan:
                int macineType = AppHelper.getMachineType(mActivity);
                // Machine type 1 picks the ttj event, 3 the A4 event, and any other value the ctj
                // event, each with its matching label.
                AnalyticsTracker.getInstance().trackEvent(mActivity, macineType == 1 ? "connect_ttj_QR" :
                        macineType == 3 ? "connect_A4_QR" : "connect_ctj_QR",
                        macineType == 1 ? "\u8fde\u63a5\u8bbe\u5907_\u6807\u7b7e\u673a_\u4e8c\u7ef4\u7801\u626b\u63cf" :
                                macineType == 3 ? "\u8fde\u63a5\u8bbe\u5907_A4_\u4e8c\u7ef4\u7801\u626b\u63cf"
                                        : "\u8fde\u63a5\u8bbe\u5907_\u9519\u9898\u673a_\u4e8c\u7ef4\u7801\u626b\u63cf");
                PermissionRequester.getInstance().request(mActivity, 10, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(Boolean aBoolean) {
                        if (aBoolean) {
                            openBluetoothScan();
                        }
                    }
                });

                break;
        }
    }

    private void openBluetoothScan() {
        // Does nothing when the scan tab is already selected, so repeated taps neither repost the
        // hide event nor reset the page.
        if (!mLlScan.isSelected()) {
            // Tells subscribers to hide their not-found state before the page changes to 1, and
            // the scan tip is hidden at the end.
            IEventBus.post(new EventBusEntity("EVENT_ACTION_HIDE_NOT_FOUND"));
            mLlBleScan.setBackgroundResource(R.drawable.current_page_tab_bg_right);
            mLlBle.setSelected(false);
            mLlScan.setSelected(true);
            setPageItem(this, 1);
            lvScanTip.setVisibility(View.GONE);
        }
    }

    public static void setPageItem(BleDeviceFragment fragment, int index) {
        fragment.setViewPagerCurrentItem(index);
    }

    private void openBluetoothLe() {
        // With Bluetooth already on, switches to page 0 unless that tab is already selected.
        // Otherwise it starts the system enable request and leaves the switch to onActivityResult.
        if (PrintManager2.getInstance().isBluetoothEnabled()) {
            if (!mLlBle.isSelected()) {
                mLlBleScan.setBackgroundResource(R.drawable.current_page_tab_bg_left);
                mLlBle.setSelected(true);
                mLlScan.setSelected(false);
                setPageItem(this, 0);
            }
        } else {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a Device6Activity or this cast throws. mActivity is later used for
        // permission requests, analytics and getTempMachineType.
        mActivity = (Device6Activity) getActivity();
        // Paired with the unregister in onDestroy, so events reach this fragment for its whole
        // lifetime.
        IEventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    @Override
    public void onFragmentVisibleChange(boolean ishow) {
        // Visibility changes reach only the scan page, and only once initData has created it.
        if (bleDeviceScanFragment != null) {
            bleDeviceScanFragment.onFragmentVisibleChange(ishow);
        }
    }

    /**
     * Returns 0, the Bluetooth page, if reading the pager throws, for example before the views are
     * bound.
     */
    public int getViewPagerCurrentItem() {
        try {
            return mViewPager.getCurrentItem();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Delegates to the host activity, so it works only after onCreate has set mActivity.
     */
    public int getTempMachineType() {
        return mActivity.getTempMachineType();
    }
}
