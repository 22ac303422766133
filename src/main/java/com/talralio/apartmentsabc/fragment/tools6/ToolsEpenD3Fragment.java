/*
 * Shows a pen-device dashboard: seven daily usage bars with axis and date labels, today's usage
 * time, per-module counts, and cards that open Flutter pages or the wrong-book screen. Data is
 * loaded by three EpenApi requests that share one child id from preferences and the current device
 * bean, and the results come back through this fragment's listener callbacks, which fill the
 * views. The first load runs from onFragmentFirstVisible. After that, each setEpenDevicesBean call
 * reloads, with isFirstVisible gating the two. initData must fill the bar and date lists before
 * the progress callback arrives, because the chart indexes them by position.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.activity.NewWrongBookHomeActivity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.api.EpenApi;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.epen.EpenDetailsBean;
import com.talralio.common.bean.epen.EpenDevicesBean;
import com.talralio.common.bean.epen.EpenDevicesProgressBean;
import com.talralio.common.bean.epen.EpenDevicesUserDetailsBean;
import com.talralio.common.listener.epen.OnGetEpenDetailsListener;
import com.idlefish.flutterboost.FlutterBoost;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.DateUtil2;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ProgressBarAnimation;
import unnamed.ThreadUtils;

public class ToolsEpenD3Fragment extends LazyLoadFragment implements OnGetEpenDetailsListener {
    @BindView(R.id.tv_progress_first)
    TextView tvProgressFirst;
    @BindView(R.id.tv_progress_middle)
    TextView tvProgressMiddle;
    @BindView(R.id.tv_progress_last)
    TextView tvProgressLast;
    @BindView(R.id.progress_bar1)
    ProgressBar progressBar1;
    @BindView(R.id.progress_bar2)
    ProgressBar progressBar2;
    @BindView(R.id.progress_bar3)
    ProgressBar progressBar3;
    @BindView(R.id.progress_bar4)
    ProgressBar progressBar4;
    @BindView(R.id.progress_bar5)
    ProgressBar progressBar5;
    @BindView(R.id.progress_bar6)
    ProgressBar progressBar6;
    @BindView(R.id.progress_bar7)
    ProgressBar progressBar7;
    /**
     * Filled in initData in order progressBar1..progressBar7, so bar i shows entry i of the status
     * list.
     */
    List<ProgressBar> progressBars = new ArrayList<>();
    @BindView(R.id.tv_date1)
    TextView tvDate1;
    @BindView(R.id.tv_date2)
    TextView tvDate2;
    @BindView(R.id.tv_date3)
    TextView tvDate3;
    @BindView(R.id.tv_date4)
    TextView tvDate4;
    @BindView(R.id.tv_date5)
    TextView tvDate5;
    @BindView(R.id.tv_date6)
    TextView tvDate6;
    @BindView(R.id.tv_date7)
    TextView tvDate7;
    @BindView(R.id.tv_scan_record)
    TextView tvScanRecord;
    @BindView(R.id.tv_ai_answer)
    TextView tvAiAnswer;
    @BindView(R.id.tv_speack_text)
    TextView tvSpeackText;
    @BindView(R.id.tv_wrong_book)
    TextView tvWrongBook;
    @BindView(R.id.tv_word)
    TextView tvWord;
    @BindView(R.id.tv_user_time)
    TextView tvUserTime;
    @BindView(R.id.tv_todaya_time)
    TextView tvTodayaTime;

    /**
     * Filled in reverse in initData (index 0 is tvDate7), so status entry i is labelled on
     * tvDate(7 - i).
     */
    List<TextView> tvDateList = new ArrayList<>();

    private Main6Activity mActivity;
    private ToolsEpenFragment mParentFragment;
    private String mSimpleName;
    private EpenApi mEpenApi;
    private EpenDetailsBean.DeviceInfoBean mDeviceInfo; // 设备信息

    @BindView(R.id.lv_progress)
    LinearLayout lvProgress;
    @BindView(R.id.lv_ai_answer)
    LinearLayout lvAiAnswer;
    @BindView(R.id.lv_wrong_book)
    LinearLayout lvWrongBook;
    @BindView(R.id.lv_epen_setting)
    LinearLayout lvEpenSetting;
    @BindView(R.id.lv_scan_record)
    LinearLayout lvScanRecord;
    @BindView(R.id.lv_speack_text)
    LinearLayout lvSpeackText;
    @BindView(R.id.lv_word)
    LinearLayout lvWord;
    @BindView(R.id.tv_learn_details)
    TextView tvLearnDetails;

    /**
     * Null until setEpenDevicesBean is called; it is passed to every request and doIntentFlutter
     * needs it.
     */
    private EpenDevicesBean mEpenDevicesBean; //当前设备

    /**
     * Does nothing without a device or a user id; otherwise adds the device id and language type
     * to the common web params and opens the given Flutter route.
     */
    private void doIntentFlutter(String router) {
        if (mEpenDevicesBean == null || TextUtils.isEmpty(getUsrId())) {
            return;
        }
        HashMap<String, Object> params = AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
        if (mEpenDevicesBean != null) {
            params.put("deviceId", mEpenDevicesBean.getDevice_id());
            params.put("langType", mEpenDevicesBean.getLang_type());
        }
        FlutterBoost.instance().open(router, params);
    }

    /**
     * The name is stored under "class_name" and read back into mSimpleName by initView.
     */
    public static ToolsEpenD3Fragment newInstance(String simpleName) {
        ToolsEpenD3Fragment fragment = new ToolsEpenD3Fragment();
        Bundle bundle = new Bundle();
        bundle.putString("class_name", simpleName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_tools_epen_d3;
    }

    /**
     * Stays true until the first visible callback. Until then setEpenDevicesBean only stores the
     * bean, so the first load happens once, from onFragmentFirstVisible.
     */
    private boolean isFirstVisible = true;
    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSimpleName = arguments.getString("class_name");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a Main6Activity and the parent a ToolsEpenFragment; any other host
        // fails these casts.
        mActivity = (Main6Activity) getActivity();
        mParentFragment = (ToolsEpenFragment) getParentFragment();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Cleared before the requests so any later setEpenDevicesBean call reloads the data
        // itself.
        isFirstVisible = false;
        if (mActivity == null) {
            mActivity = (Main6Activity) getActivity();
        }
        if (mEpenApi == null) {
            mEpenApi = new EpenApi(mActivity);
        }
        // Defaults to -1 when no child id has been saved; the same id and device bean feed all
        // three requests below.
        long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", (long) -1);
        // 取得学全设备详情接口
        mEpenApi.getEpenDetails(childId, mEpenDevicesBean, 7, this);
        // 学习进度
        mEpenApi.getEpenDevicesProgress(childId, mEpenDevicesBean, this);
        mEpenApi.getEpenDevicesUserDetails(childId, mEpenDevicesBean, this);
    }

    public void setEpenDevicesBean(EpenDevicesBean epenDevicesBean) {
        mEpenDevicesBean = epenDevicesBean;
        // Before the first visible callback only the bean is kept, so the same request set is not
        // sent twice.
        if(!isFirstVisible){
            if (mActivity == null) {
                mActivity = (Main6Activity) getActivity();
            }
            if (mEpenApi == null) {
                mEpenApi = new EpenApi(mActivity);
            }
            long childId = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", (long) -1);
            // 取得学全设备详情接口
            mEpenApi.getEpenDetails(childId, mEpenDevicesBean, 7, this);
            // 学习进度
            mEpenApi.getEpenDevicesProgress(childId, mEpenDevicesBean, this);
            mEpenApi.getEpenDevicesUserDetails(childId, mEpenDevicesBean,this);
        }
    }

    @Override
    public void initData() {
        // The bars and date labels are gathered into lists here so refreshChartView can loop over
        // them by index.
        mEpenApi = new EpenApi(mActivity);

        progressBars.add(progressBar1);
        progressBars.add(progressBar2);
        progressBars.add(progressBar3);
        progressBars.add(progressBar4);
        progressBars.add(progressBar5);
        progressBars.add(progressBar6);
        progressBars.add(progressBar7);

        tvDateList.add(tvDate7);
        tvDateList.add(tvDate6);
        tvDateList.add(tvDate5);
        tvDateList.add(tvDate4);
        tvDateList.add(tvDate3);
        tvDateList.add(tvDate2);
        tvDateList.add(tvDate1);
    }

    @Override
    public void initListener() {
    }

    /**
     * Keeps only the device info. The finally block ends the parent's refresh and hides the
     * loading view even when the result is null or reading it throws.
     */
    @Override
    public void onGetEpenDetailsResult(EpenDetailsBean result) {
        try {
            if(result != null){
                result.getRes();
                mDeviceInfo = result.getDevice_info();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                mParentFragment.finishRefresh();
                disLoading();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //比较大小，返回最大值
    private int getMxaSecond(List<EpenDevicesProgressBean.UserStatusInfo> userStatusInfo) {
        // Copies each day's use_time, bubble-sorts the copy ascending and returns its last
        // element, the largest; e.g. [30, 120, 45] sorts to [30, 45, 120] and gives 120. The
        // caller rejects an empty list, which would fail here.
        int num[] = new int[userStatusInfo.size()];
        for (int i = 0; i < userStatusInfo.size(); i++) {
            num[i] = userStatusInfo.get(i).getUse_time();
        }
        int len = num.length;
        for(int i = 0; i < len - 1; i++) {
            for(int j = 0; j < len - 1 - i; j++) {
                // Swaps without a temporary: a = a + b, then b = a - b (the old a), then a = a - b
                // (the old b).
                if(num[j] > num[j + 1]) {
                    num[j] += num[j + 1];
                    num[j + 1] = num[j] - num[j + 1];
                    num[j] -= num[j + 1];
                }
            }
        }
        return num[userStatusInfo.size()-1];
    }
    private void refreshChartView(EpenDevicesProgressBean epenDevicesProgressBean) {
        // A null report or an empty status list leaves the chart as it was.
        if(epenDevicesProgressBean == null || epenDevicesProgressBean.getUserStatusInfo() == null || epenDevicesProgressBean.getUserStatusInfo().size() == 0)
        {
            return;
        }

        boolean hour = false; //进度条使用的时间单位
        int maxValue=0; //进度条最大值
        int mxaSecond=0;
        mxaSecond = getMxaSecond(epenDevicesProgressBean.getUserStatusInfo());


        // Above one hour the axis counts hours, rounded up and then to an even number, so the
        // middle label is whole; e.g. 5000 s gives 2 hours and maxValue 7200. Exactly 3600 falls
        // to the minute branch as 60 minutes.
        if(mxaSecond > 3600){
            hour =true;
            if(mxaSecond % 3600==0){
                maxValue = mxaSecond/3600;
            }else{
                maxValue = mxaSecond/3600 + 1;
            }
            if(maxValue % 2 !=0){
                maxValue = maxValue + 1;
            }
            Logger2.d("hour"+maxValue);
            maxValue = maxValue*3600;
        }else{
            // The same rounding in minutes; e.g. 130 s rounds up to 3 minutes, is bumped to an
            // even 4, and gives maxValue 240.
            if(mxaSecond % 60==0){
                maxValue = mxaSecond/60;
            }else{
                maxValue = mxaSecond/60 + 1;
            }
            if(maxValue %2 !=0){
                maxValue = maxValue + 1;
            }
            Logger2.d("minute"+maxValue);
            maxValue = maxValue*60;
        }

        //根据时间判断是否为0的情况
        if(maxValue == 0 ){
            hour=true;
            maxValue = 86400;
        }
        int lastProgress=0;
        //设置progressbar的时间
        for (int i = 0; i < progressBars.size(); i++) {
            ProgressBar progressBar = progressBars.get(i);
            // Progress targets are seconds times 100 (see updateProgressBar), so the max is scaled
            // the same way.
            progressBar.setMax(maxValue*100);
						// Staggers the start of each bar that has usage: the first bar starts
						// after 10 ms and each later one 300 ms after the one before. With uses
						// [0, 50, 0, 80], bars 1 and 3 start at 300 and 600 ms, one after another,
						// each animation lasting 300 ms.
						if(epenDevicesProgressBean.getUserStatusInfo().get(i).getUse_time() > 0){
								if(i == 0){
										lastProgress =  10;
								}else{
										lastProgress += 300;
								}
						}
            updateProgressBar(progressBar,lastProgress,epenDevicesProgressBean.getUserStatusInfo().get(i).getUse_time());


        }
        //设置进度条左边的时间x轴
        tvProgressFirst.setText("" + (hour?(maxValue/3600)+"小时":(maxValue/60)+"分钟"));
        // The top label is the full axis and this one is half of it; e.g. 7200 gives 2小时 and 1小时,
        // and 240 gives 4分钟 and 2分钟.
        tvProgressMiddle.setText("" + (hour?(maxValue/3600/2)+"小时":(maxValue/60/2)+"分钟"));
        tvProgressLast.setText(hour?"0小时":"0分钟");


        //设置进度条底部的日期
        for (int i = 0; i < epenDevicesProgressBean.getUserStatusInfo().size(); i++) {
            // Loops over the real list size, while only seven date labels exist.
            TextView tvDate = tvDateList.get(i);
            tvDate.setText(DateUtil2.getDayLabelWithDate(i,epenDevicesProgressBean.getUserStatusInfo().get(i).getDate_time()));
        }

    }

		/**
		 * msec is the start delay and curProgress is the day's use time in seconds. A bar with no
		 * usage is set right away, with no animation.
		 */
		public void updateProgressBar(ProgressBar progressBar, int msec,int curProgress){
				Random random = new Random();
				ThreadUtils.postDelayed(new Runnable() {
						@Override
						public void run() {
								//将进度值设置到ProgressBar
								if(curProgress == 0){
										// With no usage the bar stays at 0 and a 5% secondary fill
										// marks an empty day.
										progressBar.setProgress(0);
										progressBar.setSecondaryProgress((int) (progressBar.getMax() * .05f));
								}else{
										// Animates from the current progress, so a reload moves
										// the bar from its old value rather than from zero.
										float start = progressBar.getProgress();
										int minProgress = curProgress;
										// Any usage under a minute is drawn as one minute; e.g. 20
										// s becomes 6000 of a 24000 max, a quarter of the bar.
										if(minProgress < 60){
												minProgress =60;
										}
										float vari = (minProgress)*100;
										ProgressBarAnimation alphaAnimation = new ProgressBarAnimation(progressBar, start, vari);
										alphaAnimation.setDuration(300);
										progressBar.startAnimation(alphaAnimation);
								}

						}
				}, curProgress == 0 ? 0 : msec);

		}


    @Override
    public void onGetEpenDevicesProgress(EpenDevicesProgressBean epenDevicesProgressBean) {
        // A null report is ignored. The chart and today's labels share one try, so if the chart
        // throws, today's time is not updated.
        if(epenDevicesProgressBean != null){
            try {
                // 刷新
                refreshChartView(epenDevicesProgressBean);

                //今日学习时长
                if(epenDevicesProgressBean.getDayReport()!= null){
                    // Today's totals come from the day report, separate from the seven-day status
                    // list.
                    tvUserTime.setText(DateUtil2.formatHourMinute(epenDevicesProgressBean.getDayReport().getUse_time()));
                    tvTodayaTime.setText(DateUtil2.convertCompactDate(epenDevicesProgressBean.getDayReport().getDate_time()) + " 今天");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGetEpenDevicesUserDetails(List<EpenDevicesUserDetailsBean> list) {
        // Each entry is matched by module name against five fixed labels. Names that do not match
        // are ignored, and a later entry with the same name overwrites the earlier text.
        if(list != null ){
            for(int i =0;i<list.size();i++){
                EpenDevicesUserDetailsBean EpenDevicesUserDetailsBean =  list.get(i);
                if(EpenDevicesUserDetailsBean.getMouduleAppName().equals("扫描翻译")){
                    tvScanRecord.setText(String.format("今日扫描：%s句　　总扫描：%s句",EpenDevicesUserDetailsBean.getDayScan(),EpenDevicesUserDetailsBean.getScans()));
                }
                if(EpenDevicesUserDetailsBean.getMouduleAppName().equals("智能答疑")){
                    tvAiAnswer.setText(String.format("今日搜题：%s题　　总搜题: %s题",EpenDevicesUserDetailsBean.getDayScan(),EpenDevicesUserDetailsBean.getScans()));
                }
                if(EpenDevicesUserDetailsBean.getMouduleAppName().equals("口语评测")){
                    tvSpeackText.setText(String.format("今日评测：%s条　　总评测:%s条",EpenDevicesUserDetailsBean.getDayScan(),EpenDevicesUserDetailsBean.getScans()));
                }
                if(EpenDevicesUserDetailsBean.getMouduleAppName().equals("错题本")){
                    tvWrongBook.setText(String.format("今日保存：%s题　　总错题：%s题",EpenDevicesUserDetailsBean.getDayScan(),EpenDevicesUserDetailsBean.getScans()));
                }
                if(EpenDevicesUserDetailsBean.getMouduleAppName().equals("生词本")){
                    tvWord.setText(String.format("今日新增：%s个　　生词总数：%s个",EpenDevicesUserDetailsBean.getDayScan(),EpenDevicesUserDetailsBean.getScans()));
                }
            }
        }
    }

    @OnClick({R.id.tv_learn_details, R.id.lv_scan_record, R.id.lv_ai_answer, R.id.lv_speack_text, R.id.lv_wrong_book, R.id.lv_word,R.id.lv_epen_setting,R.id.lv_progress})
    public void onViewClick(View view) {
        // Repeated fast taps are dropped, and so are taps while the parent fragment is refreshing;
        // the parent fragment must be set for this check.
        if(ClickUtils.isFastClick(view)) {
            return;
        }
        if(mParentFragment.getRefreshState() == RefreshState.Refreshing) {
            return;
        }
        Map<String, Object> params;
        switch (view.getId()) {
            case R.id.lv_ai_answer:
                AnalyticsTracker.getInstance().onEvent(mActivity, "D3_dayi", "D3_智能答疑");
                doIntentFlutter("d3proAnsweringPage");
                break;
            case R.id.lv_scan_record:
                AnalyticsTracker.getInstance().onEvent(mActivity, "D3_saomiao", "D3_扫描记录");
                doIntentFlutter("d3proScanRecordPage");
                break;
            // The details link and the progress card open the same learning-path page.
            case R.id.tv_learn_details:
            case R.id.lv_progress:
                AnalyticsTracker.getInstance().onEvent(mActivity, "D3_xxguiji", "D3_学习轨迹");
                doIntentFlutter("d3proLearningPathPage");
                break;
            case R.id.lv_epen_setting:
                AnalyticsTracker.getInstance().onEvent(mActivity, "D3_guankong", "D3_家长管控");
                doIntentFlutter("d3proControlPage");
                break;
                case R.id.lv_word:
                AnalyticsTracker.getInstance().onEvent(mActivity, "D3_shengciben", "D3_生词本");
                doIntentFlutter("d3proNeologismPage");
                break;
            // The wrong book sends a parameterised event and opens a native activity instead of a
            // Flutter page, without checking for a device.
            case R.id.lv_wrong_book:
                params = new HashMap<>();
                params.put("rukou", "D3Pro首页");
                AnalyticsTracker.getInstance().onEventWithParams(mActivity, "D3_cuotiben", params);
                toWrongBook();
                break;
            case R.id.lv_speack_text:
                AnalyticsTracker.getInstance().onEvent(mActivity, "D3_kouyu", "D3_口语评测");
                doIntentFlutter("d3proSpeechPage");
                break;
            default:
                break;
        }
    }

    private void toWrongBook() {
        try {
            // Without a user id it shows the login prompt instead of navigating.
            if (TextUtils.isEmpty(getUsrId())) {
                loginPopup();
                return;
            }
            // Uses the child card saved in preferences to open the wrong book for that child's
            // grade, class, edition and semester; without it the activity opens with no child
            // details.
            ToolsHomeCardEntity cardEntity = PreferenceStore.getObjectAs(mActivity, "KEY_NAME_CHILD_INFO_NEW_7", ToolsHomeCardEntity.class);
            if (cardEntity != null) {
                Logger2.log("cardEntity: " + JsonUtils.toJson(cardEntity));
                NewWrongBookHomeActivity.newInstance(mActivity, cardEntity.getChild_id(),
                        cardEntity.getGrade_id(), cardEntity.getClass_id(), cardEntity.getClass_version(),
                        cardEntity.getSemester(), 0, cardEntity.getImg_url());
            } else {
                NewWrongBookHomeActivity.newInstance(mActivity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
