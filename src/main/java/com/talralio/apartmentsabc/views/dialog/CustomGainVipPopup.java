/*
 * Shows a centered popup telling the user they received one month of membership. onCreate binds
 * the views, sends a tracking event with the machine type and user role, writes the expiry date,
 * and, when year_svip is 1, colors part of the three-year activation hints. onShow shows or hides
 * the three-year container from the same flag. setYearSvipStatus must run before the popup is
 * created and shown, because onCreate and onShow read the values it stores. Clicks arrive through
 * the generated binding at onKnowClick, which either opens a Flutter page or dismisses the popup.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.HashMap;
import java.util.Map;

import unnamed.ClickUtils;
import unnamed.EventTracker;
import unnamed.PreferenceStore;
import unnamed.TimeFormatter;

/**
 * @describe   赠送一个月提示弹出框
 */
public class CustomGainVipPopup extends CenterPopupView {

    /**
     * Container for the three-year activation hint; onShow makes it visible only when year_svip is
     * 1 and hides it otherwise.
     */
    @BindView(R.id.ll_activate_3_years_vip)
    LinearLayout mLlActivate3YearsVip;
    @BindView(R.id.tv_tip1)
    TextView mTvTip1;
    @BindView(R.id.tv_tip2)
    TextView mTvTip2;
    @BindView(R.id.tv_over_time)
    TextView mTvOverTime;

    /**
     * Defaults to 0, so the three-year texts and container stay off unless setYearSvipStatus
     * passed 1 before onCreate and onShow ran.
     */
    private int year_svip;//为1时显示激活3年会员的提示

    /**
     * Treated as seconds: onCreate multiplies it by 1000 to get milliseconds before formatting it
     * as yyyy.MM.dd.
     */
    private long confirmTime;


    public CustomGainVipPopup(@NonNull Context context) {
        super(context);
    }



    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_custom_gain_vip_popup;
    }

    @Override
    public int getMaxWidth() {
        // Caps the popup's width at the full app width reported by XPopupUtils.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // The cached card entity can be null; in that case the role property is left out of the
        // tracking event below.
        ToolsHomeCardEntity toolsHomeCardEntity = PreferenceStore.getObjectAs(
                getContext(), "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
        int deviceType = AppHelper.getMachineType(getContext());
        // Fallback label for any machine type the switch does not list, for example 3 or 9.
        String deviceName = "A4打印机";
        switch (deviceType) {
            case 0:
                deviceName = "错题机";
                break;
            case 1:
                deviceName = "标签机";
                break;
            case 2:
                deviceName = "智能云盒";
                break;
            case 4:
                deviceName = "迷你彩喷机";
                break;
            case 5:
                deviceName = "全科辅导笔";
                break;
            case 6:
                deviceName = "背多分";
                break;
            case 7:
                deviceName = "自律手机";
                break;
            case 8:
                deviceName = "惠普";
                break;
            case 15:
                deviceName = "拍印机";
                break;
            default:
                break;
        }
        Map<String, Object> properties = new HashMap<>();
        properties.put("机型", deviceName);
        // Role id 1 and role id 2 each get their own label; every other id, including 0, falls to
        // the individual-user label.
        if (toolsHomeCardEntity != null) {
            String deviceRole = "";
            if (toolsHomeCardEntity.getRole_id() == 1) {
                deviceRole = "家长";
            } else if (toolsHomeCardEntity.getRole_id() == 2) {
                deviceRole = "孩子";
            } else {
                deviceRole = "个人用户";
            }
            properties.put("设备", deviceRole);
        }
        // Sends the popup-shown event each time onCreate runs, with the machine label and, when
        // the entity exists, the role.
        EventTracker.getInstance().trackEvent("赠送1个月会员_弹出", properties);

        // If formatting fails, it only logs the stack trace and the expiry text is not updated.
        try {
            mTvOverTime.setText(TimeFormatter.getInstance().formatTimestamp(confirmTime * 1000, "yyyy.MM.dd"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (year_svip == 1) {
            // The span runs from index 7 to the exclusive end 9, so it colors positions 7 and 8,
            // the characters "3年". Changing this string means recounting both offsets.
            SpannableString spannableString = new SpannableString("30天后可激活3年VIP权益");
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.colorPrimaryBlue)),
                    7, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvTip1.setText(spannableString);
            SpannableString spannableString2 =
                    new SpannableString("在首次连接设备的30天后，再次连接打印机，即可激活 3 年权益。");
            spannableString2.setSpan(new ForegroundColorSpan(
                            getContext().getResources().getColor(R.color.colorPrimaryBlue)),
                    8, 21, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvTip2.setText(spannableString2);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    /**
     * 查看更多权益与关闭操作
     */
    @OnClick({R.id.tv_more_benefits, R.id.tv_i_know})
    public void onKnowClick(View view) {
        // Drops rapid repeat taps through ClickUtils, in addition to the debouncing listener that
        // the binding class installs.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            //查看更多权益操作
            case R.id.tv_more_benefits:
                // Builds request parameters for the current device type and adds type 0 and
                // titleIndex 0. It then opens the Flutter page vipSvipDetailPage without
                // dismissing this popup.
                HashMap<String, Object> params = AppHelper.buildRequestParams(
                        getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                params.put("type", 0);
                params.put("titleIndex", 0);
                FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                        .arguments(params)
                        .opaque(false)
                        .pageName("vipSvipDetailPage").build();

                FlutterBoost.instance().open(options);
                break;
            //关闭
            case R.id.tv_i_know:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        try {
            // Runs on every show, so the container's visibility always follows the current
            // year_svip value.
            if (year_svip == 1) {
                //显示激活3年会员提示
                mLlActivate3YearsVip.setVisibility(View.VISIBLE);
            } else {
                //显示仅获取一个月提示
                mLlActivate3YearsVip.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    /**
     * 设置参数
     */
    public void setYearSvipStatus(int year_svip, long confirmTime) {
        // Both values are read only in onCreate and onShow, so call this before the popup is
        // shown.
        this.year_svip = year_svip;
        this.confirmTime = confirmTime;
    }

}
