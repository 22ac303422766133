/*
 * Shows a PC20 device's details and lets the user disconnect or unbind it. Details are fetched
 * through Pc20Api using the serial and address placed in the intent by one of the start methods,
 * converted into a DevInfo and shown in a one-page ViewPager2 holding a Pc20DeviceInfoFragment.
 * The tab texts, the disconnect link and the unbind link all act on that DevInfo; unbinding goes
 * through a confirmation popup, then the API, then clears stored child and device entries,
 * disconnects the printer if it is this device and posts events so other screens refresh. initView
 * binds views and registers on the event bus, and onDestroy undoes both.
 */
package com.talralio.apartmentsabc.activity.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.MyFragment;
import com.talralio.apartmentsabc.adapter.pc20.DevPC20InfoPagerAdapter;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.fragment.pc20.Pc20ChildInfoFragment;
import com.talralio.apartmentsabc.fragment.pc20.Pc20DeviceInfoFragment;
import com.talralio.apartmentsabc.v2.dialog.PC20LoadingDialog;
import com.talralio.apartmentsabc.views.dialog.CustomC50UnbindPopup;
import com.talralio.apartmentsabc.views.imagepicker.bean.ImageItem;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.pc20.PC20DeviceDetails;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.yc.video.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityStack;
import unnamed.ClickUtils;
import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.PopupBuilder;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

/**
 * PC20 儿童&设备信息页面
 */

public class DevPC20InfoActivity extends MyActivity implements OnPc20CommonListener {

    /**
     * Read from the dev_conf_info extra and set to an empty string when absent or empty, before
     * being sent to getDeviceDetails.
     */
    private String mDeviceAddress;
    private String mDeviceSn;
    private long mChildId; //当前儿童 ID
    /**
     * Created in initData and reused for the refresh in onResume and for the unbind request.
     */
    private Pc20Api pc20Api;
    /** 是否进入家人管理界面 */
    private boolean isFamilyMembersPage;

    @BindView(R.id.mTitleView)
    HomeHeaderView mTitleView;

    @BindView(R.id.tvChildInfo)
    TextView tvChildInfo;
    @BindView(R.id.tvDeviceInfo)
    TextView tvDeviceInfo;
    @BindView(R.id.tvDisconnectDevice)
    TextView tvDisconnectDevice;
    @BindView(R.id.tvUnbindDevice)
    TextView tvUnbindDevice;

    @BindView(R.id.mViewPager)
    ViewPager2 mViewPager;
    @BindView(R.id.lvBottomView)
    LinearLayout lvBottomView;

    /**
     * Pages shown by mViewPager; onGetPc20DeviceInfoCallback refills it with a single
     * Pc20DeviceInfoFragment.
     */
    private List<MyFragment> mFragmentList = new ArrayList<>();
    private DevPC20InfoPagerAdapter mPagerAdapter;

    private Unbinder mUnbinder;
    /**
     * Page selected when the pager adapter is first attached, taken from the position extra and 0
     * when missing.
     */
    private int mDefaultIndex;

    /**
     * Null until a non-null details response arrives; the disconnect and unbind paths check it
     * before using its fields.
     */
    private DevInfo mDevInfo;

    /**
     * Created on the first showMyLoading call and reused for every later request.
     */
    private PC20LoadingDialog loadDialog;

    /**
     * Sets no CHILD_ID, so initView falls back to the stored child id; the first string is read as
     * the serial and the second as the address.
     */
    public static void start(Context context, String cbid, String devinfo){
        Intent intent = new Intent(context, DevPC20InfoActivity.class);
        intent.putExtra("dev_info", cbid);
        intent.putExtra("dev_conf_info", devinfo);
        context.startActivity(intent);
    }
    /**
     * Without a position extra the pager opens at index 0.
     */
    public static void start(Context context, long childId, String sn, String address){
        Intent intent = new Intent(context, DevPC20InfoActivity.class);
        intent.putExtra("CHILD_ID", childId);
        intent.putExtra("dev_info", sn);
        intent.putExtra("dev_conf_info", address);
        context.startActivity(intent);
    }

