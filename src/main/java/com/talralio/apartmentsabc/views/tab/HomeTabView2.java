/*
 * Home screen sub-tab bar: a row of four selectable tabs plus a device area whose look follows a
 * status code of 1, 2 or 3. initViews inflates the layout and wires the clicks. It also derives a
 * first status from the stored device list, and for every machine type except 2 it schedules a
 * check two seconds later that may mark the printer connected or start an automatic connect.
 * setBoxDeviceType and outside callers change the status through setDevStatus, which restyles the
 * icon, colours, labels and visibility. Tab taps go through setTabClick, which reports the
 * position to the registered listener; taps on the connection area post an EventBus event carrying
 * the current status.
 */
package com.talralio.apartmentsabc.views.tab;

import android.content.Context;
import android.content.res.Resources;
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

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.box.GetDeviceListEntity;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.NoDoubleClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AnalyticsTracker;
import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

/**
 * 主页sub tab
 */
public class HomeTabView2 extends LinearLayout implements View.OnClickListener {
    /**
     * Shown only when no device is stored; it hides itself after ten seconds and is always hidden
     * for machine types 4 and 5.
     */
    public LinearLayout guideLayout;
    public ImageView unreadBadge;
    public RelativeLayout deviceLayout;
    /**
     * Array index is the tab position used by setTabClick and onClick: phone 0, mode 1, history 2,
     * modelSetting 3.
     */
    public TextView[] tabViews;
    public TextView deviceNameText;
    public TextView statusText;
    public TextView deviceStatusText;
    public ImageView statusIcon;
    /**
     * True whenever the status is not 1. setStatusVisibie changes deviceLayout only while this is
     * true, and tapping the negative view clears it.
     */
    public boolean tipVisible;
    /**
     * 1 未连接
     * 2 已经在box中注册，但是未连接
     * 3 已经在box中注册，且连接中
     */
    public int devStatus = 1;

    /**
     * The first setTabClick runs after the first layout pass, so this listener sees it only if it
     * is registered before then.
     */
    public OnHomeTabaClickListener tabClickListener;

