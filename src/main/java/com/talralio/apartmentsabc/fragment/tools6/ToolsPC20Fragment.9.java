package com.talralio.apartmentsabc.fragment.tools6;

import android.graphics.Typeface;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.adapter.pc20.PC20HomeWrongAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.api.Pc20Api;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.ToolsHomeItemEntity;
import com.talralio.common.bean.pc20.DeviceWrongStatsBean;
import com.talralio.common.bean.pc20.PC20DeviceDetails;
import com.talralio.common.listener.OnPc20CommonListener;
import com.talralio.common.listener.ai.OnGetGradeListener;
import com.baidu.ocr.ui.R;
import java.util.HashMap;
import java.util.Map;

import unnamed.CommonUtils;
import unnamed.DeviceStore;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ToastUtils;

/**
 * Shows the status of the current child's PC20 device and its weekly wrong-question stats. It also
 * receives the device-details and stats callbacks from Pc20Api.
 */
public class ToolsPC20Fragment extends LazyLoadFragment implements
        OnCustomItemClickListener<ToolsHomeItemEntity> , OnPc20CommonListener,
        OnGetGradeListener {

    private Pc20Api mPc20Api;

    private boolean isFirstVisible = true;

    private Main6Activity mActivity;
    private PC20HomeWrongAdapter mAdapter;
    private Runnable mCheckStatusRunnable;
    private Handler mStatusHandler = new Handler();

    @BindView(R.id.mLlWifiStatus)
    LinearLayout mLlWifiStatus;
    @BindView(R.id.mImgWifiStatus)
    ImageView mImgWifiStatus;
    //4G
    @BindView(R.id.mImg4GStatus)
    ImageView mImg4GStatus;
    @BindView(R.id.mTvWifiDeviceStatus)
    TextView mTvWifiDeviceStatus;//在线、离线
    @BindView(R.id.mTvAutoInkRemovalTips)
    TextView mTvAutoInkRemovalTips;
    @BindView(R.id.mTvAutoInkRemoval)
    TextView mTvAutoInkRemoval;

    @BindView(R.id.mTvCloudWrongTips)
    TextView mTvCloudWrongTips;
    @BindView(R.id.mTvCloudWrong)
    TextView mTvCloudWrong;


    @BindView(R.id.mTvWeekCollect)
    TextView mTvWeekCollect;
    @BindView(R.id.mTvWeekWrong)
    TextView mTvWeekWrong;
    @BindView(R.id.mTvWeekReview)
    TextView mTvWeekReview;

    @BindView(R.id.ivWrongTip)
    ImageView ivWrongTip;
    @BindView(R.id.tvWrongTip)
    TextView tvWrongTip;
    @BindView(R.id.tvWrongTipPrint)
    TextView tvWrongTipPrint;

    @BindView(R.id.lvWrongTip)
    LinearLayout lvWrongType;

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        Logger2.log("========================= ToolsPC20Fragment：onFragmentFirstVisible() =========================");
        showLoading(false);
        mPc20Api.getChildrenPC20Device(this);
    }

    @Override
    public void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        Logger2.log("========================= ToolsPC20Fragment：onFragmentVisibleChange() ========================= " + isVisible);
        if (!isFirstVisible && isVisible) {
            mPc20Api.getChildrenPC20Device(this);
        }
        mAdapter.setList(getItemList());

        if(isVisible){
            // Without a stored child id this reads -1. Device info is stored per child, because
            // the key ends with the child id.
            long currentChild = PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);
            DevInfo devInfo = (DevInfo) PreferenceStore.getObject(mActivity, "KEY_PC20_CURRENT_DEVICE_INFO" + currentChild);
            Map<String, Object> params = new HashMap<>();
            // The checks run in order and the first match wins, so the Ultra check comes before
            // the Pro and plain PC20 checks. "无设备" is sent when none match.
            params.put("xinghao", PrintManager2.getInstance().isPC20UltraDevice(devInfo) ?
                    "4G版" :
                    PrintManager2.getInstance().isPc20ProInfo(devInfo) ?
                            "WiFi版" :
                            PrintManager2.getInstance().isPc20Info(devInfo) ?
                                    "蓝牙版" :
                                    "无设备");
            EventTracker.getInstance().trackWithParams("拍印机_首页", params);
        }
    }

    @Override
    public void onGetDeviceWrongStatsCallback(DeviceWrongStatsBean statsBean, String errorMsg) {
        if (statsBean != null) {
            int textSize = (int) getResources().getDimension(R.dimen._13sp);

            mTvWeekCollect.setText(String.format("本周收集 %s 题", statsBean.getWeek_collection()));
            SpannableString spannableString_week_collect = new SpannableString(mTvWeekCollect.getText().toString());
            String highlightText_week_collect = String.valueOf(statsBean.getWeek_collection());
            // indexOf takes the first match of the number's text. The format has no other digits,
            // so this finds the count. Example: 12 gives "本周收集 12 题", and the span covers 5 to 7.
            int highlightIndex_week_collect = mTvWeekCollect.getText().toString().indexOf(highlightText_week_collect);
            spannableString_week_collect.setSpan(new ForegroundColorSpan(getResources().getColor(2131099770)), highlightIndex_week_collect, highlightIndex_week_collect + highlightText_week_collect.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString_week_collect.setSpan(new StyleSpan(Typeface.BOLD), highlightIndex_week_collect, highlightIndex_week_collect + highlightText_week_collect.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString_week_collect.setSpan(new AbsoluteSizeSpan(textSize), highlightIndex_week_collect, highlightIndex_week_collect + highlightText_week_collect.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvWeekCollect.setText(spannableString_week_collect);

            mTvWeekWrong.setText(String.format("今日整理 %s 题", statsBean.getDay_collection()));
            SpannableString spannableString_today_organize = new SpannableString(mTvWeekWrong.getText().toString());
            String highlightText_today_organize = String.valueOf(statsBean.getDay_collection());
            int highlightIndex_today_organize = mTvWeekWrong.getText().toString().indexOf(highlightText_today_organize);
            spannableString_today_organize.setSpan(new ForegroundColorSpan(getResources().getColor(2131099769)), highlightIndex_today_organize, highlightIndex_today_organize + highlightText_today_organize.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString_today_organize.setSpan(new StyleSpan(Typeface.BOLD), highlightIndex_today_organize, highlightIndex_today_organize + highlightText_today_organize.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString_today_organize.setSpan(new AbsoluteSizeSpan(textSize), highlightIndex_today_organize, highlightIndex_today_organize + highlightText_today_organize.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvWeekWrong.setText(spannableString_today_organize);

            mTvWeekReview.setText(String.format("待复习 %s 题", statsBean.getTo_organize()));
            SpannableString spannableString = new SpannableString(mTvWeekReview.getText().toString());
            String highlightText = String.valueOf(statsBean.getTo_organize());
            // Example: 8 gives "待复习 8 题", and the span covers 4 to 5.
            int highlightIndex = mTvWeekReview.getText().toString().indexOf(highlightText);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(2131100000)), highlightIndex, highlightIndex + highlightText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), highlightIndex, highlightIndex + highlightText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(textSize), highlightIndex, highlightIndex + highlightText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvWeekReview.setText(spannableString);

            // The branches are checked in order and only the first match shows. A count of 5 or
            // more shows the review tip. A count of 0 with more than 5 unmastered shows the
            // mastery tip. A weekly total under 5 shows the collect tip. Example: to_organize 3
            // with week_collection 10 hides the tip. to_organize 0 with exactly 5 unmastered falls
            // through to the collect check.
            if (statsBean.getTo_organize() >= 5) {
                //未复习题目数量>=5道题，出现错题复习提醒
                lvWrongType.setVisibility(View.VISIBLE);
                lvWrongType.setBackgroundResource(2131233515);
                ivWrongTip.setImageResource(2131691279);
                tvWrongTip.setText(String.format("当前有%s道错题需要复习", statsBean.getTo_organize()));
                PrinterHelper.getInstance().highlightText(tvWrongTip, String.valueOf(statsBean.getTo_organize()), getResources().getColor(2131100000));
                tvWrongTipPrint.setBackgroundResource(2131232935);
                tvWrongTipPrint.setText("去复习");
                tvWrongTipPrint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Index 0 opens the review page for questions still to be reviewed. The
                        // mastery tip passes 1 instead.
                        ToolsPC20Fragment.invokeOpenFlutterPageWithIndex(ToolsPC20Fragment.this, "wrongReviewPage", 0);
                    }
                });
            } else if (statsBean.getTo_organize() == 0 && statsBean.getUnmastered_count2()>5) {
                //已经复习过的错题掌握之后，未掌握的题目数量>5道题，出现错题掌握提醒
                lvWrongType.setVisibility(View.VISIBLE);
                lvWrongType.setBackgroundResource(2131233515);
                ivWrongTip.setImageResource(2131691279);
                tvWrongTip.setText(String.format("当前有%s道错题未掌握", statsBean.getUnmastered_count2()));
                tvWrongTipPrint.setBackgroundResource(2131232935);
                tvWrongTipPrint.setText("去复习");
                tvWrongTipPrint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToolsPC20Fragment.invokeOpenFlutterPageWithIndex(ToolsPC20Fragment.this, "wrongReviewPage", 1);
                    }
                });
            }else if (statsBean.getWeek_collection() < 5 && statsBean.getTo_organize() < 5) {
                //本周收集的错题少于5道题，出现错题收集提醒
                lvWrongType.setVisibility(View.VISIBLE);
                lvWrongType.setBackgroundResource(2131233502);
                ivWrongTip.setImageResource(2131691281);
                tvWrongTip.setText("收集错题可以快速提升学习力");
                tvWrongTipPrint.setBackgroundResource(2131232892);
                tvWrongTipPrint.setText("去拍题");
                tvWrongTipPrint.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTracker.getInstance().track("拍印机_拍题_提醒");
                        ToolsPC20Fragment.invokeDidAddWrong(ToolsPC20Fragment.this);
                    }
                });
            } else {
                //不出现错题提醒
                lvWrongType.setVisibility(View.GONE);
            }
        } else {
            // On failure only the message is shown. The stats views and the tip keep what they
            // last displayed.
            ToastUtils.show(errorMsg);
        }

    }


    @Override
    public void onGetPc20DeviceDetailsCallback(PC20DeviceDetails data, String errorMsg) {
        // The catch makes sure "EVENT_REFRESH_FINISH_7" is posted on every path. A non-numeric
        // wifi_status makes parseInt throw, and then the views are not updated.
        try {
            if (data != null) {
                int wifiStatus = Integer.parseInt(data.getWifi_status());
                DevInfo devInfo = PrintManager2.getInstance().getDevInfo();
                int cardStatus = data.getSignal();
                // The cached device is updated only when the current device is a PC20. It is then
                // saved both in PrintManager2 and in DeviceStore.
                if (devInfo != null && PrintManager2.getInstance().isPc20Info(devInfo)) {

                    if (PrintManager2.getInstance().isPC20UltraDevice(devInfo)) {
                        // An Ultra counts as bound only when wifi_status is 1 and signal is 1 or
                        // 2. Other models need only wifi_status 1. user_bind is 1 when online and
                        // 2 otherwise.
                        devInfo.setUser_bind(((cardStatus == 1 || cardStatus == 2) && wifiStatus == 1) ? 1 : 2);
                    } else {
                        devInfo.setUser_bind(wifiStatus == 1 ? 1 : 2);
                    }
                    devInfo.setWifi_name(data.getWifi_name());
                    devInfo.setWifi_level(data.getWifi_level());
                    devInfo.setWifi_status(wifiStatus);
                    devInfo.setCard_4g_mode(data.getCard_4g_mode());
                    devInfo.setCard_4g_status(data.getCard_4g_status());
                    devInfo.setCard_4g_level(data.getCard_4g_level());
                    devInfo.setCard_4g_active_time(data.getCard_4g_active_time());
                    devInfo.setWifi_mode(data.getWifi_mode());
                    devInfo.setCard_4g_type(data.getCard_4g_type());
                    devInfo.setSignal(cardStatus);

                    PrintManager2.getInstance().saveDevInfo(devInfo);
                    DeviceStore.save(mActivity, devInfo);
                }
                boolean isOnline;
                // This check uses the device name from the response, not the cached DevInfo. It
                // gives the same online rule as the user_bind value above.
                if (PrintManager2.getInstance().isPC20UltraName(data.getDevice_name())) {
                    isOnline = (cardStatus == 1 || cardStatus == 2) && wifiStatus == 1;
                } else {
                    isOnline = wifiStatus == 1;
                }
                mLlWifiStatus.setSelected(isOnline);
                mTvWifiDeviceStatus.setText(isOnline ? "在线" : "离线");
                mTvAutoInkRemovalTips.setVisibility(isOnline ? View.GONE : View.VISIBLE);
                mTvCloudWrongTips.setVisibility(isOnline ? View.GONE : View.VISIBLE);
                // Levels 1 to 3 pick their own icon, and any other value uses the fourth icon.
                // When offline, a single offline icon is used whatever the level.
                int wifiLevel = CommonUtils.getInstance().getSignalLevel(data.getWifi_level());
                if (isOnline) {
                    mImgWifiStatus.setImageResource(wifiLevel == 1 ?
                            2131690033 : wifiLevel == 2 ?
                            2131690034 : wifiLevel == 3 ?
                            2131690035 : 2131690036);
                } else {
                    mImgWifiStatus.setImageResource(2131690037);
                }

                // For an Ultra that is online on Wi-Fi, signal 1 shows only the Wi-Fi icon and
                // signal 2 shows only the 4G icon. Any other case shows both icons. Other models
                // never show the 4G icon.
                if (PrintManager2.getInstance().isPC20UltraName(data.getDevice_name())) {
                    if (wifiStatus == 1) {
                        if (cardStatus == 1) {
                            mImgWifiStatus.setVisibility(View.VISIBLE);
                            mImg4GStatus.setVisibility(View.GONE);
                        } else if (cardStatus == 2) {
                            mImgWifiStatus.setVisibility(View.GONE);
                            mImg4GStatus.setVisibility(View.VISIBLE);
                        } else {
                            mImgWifiStatus.setVisibility(View.VISIBLE);
                            mImg4GStatus.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mImgWifiStatus.setVisibility(View.VISIBLE);
                        mImg4GStatus.setVisibility(View.VISIBLE);
                    }

                } else {
                    mImgWifiStatus.setVisibility(View.VISIBLE);
                    mImg4GStatus.setVisibility(View.GONE);
                }

                // The 4G level is read as a percent and mapped to levels. The icons follow the
                // same 1 to 3 and fallback pattern as Wi-Fi.
                int level4G = CommonUtils.getInstance().getLevelByPercent(data.getCard_4g_level());
                if (isOnline) {
                    mImg4GStatus.setImageResource(level4G == 1 ?
                            2131690005 : level4G == 2 ?
                            2131690006 : level4G == 3 ?
                            2131690007 : 2131690008);
                } else {
                    mImg4GStatus.setImageResource(2131690009);
                }
                // When offline, the feature entries are dimmed to 30% alpha, and the tips above
                // explain why.
                mTvAutoInkRemoval.setAlpha(isOnline ? 1f : 0.3f);
                mTvCloudWrong.setAlpha(isOnline ? 1f : 0.3f);


                // This event is posted for every non-null details response, whether the device is
                // online or not.
                IEventBus.post(new EventBusEntity("EVENT_PC20_WIFI_CONFIG_SUCCESS"));

                // Status polling stops only once the device meets the same online rule. Until then
                // the runnable stays scheduled and keeps checking.
                if (PrintManager2.getInstance().isPC20UltraName(data.getDevice_name())) {
                    if (wifiStatus == 1 && (cardStatus == 1 || cardStatus == 2)) {
                        mStatusHandler.removeCallbacks(mCheckStatusRunnable);
                    }
                } else {
                    if (wifiStatus == 1) {
                        mStatusHandler.removeCallbacks(mCheckStatusRunnable);
                    }
                }


                if (isOnline) {
                    // VIP data is sent only when the device is online.
                    sendVip(data);
                }
            }
            // This event is also posted when data is null, so the refresh always ends.
            IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
        } catch (Exception e) {
            IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
            e.printStackTrace();
        }

    }

}