    /**
     * defaultIndex only takes effect when the pager adapter is first created.
     */
    public static void start(Context context, long childId, String sn, String address, int defaultIndex){
        Intent intent = new Intent(context, DevPC20InfoActivity.class);
        intent.putExtra("CHILD_ID", childId);
        intent.putExtra("dev_info", sn);
        intent.putExtra("dev_conf_info", address);
        intent.putExtra("position", defaultIndex);
        context.startActivity(intent);
    }


    @Override
    public int setLayoutId() {
        return R.layout.activity_dev_pc20_info;
    }

    @Override
    public void initData() {
        try {
            // dev_info carries the serial and dev_conf_info the address, matching how the start
            // methods fill them.
            mDeviceSn = getIntent().getStringExtra("dev_info");
            mDeviceAddress = getIntent().getStringExtra("dev_conf_info");
            if (TextUtils.isEmpty(mDeviceSn)) {
                mDeviceSn = "";
            }
            if (TextUtils.isEmpty(mDeviceAddress)) {
                mDeviceAddress = "";
            }
            pc20Api = new Pc20Api(this);
            // The dialog stays up until the details callback dismisses it; false keeps outside
            // touches from cancelling it.
            showMyLoading(false);
            // This activity is the listener, so the result arrives in
            // onGetPc20DeviceDetailsCallback.
            pc20Api.getDeviceDetails(mDeviceSn, mDeviceAddress, this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void initListener() {
        mTitleView.setOnHomeHeadLeftClickListener(new HomeHeaderView.OnHomeHeadLeftClickListener() {
            @Override
            public void onLeftClick() {
                // Posts EVENT_REBIND_PC20 with a false payload before closing, so subscribers know
                // the page was left through the back button.
                IEventBus.post(new EventBusEntity("EVENT_REBIND_PC20", Boolean.FALSE));
                finish();
            }
        });

    }

    @Override
    public void initView() {
        mUnbinder = ButterKnife.bind(this);
        // Needed for onEvenCallback to receive events; onDestroy unregisters.
        IEventBus.register(this);
        mDefaultIndex = getIntent().getIntExtra("position", 0);
        // A missing or non-positive id falls back to the value stored under KEY_NAME_CHILD_ID_NEW,
        // which is itself -1 when nothing is stored.
        mChildId = getIntent().getLongExtra("CHILD_ID", -1);
        if (mChildId <= 0) {
            mChildId = PreferenceStore.getLong(this, "KEY_NAME_CHILD_ID_NEW", -1);
        }
        // Simulates a tap so the device tab becomes selected through onViewClicked.
        tvDeviceInfo.performClick();

        //设置清除解绑 下面的横线
        SpannableString spannableString = new SpannableString("解除绑定");
        UnderlineSpan underlineSpan = new UnderlineSpan();
        // The span runs from 0 to 4, which covers the whole four-character label, so all of it is
        // underlined.
        spannableString.setSpan(underlineSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvUnbindDevice.setText(spannableString);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only result code 1004 with request code 100 and non-null data; the first picked
        // image's path goes to the fragment at index 0, and any exception, such as from an empty
        // image list, is printed and ignored.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                try {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    ((Pc20ChildInfoFragment)mFragmentList.get(0)).setImgHeadPortraitPopupContent(images.get(0).path);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
    }

    @OnClick({R.id.tvChildInfo, R.id.tvDeviceInfo, R.id.tvDisconnectDevice, R.id.tvUnbindDevice})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            case R.id.tvChildInfo:
                // The selected state makes a tap on the already active tab do nothing.
                if (!tvChildInfo.isSelected()) {
                    tvDisconnectDevice.setVisibility(View.GONE);
                    tvChildInfo.setSelected(true);
                    tvChildInfo.setTypeface(Typeface.DEFAULT_BOLD);
                    tvDeviceInfo.setSelected(false);
                    tvDeviceInfo.setTypeface(Typeface.DEFAULT);
                    mViewPager.setCurrentItem(0);
                }
                break;

            case R.id.tvDeviceInfo:
                if (!tvDeviceInfo.isSelected()) {
                    // The disconnect link is shown only when PrintManager2 reports that the ready
                    // device is this one.
                    tvDisconnectDevice.setVisibility(PrintManager2.getInstance().isSameDeviceReady(mDevInfo) ? View.VISIBLE : View.GONE);
                    tvChildInfo.setSelected(false);
                    tvChildInfo.setTypeface(Typeface.DEFAULT);
                    tvDeviceInfo.setSelected(true);
                    tvDeviceInfo.setTypeface(Typeface.DEFAULT_BOLD);
                    mViewPager.setCurrentItem(0);
                }
                break;

            // EVENT_DEVICE_DISCONNECT is posted and the link hidden even when mDevInfo is null and
            // no disconnect call was made.
            case R.id.tvDisconnectDevice: {
                try {
                    if (mDevInfo != null) {
                        PrintManager2.getInstance().disconnect();
                    }
                    tvDisconnectDevice.setVisibility(View.GONE);
                    EventBus.getDefault().post(new EventBusEntity("EVENT_DEVICE_DISCONNECT"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }

            case R.id.tvUnbindDevice:
                //非管理员不能解绑
                if (null != mDevInfo && mDevInfo.getIs_manage()!=1) {
                    ToastUtils.show("如需解绑，请联系亲友团的管理员解除绑定");
                    return;
                }
                onWhether2RetainDataTips();
                break;

            default:
                break;
        }
    }

    /**
     * Shows a confirmation popup that back presses, outside touches and dragging cannot close. Any
     * selection starts the unbind request; position and text are not read.
     */
    private void onWhether2RetainDataTips() {
        try {
            CustomC50UnbindPopup customC50UnbindPopup = new CustomC50UnbindPopup(this, new OnSelectListener() {
                @Override
                public void onSelect(int position, String text) {
                    if (mDevInfo != null) {
                        showMyLoading(false);
                        // This anonymous listener overrides only the unbind callback, so the
                        // result does not pass through the activity's own details callback.
                        pc20Api.unbindPc20Device(mChildId, mDevInfo.getSn(), mDevInfo.getAddress(), new OnPc20CommonListener() {
                            @Override
                            public void onUnBindPc20DeviceCallback(boolean isSuccess, String msg) {
                               try {
                                   disMyLoading();
                                   if (isSuccess) {
                                       // Stored entries are keyed by child id. The currently
                                       // stored child's entries are always removed, and the page's
                                       // own child's too when it differs; for example, stored 7
                                       // and mChildId 9 clears the keys for both 7 and 9.
                                       long nowId = PreferenceStore.getLong(DevPC20InfoActivity.this, "KEY_NAME_CHILD_ID_NEW", -1);
                                       PreferenceStore.remove(DevPC20InfoActivity.this, "KEY_PC20_CURRENT_DEVICE_INFO"+ nowId);
                                       PreferenceStore.remove(DevPC20InfoActivity.this, "KEY_PC20_CURRENT_CHILD_INFO"+nowId);
                                       //并且要清除以前被解绑的儿童信息
                                       if (mChildId!=nowId) {
                                           PreferenceStore.remove(DevPC20InfoActivity.this, "KEY_PC20_CURRENT_DEVICE_INFO"+ mChildId);
                                           PreferenceStore.remove(DevPC20InfoActivity.this, "KEY_PC20_CURRENT_CHILD_INFO"+mChildId);
                                       }
                                       showToast("解绑成功");
                                       DevInfo printdev=PrintManager2.getInstance().getDevInfo();
                                       // The printer is disconnected only if its address equals
                                       // this device's address.
                                       if (printdev!=null && printdev.getAddress().equals(mDevInfo.getAddress())){
                                           PrintManager2.getInstance().disconnect();
                                       }
                                       //清除本地存储的数据标识
                                       PreferenceStore.remove(DevPC20InfoActivity .this, "KEY_NAME_PC20_4G_DEVICE_FIRST_BIND_WITHOUT_WIFI" + mDevInfo.getAddress());
                                       // Removes the device from local storage before the refresh,
                                       // unbind and disconnect events are posted.
                                       DeviceStore.removeDevice(DevPC20InfoActivity.this, mDevInfo);
                                       //当前 TOOLS 页PC20 设备刷新
                                       IEventBus.post(new EventBusEntity("EVENT_TOOLS_REFRESH_PC20"));
                                       //通知 TOOlS 页面，带到 TOOLS 页面
                                       IEventBus.post(new EventBusEntity("EVENT_TOOLS_UNBIND_PC20"));
                                       //断开蓝牙连接
                                       EventBus.getDefault().post(new EventBusEntity("EVENT_DEVICE_DISCONNECT"));
                                       // The page closes only on success; on failure the server
                                       // message is shown and the page stays open.
                                       finish();
                                   } else {
                                       showToast(msg);
                                   }
                               }catch (Exception e){
                                   e.printStackTrace();
                               }
                            }
                        });
                    }
                }
            });
            new PopupBuilder.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .enableDrag(false)
                    .asCustom(customC50UnbindPopup)
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Delivered on the main thread, so it can finish and start activities directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvenCallback(EventBusEntity messageEvent) {
        switch (messageEvent.getId()) {
            case "EVENT_PC20_WIFI_CONFIG_SUCCESS":
                try{
                    // Only a Boolean payload acts: Main6Activity is finished and a new instance of
                    // this page is opened on index 0 with the same child, serial and address,
                    // while this instance stays open.
                    if (messageEvent.getObject() instanceof Boolean) {
                        ActivityStack.getInstance().finishActivity(Main6Activity.class);
                        start(DevPC20InfoActivity.this, mChildId, mDeviceSn, mDeviceAddress,0);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;
            case "EVENT_DELETE_DEVICE":
            // Delete and disconnect events both just close the page.
            case "EVENT_DEVICE_DISCONNECT": {
                try {
                    Logger2.log("DevInfoActivity 接收：EVENT_DEVICE_DISCONNECT");
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
            default:
                break;
        }
    }

    /**
     * Handles both the first load and the onResume refresh. When devInfo is null, mDevInfo keeps
     * its previous value, which is null on the first load, and the fragment is still built from
     * it.
     */
    @Override
    public void onGetPc20DeviceDetailsCallback(PC20DeviceDetails devInfo, String msg) {
        try {
            disMyLoading();
            if (null != devInfo) {
                mDevInfo = new DevInfo();
                mDevInfo.setSn(devInfo.getDevice_sn());
                mDevInfo.setName(devInfo.getDevice_name());
                mDevInfo.setNameTwo(devInfo.getName_two());
                mDevInfo.setAddress(devInfo.getMac_address());
                mDevInfo.setBattery(devInfo.getBattery_level());
                mDevInfo.setDeviceId(devInfo.getDevice_sn());
                mDevInfo.setShut_time(devInfo.getAuto_shutdown_time());
                mDevInfo.setVersion(devInfo.getFirmware_version());
                mDevInfo.setWifi(devInfo.getWifi_name());//设置 WiFi 名称
                // A null or non-numeric status makes parseInt throw; the outer catch then skips
                // everything below, including the pager setup.
                int wifiSta = Integer.parseInt(devInfo.getWifi_status());
                int signal = devInfo.getSignal();
                boolean isOnline;
                // For example, a device whose name passes isPC20UltraName, with Wi-Fi status 1 and
                // signal 3, counts as offline, while another name with the same values counts as
                // online.
                if (PrintManager2.getInstance().isPC20UltraName(devInfo.getDevice_name())) {// PC20-Ultra 还需判断信号
                    isOnline = (signal == 1 || signal == 2) && wifiSta == 1;
                } else {
                    isOnline = wifiSta == 1;
                }
                // User_bind stores the online state: 1 for online, 2 for offline.
                mDevInfo.setUser_bind(isOnline ?1:2); //是否在线
                // Several details are stored through setters with other names: grade id as
                // voltage, class id as battery power and bind count as print head temperature;
                // code that reads this DevInfo has to use the same mapping.
                mDevInfo.setVoltage(devInfo.getGrade_id());
                int classId = devInfo.getClass_id();
                mDevInfo.setBatteryPower(classId);
                mDevInfo.setBind_status(devInfo.getTotal_bind());
                int bindNum = devInfo.getBind_num();
                mDevInfo.setPrintHeadTemperature(bindNum);
                mDevInfo.setWifi_level(devInfo.getWifi_level());
                mDevInfo.setWifi_name(devInfo.getWifi_name());
                mDevInfo.setWifi_status(wifiSta);
                mDevInfo.setCard_4g_mode(devInfo.getCard_4g_mode());
                mDevInfo.setCard_4g_status(devInfo.getCard_4g_status());
                mDevInfo.setCard_4g_level(devInfo.getCard_4g_level());
                mDevInfo.setCard_4g_active_time(devInfo.getCard_4g_active_time());
                mDevInfo.setWifi_mode(devInfo.getWifi_mode());
                mDevInfo.setCard_4g_type(devInfo.getCard_4g_type());
                mDevInfo.setSignal(signal);
                //绑定信息
                PC20DeviceDetails.Bind_info bindInfo = devInfo.getBind_info();
                if (bindInfo != null) {
                    mDevInfo.setIs_manage(bindInfo.getIs_manage());
                }

                //保存本地关机时间
                PreferenceStore.putInt(DevPC20InfoActivity.this, SPKey.SHUTTIME.getKey() + mDevInfo.getAddress(), mDevInfo.getShut_time());
            }
            // The list is cleared first, so a repeated callback still leaves a single page.
            if (!isFamilyMembersPage) {
                if (mFragmentList.size() > 0) {
                    mFragmentList.clear();
                }
                mFragmentList.add(Pc20DeviceInfoFragment.newInstance(mDevInfo));

                List<String> titleList = new ArrayList<>();
                titleList.add("设备信息");
                // The adapter, offscreen limit and page callback are set only once; later
                // callbacks refill mFragmentList without attaching it again.
                if (mPagerAdapter == null) {
                    mPagerAdapter = new DevPC20InfoPagerAdapter(DevPC20InfoActivity.this, mFragmentList, titleList);
                    mViewPager.setAdapter(mPagerAdapter);
                    mViewPager.setOffscreenPageLimit(mFragmentList.size());
                    mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            // Any page selection resets the tabs to device info, updates the
                            // disconnect link and shows the bottom bar.
                            tvDisconnectDevice.setVisibility(PrintManager2.getInstance().isSameDeviceReady(mDevInfo) ? View.VISIBLE : View.GONE);
                            tvChildInfo.setSelected(false);
                            tvChildInfo.setTypeface(Typeface.DEFAULT);
                            tvDeviceInfo.setSelected(true);
                            tvDeviceInfo.setTypeface(Typeface.DEFAULT_BOLD);
                            lvBottomView.setVisibility(View.VISIBLE);
                        }
                    });
                    mViewPager.setCurrentItem(mDefaultIndex);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Cleared in finally on every path, so one return to the page triggers at most one
            // refresh.
            isFamilyMembersPage = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches details on return only while the flag is set; the callback clears it.
        if (isFamilyMembersPage){
            showMyLoading(false);
            pc20Api.getDeviceDetails(mDeviceSn, mDeviceAddress, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind throws if the bindings were already cleared, so this must run once per instance.
        mUnbinder.unbind();
        IEventBus.unRegister(this);
    }

    /**
     * Does nothing when no dialog exists or it is already hidden.
     */
    public void disMyLoading() {
        try {
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * canClose only sets whether outside touches cancel the dialog; repeated calls reuse one
     * dialog and do not show it twice.
     */
    public void showMyLoading(final boolean canClose) {
        try {
            if (loadDialog == null) {
                loadDialog = new PC20LoadingDialog(this);
            }
            loadDialog.setCanceledOnTouchOutside(canClose);
            if (!loadDialog.isShowing()) {
                loadDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
