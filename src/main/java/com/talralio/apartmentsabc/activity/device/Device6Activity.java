/*
 * Hosts a device-connection screen: a horizontal RecyclerView of device types above a
 * NoScrollViewPager holding four pages at indices 0–3 (BleDeviceFragment, BoxScanFragment,
 * MbrushScanFragment, EpenScanFragment). initView binds views, reads the launch extras and builds
 * the type list; initData then resolves the machine type (a "tempMachineType" extra overrides the
 * stored one from AppHelper), sets the title, builds the pages and opens the page for that type.
 * Tapping a type goes through onCustomItemClick, which requests permissions and switches pages;
 * for the default case it may first ask the system to enable Bluetooth and finishes in
 * onActivityResult. Static accessors let any holder of the activity switch pages and read the
 * adapter, machine type and scroll offset.
 */
package com.talralio.apartmentsabc.activity.device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.DevicesPagerAdapter;
import com.talralio.apartmentsabc.adapter.tools6.DeviceItemAdapter;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.fragment.device6.BleDeviceFragment;
import com.talralio.apartmentsabc.fragment.device6.BoxScanFragment;
import com.talralio.apartmentsabc.fragment.device6.EpenScanFragment;
import com.talralio.apartmentsabc.fragment.device6.MbrushScanFragment;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.widget.view.NoScrollViewPager;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.ThreadUtils;

/**
 * 连接设备
 */
public class Device6Activity extends MyActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnCustomItemClickListener<ToolsDeviceItemEntity> {
    /**
     * Request code for the system enable-Bluetooth dialog; onActivityResult refreshes the
     * Bluetooth page only when the result carries this code and RESULT_OK.
     */
    private static final int REQUEST_ENABLE_BT = 0x67;
    @BindView(R.id.titleView)
    HomeHeaderView mTitleView;
    @BindView(R.id.ll_machine_type)
    LinearLayout mLlMachineType;
    @BindView(R.id.rvDevicesType)
    RecyclerView mRvDevicesType;
    /**
     * Page list in ViewPager order; showMachineView appends to it, so index 0 is the Bluetooth
     * page and index 3 the EpenScanFragment page.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Current machine type: set in initData, then overwritten on each device-type tap, and read
     * back by getTempMachineType, getMachineType and the Bluetooth refresh in onActivityResult.
     */
    private int mMachineType;
    private Fragment mFragmentContent;
    private DevicesPagerAdapter mBottomAdapter;

    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    /**
     * From the "go_to_type" extra; passed only to MbrushScanFragment.
     */
    private boolean mIsGoingType;
    @BindView(R.id.ll_item_index)
    LinearLayout mLItemIndex;
    @BindView(R.id.img_first_index)
    ImageView mImgFirstIndex;
    @BindView(R.id.img_second_index)
    ImageView mImgSecondIndex;
    private BleDeviceFragment bleDeviceFragment;
    /**
     * Running sum of horizontal dx from the type list's scroll callbacks, which approximates how
     * far the list is scrolled; it drives the two indicator dots and can be read or reset through
     * the static accessors.
     */
    private int mScrollDx;

