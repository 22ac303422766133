/*
 * Shows a vocabulary-card panel whose layout is chosen by the class name given to newInstance.
 * When that name matches ToolsFragment7, the advert is hidden and a sample one-slice pie chart is
 * drawn; otherwise only the advert shows. Four clickable views share onClick. It requires a user
 * id, parses the device and plan JSON kept in PreferenceStore, and from the device group id and
 * content opens one of several FlutterBoost pages. The parsed entities stay in fields between
 * clicks. mActivity, set in onCreate, supplies the context for those preference reads and for the
 * chart's center text size.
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
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.vocabularyCard.GetDevicePlanDetailEntity;
import com.talralio.common.bean.vocabularyCard.GetDevicesEntity;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.DensityUtils2;
import unnamed.NetworkUtils;
import unnamed.PercentValueFormatter;
import unnamed.PermissionRequester;
import unnamed.PieChartData;
import unnamed.PreferenceStore;
import unnamed.ToastHelper;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class VocabularyCardUnbindFragment extends LazyLoadFragment {

    /**
     * Advert image, visible only when the fragment was not created for ToolsFragment7.
     */
    @BindView(R.id.img_adv)
    ImageView mImgAdv;

    /**
     * Custom-plan entry; in each of the four click branches, a missing user id marks it selected
     * before loginPopup is called.
     */
    @BindView(R.id.tv_custom_plan)
    TextView mTvCustomPlan;
    /**
     * 文本传输
     */
    @BindView(R.id.ll_text_transfers)
    LinearLayout mLlTextTransfers;
    /**
     * 音频传输
     */
    @BindView(R.id.ll_audiocast)
    LinearLayout mLlAudiocast;
    /**
     * Holds the sample chart and its notice; visible only in the ToolsFragment7 mode.
     */
    @BindView(R.id.ll_vocabulary_function)
    LinearLayout mLlVocabularyFunction7; //词汇功能
    @BindView(R.id.tv_learn_details)
    TextView mTvLearnDetails;
    @BindView(R.id.pie_chart)
    PieChart mPieChart;
    /**
     * Slice labels; setData picks one per entry with the value index modulo this array's length,
     * so with one label every slice gets it.
     */
    protected final String[] parties = new String[]{
            "初次学且认识"
    };

    private Main6Activity mActivity;
    private VocabularyCardFragment mParentFragment;
    /**
     * Device record parsed again from preferences on each click that needs it; null when nothing
     * is stored under the current user's key.
     */
    private GetDevicesEntity mDeviceEntity;
    /**
     * Plan detail parsed from preferences; when the stored text is blank it keeps whatever an
     * earlier click parsed, or stays null.
     */
    private GetDevicePlanDetailEntity mGetDevicePlanDetailEntity;
    /**
     * Class name from the arguments; it stays empty without arguments, and an absent key gives
     * null, and both fail the equals check in initView and select the advert mode.
     */
    private String mSimpleName = "";

    @Override
    public int setLayoutId() {
        return R.layout.fragment_vocabulary_card_unbind;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * The two-line hole text gets dark grey over its whole length and a 12 dp size converted to
     * pixels by DensityUtils2, which is why AbsoluteSizeSpan is told the size is not in dip.
     */
    private SpannableString generateCenterSpannableText() {

        SpannableString s = new SpannableString("报告\n详情");
        s.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, s.length(), 0);
        int textSizeSmall = DensityUtils2.dpToPx(mActivity, 12.0F);
        s.setSpan(new AbsoluteSizeSpan(textSizeSmall, false), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    /**
     * Sets the chart's look before setData supplies values: percentage values, a white hole at 45
     * percent of the radius ringed by a translucent circle to 49 percent, the first slice starting
     * at the top (-90 degrees), tap highlighting and a 1.4 second easing animation on Y.
     */
    private void initPieChart() {
        // Slices are drawn at least 12 degrees wide; getMinSpace separately lifts small values to
        // 12 percent of the total.
        mPieChart.setMinAngleForSlices(12f);
        mPieChart.setUsePercentValues(true);
        mPieChart.getDescription().setEnabled(false);
        mPieChart.setExtraOffsets(5, 10, 5, 5);

        mPieChart.setDragDecelerationFrictionCoef(0.95f);

        mPieChart.setCenterText(generateCenterSpannableText());

        // This call replaces the offsets set a few lines above, so the final padding is 20 on the
        // left and right and 0 on the top and bottom.
        mPieChart.setExtraOffsets(20, 0, 20, 0);

        mPieChart.setDrawHoleEnabled(true);
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);
        mPieChart.setHoleRadius(45f);
        mPieChart.setTransparentCircleRadius(49f);
        mPieChart.setDrawCenterText(true);
        mPieChart.setRotationAngle(-90);

        mPieChart.setRotationEnabled(true);
        mPieChart.setHighlightPerTapEnabled(true);
        mPieChart.animateY(1400, Easing.EaseInOutQuad);
        mPieChart.setDrawEntryLabels(false);
        // Text and color shown while the chart holds no data.
        mPieChart.setNoDataText("未同步，同步后获得数据");
        mPieChart.setNoDataTextColor(getResources().getColor(R.color.color_BCC2C9));
        // The legend is laid out as a vertical list at the left, but the last call disables it, so
        // these settings only matter if it is enabled again.
        Legend l = mPieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setYEntrySpace(0);
        l.setYOffset(0f);
        l.setEnabled(false);

    }

    /**
     * Stores the caller's class name under "class_name"; initView reads the same key and compares
     * it with ToolsFragment7's simple name.
     */
    public static VocabularyCardUnbindFragment newInstance(String className) {
        VocabularyCardUnbindFragment mFragment = new VocabularyCardUnbindFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString("class_name", className);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onTopRefresh() {
        super.onTopRefresh();

    }

    @Override
    public void initView(View rootView) {
        // Views must be bound before any of them is touched below.
        ButterKnife.bind(this, rootView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSimpleName = bundle.getString("class_name");
        }
        // Chart mode hides the advert, shows the function block and draws sample data; the else
        // branch does the reverse and never calls setData.
        if (ToolsFragment7.class.getSimpleName().equals(mSimpleName)) {
            mImgAdv.setVisibility(View.GONE);
            mLlVocabularyFunction7.setVisibility(View.VISIBLE);
            SpannableString spannableBuilder = new SpannableString("以下数据表为示例");
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
            // Colors characters 6 and 7, the last two of the eight-character notice, with the
            // primary color.
            spannableBuilder.setSpan(foregroundColorSpan, 6, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvLearnDetails.setText(spannableBuilder);

            initPieChart();
            // Sample data is a single value "10" with the single label in parties, which gives one
            // slice covering the whole circle.
            List<String> mList = new ArrayList<>();
            mList.add("10");
            setData(mList, parties);
        } else {
            mImgAdv.setVisibility(View.VISIBLE);
            mLlVocabularyFunction7.setVisibility(View.GONE);
        }


    }

    /**
     * Each case first needs a non-empty user id from getUsrId, and on its absence marks
     * mTvCustomPlan selected and calls loginPopup.
     */
    @OnClick({R.id.tv_custom_plan, R.id.ll_text_transfers, R.id.ll_audiocast, R.id.switch_thesaurus})
    public void onClick(View view) {
        // Taps that ClickUtils.isFastClick reports are dropped before any case runs.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_text_transfers://文本传输
                // Text transfer routing: no stored device shows a toast. Group id 0, or a positive
                // id with no device content, opens the identity page with bsn, groupId and
                // classId. A positive id with no plan detail or no plan content opens the book
                // list. Any other case asks for permission 2 and, on consent, opens the file
                // import page.
                if (!TextUtils.isEmpty(getUsrId())) {
                    String value = PreferenceStore.getStringWithDefault(mActivity, "vocabulary_plan_detail_data", "");
                    // Spaces are stripped before the empty check, so a value made only of spaces
                    // leaves the previous mGetDevicePlanDetailEntity in place.
                    if (!TextUtils.isEmpty(value.replaceAll(" ", ""))) {
                        mGetDevicePlanDetailEntity = new Gson().fromJson(value, GetDevicePlanDetailEntity.class);
                    }
                    String value1 = PreferenceStore.getStringWithDefault(mActivity, "KEY_VOCABULARY_PLAN_DATA" + UserManager.getInstance().getUserId(), "");
                    // An absent per-user key yields the default "", which Gson parses to null and
                    // sends to the toast branch.
                    mDeviceEntity = new Gson().fromJson(value1, GetDevicesEntity.class);
                    if (mDeviceEntity != null) {
                        // For example, group_id 5 with content null opens the identity page, while
                        // group_id 5 with content set falls through to the plan check.
                        if (mDeviceEntity.getGroup_id() == 0 || (mDeviceEntity.getGroup_id() > 0 && mDeviceEntity.getContent() == null)) {
                            HashMap<String, Object> map = AppHelper.buildWebRequestParams(getContext(),
                                    PrinterHelper.getInstance().getDeviceType(getContext()));
                            map.put("bsn", UserManager.getInstance().getBsn());
                            map.put("groupId", UserManager.getInstance().getGroupId());
                            // getUserInfo() is dereferenced directly, so user info must be loaded
                            // whenever a user id exists.
                            map.put("classId", UserManager.getInstance().getUserInfo().getClass_id());
                            FlutterBoost.instance().open("beethovenIdentityPage", map);
                        } else {
                            // Reached when the group id is negative, or positive with device
                            // content; only the positive case with a missing plan or plan content
                            // opens the book list.
                            if (mDeviceEntity.getGroup_id() > 0 && (mGetDevicePlanDetailEntity == null || mGetDevicePlanDetailEntity.getContent() == null)) {
                                HashMap<String, Object> map = AppHelper.buildWebRequestParams(getContext(),
                                        PrinterHelper.getInstance().getDeviceType(getContext()));
                                map.put("bsn", UserManager.getInstance().getBsn());
                                FlutterBoost.instance().open("beethovenChooseBookListFirstPage", map);
                            } else {
                                // The analytics event is sent only on the device type
                                // isTypeSixMachine accepts; the permission request follows on
                                // every type.
                                if (PrinterHelper.getInstance().isTypeSixMachine(getContext())) {
                                    AnalyticsTracker.getInstance().trackEvent(getContext(),
                                            "bdf_sy_wbcs",
                                            "背多分_首页_文本传输入口");
                                }
                                // The import page opens only from this callback when isAgree is
                                // true; a refusal does nothing.
                                PermissionRequester.getInstance().requestPermission(mActivity, 2,
                                        new OnCustomItemClickListener<Boolean>() {
                                            @Override
                                            public void onCustomItemClick(boolean isAgree) {
                                                if (isAgree) {
                                                    HashMap<String, Object> map = AppHelper.buildWebRequestParams(getContext(),
                                                            PrinterHelper.getInstance().getDeviceType(getContext()));
                                                    // Index 0 here and 1 in the audio case are the only
                                                    // launch arguments that differ between the two
                                                    // import-page openings.
                                                    map.put("index", 0);
                                                    map.put("bsn", UserManager.getInstance().getBsn());
                                                    FlutterBoost.instance().open("beethovenFileImportPage", map);
                                                }
                                            }
                                        });
                            }
                        }
                    } else {
                        ToastUtils.show("请绑定背多分");
                    }
                } else {
                    mTvCustomPlan.setSelected(true);
                    loginPopup();
                }

                break;
            case R.id.ll_audiocast://音频传输
                // Audio transfer follows the same routing as text transfer, differing only in its
                // analytics event, permission code 0 and import index 1.
                if (!TextUtils.isEmpty(getUsrId())) {
                    String value = PreferenceStore.getStringWithDefault(mActivity, "vocabulary_plan_detail_data", "");
                    if (!TextUtils.isEmpty(value.replaceAll(" ", ""))) {
                        mGetDevicePlanDetailEntity = new Gson().fromJson(value, GetDevicePlanDetailEntity.class);
                    }
                    String value1 = PreferenceStore.getStringWithDefault(mActivity, "KEY_VOCABULARY_PLAN_DATA" + UserManager.getInstance().getUserId(), "");
                    mDeviceEntity = new Gson().fromJson(value1, GetDevicesEntity.class);
                    if (mDeviceEntity != null) {
                        if (mDeviceEntity.getGroup_id() == 0 || (mDeviceEntity.getGroup_id() > 0 && mDeviceEntity.getContent() == null)) {
                            HashMap<String, Object> map = AppHelper.buildWebRequestParams(getContext(),
                                    PrinterHelper.getInstance().getDeviceType(getContext()));
                            map.put("bsn", UserManager.getInstance().getBsn());
                            map.put("groupId", UserManager.getInstance().getGroupId());
                            map.put("classId", UserManager.getInstance().getUserInfo().getClass_id());
                            FlutterBoost.instance().open("beethovenIdentityPage", map);
                        } else {
                            if (mDeviceEntity.getGroup_id() > 0 && (mGetDevicePlanDetailEntity == null || mGetDevicePlanDetailEntity.getContent() == null)) {
                                HashMap<String, Object> map = AppHelper.buildWebRequestParams(getContext(),
                                        PrinterHelper.getInstance().getDeviceType(getContext()));
                                map.put("bsn", UserManager.getInstance().getBsn());
                                FlutterBoost.instance().open("beethovenChooseBookListFirstPage", map);
                            } else {
                                if (PrinterHelper.getInstance().isTypeSixMachine(getContext())) {
                                    AnalyticsTracker.getInstance().trackEvent(getContext(),
                                            "bdf_sy_ypcs",
                                            "背多分_首页_音频传输入口");
                                }
                                PermissionRequester.getInstance().requestPermission(mActivity, 0,
                                        new OnCustomItemClickListener<Boolean>() {
                                            @Override
                                            public void onCustomItemClick(boolean isAgree) {
                                                if (isAgree) {
                                                    HashMap<String, Object> map = AppHelper.buildWebRequestParams(getContext(),
                                                            PrinterHelper.getInstance().getDeviceType(getContext()));
                                                    map.put("index", 1);
                                                    map.put("bsn", UserManager.getInstance().getBsn());
                                                    FlutterBoost.instance().open("beethovenFileImportPage", map);
                                                }
                                            }
                                        });
                            }
                        }
                    } else {
                        ToastUtils.show("请绑定背多分");
                    }
                } else {
                    mTvCustomPlan.setSelected(true);
                    loginPopup();
                }


                break;
            case R.id.tv_custom_plan: //定制
                // The analytics event fires before the network check, so it is recorded even when
                // the tap then stops at the offline toast.
                if (PrinterHelper.getInstance().isTypeSixMachine(getContext())) {
                    AnalyticsTracker.getInstance().trackEvent(getContext(),
                            "bdf_dzzsxxjh",
                            "背多分_定制专属学习计划入口");
                }
                // Going offline returns before the login check, so no login prompt appears without
                // a network.
                if (!NetworkUtils.isNetworkConnected(getContext())) {
                    ToastHelper.show(getContext(), "手机网络异常，请稍后再试！");
                    return;
                }
                if (!TextUtils.isEmpty(getUsrId())) {
                    String value1 = PreferenceStore.getStringWithDefault(mActivity, "KEY_VOCABULARY_PLAN_DATA" + UserManager.getInstance().getUserId(), "");
                    mDeviceEntity = new Gson().fromJson(value1, GetDevicesEntity.class);
                    // Here a null device record does nothing, with no toast, and any non-zero
                    // group id, negative included, opens the book list without checking content or
                    // plan detail.
                    if (mDeviceEntity != null) {
                        if (mDeviceEntity.getGroup_id() == 0) {
                            HashMap<String, Object> map = AppHelper.buildWebRequestParams(getContext(),
                                    PrinterHelper.getInstance().getDeviceType(getContext()));
                            map.put("bsn", UserManager.getInstance().getBsn());
                            map.put("groupId", UserManager.getInstance().getGroupId());
                            map.put("classId", UserManager.getInstance().getUserInfo().getClass_id());
                            FlutterBoost.instance().open("beethovenIdentityPage", map);
                        } else {
                            HashMap<String, Object> map = AppHelper.buildWebRequestParams(getContext(),
                                    PrinterHelper.getInstance().getDeviceType(getContext()));
                            map.put("bsn", UserManager.getInstance().getBsn());
                            FlutterBoost.instance().open("beethovenChooseBookListFirstPage", map);
                        }
                    }
                } else {
                    mTvCustomPlan.setSelected(true);
                    loginPopup();
                }
                break;
            case R.id.switch_thesaurus: //更换词书
                // Changing the word book uses the same checks as the transfer cases, but its last
                // case opens the switch page directly with no permission request.
                if (!TextUtils.isEmpty(getUsrId())) {
                    String value = PreferenceStore.getStringWithDefault(mActivity, "vocabulary_plan_detail_data", "");
                    if (!TextUtils.isEmpty(value.replaceAll(" ", ""))) {
                        mGetDevicePlanDetailEntity = new Gson().fromJson(value, GetDevicePlanDetailEntity.class);
                    }
                    String value1 = PreferenceStore.getStringWithDefault(mActivity, "KEY_VOCABULARY_PLAN_DATA" + UserManager.getInstance().getUserId(), "");
                    mDeviceEntity = new Gson().fromJson(value1, GetDevicesEntity.class);
                    if (mDeviceEntity != null) {
                        if (mDeviceEntity.getGroup_id() == 0 || (mDeviceEntity.getGroup_id() > 0 && mDeviceEntity.getContent() == null)) {
                            HashMap<String, Object> map = AppHelper.buildWebRequestParams(getContext(),
                                    PrinterHelper.getInstance().getDeviceType(getContext()));
                            map.put("bsn", UserManager.getInstance().getBsn());
                            map.put("groupId", UserManager.getInstance().getGroupId());
                            map.put("classId", UserManager.getInstance().getUserInfo().getClass_id());
                            FlutterBoost.instance().open("beethovenIdentityPage", map);
                        } else {
                            if (mDeviceEntity.getGroup_id() > 0 && (mGetDevicePlanDetailEntity == null || mGetDevicePlanDetailEntity.getContent() == null)) {
                                HashMap<String, Object> map = AppHelper.buildWebRequestParams(getContext(),
                                        PrinterHelper.getInstance().getDeviceType(getContext()));
                                map.put("bsn", UserManager.getInstance().getBsn());
                                FlutterBoost.instance().open("beethovenChooseBookListFirstPage", map);
                            } else {
                                if (PrinterHelper.getInstance().isTypeSixMachine(getContext())) {
                                    AnalyticsTracker.getInstance().trackEvent(getContext(),
                                            "bdf_sy_ghcs",
                                            "背多分_首页_更换词书");
                                }
                                HashMap<String, Object> map = AppHelper.buildWebRequestParams(getContext(),
                                        PrinterHelper.getInstance().getDeviceType(getContext()));
                                map.put("bsn", UserManager.getInstance().getBsn());
                                FlutterBoost.instance().open("beethovenSwitchThesaurusPage", map);
                            }
                        }
                    } else {
                        ToastUtils.show("请绑定背多分");
                    }
                } else {
                    mTvCustomPlan.setSelected(true);
                    loginPopup();
                }
                break;
        }
    }

    // 占比不足总数12%的扇区按总数的12%显示
    private float getMinSpace(List<String> mList, float c) {
        // Sums every value in mList and lifts c to 12 percent of that sum when it is smaller; for
        // values 2 and 98 the sum is 100, so 2 becomes 12 and 98 is unchanged.
        float f = 0;
        // A value that fails to parse stops the sum inside the empty catch, and c is returned
        // unchanged.
        try {
            for (int i = 0; i < mList.size(); i++) {
                f += Float.parseFloat(mList.get(i));
            }
            // With the sample list ["10"] the sum is 10 and the ratio 1.0, so 10 is returned.
            if ((c / f) < 0.12) {
                c = (float) (f * 0.12);
            }
        } catch (Exception e) {
        }
        return c;
    }

    /**
     * Each strictly positive value gets an entry: the size comes from getMinSpace, the label from
     * mStrings, and the raw string becomes the entry's data, so the unadjusted number stays
     * available beside the adjusted size.
     */
    private void setData(List<String> mList, String[] mStrings) {

        ArrayList<PieEntry> entries = new ArrayList<>();
        // Colors are looked up by value position; this list holds one color, matching the single
        // value initView passes.
        List<Integer> c = new ArrayList<>();
        c.add(Color.parseColor("#67E2EA"));
        ArrayList<Integer> mIntegers = new ArrayList();
        for (int i = 0; i < mList.size(); i++) {
            // Zero and negative values are skipped along with their colors, which keeps mIntegers
            // in step with entries.
            if (Float.parseFloat(mList.get(i)) > 0) {
                mIntegers.add(c.get(i));
                entries.add(new PieEntry(getMinSpace(mList, Float.parseFloat(mList.get(i))), mStrings[i % mStrings.length], mList.get(i)));
            }
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(0.1f);
        dataSet.setHighlightEnabled(true);
        dataSet.setSelectionShift(5f);
        // 设置数据颜色
        dataSet.setColors(mIntegers);
        // Value labels are placed outside the slices rather than on them.
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

        // Text size 10 and the dark primary color apply to the value labels, which
        // PercentValueFormatter formats using the chart.
        PieChartData data = new PieChartData(dataSet);
        data.setValueFormatter(new PercentValueFormatter(mPieChart));
        data.setValueTextSize(10f);  //设置文字大小
        data.setValueTextColor(getResources().getColor(R.color.colorPrimaryDark));
        mPieChart.setData(data);

        // Clears any slice highlighted by an earlier tap before the chart redraws.
        mPieChart.highlightValues(null);

        mPieChart.setMinAngleForSlices(12f);

        // Redraws the chart so the new data and settings appear.
        mPieChart.invalidate();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both casts throw ClassCastException unless the host is a Main6Activity and the parent is
        // a VocabularyCardFragment.
        mActivity = (Main6Activity) getActivity();
        mParentFragment = (VocabularyCardFragment) getParentFragment();
    }
}
