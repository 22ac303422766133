/*
 * Shows a centered dialog when a print feature does not fit the connected device or the current
 * mode. onCreate picks the texts and visible views from an integer hint code, saved preferences
 * and the state of the print manager. Constructors only store the code, flags and callbacks;
 * ButterKnife binds the views in onCreate and releases them in dismiss. onViewClicked routes each
 * button: cancel and confirm first check isNewLogic, which only the fallback layout sets, then the
 * hint code or the button text that onCreate wrote. Results leave through the Boolean listener,
 * the box-change callback, event-bus posts, preference writes, follow-up paper-type popups or
 * device activities.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.activity.device.dialog.CustomA4SetPaperTypePopup;
import com.talralio.apartmentsabc.activity.device.dialog.CustomSetPaperTypePopup;
import com.talralio.apartmentsabc.activity.mine.DeviceExplainActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.utils.OnItemClickListener;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.integral.ShopLoginBean;
import com.talralio.common.listener.integral.OnLoginShopListener;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ActivityStack;
import unnamed.ClickUtils;
import unnamed.DeviceStore;
import unnamed.Logger2;
import unnamed.PermissionRequester;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

/**
 * 非对应模式弹窗
 */
public class CustomSwitchMachinePopup extends CenterPopupView {

    @BindView(R.id.top_space)
    Space topSpace;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.img_close)
    ImageView mImgClose;
    @BindView(R.id.tv_hint_content)
    TextView tvHintContent;
    @BindView(R.id.tv_other_hint_content)
    TextView tvOtherHintContent;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_change_box)
    TextView tvChangeBox;
    @BindView(R.id.tv_go2_buy)
    TextView tvGo2Buy;
    @BindView(R.id.bottom_space)
    Space bottomSpace;

    /**
     * Picks the layout branch in onCreate and the confirm action. Codes 100, 101, 102 and 104 to
     * 109 have their own layout branches, and any other value falls to the mode-mismatch layout.
     */
    private int mMachineErrorHint; // 类型
    /**
     * Read only in the 104 layout branch, where it adds the cloud box to the supported-device
     * text.
     */
    private boolean isAiPaperPrint; // 是否显示智能云盒
    /**
     * Set to true only by the fallback branch of onCreate, when the print manager reports a
     * secondary, supported-model, L1 or PC20 device. Once it is true, cancel and confirm ignore
     * the hint code and take the device-switch path.
     */
    private boolean isNewLogic;
    /**
     * Receives false from the close button and from some cancel texts, and true from most confirm
     * paths. It is null when a constructor without it is used; the 102 and 104 branches and the
     * final confirm branch then open the device screen instead.
     */
    private OnCustomItemClickListener<Boolean> mListener;

    /**
     * Holds the binding created in onCreate so that dismiss can release it; it is null until
     * onCreate runs.
     */
    private Unbinder bind;

    /**
     * Form without a listener, so confirm paths that check mListener use their fallbacks or only
     * dismiss.
     */
    public CustomSwitchMachinePopup(@NonNull Context context, int machineErrorHint) {
        super(context);
        this.mMachineErrorHint = machineErrorHint;
    }

    public CustomSwitchMachinePopup(@NonNull Context context, int machineErrorHint, boolean isAiPaperPrint) {
        super(context);
        this.mMachineErrorHint = machineErrorHint;
        this.isAiPaperPrint = isAiPaperPrint;
    }

    /**
     * The only form that sets the box-change flag and callback. The change-box button is shown
     * only when the hint is 104 and changeBoxModel is true.
     */
    public CustomSwitchMachinePopup(@NonNull Context context, int machineErrorHint, boolean isAiPaperPrint, boolean changeBoxModel, onChangeBoxModelListener boxModelListener) {
        super(context);
        this.boxModelListener = boxModelListener;
        this.mMachineErrorHint = machineErrorHint;
        this.mChangeBoxModel = changeBoxModel;
        this.isAiPaperPrint = isAiPaperPrint;
    }

    /**
     * Form for callers that want the Boolean result; isAiPaperPrint and the box-change fields keep
     * their defaults.
     */
    public CustomSwitchMachinePopup(@NonNull Context context, int machineErrorHint, OnCustomItemClickListener<Boolean> listener) {
        super(context);
        this.mMachineErrorHint = machineErrorHint;
        this.mListener = listener;
    }

    /**
     * Read only by the 104 layout branch.
     */
    boolean mChangeBoxModel;

    /**
     * Loaded in onCreate from a preference whose key includes the app version name, defaulting to
     * false.
     */
    boolean isStudy;

    /**
     * Callback run by the change-box button just before the popup dismisses.
     */
    public interface onChangeBoxModelListener{
        public void doChangeBox();
    }

    /**
     * May be null; the click handler checks it before calling.
     */
    onChangeBoxModelListener boxModelListener;

    /**
     * Colors only the second bracketed name, meaning the currentModeName argument. With modeName
     * "错题机" and currentModeName "A4打印机", the first 】 sits at index 10 and the next 【 at 21, so
     * start2 = 21 and end2 = 28. The span then covers "【A4打印机】", brackets included.
     */
    private SpannableString buildModeMismatchText(String modeName, String currentModeName) {
        String text = "当前功能属于【" + modeName + "】，而您连接的设备是 【" + currentModeName + "】，请尝试：";
        SpannableString ss = new SpannableString(text);

        int color = getContext().getResources().getColor(R.color.tv_mine_price_text);

        // 找到第二个 "【...】" 的范围
        int start2 = text.indexOf("【", text.indexOf("】", text.indexOf("【")) + 1);
        int end2 = text.indexOf("】", start2) + 1;

        // Only the start2 >= 0 test catches a missing second bracket. When start2 is -1, indexOf
        // searches from the start and end2 can still be positive.
        if (start2 >= 0 && end2 > start2) {
            ss.setSpan(new ForegroundColorSpan(color), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    /**
     * Uses the same code-to-label mapping as the inline chain in onCreate, except that an unknown
     * code gives the generic 设备 rather than 错题机.
     */
    private String getMachineTypeName(int machineType) {
        if (machineType == 0) return "错题机";
        if (machineType == 3) return "A4打印机";
        if (machineType == 15) return "拍印机";
        if (machineType == 1) return "标签机";
        return "设备";
    }

    /**
     * Calls super first, then releases the binding. ButterKnife throws if bindings are cleared
     * twice, and several paths below can call dismiss more than once, so such exceptions are
     * logged instead of thrown.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        try {
            if (bind != null) {
                bind.unbind();
            }
        } catch (Exception e) {
            Logger2.error("CustomSwitchMachinePopup", "dismiss", e);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_switch_machine_dialog;
    }

    /**
     * Lets the centered popup widen up to the full app width.
     */
    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    /**
     * Binds the views first, because every branch below touches bound fields. It then caches
     * machineType for the 102 branch and hides tvGo2Buy, so only the fallback branch can show it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        bind = ButterKnife.bind(this);
        machineType = AppHelper.getMachineType(getContext());
        isStudy = PreferenceStore.getBoolean(getContext(), SPKey.HOME_STUDY_MODE.getKey(AppHelper.getVersionName(getContext())), false);
        tvGo2Buy.setVisibility(View.GONE);
        // Hints 100 and 101 share a layout with the explanation link tvMore visible. They differ
        // only in the target paper width named in the texts.
        if (mMachineErrorHint == 100) {
            topSpace.setVisibility(View.VISIBLE);
            bottomSpace.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
            mImgClose.setVisibility(View.GONE);
            tvHintContent.setVisibility(View.VISIBLE);
            tvOtherHintContent.setVisibility(View.GONE);
            tvMore.setVisibility(View.VISIBLE);
            tvCancel.setText("取消");
            tvSure.setText("切换为小纸宽");
            tvHintContent.setText("该打印功能仅支持小纸宽模式，请确认\nA4打印机纸张类型并切换模式，再尝试打印");
        } else if (mMachineErrorHint == 101) {
            topSpace.setVisibility(View.VISIBLE);
            bottomSpace.setVisibility(View.GONE);
            tvTip.setVisibility(View.GONE);
            mImgClose.setVisibility(View.GONE);
            tvHintContent.setVisibility(View.VISIBLE);
            tvOtherHintContent.setVisibility(View.GONE);
            tvMore.setVisibility(View.VISIBLE);
            tvCancel.setText("取消");
            tvSure.setText("切换为A4纸宽");
            tvHintContent.setText("该打印功能仅支持A4纸宽模式，请确认\nA4打印机纸张类型并切换模式，再尝试打印");
        } else if (mMachineErrorHint == 104) {
            topSpace.setVisibility(View.VISIBLE);
            bottomSpace.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
            mImgClose.setVisibility(View.GONE);
            tvHintContent.setVisibility(View.VISIBLE);
            tvOtherHintContent.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
            tvCancel.setText("取消");
            tvSure.setText("连接设备");
            tvHintContent.setText(isAiPaperPrint ? "该打印功能仅支持A4打印机和智能云盒，\n请连接相应设备" : "该打印功能仅支持A4打印机，\n请连接相应设备");
            tvChangeBox.setVisibility(mChangeBoxModel ? View.VISIBLE : View.GONE);
        } else if (mMachineErrorHint == 102) {
            topSpace.setVisibility(View.VISIBLE);
            bottomSpace.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
            mImgClose.setVisibility(View.GONE);
            tvHintContent.setVisibility(View.VISIBLE);
            tvOtherHintContent.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);

            boolean isMineMode = PreferenceStore.getBoolean(getContext(), SPKey.HOME_MINE_MODE.getKey(), false);

            boolean isMachineType = machineType == 0 || machineType == 3;

            // The same condition repeats for all three texts. The 102 confirm handler acts only
            // when tvSure reads 连接设备, so these texts also work as state.
            tvCancel.setText(machineType == 1 || (!isMachineType && !isMineMode) ? "前往商城" : "取消");
            tvSure.setText(machineType == 1 || (!isMachineType && !isMineMode) ? "知道了" : "连接设备");
            tvHintContent.setText(String.format("该功能仅支持错题机或A4打印机\n%s", (machineType == 1 || (!isMachineType && !isMineMode) ? "请返回【工具】切换模式" : "请连接相应设备")));
        } else if (mMachineErrorHint == 107) {
            topSpace.setVisibility(View.VISIBLE);
            bottomSpace.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
            mImgClose.setVisibility(View.GONE);
            tvHintContent.setVisibility(View.VISIBLE);
            tvOtherHintContent.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
            tvCancel.setText("前往商城");
            tvSure.setText("知道了");
            tvHintContent.setText("该功能仅支持错题机或A4打印机\n请返回【工具】切换模式");
        } else if (mMachineErrorHint == 106) {
            topSpace.setVisibility(View.VISIBLE);
            bottomSpace.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
            mImgClose.setVisibility(View.GONE);
            tvHintContent.setVisibility(View.VISIBLE);
            tvOtherHintContent.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
            tvCancel.setText("前往商城");
            tvSure.setText("知道了");
            tvHintContent.setText("该功能仅支持错题机或A4打印机\n请返回【工具】切换模式");
        } else if (mMachineErrorHint == 105) {
            topSpace.setVisibility(View.VISIBLE);
            bottomSpace.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
            mImgClose.setVisibility(View.GONE);
            tvHintContent.setVisibility(View.VISIBLE);
            tvOtherHintContent.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
            tvCancel.setText("取消");
            tvSure.setText("连接设备");
            tvHintContent.setText("该功能仅支持错题机或A4打印机\n请连接相应设备");
        } else if (mMachineErrorHint == 108) {
            topSpace.setVisibility(View.VISIBLE);
            bottomSpace.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
            mImgClose.setVisibility(View.GONE);
            tvHintContent.setVisibility(View.VISIBLE);
            tvOtherHintContent.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
            tvCancel.setText("取消");
            tvSure.setText("蓝牙连接");
            tvHintContent.setText("该功能不支持远程打印，请通过蓝牙连接错题机/A4打印机");
        } else if (mMachineErrorHint == 109) {
            topSpace.setVisibility(View.VISIBLE);
            bottomSpace.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
            mImgClose.setVisibility(View.GONE);
            tvHintContent.setVisibility(View.VISIBLE);
            tvOtherHintContent.setVisibility(View.GONE);
            tvMore.setVisibility(View.GONE);
            tvCancel.setText("取消");
            tvSure.setText("蓝牙连接");
            tvHintContent.setText(PrintManager2.getInstance().isL1Device()
                    ? "该功能不支持标签机打印，请通过蓝牙连接错题机/拍印机/A4打印机"
                    : "该功能支持错题机/拍印机/A4打印机，请通过蓝牙连接相应设备");
        } else {
            topSpace.setVisibility(View.GONE);
            bottomSpace.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.VISIBLE);
            mImgClose.setVisibility(View.VISIBLE);
            tvHintContent.setVisibility(View.GONE);
            tvOtherHintContent.setVisibility(View.VISIBLE);
            tvMore.setVisibility(View.GONE);

            // Only when one of these four print-manager checks is true does the dialog switch to
            // the mode-switch flow. Otherwise it keeps the shop and connect texts, and isNewLogic
            // stays false.
            if (PrintManager2.getInstance().isCurrentDeviceSecondary()
                    || PrintManager2.getInstance().isCurrentModelSupported()
                    || PrintManager2.getInstance().isL1Device()
                    || PrintManager2.getInstance().isPc20Device()) {
                tvGo2Buy.setVisibility(View.VISIBLE);
                tvGo2Buy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                tvGo2Buy.getPaint().setAntiAlias(true);
                // Reads the type again rather than using the cached machineType; codes other than
                // 0, 1, 3 and 15 are labelled 错题机.
                int tempMachine = AppHelper.getMachineType(getContext());
                String currentMachineType = tempMachine == 0 ? "错题机" : tempMachine == 1 ? "标签机" : tempMachine == 3 ? "A4打印机" : tempMachine == 15 ? "拍印机" : "错题机";
                // Target mode label: a secondary device always gives 错题机. Otherwise the first true
                // check wins: supported model gives A4打印机, L1 gives 标签机 and PC20 gives 拍印机, else
                // 错题机. For example, a non-secondary device that is not a supported model but is L1
                // gives 标签机.
                String modeMismatch = !PrintManager2.getInstance().isCurrentDeviceSecondary()
                        ? PrintManager2.getInstance().isCurrentModelSupported()
                        ? "A4打印机"
                        : PrintManager2.getInstance().isL1Device()
                        ? "标签机"
                        : PrintManager2.getInstance().isPc20Device()
                        ? "拍印机" : "错题机"
                        : "错题机";
                // The current type fills the first bracket and the target mode fills the second,
                // highlighted one.
                tvOtherHintContent.setText(buildModeMismatchText(currentMachineType, modeMismatch));
                // Cancel offers to reconnect the current type and confirm offers to switch to the
                // target mode. Their handlers read isNewLogic, not these texts.
                tvCancel.setText(String.format("连接%s", currentMachineType));
                tvSure.setText(String.format("切换至【%s】", modeMismatch));
                // The click handler reads this flag to choose the device-switch handlers for
                // cancel and confirm.
                isNewLogic = true;
            } else {
                tvCancel.setText("前往商城");
                tvSure.setText("连接设备");
            }
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Set in onCreate from AppHelper and read only by the 102 layout branch.
     */
    int machineType;

    /**
     * All six buttons come here. A fast repeat click on the same view is dropped before any branch
     * runs.
     */
    @OnClick({R.id.img_close, R.id.tv_cancel, R.id.tv_sure, R.id.tv_more, R.id.tv_change_box, R.id.tv_go2_buy})
    public void onViewClicked(View view) {
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            // Runs the box-change callback, if any, then dismisses; mListener is not told on this
            // path.
            case R.id.tv_change_box:
                if (boxModelListener != null) {
                    boxModelListener.doChangeBox();
                }
                this.dismiss();
                break;
            // Requests a shop login and opens the returned ticket URI in the shop activity, or
            // shows a toast when it is empty. The popup stays open on this path.
            case R.id.tv_go2_buy: {
                new ServerApi(getContext()).loginShopReq(new OnLoginShopListener() {
                    @Override
                    public void onLoginShopSuccess(@androidx.annotation.Nullable ShopLoginBean shopLoginBean) {
                        if (!TextUtils.isEmpty(shopLoginBean.getTicket_uri())) {
                            YouZanShopActivity.newInstance(getContext(), shopLoginBean.getTicket_uri(), "");
                        } else {
                            ToastUtils.show("链接失效啦，请联系客服！");
                        }
                    }
                });
                break;
            }
            // Reports false to the listener, then dismisses.
            case R.id.img_close:
                if (mListener != null) {
                    mListener.onCustomItemClick(false);
                }
                this.dismiss();
                break;
            case R.id.tv_cancel: {
                // In the mode-switch flow, two permission requests run in sequence, code 0 and
                // then code 9. Only when both report true does it open the device screen and
                // dismiss; a false at either step leaves the popup open.
                if (isNewLogic) {
                    PermissionRequester.getInstance().request(getContext(), 0, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean status) {
                            if (status) {
                                PermissionRequester.getInstance().request(getContext(), 9, new OnCustomItemClickListener<Boolean>() {
                                    @Override
                                    public void onCustomItemClick(Boolean status) {
                                        if (status) {
                                            int tempDeviceType = AppHelper.getMachineType(getContext());
                                            Intent intent = new Intent();
                                            intent.setClass(getContext(), DeviceAll6Activity.class);
                                            intent.putExtra("tempMachineType", tempDeviceType);
                                            intent.putExtra("deviceConnect", 1);
                                            intent.putExtra("show_isalert_pop", true);
                                            // Starts from the activity stack's current activity,
                                            // so result code 10001 returns to that activity rather
                                            // than to the popup's context.
                                            ActivityStack.getInstance().currentActivity().startActivityForResult(intent, 10001);
                                            dismiss();
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // Decides by the displayed text. Shop texts start the shop login, 取消 only
                    // closes, and any other text first reports false to the listener. Every path
                    // here dismisses without waiting for the shop response.
                    String tvCancelText = tvCancel.getText().toString();
                    if ("前往商城".equals(tvCancelText) || "购买打印机".equals(tvCancelText)) {
                        new ServerApi(getContext()).loginShopReq(new OnLoginShopListener() {
                            @Override
                            public void onLoginShopSuccess(@androidx.annotation.Nullable ShopLoginBean shopLoginBean) {
                                if (!TextUtils.isEmpty(shopLoginBean.getTicket_uri())) {
                                    YouZanShopActivity.newInstance(getContext(), shopLoginBean.getTicket_uri(), "");
                                } else {
                                    ToastUtils.show("链接失效啦!");
                                }
                            }
                        });
                    } else if (!"取消".equals(tvCancelText)) {
                        if (mListener != null) {
                            mListener.onCustomItemClick(false);
                        }
                    }
                    this.dismiss();
                }
                break;
            }
            // Opens the device explanation screen without dismissing the popup.
            case R.id.tv_more:
                DeviceExplainActivity.launch(getContext());
                break;
            case R.id.tv_sure: {
                if (isNewLogic) {
                    // Repeats the label chain from onCreate as a machine code: a secondary device
                    // gives 0; otherwise supported model gives 3, L1 gives 1, PC20 gives 15, else
                    // 0. For example, a non-secondary PC20 device that is neither a supported
                    // model nor L1 stores 15.
                    int machine = 0;
                    if (!PrintManager2.getInstance().isCurrentDeviceSecondary()) {
                        machine = PrintManager2.getInstance().isCurrentModelSupported() ? 3 : PrintManager2.getInstance().isL1Device() ? 1 : PrintManager2.getInstance().isPc20Device() ? 15 : 0;
                    }
                    // Stores the code as the selected machine and as the connected device, and
                    // posts the model-change event. It then dismisses before finishing every
                    // activity except Main6Activity.
                    PreferenceStore.putInt(getContext(), SPKey.KEY_NAME_ILEADTEK_MACHINE.getKey(), machine);
                    PrinterHelper.getInstance().saveConnectedDevice(getContext(), machine);
                    IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_DEVICE_MODEL"));
                    this.dismiss();
                    ActivityStack.getInstance().finishAllExcept(Main6Activity.class);
                } else {
                    String tvSureText = tvSure.getText().toString();
                    // Sets the A4 wrong-machine hint flag to true, while 101 and 104 set it to
                    // false. Both events are posted before any follow-up popup appears.
                    if (mMachineErrorHint == 100) {
                        PreferenceStore.putBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), true);
                        IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_A4_BUSINESS_MODEL"));
                        IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));

                        // With a connected supported model, the paper-type popup is shown; its
                        // item click reports true and closes this popup. Otherwise true is
                        // reported at once.
                        if (PrintManager2.getInstance().isDeviceConnected() && PrintManager2.getInstance().isCurrentModelSupported()) {
                            DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                            CustomSetPaperTypePopup popup = new CustomSetPaperTypePopup(getContext(), devInfo, new OnItemClickListener() {
                                @Override
                                public void onItemClick() {
                                    if (mListener != null) {
                                        mListener.onCustomItemClick(true);
                                    }
                                    dismiss();
                                }
                            });
                            // The follow-up popup ignores drag, back press and outside touches, so
                            // only its own controls close it.
                            new PopupBuilder.Builder(getContext())
                                    .enableDrag(false)
                                    .dismissOnBackPressed(false)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(popup)
                                    .show();
                        } else {
                            if (mListener != null) {
                                mListener.onCustomItemClick(true);
                            }
                            this.dismiss();
                        }
                    } else if (mMachineErrorHint == 101) {
                        // Posts the same two events as hint 100 but stores false for the flag.
                        PreferenceStore.putBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_A4_BUSINESS_MODEL"));
                        IEventBus.post(new EventBusEntity("EVENT_A4_BIG_2_SMALL"));

                        if (PrintManager2.getInstance().isDeviceConnected() && PrintManager2.getInstance().isCurrentModelSupported()) {
                            // The paper-type step is skipped when this preference, true by
                            // default, is false or for P90, P85 or B3 devices. True is then
                            // reported immediately.
                            boolean isShowPaperType = PreferenceStore.getBoolean(getContext(), "KEY_NAME_IS_SHOW_A4_PAPER_TYPE", true);
                            if (!isShowPaperType || PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isB3Device()) {
                                if (mListener != null) {
                                    mListener.onCustomItemClick(true);
                                }
                                this.dismiss();
                            } else {
                                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                                DeviceStore.resolveChromaMode(getContext(), devInfo);
                                CustomA4SetPaperTypePopup popup = new CustomA4SetPaperTypePopup(getContext(), devInfo, null);
                                // Here the result is sent from the follow-up popup's onDismiss, so
                                // any way that popup closes reports true and dismisses this one.
                                new PopupBuilder.Builder(getContext())
                                        .setPopupCallback(new PopupDismissListener() {
                                            @Override
                                            public void onDismiss(BasePopupView popupView) {
                                                super.onDismiss(popupView);
                                                if (mListener != null) {
                                                    mListener.onCustomItemClick(true);
                                                }
                                                dismiss();
                                            }
                                        })
                                        .enableDrag(false)
                                        .dismissOnBackPressed(false)
                                        .dismissOnTouchOutside(false)
                                        .asCustom(popup)
                                        .show();
                            }
                        } else {
                            if (mListener != null) {
                                mListener.onCustomItemClick(true);
                            }
                            this.dismiss();
                        }
                    } else if (mMachineErrorHint == 104) {
                        // Like 101 but posts only the business-model event. Without a listener,
                        // each path opens DeviceAll6Activity through launch(false, true) instead
                        // of reporting.
                        PreferenceStore.putBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                        IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_A4_BUSINESS_MODEL"));

                        if (PrintManager2.getInstance().isDeviceConnected() && PrintManager2.getInstance().isCurrentModelSupported()) {
                            boolean isShowPaperType = PreferenceStore.getBoolean(getContext(), "KEY_NAME_IS_SHOW_A4_PAPER_TYPE", true);
                            if (!isShowPaperType || PrintManager2.getInstance().isP90Device() || PrintManager2.getInstance().isP85Device() || PrintManager2.getInstance().isB3Device()) {
                                if (mListener != null) {
                                    mListener.onCustomItemClick(true);
                                } else {
                                    DeviceAll6Activity.launch(getContext(), false, true);
                                }
                                this.dismiss();
                            } else {
                                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                                DeviceStore.resolveChromaMode(getContext(), devInfo);
                                CustomA4SetPaperTypePopup popup = new CustomA4SetPaperTypePopup(getContext(), devInfo, null);
                                new PopupBuilder.Builder(getContext())
                                        .setPopupCallback(new PopupDismissListener() {
                                            @Override
                                            public void onDismiss(BasePopupView popupView) {
                                                super.onDismiss(popupView);
                                                if (mListener != null) {
                                                    mListener.onCustomItemClick(true);
                                                } else {
                                                    DeviceAll6Activity.launch(getContext(), false, true);
                                                }
                                                dismiss();
                                            }
                                        })
                                        .enableDrag(false)
                                        .dismissOnBackPressed(false)
                                        .dismissOnTouchOutside(false)
                                        .asCustom(popup)
                                        .show();
                            }
                        } else {
                            if (mListener != null) {
                                mListener.onCustomItemClick(true);
                            } else {
                                DeviceAll6Activity.launch(getContext(), false, true);
                            }
                            this.dismiss();
                        }
                    } else if (mMachineErrorHint == 102) {
                        // Acts only when the confirm text is 连接设备, while 知道了 just dismisses.
                        // Without a listener, the device screen opens with show_isalert_pop set.
                        if ("连接设备".equals(tvSureText)) {
                            if (mListener != null) {
                                mListener.onCustomItemClick(true);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(getContext(), DeviceAll6Activity.class);
                                intent.putExtra("show_isalert_pop", true);
                                getContext().startActivity(intent);
                            }
                        }
                        this.dismiss();
                    } else if (mMachineErrorHint == 106) {
                        if (mListener != null) {
                            mListener.onCustomItemClick(true);
                        }
                        this.dismiss();
                    } else if (mMachineErrorHint == 107) {
                        if (mListener != null) {
                            mListener.onCustomItemClick(true);
                        }
                        this.dismiss();
                    } else if (mMachineErrorHint == 105) {
                        if (mListener != null) {
                            mListener.onCustomItemClick(true);
                        }
                        this.dismiss();
                    } else {
                        // Reached for 108, 109 and any other code, including the fallback layout
                        // when isNewLogic stayed false. Without a listener it requests permission
                        // code 9 and starts the device screen only on true, adding tempMachineType
                        // 400 for hint 109. Dismiss runs right after the request is made, without
                        // waiting for its result.
                        if (mListener != null) {
                            mListener.onCustomItemClick(true);
                        } else {
                            PermissionRequester.getInstance().request(getContext(), 9, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(Boolean status) {
                                    if (status) {
                                        Intent intent = new Intent();
                                        intent.setClass(getContext(), DeviceAll6Activity.class);
                                        intent.putExtra("show_isalert_pop", true);
                                        if (mMachineErrorHint == 109) {
                                            intent.putExtra("tempMachineType", 400);
                                        }
                                        getContext().startActivity(intent);
                                    }
                                }
                            });
                        }
                        this.dismiss();
                    }
                }
                break;
            }

        }
    }
}
