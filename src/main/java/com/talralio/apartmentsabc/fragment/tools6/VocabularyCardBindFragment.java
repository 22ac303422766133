/*
 * Shows the study state of a bound vocabulary device as a pie chart of word-review counts, a
 * progress bar, the current book and a reminder to sync, and opens Flutter pages for file import,
 * book switching, reports, plan details and syncing. Loading is a two-step callback chain:
 * getDevicePlanDetail fills the book header and, when a book id is returned, calls getBookReport,
 * whose callback builds the chart and progress UI. That chain starts on first visibility, on top
 * refresh while visible, and on three event-bus ids. The sync tip in updataUI reads cached plan
 * JSON from preferences on resume, not the network. mActivity and mEWordApi are shared by all of
 * these paths, so onCreate must run before any of them.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.api.VocabularyCardApi;
import com.talralio.common.bean.vocabularyCard.GetDevicePlanDetailEntity;
import com.talralio.common.bean.vocabularyCard.GetDevicesEntity;
import com.talralio.common.bean.vocabularyCard.GetM1BookReportEntity;
import com.talralio.common.listener.IVocabularyCardApi;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import com.github.mikephil.charting.highlight.Highlight;
import unnamed.ClickUtils;
import unnamed.DensityUtils2;
import unnamed.NetworkUtils;
import unnamed.PercentValueFormatter;
import unnamed.PermissionRequester;
import unnamed.PieChartData;
import unnamed.PreferenceStore;
import unnamed.ToastHelper;
import unnamed.UserManager;

public class VocabularyCardBindFragment extends LazyLoadFragment implements OnChartValueSelectedListener, IVocabularyCardApi {
    @BindView(R.id.pie_chart)
    PieChart mPieChart;
    @BindView(R.id.tv_book_big_name)
    TextView mTvBookBigName;
    @BindView(R.id.tv_book_small_name)
    TextView mTvBookSmallName;
    @BindView(R.id.tv_total_count)
    TextView mTvTotalCount;
    @BindView(R.id.tv_date)
    TextView mTvDate;

    @BindView(R.id.tv_syn)
    TextView mTvSyn;
    @BindView(R.id.ll_learn_completed)
    LinearLayout mLearnCompleted;
    @BindView(2131368804)
    LinearLayout mYcCardView;
    @BindView(R.id.ll_text_transfers)
    LinearLayout mLlTextTransfers;
    @BindView(R.id.ll_audiocast)
    LinearLayout mLlAudiocast;
    @BindView(R.id.ll_function)
    LinearLayout mLlFunction;
    @BindView(R.id.ll_plans_details)
    LinearLayout mLlPlansDetails;
    /**
     * Six legend labels in the same order as the counts added in onGetBookReportCallback and the
     * colours in setData, so index i names the same category in all three.
     */
    protected final String[] parties = new String[]{
            "记住", "初次学且认识", "一次不认识", "二次不认识", "三次不认识", "超三次不认识"
    };
    /**
     * Cast from getActivity() in onCreate, so the host must be a Main6Activity or onCreate throws
     * ClassCastException; it stays null until then.
     */
    private Main6Activity mActivity;
    /**
     * Taken from getParentFragment() in onCreate with the same cast rule as mActivity.
     */
    private VocabularyCardFragment mParentFragment;
    private String mSimpleName = "";
    private VocabularyCardApi mEWordApi;
    /**
     * Book from the latest plan-detail response; the report click serialises it with Gson, so it
     * is null until the first plan detail arrives with a book.
     */
    private GetDevicePlanDetailEntity.ContentBean.BookBean mContentBook;


    /**
     * Its visibility doubles as the "no data" flag: the report-detail click is ignored while this
     * placeholder is shown.
     */
    @BindView(R.id.img_default)
    ImageView mImgDefault;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tv_percent)
    TextView mTvPercent;

    // Accessor used by the anonymous permission callbacks.
    public static Main6Activity getFragmentActivity(VocabularyCardBindFragment fragment) {
        // mActivity is filled in onCreate, so the permission callbacks get null if they run before
        // it.
        return fragment.mActivity;
    }

    /**
     * Builds the two-line label drawn inside the pie's hole, coloured over its whole length.
     */
    private SpannableString generateCenterSpannableText() {
        SpannableString s = new SpannableString("报告" + "\n" + "详情");
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, s.length(), 0);
        // 12 is converted from dp to pixels here because the AbsoluteSizeSpan below is created
        // with dip=false and so reads its size as pixels.
        int fontSize = DensityUtils2.dp2px(mActivity, 12);
        s.setSpan(new AbsoluteSizeSpan(fontSize, false), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    // Enlarges a slice to at least 12% of the total so that small values stay visible.
    private float getMinSpace(List<String> data, float s) {
        float space = s;
        try {
            float sum = 0;
            for (int i = 0; i < data.size(); i++) {
                sum += Float.valueOf(data.get(i));
            }
            // Example: for counts 1, 50 and 49 the sum is 100, and a slice of 1 gives 1/100 = 0.01
            // < 0.12, so it is raised to 12. The stored slice sizes then sum to more than the real
            // total, so the chart's percentage mode no longer shows exact shares for small
            // categories. setData only passes positive values, so the sum is above zero there; a
            // zero sum would make the ratio Infinity or NaN, neither of which is below 0.12, so s
            // would come back unchanged.
            if (space / sum < 0.12) {
                space = (float) (sum * 0.12);
            }
            return space;
        } catch (Exception e) {
            // A count that Float.valueOf cannot parse, or a null list, ends here and returns the
            // slice at its own size.
            return space;
        }
    }

    /**
     * Sets up the chart once per view; setData later supplies the data and resets the minimum
     * slice angle.
     */
    private void initPieChart() {
        // 12 degrees is the chart's own lower bound per slice; getMinSpace's 12% of the total is a
        // larger floor of 43.2 degrees, so that one usually decides.
        mPieChart.setMinAngleForSlices(12);
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setExtraOffsets(5, 10, 5, 5);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        mPieChart.setCenterText(generateCenterSpannableText());
        // This later call replaces the offsets set a few lines above, so the chart keeps 20 on the
        // left and right and 0 on top and bottom.
        mPieChart.setExtraOffsets(20, 0, 20, 0);
        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);
        // The hole takes 45% of the radius and the translucent ring reaches 49%, leaving a 4%
        // white band at alpha 110 around the centre text.
        mPieChart.setHoleRadius(45f);
        mPieChart.setTransparentCircleRadius(49f);
        mPieChart.setDrawCenterText(true);
        // -90 degrees makes the first slice, the remembered words, start at the top.
        mPieChart.setRotationAngle(-90);
        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);
        mPieChart.setOnChartValueSelectedListener(this);
        mPieChart.animateY(1400, Easing.EaseInOutQuad);
        mPieChart.setDrawEntryLabels(false);
        // Shown until setData is called, which happens only after a report with non-zero counts
        // arrives.
        mPieChart.setNoDataText("未同步，同步后获得数据");
        mPieChart.setNoDataTextColor(getResources().getColor(R.color.colorTextBGFFFF));
        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setYEntrySpace(0f);
        l.setYOffset(0);
        // The legend and entry labels are both off, so slices are told apart only by colour and
        // the formatted value drawn outside each slice.
        l.setEnabled(false);
    }

    /**
     * The class name is stored in the arguments so that initView can read it back after the
     * framework recreates the fragment.
     */
    public static VocabularyCardBindFragment newInstance(String className) {
        VocabularyCardBindFragment fragment = new VocabularyCardBindFragment();
        Bundle args = new Bundle();
        args.putString("class_name", className);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_vocabulary_script_bind;
    }

    /**
     * Every id listed here must also have a case in the switch; R.id.tv_look_vocabulary_details
     * and R.id.ll_switch_thesaurus have no bound field, so only their click binding ties them to
     * this class.
     */
    @OnClick({R.id.ll_plans_details, R.id.tv_look_vocabulary_details, R.id.tv_syn, R.id.ll_text_transfers, R.id.ll_audiocast, R.id.ll_functions, R.id.ll_switch_thesaurus})
    public void onClick(View view) {
        // Fast repeated taps are dropped before any permission request or page opens, so one tap
        // opens at most one page.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_text_transfers: {//文本传输
                if (PrinterHelper.getInstance().isTypeSixMachine(getContext())) {
                    AnalyticsTracker.getInstance().trackEvent(getContext(), "bdf_sy_wbcs", "背多分_首页_文本传输入口");
                }
                // The page only opens after permission request code 2 reports granted; a denial
                // does nothing further here.
                PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean granted) {
                        if (granted) {
                            // The callback runs later, so the activity is reached through the
                            // static accessor instead of being captured at click time.
                            Map<String, Object> params = AppHelper.buildWebRequestParams(getFragmentActivity(VocabularyCardBindFragment.this), PrinterHelper.getInstance().getDeviceType(getFragmentActivity(VocabularyCardBindFragment.this)));
                            // Index 0 opens the import page on its first tab; the audio case below
                            // opens the same page with index 1.
                            params.put("index", 0);
                            params.put("bsn", UserManager.getInstance().getBsn());
                            FlutterBoost.instance().open("beethovenFileImportPage", params);
                        }
                    }
                });
            }
            break;
            case R.id.ll_audiocast: {//音频传输
                if (PrinterHelper.getInstance().isTypeSixMachine(getContext())) {
                    AnalyticsTracker.getInstance().trackEvent(getContext(), "bdf_sy_ypcs", "背多分_首页_音频传输入口");
                }

                PermissionRequester.getInstance().request(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean granted) {
                        if (granted) {
                            Map<String, Object> params = AppHelper.buildWebRequestParams(getFragmentActivity(VocabularyCardBindFragment.this), PrinterHelper.getInstance().getDeviceType(getFragmentActivity(VocabularyCardBindFragment.this)));
                            params.put("index", 1);
                            params.put("bsn", UserManager.getInstance().getBsn());
                            FlutterBoost.instance().open("beethovenFileImportPage", params);
                        }
                    }
                });
            }
            break;
            // Opens the book-switch page with no index; the ll_switch_thesaurus case opens the
            // same page with index 0 and sends no analytics event.
            case R.id.ll_functions: {//更换词书
                if (PrinterHelper.getInstance().isTypeSixMachine(getContext())) {
                    AnalyticsTracker.getInstance().trackEvent(getContext(), "bdf_sy_ghcs", "背多分_首页_更换词书");
                }
                Map<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                params.put("bsn", UserManager.getInstance().getBsn());
                FlutterBoost.instance().open("beethovenSwitchThesaurusPage", params);
            }
            break;
            case R.id.ll_switch_thesaurus: {
                Map<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                params.put("index", 0);
                params.put("bsn", UserManager.getInstance().getBsn());
                FlutterBoost.instance().open("beethovenSwitchThesaurusPage", params);
            }
            break;
            case R.id.tv_look_vocabulary_details: {
                // The placeholder image is visible exactly when no usable report has been drawn,
                // so the report page is not opened without data.
                if (mImgDefault.getVisibility() == View.VISIBLE) {
                    return;
                }

                if (PrinterHelper.getInstance().isTypeSixMachine(getContext())) {
                    AnalyticsTracker.getInstance().trackEvent(getContext(), "bdf_sy_xxqk", "背多分_首页_学习情况");
                }
                Map<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                params.put("bsn", UserManager.getInstance().getBsn());
                // The book shown in the header is passed to the report page as JSON.
                params.put("book", new Gson().toJson(mContentBook));
                FlutterBoost.instance().open("beethovenReportPage", params);
            }
            break;

            case R.id.ll_plans_details: {
                if (PrinterHelper.getInstance().isTypeSixMachine(getContext())) {
                    AnalyticsTracker.getInstance().trackEvent(getContext(), "bdf_sy_cs_ybd", "背多分_首页_已绑定_词书");
                }
                Map<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
                params.put("bsn", UserManager.getInstance().getBsn());
                FlutterBoost.instance().open("beethovenPlanDetailPage", params);
            }
            break;

            case R.id.tv_syn: { //同步
                if (PrinterHelper.getInstance().isTypeSixMachine(getContext())) {
                    AnalyticsTracker.getInstance().trackEvent(getContext(), "bdf_sy_tbbdf", "背多分_首页_同步背多分");
                }
                // The sync checks run in order: network, then a logged-in user id, then an enabled
                // location provider, then permission request code 9; failing any step stops at its
                // own message, login popup or settings screen.
                if (NetworkUtils.isNetworkAvailable(mActivity)) {

                    if (!TextUtils.isEmpty(getUsrId())) {
                        // Either the network or the GPS provider being on is enough to go on to
                        // the permission request.
                        LocationManager manager = (LocationManager) mActivity.getSystemService(Context.LOCATION_SERVICE);
                        // 判断是否有网络定位或gps定位开启
                        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            PermissionRequester.getInstance().request(mActivity, 9, new OnCustomItemClickListener<Boolean>() {
                                @Override
                                public void onCustomItemClick(boolean granted) {
                                    if (granted) {
                                        Map<String, Object> params = AppHelper.buildWebRequestParams(getFragmentActivity(VocabularyCardBindFragment.this), PrinterHelper.getInstance().getDeviceType(getFragmentActivity(VocabularyCardBindFragment.this)));
                                        // The sync page receives the item ids 2, 3 and 6 as a list
                                        // under "syncItems".
                                        List<Integer> items = new ArrayList<>();
                                        items.add(2);
                                        items.add(3);
                                        items.add(6);
                                        params.put("syncItems", items);
                                        params.put("bsn", UserManager.getInstance().getBsn());
                                        // opaque(false) opens the sync page as a transparent page
                                        // over the current screen.
                                        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder().arguments(params)
                                                .opaque(false)  // 透明页面
                                                .pageName("beethovenSynchronizationPage")
                                                .build();
                                        FlutterBoost.instance().open(options);
                                    }
                                }
                            });
                        } else {
                            showToast("权限被禁止，请打开定位服务");
                            // When both providers are off, the user is sent straight to the system
                            // location settings after the toast.
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivity(intent);
                        }
                    } else {
                        // With no user id, the sync button is marked selected before the login
                        // popup is shown.
                        mTvSyn.setSelected(true);
                        loginPopup();
                    }

                } else {
                    ToastHelper.show(mActivity, "手机网络异常，请稍后再试！");
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Creates the API client the data callbacks use; onEvent, onFragmentFirstVisible and
     * onTopRefresh create it themselves if this has not run yet.
     */
    @Override
    public void initData() {
        initPieChart();
        mEWordApi = new VocabularyCardApi(mActivity);
    }

    /**
     * Views must be bound here before any callback writes to them.
     */
    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        IEventBus.register(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mSimpleName = bundle.getString("class_name");
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Registering in onCreate means events can arrive before initData, which is why the event and
     * refresh paths create mEWordApi when it is null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IEventBus.register(this);
        mActivity = (Main6Activity) getActivity();
        mParentFragment = (VocabularyCardFragment) getParentFragment();
    }

    /**
     * Unregistering in onDestroy keeps the bus from delivering events to a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unregister(this);
    }

    /**
     * Runs on the main thread because every branch updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        String id = eventBusEntity.getId();
        if ("EVENT_VOCABULARY_CARD_CHG_DEVICE".equals(id)
                || id.equals("EVENT_ACTION_VOCABULARY_REPORT_REFERSH")) {
            try {
                // A device change or report refresh reloads through onTopRefresh, so nothing is
                // loaded while the fragment is hidden or no user is logged in.
                onTopRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id.equals("EVENT_ACTION_VOCABULARY_CARD_REFRESH_DETAILS")) {
            // The details refresh skips the visibility check and only needs a logged-in user.
            if (!getUsrId().isEmpty()) {
                if (mEWordApi == null) {
                    mEWordApi = new VocabularyCardApi(mActivity);
                }
                mEWordApi.getDevicePlanDetail(this);
                // This runs at once, before the plan request returns, so the sync tip is refreshed
                // from cached preferences while the report data still comes later through the
                // callbacks.
                updataUI();
            }
        }
    }

    /**
     * The first load happens on first visibility, not at creation, and only for a logged-in user.
     */
    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        if (!getUsrId().isEmpty()) {
            if (mEWordApi == null) {
                mEWordApi = new VocabularyCardApi(mActivity);
            }
            mEWordApi.getDevicePlanDetail(this);
        }
    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * First step of the load chain; the report request is chained from here only when a book id
     * came back.
     */
    @Override
    public void onGetDevicePlanDetailCallback(GetDevicePlanDetailEntity getDevicePlanDetailEntity) {
        if (getDevicePlanDetailEntity != null) {
            try {
                final GetDevicePlanDetailEntity.ContentBean beanContent = getDevicePlanDetailEntity.getContent();
                if (beanContent != null) {
                    mContentBook = beanContent.getBook();
                    if (mContentBook != null) {
                        // The alias is preferred and the full book name is used when the alias is
                        // empty.
                        mTvBookBigName.setText(TextUtils.isEmpty(mContentBook.getBook_alias()) ? mContentBook.getBook_name() : mContentBook.getBook_alias());
                        mTvBookSmallName.setText(mContentBook.getBook_sname());
                        String num = mContentBook.getNum();
                        mTvTotalCount.setText(String.format("总词数：%s", num));
                    }
                }
                // A response without a book id leaves the chart and progress from the previous
                // report on screen.
                if (!TextUtils.isEmpty(getDevicePlanDetailEntity.getBook_id())) {
                    mEWordApi.getBookReport(getDevicePlanDetailEntity.getBook_id(), this);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The loading indicator is dismissed on success, on an exception and on a null
                // response alike; it is not kept open while the chained report request runs.
                disLoading();
            }
        } else {
            disLoading();
        }
    }

    /**
     * The first try block only extracts data, so any exception there leaves statistics null and
     * the second block falls back to the empty state with 0%.
     */
    @Override
    public void onGetBookReportCallback(GetM1BookReportEntity getBookReportEntity) {
        GetM1BookReportEntity.ReviewsBean.ContentBean.StatisticsBean statistics = null;
        String bgUrl = "";
        try {
            if (getBookReportEntity != null) {
                if (getBookReportEntity.getGrade() != null && !TextUtils.isEmpty(getBookReportEntity.getGrade().getBg_uri())) {
                    //加载背景图片
                    bgUrl = getBookReportEntity.getGrade().getBg_uri();

                    // Compares against the field, not the local of the same name, so the
                    // background image loads again only when its URL changes.
                    if (TextUtils.isEmpty(this.bgUrl) || !bgUrl.equals(this.bgUrl)) {
                        ImageUtil.loadImage(getContext(), getBookReportEntity.getGrade().getBg_uri(), ivBookBg);
                    }

                    this.bgUrl = getBookReportEntity.getGrade().getBg_uri();
                }
                //加载书籍
                GetDevicePlanDetailEntity.ContentBean.BookBean beanBook = getBookReportEntity.getBook();
                if (beanBook != null) {
                    mTvBookBigName.setText(TextUtils.isEmpty(beanBook.getBook_alias()) ? beanBook.getBook_name() : beanBook.getBook_alias());
                    mTvBookSmallName.setText(beanBook.getBook_sname());
                }

                // Without reviews or content, statistics stays null and the empty state below is
                // shown.
                if (getBookReportEntity.getReviews() != null) {
                    GetM1BookReportEntity.ReviewsBean.ContentBean contentBean = getBookReportEntity.getReviews().getContent();
                    if (contentBean != null) {
                        statistics = contentBean.getStatistics();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A separate try keeps a failure while drawing, such as a progress string Float.valueOf
        // cannot parse, from affecting the extraction above; it is only logged, and the views keep
        // whatever they had been set to.
        try {
            if (statistics != null) {
                List<String> datas = new ArrayList<>();
                String remember = statistics.getRemember();
                String one_known = statistics.getOne_known();
                String one_unknown = statistics.getOne_unknown();
                String two_unknown = statistics.getTwo_unknown();
                String three_unknown = statistics.getThree_unknown();
                String more_unknown = statistics.getMore_unknown();

                // Each of the six counts must be empty or "0" for the empty state; one non-zero
                // count is enough to draw the chart.
                if ((remember.isEmpty() || remember.equals("0"))
                        && (one_unknown.isEmpty() || one_unknown.equals("0"))
                        && (one_known.isEmpty() || one_known.equals("0"))
                        && (two_unknown.isEmpty() || two_unknown.equals("0"))
                        && (three_unknown.isEmpty() || three_unknown.equals("0"))
                        && (more_unknown.isEmpty() || more_unknown.equals("0"))) {
                    mImgDefault.setVisibility(View.VISIBLE);
                    mPieChart.setVisibility(View.GONE);
                    mTvDate.setVisibility(View.INVISIBLE);
                    mTvPercent.setSelected(false);
                    Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_view_gray, null);
                    mProgressBar.setProgressDrawable(drawable);
                } else {
                    try {
                        GetM1BookReportEntity.ReviewsBean.ContentBean contentBean = getBookReportEntity.getReviews().getContent();
                        mTvDate.setVisibility(View.VISIBLE);
                        String start_time_temp = contentBean.getPlan_start_time();
                        String end_time_temp = contentBean.getUpdate_time();
                        // Both times are parsed as seconds since the epoch and multiplied by 1000
                        // to get milliseconds for formatting.
                        long start_time = Long.parseLong(start_time_temp);
                        long end_time = Long.parseLong(end_time_temp);

                        String dateStart = AppHelper.formatMillis(start_time * 1000, "yyyy.MM.dd");
                        String[] dateStartArr = dateStart.split("\\.");
                        String dateEnd = AppHelper.formatMillis(end_time * 1000, "yyyy.MM.dd");

                        String[] dateEndArr = dateEnd.split("\\.");
                        // When both dates fall in the same year the end drops its year, giving
                        // "yyyy.MM.dd-MM.dd"; otherwise both full dates are shown, joined by "-".
                        mTvDate.setText(dateStartArr[0].equals(dateEndArr[0]) ? String.format("%s-%s.%s", dateStart, dateEndArr[1], dateEndArr[2]) : String.format("%s-%s", dateStart, dateEnd));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The order here must match parties and the colour list in setData, because
                    // both are read by the same index.
                    datas.add(remember);
                    datas.add(one_known);
                    datas.add(one_unknown);
                    datas.add(two_unknown);
                    datas.add(three_unknown);
                    datas.add(more_unknown);

                    setData(datas, parties);
                }

                // For non-negative doubles the raw IEEE bit patterns sort the same way as the
                // values, so this is true for any progress of 100 or more, and the completed panel
                // replaces the card.
                if (Double.doubleToLongBits(Double.valueOf(statistics.getProgress())) >= Double.doubleToLongBits(100)) {
                    mYcCardView.setVisibility(View.GONE);
                    mLearnCompleted.setVisibility(View.VISIBLE);
                } else {
                    mYcCardView.setVisibility(View.VISIBLE);
                    mLearnCompleted.setVisibility(View.GONE);
                }

                float f = Float.valueOf(statistics.getProgress());
                // Progress strictly between 0 and 1 is rounded up, so 0.3 shows as 1%; anything
                // else is rounded down, so 45.7 shows as 45%.
                if (f > 0 && f < 1) {
                    mTvPercent.setText(((int) Math.ceil(Float.valueOf(statistics.getProgress()))) + "%");
                    mProgressBar.setProgress((int) Math.ceil(Float.valueOf(statistics.getProgress())));
                } else {
                    mTvPercent.setText(((int) Math.floor(Float.valueOf(statistics.getProgress()))) + "%");
                    mProgressBar.setProgress((int) Math.floor(Float.valueOf(statistics.getProgress())));
                }

                // Zero progress switches back to the grey bar and placeholder even when the counts
                // above drew a chart, so the progress value has the final say.
                if (Float.valueOf(statistics.getProgress()) > 0) {
                    Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_view_green, null);
                    mProgressBar.setProgressDrawable(drawable);
                    mImgDefault.setVisibility(View.GONE);
                    mPieChart.setVisibility(View.VISIBLE);

                    mTvPercent.setSelected(true);
                    mPieChart.setVisibility(View.VISIBLE);

                    // The cached plan JSON is stored per user, keyed by the user key appended to a
                    // fixed prefix.
                    String jPlanAdata = PreferenceStore.getStringWithDefault(mActivity, "KEY_VOCABULARY_PLAN_DATA" + UserManager.getInstance().getUserKey(), "");
                    GetDevicesEntity getDevicesEntity = new Gson().fromJson(jPlanAdata, GetDevicesEntity.class);

                    if (getDevicesEntity != null && getDevicesEntity.getSync_day() >= 1) {
                        getDevicesEntity.getSync_day();
                    }
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_view_gray, null);
                    mProgressBar.setProgressDrawable(drawable);
                    mImgDefault.setVisibility(View.VISIBLE);
                    mPieChart.setVisibility(View.GONE);
                    mTvDate.setVisibility(View.INVISIBLE);
                    mTvPercent.setSelected(false);
                }


            } else {
                // With no statistics the view resets to the empty state and shows 0% without
                // touching the chart's old data.
                mImgDefault.setVisibility(View.VISIBLE);
                mPieChart.setVisibility(View.GONE);
                mTvDate.setVisibility(View.INVISIBLE);
                mTvPercent.setSelected(false);
                Drawable drawable = getResources().getDrawable(R.drawable.progress_bar_view_gray, null);
                mProgressBar.setProgressDrawable(drawable);

                // The card, not the completed panel, is shown when there are no statistics.
                mYcCardView.setVisibility(View.VISIBLE);
                mLearnCompleted.setVisibility(View.GONE);

                mTvPercent.setText(String.format("%d%%", 0));
                mProgressBar.setProgress(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws only the positive counts; every entry keeps the raw count string as its data while its
     * size comes from getMinSpace.
     */
    private void setData(List<String> dataList, String[] parties) {
        mImgDefault.setVisibility(View.GONE);
        mPieChart.setVisibility(View.VISIBLE);

        //饼状图数据
        List<PieEntry> entries = new ArrayList<>();
        // Six fixed colours, one per category, in the same order as parties and the counts.
        List<Integer> listColor = new ArrayList<>();
        listColor.add(Color.parseColor("#42D18E"));
        listColor.add(Color.parseColor("#67E2EA"));
        listColor.add(Color.parseColor("#449EEA"));
        listColor.add(Color.parseColor("#FF7A2F"));
        listColor.add(Color.parseColor("#FF9545"));
        listColor.add(Color.parseColor("#FFE638"));
        ArrayList<Integer> colors = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            // Colours are taken by the category's original index, not by slice position, so a
            // skipped zero count does not shift colours. Example: counts 10, 0, 5, 0, 0, 0 give
            // two slices coloured with entries 0 and 2.
            if (Float.valueOf(dataList.get(i)) > 0) {
                colors.add(listColor.get(i));
                entries.add(new PieEntry(getMinSpace(dataList, Float.valueOf(dataList.get(i))), parties[i % parties.length], dataList.get(i)));
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0.1f);
        dataSet.setHighlightEnabled(true);
        dataSet.setSelectionShift(5f);
        dataSet.setColors(colors);
        // Values are drawn outside the slices because the legend and entry labels are off.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        PieChartData data = new PieChartData(dataSet);
        data.setValueFormatter(new PercentValueFormatter(mPieChart));
        data.setValueTextSize(10f);
        data.setValueTextColor(getResources().getColor(R.color.colorDefaultYellow));
        mPieChart.setData(data);

        // undo all highlights
        mPieChart.highlightValues(null);
        // Reapplies the 12-degree minimum after new data is set, then invalidate redraws the
        // chart.
        mPieChart.setMinAngleForSlices(12);
        mPieChart.invalidate();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    /**
     * Refreshes only the sync tip from the cached plan; report data is not reloaded on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        updataUI();
    }

    /**
     * Reloads only while the fragment is visible and a user is logged in; the chained callbacks
     * then redraw the header, chart and progress.
     */
    @Override
    public void onTopRefresh() {
        super.onTopRefresh();
        if (isVisible() && !getUsrId().isEmpty()) {
            if (mEWordApi == null) {
                mEWordApi = new VocabularyCardApi(mActivity);
            }
            mEWordApi.getDevicePlanDetail(this);
        }
    }

    @BindView(R.id.tv_sync_tip)
    TextView tvSyncTip;
    @BindView(R.id.iv_book_bg)
    ImageView ivBookBg;

    /**
     * URL of the last background image loaded into ivBookBg, compared against in
     * onGetBookReportCallback so the same image is not fetched again.
     */
    private String bgUrl;

    /**
     * Picks the sync tip, its colour and the button text from the cached plan's sync_day count.
     */
    public void updataUI() {

        String jPlanAdata = PreferenceStore.getStringWithDefault(mActivity, "KEY_VOCABULARY_PLAN_DATA" + UserManager.getInstance().getUserKey(), "");
        // Gson returns null for an empty string, so a user with nothing cached falls into the
        // default branch at the end.
        GetDevicesEntity getDevicesEntity = new Gson().fromJson(jPlanAdata, GetDevicesEntity.class);

        if (getDevicesEntity != null) {
            // 10 to 19 days gives the first warning, 20 or more the stronger one, and 1 to 9 the
            // normal tip about updating the recent report.
            if (getDevicesEntity.getSync_day() >= 10 && getDevicesEntity.getSync_day() < 20) {
                tvSyncTip.setText("有一段时间没同步数据了");
                tvSyncTip.setTextColor(getResources().getColor(R.color.color_EC5C24));
                mTvSyn.setText("请及时同步背多分");
            } else if (getDevicesEntity.getSync_day() >= 20) {
                tvSyncTip.setText("你有相当长的时间没有同步数据了");
                tvSyncTip.setTextColor(getResources().getColor(R.color.color_E63217));
                mTvSyn.setText("请及时同步背多分");
            } else if (getDevicesEntity.getSync_day() >= 1 && getDevicesEntity.getSync_day() < 10) {
                mTvSyn.setText("同步背多分");
                tvSyncTip.setText("同步后可更新最近学习报告，并优化学习任务");
                tvSyncTip.setTextColor(getResources().getColor(R.color.colorTextBGF4A03A));
            } else {
                // Reached for zero or negative sync_day; it shows the same default text as the
                // case where nothing is cached.
                mTvSyn.setText("同步背多分");
                tvSyncTip.setText("同步后可查看近期学习报告，并优化学习任务");
                tvSyncTip.setTextColor(getResources().getColor(R.color.colorTextBGF4A03A));
            }
        } else {
            // Default text when the cached plan is missing or parses to null.
            mTvSyn.setText("同步背多分");
            tvSyncTip.setText("同步后可查看近期学习报告，并优化学习任务");
            tvSyncTip.setTextColor(getResources().getColor(R.color.colorTextBGF4A03A));
        }
    }
}
