/*
 * Drives a vocabulary-card home screen that shows either an ad banner or, when its "class_name"
 * argument matches ToolsFragment7's simple name, a pie chart of six fixed learning counts.
 * onCreate captures the host activity and parent fragment, initView binds views and registers for
 * bus events, and the first visible call fetches banner data into mVocabularyAdvEntity. Click
 * handlers require a logged-in user and sometimes a granted permission before opening the shop,
 * device pages or Flutter pages. When a banner tap forces a login, the banner's selected flag
 * records it, and a later refresh event reads that flag to resume the shop login.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.device.DeviceAll6Activity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.pay.YouZanShopActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.VocabularyCardApi;
import com.talralio.common.bean.integral.ShopLoginBean;
import com.talralio.common.bean.vocabularyCard.GetVocabularyAdvEntity;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.integral.OnLoginShopListener;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.DensityUtils2;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.NetworkUtils;
import unnamed.PermissionConstants;
import unnamed.PermissionRequester;
import unnamed.ToastHelper;
import unnamed.ToastUtils;
import unnamed.UserManager;

/**
 * Reports of basic info come back through onGetBasicCallback, since this fragment passes itself to
 * VocabularyCardApi.
 */
public class VocabularyCardDefaultFragment extends LazyLoadFragment implements IVocabularyCardApi {
    @BindView(R.id.ll_scan_4_bind)
    LinearLayout mLlScan4Bind;
    @BindView(R.id.tv_learn_details)
    TextView mTvLearnDetails;
    @BindView(R.id.img_adv)
    ImageView mImgAdv;
    @BindView(R.id.ll_text_transfers)
    LinearLayout mLlTextTransfers;
    @BindView(R.id.ll_audiocast)
    LinearLayout mLlAudiocast;
    @BindView(R.id.ll_book_manage)
    LinearLayout mLlBookManage;
    @BindView(R.id.pie_chart)
    PieChart mPieChart;
    @BindView(R.id.ll_vocabulary_function_7)
    LinearLayout mLlVocabularyFunction7;
    @BindView(R.id.tv_login)
    TextView mTvLogin;
    /**
     * Set from the "class_name" argument; becomes null if the bundle lacks that key, which makes
     * the comparison in initView fall to the banner branch.
     */
    private String mSimpleName = "";
    /**
     * Captured in onCreate and reused by the anonymous callbacks through getMainActivity.
     */
    private Main6Activity mActivity;
    private VocabularyCardFragment mParentFragment;
    private VocabularyCardApi mEWordApi;
    private GetVocabularyAdvEntity mVocabularyAdvEntity;//Banner图数据

    @Override
    public int setLayoutId() {
        return R.layout.fragment_vocabulary_card_default;
    }


    /**
     * ButterKnife must bind before any field below is touched, and the bus registration lets
     * onEvent receive logout and refresh events.
     */
    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        IEventBus.register(this);

        Bundle arguments = getArguments();
        if (arguments != null) {
            mSimpleName = arguments.getString("class_name");
        }
        // The equals call is made on the constant name, so a null mSimpleName simply selects the
        // else branch and shows the banner.
        if (ToolsFragment7.class.getSimpleName().equals(mSimpleName)) {
            mImgAdv.setVisibility(View.GONE);
            mLlVocabularyFunction7.setVisibility(View.VISIBLE);
            // Chart styling must be set before setData, because setData replaces only the data and
            // leaves the styling in place.
            initPieChart();
            // Each value lines up by index with the label array passed next, for example "15"
            // pairs with the fourth label.
            List<String> yData = new ArrayList<>();
            yData.add("36");
            yData.add("21");
            yData.add("28");
            yData.add("15");
            yData.add("24");
            yData.add("20");
            setData(yData, new String[]{"记住", "一次认识", "一次不认识", "二次不认识", "三次不认识", "超三次不认识"});
        } else {
            mImgAdv.setVisibility(View.VISIBLE);
            mLlVocabularyFunction7.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // The label depends only on whether the inherited user id is empty; the same expression is
        // repeated in onEvent, onResume and onDestroy so it follows login state.
        mTvLogin.setText(getUsrId().isEmpty() ? "登录后查看" : "绑定背多分");

    }