    /**
     * Both constructors run initViews, so the view is fully wired as soon as it is inflated from
     * XML.
     */
    public HomeTabView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Logger2.d("=================3======================");
        initViews(context);
    }

    public HomeTabView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Logger2.d("=================4======================");
        initViews(context);
    }

    /**
     * Must run once per instance: it sets listeners and schedules delayed tasks, which capture the
     * device list read below.
     */
    public final void initViews(final Context context) {
        Logger2.d("=================2======================");
        LayoutInflater.from(context).inflate(2131560455, this);
        guideLayout = findViewById(R.id.guide_layout);
        unreadBadge = findViewById(R.id.unreadBadge);
        deviceLayout = findViewById(R.id.deviceLayout);
        deviceNameText = findViewById(R.id.deviceNameText);
        statusText = findViewById(R.id.statusText);
        deviceStatusText = findViewById(R.id.deviceStatusText);
        statusIcon = findViewById(R.id.statusIcon);
        TextView image = findViewById(R.id.phone);
        TextView mode = findViewById(R.id.mode);
        TextView history = findViewById(R.id.history);
        TextView setting = findViewById(R.id.modelSetting);
        final int machineType = AppHelper.getMachineType(getContext());
        // Default name chosen by machine type; later replaced by the connected or stored device's
        // name when one exists.
        deviceNameText.setText(machineType == 1 ? "Welvevio_L1_" : machineType == 2 ? "Welvevio_PG1" : machineType == 3 ? "WelveVio_A40" : "Welvevio_A6");
        tabViews = new TextView[]{image, mode, history, setting};
        for (TextView textView : tabViews) {
            textView.setOnClickListener(this);
        }

        // Both the guide and the status text post EVENT_STATUS_CLICK with devStatus as it is at
        // tap time, not at setup time; NoDoubleClickListener filters rapid repeat taps.
        guideLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {

                // Machine type 2 sends no analytics for this tap.
                if (machineType != 2) {
                    AnalyticsTracker.getInstance().trackEvent(getContext(),
                            machineType == 1 ? "ttj_click_device-connection" : machineType == 3 ? "A4_click_device-connection" : "ctj_click_device-connection",
                            machineType == 1 ? "贴贴机-设备连接点击" : machineType == 3 ? "A4-设备连接点击" : "错题机-设备连接点击");
                }
                EventBus.getDefault().post(new EventBusEntity("EVENT_STATUS_CLICK", devStatus));

            }
        });
        deviceStatusText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onViewClick(View v) {

                if (machineType != 2) {
                    AnalyticsTracker.getInstance().trackEvent(getContext(),
                            machineType == 1 ? "ttj_click_device-connection" : machineType == 3 ? "A4_click_device-connection" : "ctj_click_device-connection",
                            machineType == 1 ? "贴贴机-设备连接点击" : machineType == 3 ? "A4-设备连接点击" : "错题机-设备连接点击");
                }
                EventBus.getDefault().post(new EventBusEntity("EVENT_STATUS_CLICK", devStatus));

            }
        });
        List<DevInfo> devInfos = DeviceStore.getDevList(context);
        // Only 1 or 2 can come out here: any stored device counts as registered but not connected.
        devStatus = devInfos == null || devInfos.size() == 0 ? 1 : 2;
        guideLayout.setVisibility(devStatus == 1 ? VISIBLE : GONE);
        deviceLayout.setVisibility(devStatus == 1 ? GONE : VISIBLE);
        tipVisible = devStatus != 1;
        if (devStatus == 1) {
            guideLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    guideLayout.setVisibility(View.GONE);
                }
            }, 10000);
        }

        if (machineType != 2) {
            // After 2000 ms on the UI thread: if the print manager reports ready, the status
            // becomes 3 and the layout is selected; otherwise the first stored device may be
            // auto-connected.
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PrintManager2.getInstance().isPrinterReady()) {
                        // Only the field changes here; the icon and labels that setDevStatus drew
                        // for status 2 are not redrawn.
                        HomeTabView2.this.devStatus = 3;
                        DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                        if (devInfo != null)
                            deviceNameText.setText(devInfo.getNameTwo());

                        deviceLayout.setSelected(true);
                    } else {
                        if (devInfos != null && devInfos.size() > 0) {
                            DevInfo devInfo = devInfos.get(0);
                            boolean needTry = false;
                            if (devInfo != null) {
                                deviceNameText.setText(devInfo.getNameTwo());
                                // needTry decides the auto-connect. Type 1 accepts a name that
                                // isL1Name2 matches; type 3 accepts a known model; type 0 with a
                                // non-L1 name reads the wrong-machine hint flag, as is for known
                                // models and inverted for unknown ones. Example: type 0, unknown
                                // model, flag false gives needTry true. Other types never try.
                                if (machineType == 1 && PrintManager2.getInstance().isL1Name2(devInfo.getName()))
                                    needTry = true;
                                else if (machineType == 0 && !PrintManager2.getInstance().isL1Name2(devInfo.getName())) {
                                    if (PrintManager2.getInstance().isKnownModel(devInfo.getName()))
                                        needTry = PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                    else
                                        needTry = !PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                                } else if (machineType == 3 && PrintManager2.getInstance().isKnownModel(devInfo.getName()))
                                    needTry = true;

                                if (needTry) {

                                    AnalyticsTracker.getInstance().trackEvent(getContext(), machineType == 1 ? "ttj_click_device-auto-connection-failed" : machineType == 3 ? "A4_click_history-device-connection-failed" : "ctj_click_device-auto-connection-failed",
                                            machineType == 1 ? "贴贴机-设备自动连接" : machineType == 3 ? "A4-设备自动连接" : "错题机-设备自动连接");
                                    Logger2.d("=================1======================");
                                    // The true argument marks this call as the automatic attempt;
                                    // the analytics event above is sent before it.
                                    PrintManager2.getInstance().connect(devInfo, true);
                                }
                            }
                        }
                        // When the printer is not ready the layout is shown unselected, even if a
                        // stored device was found.
                        deviceLayout.setSelected(false);
                    }

                }
            }, 2000);
        } else
            devStatus = 1;

        // Type 2 skips the delayed check and always starts at status 1, which hides the device
        // layout.
        setDevStatus(devStatus);

        // Picks the first tab after the first layout pass. The listener removes itself so it runs
        // once. Type 0 without the study-mode flag starts on tab 1; every other case starts on tab
        // 0. The flag key includes the app version name, so each version reads its own flag.
        deviceStatusText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                deviceStatusText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                boolean isStudyMode = PreferenceStore.getBoolean(getContext(), SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(getContext())), false);
                int i = 0;
                if(machineType ==0 && !isStudyMode) i = 1;

                setTabClick(i);

            }
        });
        findViewById(R.id.negative).setOnClickListener(this);
        // Types 4 and 5 hide both the guide and the device layout and relabel the status text;
        // setDevStatus repeats this because its own steps would show the layout again.
        if (machineType == 4) {
            guideLayout.setVisibility(GONE);
            deviceStatusText.setText("设备管理");
            deviceLayout.setVisibility(GONE);
        }
        if (machineType == 5) {
            guideLayout.setVisibility(GONE);
            deviceLayout.setVisibility(GONE);
            deviceStatusText.setText("设备");
        }
    }

    /**
     * Tab taps select by position. Phone and mode also post EVENT_CHANGE_MODE, true for phone and
     * false for mode. Analytics is sent only for the machine types tested in each case.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.phone:
                setTabClick(0);
                EventBus.getDefault().post(new EventBusEntity("EVENT_CHANGE_MODE", true));
                break;
            case R.id.mode:
                int machineType = AppHelper.getMachineType(getContext());
                if (machineType == 2)
                    AnalyticsTracker.getInstance().trackEvent(getContext(), "hz_click_learning-center", "学习中心");
                else if (machineType == 1)
                    AnalyticsTracker.getInstance().trackEvent(getContext(), "ttj_click_tool", "工具");
                else if (machineType == 3)
                    AnalyticsTracker.getInstance().trackEvent(getContext(), "A4_learning_centre", "A4_学习中心");
                setTabClick(1);
                EventBus.getDefault().post(new EventBusEntity("EVENT_CHANGE_MODE", false));
                break;
            case R.id.history:
                machineType = AppHelper.getMachineType(getContext());
                if (machineType == 1)
                    AnalyticsTracker.getInstance().trackEvent(getContext(), "ttj_click_history", "历史");
                else if (machineType == 3)
                    AnalyticsTracker.getInstance().trackEvent(getContext(), "A4_history", "A4_历史");
                setTabClick(2);
                break;
            case R.id.modelSetting:
                setTabClick(3);
                break;
            // Clears tipVisible, so later setStatusVisibie calls leave the layout hidden until
            // setDevStatus sets the flag again.
            case R.id.negative:
                deviceLayout.setVisibility(GONE);
                tipVisible = false;
                break;
        }
    }

    /**
     * Maps the box status to the view status: 2 becomes 3 (online), 1 becomes 2 (printer not
     * connected), and any other value becomes 1 (offline). A null event is ignored. The box name
     * is set after setDevStatus, so it replaces the print manager name that setDevStatus may
     * apply.
     */
    public void setBoxDeviceType(GetDeviceListEntity event) {
        if (event != null) {
            GetDeviceListEntity.DevicesBean bean = event.getDevices();
            int status = bean.getStatus();
            statusText.setText(status == 2 ? "在线" : status == 1 ? "打印机未连接" : "离线");
            setDevStatus(status == 2 ? 3 : status == 1 ? 2 : 1);
            deviceNameText.setText(bean.getName());
            statusIcon.setImageResource(status == 2 ? 2131231630 : status == 1 ? 2131231633 : 2131231632);
        }
    }

    /**
     * Handles statuses 1, 2 and 3. It picks the icon by machine type (type 3 also checks the
     * stored a4_model value) and sets the colours, label, layout visibility, selection and
     * tipVisible. Any other status leaves drawable null, so the top icon is cleared and the label
     * keeps its previous text.
     */
    public void setDevStatus(int status) {
        devStatus = status;
        Drawable drawable = null;

        // -1 when nothing is stored, which takes the non-1 drawable branch for type 3.
        int a4Type = PreferenceStore.getInt(getContext(), "a4_model", -1);
        int machineType = AppHelper.getMachineType(getContext());
        int nameColor = getResources().getColor(machineType == 1 ? 2131099844 : machineType == 2 ? 2131099889 : 2131099854);
        int statusColor = getResources().getColor(2131100002);
        switch (status) {
            case 1:
                //未连接
                drawable = getResources().getDrawable(machineType == 1 ? 2131692669 : machineType == 2 ? 2131690105 : machineType == 3 ? a4Type == 1 ? 2131692981 : 2131689490 : 2131690264);
                deviceStatusText.setText("设备连接");

                break;
            case 2:
                statusColor = getResources().getColor(2131100155);
                //已经在box中注册，但是未连接
                drawable = getResources().getDrawable(machineType == 1 ? 2131692672 : machineType == 2 ? 2131690107 : machineType == 3 ? a4Type == 1 ? 2131692983 : 2131689493 : 2131690267);
                deviceStatusText.setText("未连接");
                break;
            case 3:
                //连接中
                statusColor = getResources().getColor(2131099847);
                deviceStatusText.setText("已连接");
                drawable = getResources().getDrawable(machineType == 1 ? 2131692670 : machineType == 2 ? 2131690106 : machineType == 3 ? a4Type == 1 ? 2131692982 : 2131689491 : 2131690265);
                nameColor = getResources().getColor(machineType == 1 ? 2131099844 : machineType == 2 ? 2131099889 : 2131099982);
                break;
        }
        // For every type except 2, the name of the connected print device, when there is one,
        // replaces the current name.
        if (machineType != 2) {
            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
            if (devInfo != null)
                deviceNameText.setText(devInfo.getNameTwo());

        }
        statusText.setTextColor(statusColor);
        deviceNameText.setTextColor(nameColor);
        // Status 1 hides the device layout; only status 3 marks it selected.
        deviceLayout.setVisibility(status == 1 ? GONE : VISIBLE);
        deviceLayout.setSelected(status == 3);
        tipVisible = status == 1 ? false : true;
        deviceStatusText.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

        // Applied again here because the lines above would show the device layout again for types
        // 4 and 5.
        if (machineType == 4) {
            guideLayout.setVisibility(GONE);
            deviceStatusText.setText("设备管理");
            deviceLayout.setVisibility(GONE);
        }
        if (machineType == 5) {
            guideLayout.setVisibility(GONE);
            deviceLayout.setVisibility(GONE);
            deviceStatusText.setText("设备");
        }

    }

    public void setOnHomeTabClickListener(OnHomeTabaClickListener listener) {
        this.tabClickListener = listener;
    }

    public void setUnReadShow(boolean isShow) {
        unreadBadge.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Selects only the tab at position and clears the others; a position outside 0 to 3 clears all
     * tabs but is still passed to the listener.
     */
    public void setTabClick(int position) {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setSelected(position == i);
        }
        if (tabClickListener != null)
            tabClickListener.onHomeTabClick(this, position);
    }

    /**
     * Posted to the UI thread, so it can be called from any thread. devStatus and tipVisible are
     * read when the task runs. Status 1 keeps the layout hidden whatever value is passed.
     */
    public void setStatusVisibie(final int visibie) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (tipVisible)
                    deviceLayout.setVisibility(devStatus == 1 ? GONE : visibie);

            }
        });
    }
}
