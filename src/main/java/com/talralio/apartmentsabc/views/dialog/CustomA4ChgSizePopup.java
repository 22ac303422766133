/*
 * Shows a centered popup with two tabs. One switches the paper width between A4 and a smaller
 * width, and the other switches the A4 mode between common (0) and business (1). onCreate restores
 * both choices from preferences. onClick applies a new choice, notifies the listener with an index
 * (0 a4, 1 small width, 2 common, 3 business) and dismisses; a mode change is also stored and
 * announced on the event bus. Clicks on the tab headers only restyle the popup. Bindings are
 * released on dismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.mine.DeviceExplainActivity;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

public class CustomA4ChgSizePopup extends CenterPopupView {
    private OnSelectListener mListener;
    /**
     * Holds the value of the "a4_model" preference: 0 means common and 1 means business. It is
     * read in onCreate and updated in onClick.
     */
    private int mCurrentModel;

    public CustomA4ChgSizePopup(@NonNull Context context,
                                OnSelectListener listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return 2131560204;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        // A missing key counts as false, so A4 width is selected by default.
        boolean isA4_2WrongModel =
                PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);

        mLlA4ModelSize.setSelected(!isA4_2WrongModel);
        mIvA4Size.setVisibility(isA4_2WrongModel ? View.GONE : View.VISIBLE);

        mLlWrongModelSize.setSelected(isA4_2WrongModel);
        mImgWrongSize.setVisibility(isA4_2WrongModel ? View.VISIBLE : View.GONE);

        tvPaperTip.setText("支持A4卷纸，黑标折叠纸，分页纸（不同机型有所区别）");

        // When nothing is stored the default of 0 picks common mode. A value other than 0 or 1
        // matches neither branch and leaves the layout's own backgrounds and visibility unchanged.
        mCurrentModel = PreferenceStore.getInt(getContext(), "a4_model", 0);
        if (mCurrentModel == 0) {
            mllCommonModel.setBackgroundResource(2131233492);
            mllBusinessModel.setBackgroundResource(2131232565);
            tvCommonModel.setVisibility(View.VISIBLE);
            tvBusinessModel.setVisibility(View.GONE);
        } else if (mCurrentModel == 1) {
            mllCommonModel.setBackgroundResource(2131232565);
            mllBusinessModel.setBackgroundResource(2131233492);
            tvCommonModel.setVisibility(View.GONE);
            tvBusinessModel.setVisibility(View.VISIBLE);
        }

        // The relative header is shown in place of the linear one, and it holds the two tab labels
        // styled in onClick.
        lvHeadTab.setVisibility(View.GONE);
        rvHeadTab.setVisibility(View.VISIBLE);
    }


    @Override
    public void onShow() {
        super.onShow();
    }

    private Unbinder unbinder;
    @BindView(R.id.lv_head_tab)
    LinearLayout lvHeadTab;
    @BindView(R.id.lv_mode)
    LinearLayout lvMode;
    @BindView(R.id.lv_paper_type)
    LinearLayout lvPaperType;
    @BindView(R.id.ll_a4_modelSize)
    LinearLayout mLlA4ModelSize;
    @BindView(2131362878)
    ImageView mIvA4Size;
    @BindView(R.id.tv_a4_modelSize)
    TextView mTvA4ModelSize;
    @BindView(R.id.ll_wrong_modelSize)
    LinearLayout mLlWrongModelSize;
    @BindView(R.id.tv_wrong_modelSize)
    TextView mTvWrongModelSize;
    @BindView(R.id.img_wrong_size)
    ImageView mImgWrongSize;
    @BindView(R.id.space)
    View space;
    @BindView(R.id.rv_head_tab)
    RelativeLayout rvHeadTab;
    @BindView(R.id.ll_common_model)
    LinearLayout mllCommonModel;
    @BindView(R.id.ll_business_model)
    LinearLayout mllBusinessModel;
    @BindView(R.id.tv_common_model)
    TextView tvCommonModel;
    @BindView(R.id.tv_business_model)
    TextView tvBusinessModel;
    @BindView(R.id.tv_paperTip)
    TextView tvPaperTip;
    @BindView(R.id.tv_chg_paperWidth)
    TextView tvChgPaperWidth;
    @BindView(R.id.tv_chg_mode)
    TextView tvChgMode;

    /**
     * The raw ids listed here are matched by the same numbers in the switch below, so any change
     * must be made in both places.
     */
    @OnClick({R.id.ll_a4_modelSize, R.id.ll_wrong_modelSize, 2131367257, R.id.tv_chg_paperWidth,
            R.id.tv_chg_mode, 2131362242, 2131362240, R.id.iv_close})
    public void onClick(View view) {
        // The click is dropped when ClickUtils.isFastClick returns true for this view.
        if (ClickUtils.isFastClick(view)) return;
        switch (view.getId()) {
            // business mode option
            case 2131362240:
                // Tapping the mode that is already active does nothing and leaves the popup open.
                // Only a real change is logged, stored, posted, reported and dismissed.
                if (mCurrentModel != 1) {
                    AnalyticsTracker.getInstance().onEvent(getContext(), "A4_gj_qh_shangwu", "A4首页_模式_商务");
                    mCurrentModel = 1;
                    PreferenceStore.putInt(getContext(), "a4_model", mCurrentModel);
                    // Both mode branches post the same event name. The new value is already stored
                    // under "a4_model" before the event is posted.
                    IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_A4_BUSINESS_MODEL"));
                    if (mListener != null) {
                        mListener.onSelect(3, "business");
                    }
                    dismiss();
                }
                break;
            // common mode option
            case 2131362242:
                if (mCurrentModel != 0) {
                    AnalyticsTracker.getInstance().onEvent(getContext(), "A4_gj_qh_tongyong", "A4首页_模式_通用");
                    mCurrentModel = 0;
                    PreferenceStore.putInt(getContext(), "a4_model", mCurrentModel);
                    IEventBus.post(new EventBusEntity("EVENT_ACTION_CHG_A4_BUSINESS_MODEL"));
                    if (mListener != null) {
                        mListener.onSelect(2, "common");
                    }
                    dismiss();
                }
                break;
            case R.id.ll_a4_modelSize: {
                // Tapping the A4 row while it is already selected does nothing. Otherwise the
                // selection moves, the listener gets 0 and the popup closes.
                if (!mLlA4ModelSize.isSelected()) {
                    mLlA4ModelSize.setSelected(true);
                    mIvA4Size.setVisibility(View.VISIBLE);
                    mLlWrongModelSize.setSelected(false);
                    mImgWrongSize.setVisibility(View.GONE);
                    if (mListener != null)
                        mListener.onSelect(0, "a4");
                    dismiss();
                }
            }
            break;
            case R.id.ll_wrong_modelSize: {
                // While a Wi-Fi printer is online, the small width is refused with a toast, and
                // the selection stays as it was.
                if (PrinterHelper.getInstance().isWifiDeviceOnline(getContext())) {//远程打印模式
                    ToastUtils.showToast("远程打印模式下不支持小纸宽，请通过蓝牙连接打印机后再进行切换");
                } else {
                    // As with A4, only a real change moves the selection, reports 1 and dismisses.
                    if (!mLlWrongModelSize.isSelected()) {
                        mLlA4ModelSize.setSelected(false);
                        mIvA4Size.setVisibility(View.GONE);
                        mLlWrongModelSize.setSelected(true);
                        mImgWrongSize.setVisibility(View.VISIBLE);
                        if (mListener != null)
                            mListener.onSelect(1, "wrong");
                        dismiss();
                    }
                }
            }
            break;

            case R.id.tv_chg_mode:
                // The mode tab logs an analytics event and the paper-width tab does not. Otherwise
                // the two cases mirror each other: swap the header background, colors and sizes
                // (18 for the active label, 16 for the other) and show only the matching panel.
                AnalyticsTracker.getInstance().onEvent(getContext(), "A4_gj_qh_moshi", "A4首页切换模式");
                lvHeadTab.setBackgroundResource(2131689684);
                tvChgPaperWidth.setTextColor(getResources().getColor(2131099920));
                tvChgMode.setTextColor(getResources().getColor(2131099871));
                tvChgPaperWidth.setTextSize(16);
                tvChgMode.setTextSize(18);
                lvMode.setVisibility(View.VISIBLE);
                lvPaperType.setVisibility(View.GONE);
                break;
            case R.id.tv_chg_paperWidth:
                lvHeadTab.setBackgroundResource(2131689685);
                tvChgPaperWidth.setTextColor(getResources().getColor(2131099871));
                tvChgMode.setTextColor(getResources().getColor(2131099920));
                tvChgPaperWidth.setTextSize(18);
                tvChgMode.setTextSize(16);
                lvMode.setVisibility(View.GONE);
                lvPaperType.setVisibility(View.VISIBLE);
                break;
            // opens the device explanation screen
            case 2131367257:
                // The popup stays open while the device explanation screen is launched.
                DeviceExplainActivity.launch(getContext());
                break;
            case R.id.iv_close:
                // Closing this way does not notify the listener.
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Skips unbinding when onCreate never ran and unbinder is still null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
