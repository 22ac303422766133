/*
 * Builds a home header bar with four tabs and a device-status panel whose text, colours, icons and
 * tab labels depend on the machine type read from AppHelper. Construction runs initView, which
 * inflates the layout, sets the first status from the stored device list, schedules a delayed
 * printer check for types other than 2, and selects the starting tab after the first layout pass.
 * Taps on the status views post EVENT_STATUS_CLICK with the current devStatus on the default
 * EventBus, while tab taps go through setTabClick to the registered listener. setDevStatus and
 * setBoxDeviceType later redraw the panel for a new status, and setTabClick restyles the tabs and
 * reports the chosen index.
 */
package com.talralio.apartmentsabc.views.tab;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.box.GetDeviceListEntity;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.NoDoubleClickListener;
import com.baidu.ocr.ui.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.DeviceStore;
import unnamed.ThreadUtils;
import unnamed.ViewUtils;
import unnamed.PreferenceStore;

public class HomeTabView extends LinearLayout implements View.OnClickListener {

    /**
     * Holds the home, tool, area and my tabs in that order; setTabClick and onClick rely on this
     * order, so index 0 is home and 3 is my.
     */
    public TextView[] tabs;
    public TextView onlineStatusText;
    public TextView statusText;
    public TextView deviceNameText;
    public ImageView statusIcon;
    public ImageView unreadDot;
    public RelativeLayout statusPanel;
    public ImageView deviceImage;
    //相应tab的接口
    public OnHomeTabaClickListener tabClickListener;
    /**
     * Status code shared by the click events and setDevStatus: 1 means no stored device, 2 means a
     * device is known but not connected, 3 means connected. initView derives it first from the
     * stored device list.
     */
    public int devStatus = 1;

    public HomeTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HomeTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Must run once per instance before any other method, since setDevStatus, setTabClick and
     * setUnReadShow use the views and the tabs array it assigns.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(2131560455, this);
        LinearLayout llAddDevice = findViewById(R.id.ll_device_add);
        unreadDot = findViewById(R.id.iv_home_unread);
        statusPanel = findViewById(R.id.stub_status_panel);
        deviceNameText = findViewById(R.id.tv_device_name);
        onlineStatusText = findViewById(R.id.tv_device_status_online);

        statusText = findViewById(R.id.tv_device_status);
        statusIcon = findViewById(R.id.iv_device_status);
        deviceImage = findViewById(R.id.iv_device);
        TextView homeTabText = findViewById(R.id.tv_tab_home);
        TextView toolTabText = findViewById(R.id.tv_tab_tool);
        TextView areaTabText = findViewById(R.id.tv_tab_area);
        TextView myTabText = findViewById(R.id.tv_tab_my);

        // Types 1 and 2 get their own resources and labels in each ternary below. Type 0 and any
        // other value fall through to the last choice, except where a branch tests type == 0
        // directly.
        int type = AppHelper.getMachineType(getContext());
        llAddDevice.setBackgroundResource(type == 0 ? 2131693018 : type == 2 ? 2131690189 : 2131692718);
        statusIcon.setImageResource(type == 1 ? 2131231955 : type == 2 ? 2131231634 : 2131231834);
        deviceNameText.setText(type == 1 ? "Welvevio_L1" : type == 2 ? "Welvevio_PG1" : "Welvevio_A6");

        homeTabText.setText(type == 1 || type == 2 ? "首页" : "学习");
        toolTabText.setText(type == 2 ? "学习中心" : "工具");
        areaTabText.setText(type == 1 ? "历史" : "发现");

        int space = (int) getContext().getResources().getDimension(R.dimen._2dp);
        deviceNameText.setTextColor(getResources().getColor(type == 1 ? 2131099844 : type == 2 ? 2131099889 : 2131099854));
        onlineStatusText.setTextColor(getResources().getColor(2131100002));
        onlineStatusText.setVisibility(type == 2 ? VISIBLE : GONE);
        ViewUtils.setCompoundIcon(getContext(), space, type == 1 ? 2131232400 : type == 2 ? 2131231180 : 2131232046, homeTabText);

        ViewUtils.setCompoundIcon(getContext(), space, type == 1 ? 2131232402 : type == 2 ? 2131231182 : 2131232047, toolTabText);

        ViewUtils.setCompoundIcon(getContext(), space, type == 1 ? 2131232399 : type == 2 ? 2131231179 : 2131232044, areaTabText);

        ViewUtils.setCompoundIcon(getContext(), space, type == 1 ? 2131232401 : type == 2 ? 2131231181 : 2131232045, myTabText);