    @Override
    public void initListener() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These casts throw ClassCastException unless the host is a Main6Activity and the parent
        // is a VocabularyCardFragment.
        mActivity = (Main6Activity) getActivity();
        mParentFragment = (VocabularyCardFragment) getParentFragment();
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // The request runs only once per fragment, on first visibility, and its result arrives
        // asynchronously in onGetBasicCallback.
        mEWordApi = new VocabularyCardApi(mActivity);
        mEWordApi.getBasicInfo(this);
    }

    /**
     * The color and size spans cover the whole two-line text; the size is 12sp converted to
     * pixels, so the AbsoluteSizeSpan is given false to read it as pixels.
     */
    private SpannableString generateCenterSpannableText() {
        SpannableString s = new SpannableString("报告\n详情");
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, s.length(), 0);
        int size = DensityUtils2.spToPx(mActivity, 12f);
        s.setSpan(new AbsoluteSizeSpan(size,false), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }


    private void initPieChart() {
        // Each non-empty slice is drawn at least 12 of the 360 degrees; setData sets this again
        // after new data is applied.
        mPieChart.setMinAngleForSlices(12f);
        // Slice values are shown as shares of the entry sum, and the PercentFormatter in setData
        // turns them into percent text.
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setExtraOffsets(5, 10, 5, 5);

        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        mPieChart.setCenterText(generateCenterSpannableText());

        // This later call replaces the offsets set a few lines above, so the left and right
        // padding of 20 is what takes effect.
        mPieChart.setExtraOffsets(20.f, 0.f, 20.f, 0.f);

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);
        mPieChart.setHoleRadius(45f);//内环半径
        mPieChart.setTransparentCircleRadius(49f);//中间空白环半径
        mPieChart.setDrawCenterText(true);
        // -90 degrees is the same position as 270, so the first slice starts at the top of the
        // circle.
        mPieChart.setRotationAngle(-90);

        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);

        mPieChart.animateY(1400, Easing.EaseInOutQuad);

        mPieChart.setDrawEntryLabels(false);


        // Shown only while the chart has no data, before setData runs.
        mPieChart.setNoDataText("未同步，同步后获得数据");
        mPieChart.setNoDataTextColor(getResources().getColor(R.color.mediumGray));

        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        // The legend is configured but then switched off, so none of the settings above appear
        // unless this line changes.
        l.setEnabled(false);
    }


    /**
     * 根据最小比例算
     */
    private float getMinSpace(List<String> data, float target) {
        // Sums every value, then raises target to 12% of that sum when its own share is smaller.
        // With the counts 36, 21, 28, 15, 24 and 20 the total is 144, so 15 (about 10.4%) becomes
        // 17.28, while 20 (about 13.9%) is kept.
        try {
            float total = 0;
            for (int i = 0; i < data.size(); i++) {
                float s = Float.parseFloat(data.get(i));
                total += s;
            }
            // A zero total gives NaN or Infinity here, and neither is below 0.12, so target comes
            // back unchanged.
            float v = target / total;
            if (v < 0.12) {
                target = (float) (total * 0.12);
            }
            return target;
        } catch (Exception e) {
            return target;
        }
    }


    private void setData(List<String> data, String[] strings) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        List<Integer> colorData = new ArrayList<>();
        // The six colors map by index to the six chart categories, first the three greens and
        // blues, then the three oranges and yellow.
        colorData.add(Color.parseColor("#42D18E"));

        colorData.add(Color.parseColor("#67E2EA"));
        colorData.add(Color.parseColor("#449EEA"));


        colorData.add(Color.parseColor("#FF7A2F"));
        colorData.add(Color.parseColor("#FF9545"));
        colorData.add(Color.parseColor("#FFE638"));

        List<Integer> colors = new ArrayList<Integer>();
        for (int i = 0; i < data.size(); i++) {
            float value = Float.parseFloat(data.get(i));
            // Zero and negative counts get neither an entry nor a color, so the color list stays
            // aligned with the entries that are actually drawn.
            if (value > 0) {


                colors.add(colorData.get(i));


                // The slice size is the adjusted value from getMinSpace, but the raw string is
                // kept as the entry's data. With the sample counts the slices sum to 146.28
                // instead of 144, so the percentages show adjusted shares.
                entries.add(new PieEntry(getMinSpace(data, Float.parseFloat(data.get(i))), strings[i % strings.length], data.get(i)));
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(0.1f);

        dataSet.setHighlightEnabled(true);
        dataSet.setSelectionShift(5f);

        // Colors are given per entry in the same order, and this works only because the loop above
        // added one color for each entry.
        dataSet.setColors(colors);


        // Value text is drawn outside the slices, since entry labels are turned off in
        // initPieChart.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);


        PieData data2 = new PieData(dataSet);
        data2.setValueFormatter(new PercentFormatter(mPieChart));
        data2.setValueTextSize(10f);
        data2.setValueTextColor(getResources().getColor(R.color.white));
        // Setting data alone does not redraw; invalidate below refreshes the view.
        mPieChart.setData(data2);

        // undo all highlights

        mPieChart.highlightValues(null);

        mPieChart.setMinAngleForSlices(12f);


        mPieChart.invalidate();


    }

    @OnClick({R.id.img_adv, R.id.ll_scan_4_bind, R.id.tv_login, R.id.ll_text_transfers, R.id.ll_audiocast, R.id.ll_book_manage})
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any tracking or navigation runs.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_adv: {//广告图
                // 点击购买设备统计
                HashMap<String, Object> params = new HashMap<>();
                // The analytics parameter reads login state from UserManager, while the checks
                // below use the inherited getUsrId.
                String isLogin = TextUtils.isEmpty(UserManager.getInstance().getUsrId()) ? "未登录" : "已登录";
                params.put("denglu", isLogin);
                EventTracker.getInstance().trackEvent("背多分_购买设备", params);
                if (PrinterHelper.getInstance().isTypeSixMachine(getContext())) {
                    AnalyticsTracker.getInstance().trackClick(getContext(), "bdf_sy_banner", "背多分_首页_点击广告图");
                }
                if (!NetworkUtils.isNetworkConnected(getContext())) {
                    ToastHelper.showToast(getContext(), "手机网络异常，请稍后再试！");
                    return;
                }
                // Marking the banner as selected and clearing the scan entry tells onEvent, after
                // login, to continue straight into the shop login.
                if (TextUtils.isEmpty(getUsrId())) {
                    mImgAdv.setSelected(true);
                    mLlScan4Bind.setSelected(false);
                    loginPopup();
                } else {
                    showLoading(false);
                    // A loading indicator is shown first, and both the success and the error
                    // callback dismiss it.
                    new ServerApi(mActivity).loginShopReq(new OnLoginShopListener() {
                        @Override
                        public void onLoginShopSuccess(ShopLoginBean shopLoginBean) {
                            Logger2.log("shopLoginBean received");
                            Logger2.log("appTicket present:" + !TextUtils.isEmpty(shopLoginBean.getShop_uri()));
                            if (!TextUtils.isEmpty(shopLoginBean.getShop_uri())) {
                                // The ad's buy_uri, when present and non-empty, takes priority
                                // over the shop URI returned by the server; either way the shop
                                // opens only if that shop URI is non-empty.
                                YouZanShopActivity.newInstance(getMainActivity(VocabularyCardDefaultFragment.this), mVocabularyAdvEntity != null && !mVocabularyAdvEntity.getBuy_uri().isEmpty() ? mVocabularyAdvEntity.getBuy_uri() : shopLoginBean.getShop_uri(), "");
                            } else {
                                ToastUtils.showShort("链接失效啦!");
                            }
                            disLoading();
                        }

                        @Override
                        public void onLoginShopError() {
                            disLoading();
                        }
                    });

                }

                break;
            }
            case R.id.ll_scan_4_bind://扫码绑定
                mImgAdv.setSelected(false);
                // Each entry marks itself selected before the login popup, but onEvent acts only
                // on the banner flag.
                if (TextUtils.isEmpty(getUsrId())) {
                    mLlScan4Bind.setSelected(true);
                    loginPopup();
                } else {
                    // Request code 1 with PermissionConstants.permissions; the device list opens
                    // only when the callback reports true.
                    PermissionRequester.getInstance().requestPermission(mActivity, 1, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean object) {
                            if (object) {
                                DeviceAll6Activity.launch(getMainActivity(VocabularyCardDefaultFragment.this));
                            }
                        }
                    }, PermissionConstants.permissions);
                }
                break;
            case R.id.ll_text_transfers://文本传输入口
                mImgAdv.setSelected(false);
                if (TextUtils.isEmpty(getUsrId())) {
                    mLlTextTransfers.setSelected(true);
                    loginPopup();
                } else {
                    if (PrinterHelper.getInstance().isTypeSixMachine(getContext())) {
                        AnalyticsTracker.getInstance().trackClick(getContext(), "bdf_sy_wbcs", "背多分_首页_文本传输入口");
                    }
                    // Text and audio transfer both use request code 2 and open the same Flutter
                    // page, differing only in "index", 0 here and 1 for audio.
                    PermissionRequester.getInstance().requestPermission(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean object) {
                            if (object) {
                                HashMap<String, Object> params = AppHelper.buildWebRequestParams(getMainActivity(VocabularyCardDefaultFragment.this), PrinterHelper.getInstance().getDeviceType(getMainActivity(VocabularyCardDefaultFragment.this)));
                                params.put("index", 0);
                                params.put("bsn", UserManager.getInstance().getBsn());
                                // The params built by AppHelper carry the device type, with the
                                // user's bsn added on top.
                                FlutterBoost.instance().open("beethovenFileImportPage", params);
                            }
                        }
                    });
                }
                break;
            case R.id.ll_audiocast://音频传输入口
                mImgAdv.setSelected(false);
                if (TextUtils.isEmpty(getUsrId())) {
                    mLlAudiocast.setSelected(true);
                    loginPopup();
                } else {
                    if (PrinterHelper.getInstance().isTypeSixMachine(getContext())) {
                        AnalyticsTracker.getInstance().trackClick(getContext(), "bdf_sy_ypcs", "背多分_首页_音频传输入口");
                    }
                    PermissionRequester.getInstance().requestPermission(mActivity, 2, new OnCustomItemClickListener<Boolean>() {
                        @Override
                        public void onCustomItemClick(Boolean object) {
                            if (object) {
                                HashMap<String, Object> params = AppHelper.buildWebRequestParams(getMainActivity(VocabularyCardDefaultFragment.this), PrinterHelper.getInstance().getDeviceType(getMainActivity(VocabularyCardDefaultFragment.this)));
                                params.put("index", 1);
                                params.put("bsn", UserManager.getInstance().getBsn());
                                FlutterBoost.instance().open("beethovenFileImportPage", params);
                            }
                        }
                    });
                }
                break;
            case R.id.ll_book_manage://词书管理入口
                mImgAdv.setSelected(false);
                if (TextUtils.isEmpty(getUsrId())) {
                    mLlBookManage.setSelected(true);
                    loginPopup();
                } else {
                    if (PrinterHelper.getInstance().isTypeSixMachine(getContext())) {
                        AnalyticsTracker.getInstance().trackClick(getContext(), "bdf_sy_ghcs", "背多分_首页_更换词书");
                    }
                    // The word-book page opens with no permission request, unlike the other
                    // entries.
                    HashMap<String, Object> params = AppHelper.buildWebRequestParams(getContext(), PrinterHelper.getInstance().getDeviceType(getContext()));
                    params.put("bsn", UserManager.getInstance().getBsn());
                    FlutterBoost.instance().open("beethovenSwitchThesaurusPage", params);
                }
                break;
        }
    }

    /**
     * Runs on the main thread, so the view updates here can touch widgets directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        String id = entity.getId();
        // A logout only refreshes the login label; no loading state or selection flags are
        // touched.
        if ("EVENT_LOGOUT".equals(id)) {
            try {
                mTvLogin.setText(getUsrId().isEmpty() ? "登录后查看" : "绑定背多分");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("EVENT_TOP_REFRESH_MATERIAL".equals(id) || "EVENT_TOP_REFRESH_MAIN".equals(id)
                || "EVENT_DISLOADING".equals(id)) {
            try {
                mTvLogin.setText(getUsrId().isEmpty() ? "登录后查看" : "绑定背多分");
                // Any refresh or dismiss event closes the loading indicator, whether or not a shop
                // login is in progress.
                disLoading();
                // A selected banner means a banner tap forced a login. Both flags are cleared
                // first so a second refresh event cannot start the shop login again.
                if (mImgAdv.isSelected()) {
                    mLlScan4Bind.setSelected(false);
                    mImgAdv.setSelected(false);
                    // The shop login from the banner branch of onClick is repeated here, but
                    // without showLoading.
                    new ServerApi(mActivity).loginShopReq(new OnLoginShopListener() {
                        @Override
                        public void onLoginShopSuccess(ShopLoginBean shopLoginBean) {
                            Logger2.log("VocabularyCardDefaultFragment shopLoginBean received");
                            Logger2.log("VocabularyCardDefaultFragment appTicket present:" + !TextUtils.isEmpty(shopLoginBean.getShop_uri()));
                            if (!TextUtils.isEmpty(shopLoginBean.getShop_uri())) {
                                YouZanShopActivity.newInstance(getMainActivity(VocabularyCardDefaultFragment.this), mVocabularyAdvEntity != null && !mVocabularyAdvEntity.getBuy_uri().isEmpty() ? mVocabularyAdvEntity.getBuy_uri() : shopLoginBean.getShop_uri(), "");
                            } else {
                                ToastUtils.showShort("链接失效啦!");
                            }
                            disLoading();
                        }

                        @Override
                        public void onLoginShopError() {
                            disLoading();
                        }
                    });
                } else if (mLlScan4Bind.isSelected()) {
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGetBasicCallback(GetVocabularyAdvEntity advEntity) {
        try {
            // The entity is stored even when null, which makes onClick fall back to the server's
            // shop URI.
            mVocabularyAdvEntity = advEntity;
            if (advEntity != null) {
                String bannerUri = advEntity.getBanner_uri();
                if (!TextUtils.isEmpty(bannerUri)) {
                    // The value passed here is the corner radius for the rounded banner image.
                    int isRound = 16;
                    ImageUtil.loadRoundedImage(mActivity, bannerUri, mImgAdv, isRound);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The name stored here is what initView compares with ToolsFragment7 to choose between the
     * chart and the banner.
     */
    public static VocabularyCardDefaultFragment newInstance(String simpleName) {
        VocabularyCardDefaultFragment fragment = new VocabularyCardDefaultFragment();
        Bundle bundle = new Bundle();
        bundle.putString("class_name", simpleName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns the activity captured in onCreate, which is null before onCreate runs; the anonymous
     * listeners use it to reach the outer fragment's activity.
     */
    public static Main6Activity getMainActivity(VocabularyCardDefaultFragment fragment) {
        return fragment.mActivity;
    }

    /**
     * Returns null until onGetBasicCallback has run, or if that callback delivered null.
     */
    public static GetVocabularyAdvEntity getVocabularyAdvEntity(VocabularyCardDefaultFragment fragment) {
        return fragment.mVocabularyAdvEntity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views may already be unbound at this point, so any exception from the label update is
        // caught and printed.
        try {
            mTvLogin.setText(getUsrId().isEmpty() ? "登录后查看" : "绑定背多分");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Refreshing on every resume keeps the label in line with a login that finished in
            // another screen.
            mTvLogin.setText(getUsrId().isEmpty() ? "登录后查看" : "绑定背多分");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