    /**
     * From the "show_isalert_pop" extra; in this mode the type list is hidden, the title names the
     * specific device and machine type 5 stays on page 0.
     */
    private boolean showIsalertPop;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, Device6Activity.class));
    }

    /**
     * Both flags are read back in initView under the same extra keys.
     */
    public static void launch(Context context, boolean goingType, boolean showIsalertPop) {
        Intent intent = new Intent(context, Device6Activity.class);
        intent.putExtra("go_to_type", goingType);
        intent.putExtra("show_isalert_pop", showIsalertPop);
        context.startActivity(intent);
    }

    /**
     * The type passed here overrides the stored machine type in initData; -1 is reserved as "not
     * given".
     */
    public static void launch(Context context, int deviceType) {
        Intent intent = new Intent(context, Device6Activity.class);
        intent.putExtra("tempMachineType", deviceType);
        context.startActivity(intent);
    }

    /**
     * Consumes the back key, so the framework's default back handling is skipped, and stops any
     * Bluetooth scan running in PrintManager2.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            PrintManager2.getInstance().stopBluetoothScan();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLeftClick() {
        //停止扫描
        PrintManager2.getInstance().stopBluetoothScan();
        //返回
        onBackClick();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_device6;
    }

    private int mEvenBusTag;
    /**
     * Relies on initView having run first, because it uses mDeviceItemAdapter, showIsalertPop and
     * mIsGoingType. The pages must be created in showMachineView before setViewPagerCurrentItem,
     * since the pager has no adapter until then.
     */
    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        //机器类型
        int machineType = AppHelper.getMachineType(this);
        //获取临时机器类型
        int intExtra = getIntent().getIntExtra("tempMachineType", -1);
        // Any value other than -1 wins, so a launch with deviceType 4 shows page 2 even if the
        // stored type is 5.
        if (intExtra != -1) {
            machineType = intExtra;
        }
        mMachineType = machineType;
        // Types 5, 1, 3, 4 and 2 get their own titles; any other type keeps the default first
        // title.
        if (showIsalertPop) {
            String title = "连接错题机";
            if (machineType == 5) {
                title = "连接打印机";
            } else if (machineType == 1) {
                title = "连接标签机";
            } else if (machineType == 3) {
                title = "连接A4打印机";
            } else if (machineType == 4) {
                title = "连接迷你彩喷机";
            } else if (machineType == 2) {
                title = "绑定智能云盒";
            }
            mTitleView.setTitle(title);
        } else {
            mTitleView.setTitle("连接设备");
        }


        // The adapter gets the resolved type as well, so the list and the selected page start in
        // agreement.
        mDeviceItemAdapter.setCurrentMachineType(machineType);
        showMachineView(machineType);
        //根据机器类型选择页面
        int currentItem = 0;
        // Maps the type to a page: 2→1 (box), 4→2 (mbrush), 5→3 (epen) unless in popup mode; every
        // other type, for example 1 or 3, stays on page 0.
        switch (machineType) {
            case 2:
                currentItem = 1;
                break;
            case 4:
                currentItem = 2;
                break;
            case 5:
                //弹窗模式下停留在第一页
                if (!this.showIsalertPop) {
                    currentItem = 3;
                }
                break;
        }
        setViewPagerCurrentItem(currentItem);

        // For the three types whose pages are not first, the type list is scrolled to its end
        // after a one-second delay. The inner post runs the scroll on the RecyclerView's message
        // queue, and the item-count check skips an empty list.
        if (machineType == 4 || machineType == 2 || machineType == 5) {
            try {
                ThreadUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRvDevicesType.getAdapter() != null && mRvDevicesType.getAdapter().getItemCount() > 0) {
                            //RecyclerView滑动到最后一项
                            mRvDevicesType.post(new Runnable() {
                                @Override
                                public void run() {
                                    mRvDevicesType.smoothScrollToPosition(mDeviceItemAdapter.getData().size() - 1);
                                    mDeviceItemAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }, 1000L);
            } catch (Exception ee) {
                ee.printStackTrace();
            }

        }
    }

    /**
     * Switches without animation and swallows any exception from the pager, so a failed switch
     * leaves the current page unchanged.
     */
    private void setViewPagerCurrentItem(int currentItem) {
        try {
            mViewPager.setCurrentItem(currentItem, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Registers this activity as the device-type click handler and tracks horizontal scrolling of
     * the type list to update the two indicator dots.
     */
    @Override
    public void initListener() {
        mDeviceItemAdapter.setOnCustomItemClickListener(this);
        mRvDevicesType.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle state is logged, noting whether the list cannot scroll further
                // down or further up.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Logger2.log("SCROLL_STATE_IDLE=" + (newState == RecyclerView.SCROLL_STATE_IDLE));
                    if (!mRvDevicesType.canScrollVertically(1)) {
                        Logger2.log("到达底部");
                    } else if (!mRvDevicesType.canScrollVertically(-1)) {
                        Logger2.log("到顶了");
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dx is negative when scrolling back, so the sum falls again as the user returns
                // toward the start.
                mScrollDx += dx;
                Logger2.log("mScrollDx = " + mScrollDx + "，dx = " + dx + "，dy = " + dy);
                // The dots switch only below 10 or above 30; between them the current dots are
                // kept. For example, scrolls of dx 12 then 20 leave the dots unchanged at 12 and
                // switch them at 32, and returning to 8 switches them back.
                if (mScrollDx < 10) {
                    mImgFirstIndex.setImageResource(R.drawable.ic_index);
                    mImgSecondIndex.setImageResource(R.drawable.ic_index1);
                } else if (mScrollDx > 30) {
                    mImgFirstIndex.setImageResource(R.drawable.ic_index1);
                    mImgSecondIndex.setImageResource(R.drawable.ic_index);
                }
            }

        });
    }

    private DeviceItemAdapter mDeviceItemAdapter;

    /**
     * Binds views with ButterKnife (through Device6Activity_ViewBinding), makes the status bar fit
     * the title bar, and then builds the type list. The flags must be read here because initData
     * depends on them.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mTitleView)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        mIsGoingType = getIntent().getBooleanExtra("go_to_type", false);
        showIsalertPop = getIntent().getBooleanExtra("show_isalert_pop", false);
        // Defaults to -1 when the extra is absent; exposed through getEvenBusTag.
        mEvenBusTag = getIntent().getIntExtra("deviceConnect", -1);
        //机器列表
        List<ToolsDeviceItemEntity> toolsDeviceListCompact = PrinterHelper.getInstance().getToolsDeviceListCompact(this);
        mDeviceItemAdapter = new DeviceItemAdapter(toolsDeviceListCompact);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mRvDevicesType.setLayoutManager(linearLayoutManager);
        mRvDevicesType.setAdapter(mDeviceItemAdapter);
        mDeviceItemAdapter.setRecyclerView(mRvDevicesType);
        // In popup mode the whole type chooser is hidden, so the user cannot leave the preselected
        // device.
        mLlMachineType.setVisibility(showIsalertPop ? View.GONE : View.VISIBLE);
    }

    /**
     * Builds the four pages in a fixed order that the page indices used elsewhere depend on. Only
     * the Bluetooth page is kept in a field, so its child fragments can be refreshed later.
     */
    private void showMachineView(int machineType) {
        //蓝牙设备扫描界面
        bleDeviceFragment = BleDeviceFragment.newInstance(machineType, showIsalertPop);
        mFragments.add(bleDeviceFragment);
        mFragments.add(BoxScanFragment.newInstance());

        //迷你彩喷界面
        mFragments.add(MbrushScanFragment.newInstance(mIsGoingType));
        mFragments.add(EpenScanFragment.newInstance());
        mBottomAdapter = new DevicesPagerAdapter(getSupportFragmentManager(), mFragments);
        mViewPager.setAdapter(mBottomAdapter);
        // An offscreen limit equal to the page count keeps all four fragments alive while
        // switching, so scan state on one page survives visiting another.
        mViewPager.setOffscreenPageLimit(mFragments.size());
    }

    /**
     * Returns 0 if the pager throws, which is the same value as the Bluetooth page index.
     */
    public int getCurrentViewPagerIndex() {
        try {
            return mViewPager.getCurrentItem();
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public int getEvenBusTag() {
        return mEvenBusTag;
    }
    //得到机器类型 mMachineType
    public int getTempMachineType() {
        return mMachineType;
    }

    /**
     * Bound by ButterKnife to l_history_devs; ClickUtils.isFastClick drops rapid repeat taps
     * before HistoryDevsActivity is opened.
     */
    @SuppressLint("CheckResult")
    @OnClick({R.id.l_history_devs})
    public void onViewAntiShakeClick(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        if (view.getId() == R.id.l_history_devs) {
            jump(HistoryDevsActivity.class, false);
        }
    }

    /**
     * Stores the tapped type first, so the permission callbacks and onActivityResult see the new
     * value. Each branch switches pages only after its permission callback reports true.
     */
    @Override
    public void onCustomItemClick(ToolsDeviceItemEntity toolsDeviceItemEntity) {
        mMachineType = toolsDeviceItemEntity.getMachineType();
        switch (mMachineType) {
            // Every type other than 2, 4 and 5 uses the Bluetooth page. With permission granted
            // and Bluetooth on, it shows page 0 and refreshes both child fragments with the new
            // type; with Bluetooth off, it asks the system to enable it and leaves the rest to
            // onActivityResult.
            default:
                PermissionRequester.getInstance().requestPermissions(Device6Activity.this, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isTrue) {
                        if (isTrue) {
                            //已开启蓝牙
                            if (PrintManager2.getInstance().isBluetoothEnabled()) {
                                switchPagerItem(Device6Activity.this, 0);
                                Device6Activity.getBleDeviceFragment(Device6Activity.this).bleDeviceChildFragment.onRefreshDeviceTypeView(Device6Activity.getMachineType(Device6Activity.this));//刷新View
                                Device6Activity.getBleDeviceFragment(Device6Activity.this).bleDeviceScanFragment.onRefreshScanView(Device6Activity.getMachineType(Device6Activity.this));//刷新扫描蓝牙
                            } else {
                                //如果蓝牙没开启，打开蓝牙Dialog
                                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
                            }
                        }
                    }
                });
                break;

            case 2:
                AnalyticsTracker.getInstance().onEvent(this, "connect_hz", "连接设备_云盒");
                // Type 2 needs the network or GPS location provider to be on. If both are off, the
                // user is sent to location settings and no permission request or page switch
                // happens.
                LocationManager locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
                if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    showToast("权限被禁止，请打开定位服务");
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    return;
                }
                PermissionRequester.getInstance().requestPermissions(Device6Activity.this, 0, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isTrue) {
                        if (isTrue) {
                            switchPagerItem(Device6Activity.this, 1);
                        }
                    }
                });
                break;
            case 4:
                AnalyticsTracker.getInstance().onEvent(this, "connect_C1", "连接设备_彩喷");
                // Type 4 uses permission group 1 and opens page 2.
                PermissionRequester.getInstance().requestPermissions(Device6Activity.this, 1, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isTrue) {
                        if (isTrue) {
                            switchPagerItem(Device6Activity.this, 2);
                        }
                    }
                });
                break;
            case 5:
                AnalyticsTracker.getInstance().onEvent(this, "connect_xxb", "连接设备_学习笔");
                // Type 5 uses group 10 plus PEN_PERMISSIONS and opens page 3. Unlike initData, a
                // tap here reaches page 3 even in popup mode.
                PermissionRequester.getInstance().requestPermissions(Device6Activity.this, 10, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean isTrue) {
                        if (isTrue) {
                            switchPagerItem(Device6Activity.this, 3);
                        }
                    }
                }, PermissionConstants.PEN_PERMISSIONS);
                break;
        }
    }

    /**
     * Static accessors taking an activity instance expose its private state and page switching to
     * any code that holds the instance.
     */
    public static DeviceItemAdapter getDeviceItemAdapter(Device6Activity deviceActivity) {
        return deviceActivity.mDeviceItemAdapter;
    }

    public static void switchPagerItem(Device6Activity deviceActivity, int index) {
        deviceActivity.setViewPagerCurrentItem(index);
    }

    public static BleDeviceFragment getBleDeviceFragment(Device6Activity deviceActivity) {
        return deviceActivity.bleDeviceFragment;
    }

    public static int getMachineType(Device6Activity deviceActivity) {
        return deviceActivity.mMachineType;
    }

    public static int getScrollDx(Device6Activity deviceActivity) {
        return deviceActivity.mScrollDx;
    }

    /**
     * Overwrites the accumulated offset; the next onScrolled adds its dx to this value.
     */
    public static void setScrollDx(Device6Activity deviceActivity, int mScrollDx) {
        deviceActivity.mScrollDx = mScrollDx;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled enable request does nothing; on success the same refresh as the
        // Bluetooth-already-on branch runs with the stored type.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            //蓝牙设备扫描界面
            setViewPagerCurrentItem(0);
            bleDeviceFragment.bleDeviceChildFragment.onRefreshDeviceTypeView(mMachineType);//刷新View
            bleDeviceFragment.bleDeviceScanFragment.onRefreshScanView(mMachineType);//刷新扫描蓝牙
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.debug("onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.debug("onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.debug("onStop");
    }
}