        homeTabText.setTextColor(getContext().getResources().getColor(type == 1 ? 2131099927 : type == 2 ? 2131099900 : 2131100427));
        toolTabText.setTextColor(getContext().getResources().getColor(type == 1 ? 2131099996 : type == 2 ? 2131099958 : 2131099735));
        areaTabText.setTextColor(getContext().getResources().getColor(type == 1 ? 2131099996 : type == 2 ? 2131099958 : 2131099735));
        myTabText.setTextColor(getContext().getResources().getColor(type == 1 ? 2131099996 : type == 2 ? 2131099958 : 2131099735));
        statusText.setTextColor(getContext().getResources().getColor(type == 1 ? 2131099996 : type == 2 ? 2131099958 : 2131099735));
        statusPanel.setBackgroundResource(type == 1 ? 2131231229 : type == 2 ? 2131231230 : 2131231228);

        List<DevInfo> devInfos = DeviceStore.getDevList(context);
        // A null or empty list gives 1, so the add-device view shows and the status panel hides.
        // One or more entries give 2.
        devStatus = (devInfos == null || devInfos.size() == 0 ? 1 : 2);
        llAddDevice.setVisibility(devStatus == 1 ? VISIBLE : GONE);
        deviceImage.setVisibility(GONE);
        tabs = new TextView[]{homeTabText, toolTabText, areaTabText, myTabText};
        statusText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                EventBus.getDefault().post(new EventBusEntity("EVENT_STATUS_CLICK", devStatus));
            }
        });
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        llAddDevice.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                EventBus.getDefault().post(new EventBusEntity("EVENT_STATUS_CLICK", devStatus));
            }
        });
        deviceImage.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View view) {
                EventBus.getDefault().post(new EventBusEntity("EVENT_STATUS_CLICK", devStatus));
            }
        });
        statusPanel.setVisibility(devStatus == 1 ? GONE : VISIBLE);
        if (devStatus == 1) {
            // When no device was stored, the add-device view is hidden 10 seconds after
            // construction, whatever status changes happen meanwhile.
            llAddDevice.postDelayed(new Runnable() {
                @Override
                public void run() {
                    llAddDevice.setVisibility(GONE);
                }
            }, 10000);
        }
        if (type != 2) {
            //开机延迟连接打印机
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PrintManager2.getInstance().isPrinterReady()) {
                        devStatus = 3;
                        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                        if (devInfo != null) {
                            deviceNameText.setText(devInfo.getNameTwo());
                        }
                        statusPanel.setSelected(true);
                    } else {
                        if (devInfos != null && devInfos.size() > 0) {
                            DevInfo devInfo = devInfos.get(0);
                            if (devInfo != null) {
                                deviceNameText.setText(devInfo.getNameTwo());
                                //机型与设备名称相符时自动连接
                                boolean canConnect = ((type == 1 && PrintManager2.getInstance().isL1Name2(devInfo.getName()))
                                        || (type == 0 && !PrintManager2.getInstance().isL1Name2(devInfo.getName())));
                                if (canConnect) {
                                    PrintManager2.getInstance().connectDevice(devInfo);
                                }
                            }
                        }
                        statusPanel.setSelected(false);
                    }
                }
            }, 2000L);
        } else {
            // Type 2 ignores the stored device list and starts at 1, hiding the panel until
            // setBoxDeviceType reports a box status.
            devStatus = 1;
        }
        setDevStatus(devStatus);
        // Deferred to the first global layout and removed right away so that it runs once. By
        // then, a listener set just after construction will receive the initial tab. Type 0
        // without the version-keyed study-mode flag starts on tab 1, and every other case starts
        // on tab 0.
        statusText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                statusText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                boolean isStudy = PreferenceStore.getBoolean(getContext(), SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(getContext())), false);
                setTabClick(type == 0 && !isStudy ? 1 : 0);
            }
        });
        View close = findViewById(R.id.iv_home_close);
        close.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Only the home and tool tabs post EVENT_CHANGE_MODE, true for home and false for tool;
        // area and my only change the selection. The close button hides the panel until the next
        // setDevStatus call with a status other than 1 shows it again.
        switch (view.getId()) {
            case R.id.tv_tab_home:
                setTabClick(0);
                EventBus.getDefault().post(new EventBusEntity("EVENT_CHANGE_MODE", true));
                break;
            case R.id.tv_tab_tool:
                setTabClick(1);
                EventBus.getDefault().post(new EventBusEntity("EVENT_CHANGE_MODE", false));
                break;
            case R.id.tv_tab_area:
                setTabClick(2);
                break;
            case R.id.tv_tab_my:
                setTabClick(3);
                break;
            case R.id.iv_home_close:
                statusPanel.setVisibility(GONE);
                break;
        }
    }

    /**
     * Maps the box status onto devStatus: 2 gives 3, 1 gives 2, and anything else gives 1. For
     * example, status 1 shows the panel unselected with the not-connected text. A null entity
     * changes nothing. The box name is written after setDevStatus, so it replaces any name set
     * there.
     */
    public void setBoxDeviceType(GetDeviceListEntity entity) {
        if (entity != null) {
            GetDeviceListEntity.DevicesBean devicesBean = entity.getDevices();
            int status = devicesBean.getStatus();
            onlineStatusText.setText(status == 2 ? "在线" : (status == 1 ? "打印机未连接" : "离线"));
            int devStatus = status == 2 ? 3 : (status == 1 ? 2 : 1);
            setDevStatus(devStatus);
            deviceNameText.setText(devicesBean.getName());
            statusIcon.setImageResource(status == 2 ? 2131231630 : (status == 1 ? 2131231633 : 2131231632));
        }
    }

    public void setDevStatus(int devStatus) {
        this.devStatus = devStatus;
        // Only status 3 gets the first device image resource; 1, 2 and any other value share the
        // second.
        int resId = devStatus == 3 ? 2131692933 : 2131692934;
        int type = AppHelper.getMachineType(getContext());
        int devColor = getResources().getColor(type == 1 ? 2131099844 : type == 2 ? 2131099889 : 2131099854);
        int onlineColor = getResources().getColor(2131100002);
        // For a status outside 1 to 3 the switch matches nothing. The drawable then stays null and
        // the text stays at its default, but the panel is still made visible and unselected.
        Drawable drawable = null;
        String statusText = "设备连接";
        switch (devStatus) {
            case 1:
                drawable = getResources().getDrawable(type == 1 ? 2131692669 : type == 2 ? 2131690105 : 2131690264);
                break;
            case 2:
                onlineColor = getResources().getColor(2131100155);
                drawable = getResources().getDrawable(type == 1 ? 2131692672 : type == 2 ? 2131690107 : 2131690267);
                statusText = "未连接";
                break;
            case 3:
                onlineColor = getResources().getColor(2131099847);
                // Only the last colour choice differs from the default, so the name colour changes
                // on connect only for types other than 1 and 2.
                devColor = getResources().getColor(type == 1 ? 2131099844 : type == 2 ? 2131099889 : 2131099982);
                drawable = getResources().getDrawable(type == 1 ? 2131692670 : type == 2 ? 2131690106 : 2131690265);
                statusText = "已连接";
                break;
        }
        // For every type except 2, the printer's current device name, when there is one, overrides
        // the name shown.
        if (type != 2) {
            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
            if (devInfo != null) {
                deviceNameText.setText(devInfo.getNameTwo());
            }
        }
        // The local statusText string shadows the field, so the view must be reached through this.
        this.statusText.setText(statusText);
        onlineStatusText.setTextColor(onlineColor);
        deviceNameText.setTextColor(devColor);
        statusPanel.setVisibility(devStatus == 1 ? GONE : VISIBLE);
        statusPanel.setSelected(devStatus == 3);
        this.statusText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        this.deviceImage.setImageResource(resId);
    }

    public void setOnHomeTabaClickListener(OnHomeTabaClickListener tabaClickListener) {
        this.tabClickListener = tabaClickListener;
    }

    /**
     * Sets both the selected state and the text colour of every tab, so exactly the tab at index
     * takes the active colour. An index outside 0 to 3 leaves every tab unselected in the idle
     * colour but is still passed to the listener.
     */
    public void setTabClick(int index) {
        int type = AppHelper.getMachineType(getContext());
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(index == i);
            if (index == i) {
                tabs[i].setTextColor(getContext().getResources().getColor(type == 1 ? 2131099927 : type == 2 ? 2131099900 : 2131100427));
            } else {
                tabs[i].setTextColor(getContext().getResources().getColor(type == 1 ? 2131099996 : type == 2 ? 2131099958 : 2131099735));
            }
        }
        if (tabClickListener != null) {
            tabClickListener.onHomeTabClick(this, index);
        }
    }

    /**
     * Only this method changes the unread dot, so it stays in whatever state the layout gives it
     * until called.
     */
    public void setUnReadShow(boolean isShow) {
        unreadDot.setVisibility(isShow ? VISIBLE : GONE);
    }
}
