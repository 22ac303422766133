/*
 * Bottom sheet that runs a PC20 connection attempt and shows its progress. onShow starts two
 * Lottie animations. After 300 ms it fills in the device header and asks PrinterManager to
 * connect, using the passed DevInfo or, if none was passed, the one stored in preferences for the
 * current child id. The outcome arrives as EVENT_CONNECT_RESULT on the EventBus main thread. A
 * confirmed success posts EVENT_PC20_CONNECTED_SUCCESSED and dismisses the sheet; a failure turns
 * the status row into a retry button. When a DevInfo was passed in, Pc20Api also reports each
 * stage.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.msg.MsgManager;
import com.talralio.apartmentsabc.views.print.PrinterManager;
import com.talralio.apartmentsabc.views.print.model.ConnectResult;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.airbnb.lottie.LottieAnimationView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger2;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

public class CustomPC20ConnectingPopup extends BottomPopupView implements OnCustomItemClickListener<DevInfo> {

    /**
     * This is null when the one-argument constructor is used. That null decides the title text,
     * whether Pc20Api reports are sent, and whether the close after success waits 2000 ms or 10
     * ms.
     */
    private DevInfo curDevInfo;

    @BindView(R.id.ppg_tv_dialog_msg)
    TextView tvTitle;
    @BindView(R.id.ppg_iv_anim_machine)
    LottieAnimationView mLottieDiscovery;
    @BindView(R.id.ppg_iv_head)
    ImageView mImgHeadPortrait;
    @BindView(R.id.ppg_tv_nickname)
    TextView mTvNickName;
    @BindView(R.id.ppg_tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.ppg_ll_search_status)
    LinearLayout mLlSearchStatus;
    @BindView(R.id.ppg_tv_connect_status_tips)
    TextView mTvConnectStatusTips;
    @BindView(R.id.ppg_iv_search_anim_status)
    LottieAnimationView mLottieDiscoverys;
    @BindView(R.id.ppg_tv_search_status)
    TextView mTvSearchStatus;

    private Unbinder unbinder;

    public CustomPC20ConnectingPopup(@NonNull Context context) {
        super(context);
    }

    public CustomPC20ConnectingPopup(@NonNull Context context, DevInfo curDevInfo) {
        super(context);
        this.curDevInfo = curDevInfo;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.ppg_item_dialog_pc20_connecting_tips;
    }

    @Override
    public int getMaxHeight() {
        // The sheet may use up to 85% of the screen height, more than the centered tip dialogs;
        // for example, 2000 px gives 1700.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.85f);
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Views must be bound before registering, because onEvent writes to the bound views as
        // soon as an event is delivered.
        unbinder = ButterKnife.bind(this);
        IEventBus.register(this);

        // The API object is created here rather than in the constructor, so onShow and onEvent
        // rely on onCreate having run first.
        mPc20Api = new Pc20Api(getContext());
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Unregistering comes before unbinding, so no event is handled after the view fields are
        // nulled.
        IEventBus.unRegister(this);
        // A failure here is only logged, so the unbind below still runs.
        try {
            mLottieDiscovery.cancelAnimation();
            mLottieDiscoverys.cancelAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    /**
     * devSn and devType are set in onShow only when curDevInfo is non-null. They are read only by
     * reports guarded by that same check.
     */
    private Pc20Api mPc20Api;
    private String devSn;
    private int devType;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {

        switch (entity.getId()) {
            case "EVENT_CONNECT_RESULT":
                try {
                    MsgManager.getInstance().clearRecords(); //先清除记录
                    ConnectResult result = (ConnectResult) entity.getData();
                    Logger2.log("连接结果:" + result);
                    // Results flagged as coming from home leave this popup unchanged.
                    if (result.isFromHome()) {
                        return;
                    }
                    DevInfo devInfo = result.getDevInfo();
                    if (result.isConnectSuccess()) {
                        // skip repeated connect results arriving in quick succession
                        boolean sameClick = ClickUtils.isRepeatedClick("EVENT_CONNECT_RESULT");
                        if (sameClick) {
                            Logger2.log("========================= 太多次啦 =========================");
                            return;
                        } else {
                            Logger2.log("========================= 第一次进入 =========================");
                        }
                        // A success counts only when PrinterManager already lists the device. A
                        // success for an unlisted device falls through to the failure UI below.
                        boolean contains = PrinterManager.getInstance().containsDevice(devInfo);
                        if (contains) {
                            if (curDevInfo != null) {
                                ToastUtils.show("连接成功");
                                mPc20Api.reportDeviceEvent(devSn, devType, "连接成功", "网络连接页");
                            }
                            // With a passed-in device, the sheet closes after 2000 ms, leaving the
                            // toast on screen; otherwise it closes after 10 ms. The event is
                            // posted before dismiss, inside the same runnable.
                            tvTitle.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    IEventBus.post(new EventBusEntity("EVENT_PC20_CONNECTED_SUCCESSED"));
                                    dismiss();
                                }
                            }, curDevInfo != null ? 2000 : 10);

                            return;
                        }
                    }

                    // In the failure state the animations stop and the search row becomes a
                    // re-connect button. The row's selected flag marks that a retry is allowed,
                    // and onViewClick checks it.
                    mTvConnectStatusTips.setText("连接失败，请确认设备已开机并靠近手机");
                    mTvConnectStatusTips.setTextColor(getResources().getColor(R.color.ppg_specialcolor3));
                    mLlSearchStatus.setSelected(true);
                    mLottieDiscovery.cancelAnimation();
                    mLottieDiscoverys.cancelAnimation();
                    mLottieDiscoverys.setVisibility(View.GONE);
                    mTvSearchStatus.setText("重新连接");
                    mTvSearchStatus.setTextColor(getResources().getColor(R.color.ppg_white));
                    if (curDevInfo != null) {
                        mPc20Api.reportDeviceEvent(devSn, devType, "连接失败", "网络连接页");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        try {
            mLottieDiscovery.playAnimation();
            mLottieDiscoverys.playAnimation();
            if (curDevInfo != null) {
                // A name starting with PPG_PC20Ultra gets the WIFI-setup title; any other name
                // gets the generic connect title.
                tvTitle.setText(curDevInfo.getName().startsWith("PPG_PC20Ultra") ? "正在设置WIFI功能..." : "连接拍印机");
                devSn = curDevInfo.getSn();
                // devType is 1 when PrinterManager treats the device as auto-connect, otherwise 2.
                devType = PrinterManager.getInstance().isAutoConnect(curDevInfo) ? 1 : 2;
                mPc20Api.reportDeviceEvent(devSn, devType, "开始连接", "网络连接页");
            }
            // This runs 300 ms after showing. If the popup was dismissed in the meantime, unbind
            // has nulled the views, and the check below catches that.
            tvTitle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mTvNickName == null) {
                        return;
                    }
                    // The child id defaults to -1 and is appended to the preference key, so child
                    // 42 reads KEY_PC20_CURRENT_DEVICE_INFO42.
                    long currentChildId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);

                    DevInfo info = curDevInfo != null ? curDevInfo
                            : (DevInfo) PreferenceStore.getGenericObject(getContext(), "KEY_PC20_CURRENT_DEVICE_INFO" + currentChildId);
                    if (info != null) {
                        ImageUtil.loadUrlImageCircleWithPlaceholder(getContext(), info.getDevIcon(), mImgHeadPortrait, R.drawable.ppg_jtksd_icon_pc20_head);
                        mTvNickName.setText(TextUtils.isEmpty(info.getNiceName()) ? "错题拍印机" : info.getNiceName());
                        mTvDeviceName.setText(info.getNameTwo());
                    }
                    PrinterManager.getInstance().connectDevice(info);
                }
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.ppg_iv_close, R.id.ppg_ll_search_status})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ppg_iv_close:
                dismiss();
                break;
            case R.id.ppg_ll_search_status:
                // The row acts as a retry button only while it is selected, which the failure
                // branch of onEvent sets. Clicks during a search do nothing.
                if (mLlSearchStatus.isSelected()) {
                    if (curDevInfo != null) {
                        mPc20Api.reportDeviceEvent(devSn, devType, "再次连接", "网络连接页");
                    }
                    mTvConnectStatusTips.setText("请确认拍印机已开机，待搜索成功后会自动连接");
                    mTvConnectStatusTips.setTextColor(getResources().getColor(R.color.ppg_white100));
                    mLlSearchStatus.setSelected(false);
                    mLottieDiscovery.playAnimation();
                    mLottieDiscoverys.playAnimation();
                    mLottieDiscoverys.setVisibility(View.VISIBLE);
                    mTvSearchStatus.setText("搜索连接中...");
                    mTvSearchStatus.setTextColor(getResources().getColor(R.color.ppg_specialcolor2));

                    long currentChildId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                    // This uses the same device lookup as onShow, but starts a connection only
                    // when a device is found.
                    DevInfo info = curDevInfo != null ? curDevInfo : (DevInfo) PreferenceStore.getGenericObject(getContext(), "KEY_PC20_CURRENT_DEVICE_INFO" + currentChildId);
                    if (info != null) {
                        PrinterManager.getInstance().connectDevice(info);
                    }
                }
                break;
        }
    }
}
