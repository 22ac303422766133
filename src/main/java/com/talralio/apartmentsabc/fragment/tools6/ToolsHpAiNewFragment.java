/*
 * Shows a list of tool sections in a RecyclerView and opens a FlutterBoost route for each tap.
 * onFragmentFirstVisible and certain EventBus events call onLoginCallback, which asks HpApi for
 * the index data. The result arrives in onGetHpPaperIndexNewCallback, which stores it in
 * mHpAiEntity, builds the section list and installs a new HPAiAdapter with this fragment as its
 * click listener. The click handlers read grade, stage, city and province values from mHpAiEntity
 * into the route params, and open the route only after onCheckLogin passes. onCreate captures the
 * host activity and any parent fragment before the views are set up and data is loaded.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.adapter.hp.HPAiAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
import com.talralio.apartmentsabc.interfaces.OnHpAiItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.hp.Common2Bean;
import com.talralio.common.bean.hp.CommonBean;
import com.talralio.common.bean.hp.CultivationBean;
import com.talralio.common.bean.hp.CultivationItemBean;
import com.talralio.common.bean.hp.HpAiCommonBean;
import com.talralio.common.bean.hp.HpAiEntity;
import com.talralio.common.bean.hp.HpVipInfo;
import com.talralio.common.bean.hp.SchoolsPapersBean;
import com.talralio.common.bean.hp.SchoolsPapersItemBean;
import com.talralio.common.bean.hp.StageTrainingBean;
import com.talralio.common.bean.hp.StageTrainingItemBean;
import com.talralio.common.bean.hp.SynTrainBean;
import com.talralio.common.bean.hp.SynTrainItemBean;
import com.talralio.common.listener.OnHpCommonListener;
import com.baidu.ocr.ui.R;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.Logger2;

/**
 * Serves as both the HpApi result listener and the adapter's item-click listener, so one instance
 * loads the data and handles the taps on the list built from it.
 */
public class ToolsHpAiNewFragment extends LazyLoadFragment implements OnHpCommonListener, OnHpAiItemClickListener {

    /**
     * Null until the first non-null load result; the click handlers read grade, stage, city and
     * province values from it.
     */
    private HpAiEntity mHpAiEntity;

    /**
     * Host's simple class name from the arguments, compared with ToolsFragment7's simple name to
     * choose the styling and where grade info is sent; stays empty when there are no arguments.
     */
    private String mSimpleName = "";

    @BindView(R.id.rootView)
    LinearLayout mRootView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.ycCardView)
    FrameLayout mYcCardView;

    @BindView(R.id.imgEdgeLineOverlay)
    ImageView mImgEdgeLineOverlay;

    @BindView(R.id.imgEdgeLine)
    ImageView mImgEdgeLine;

    private Main6Activity mActivity;
    private HpApi mHpApi;

    /**
     * Replaced on every successful load and null before the first one.
     */
    private HPAiAdapter mAdapter;

    /**
     * Null when this fragment is not nested; when it is nested, the cast in onCreate requires a
     * ToolsDeviceFragment.
     */
    private ToolsDeviceFragment mParentFragment;

    /**
     * Stores the host's simple class name under "class_name", which initView reads back into
     * mSimpleName.
     */
    public static ToolsHpAiNewFragment newInstance(String simpleName) {
        ToolsHpAiNewFragment fragment = new ToolsHpAiNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("class_name", simpleName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns true when the base class reports a non-empty user id; otherwise it shows the login
     * popup and returns false. An exception also gives false, so callers skip navigation.
     */
    private boolean onCheckLogin() {
        try {
            String userId = getUsrId();

            if (!TextUtils.isEmpty(userId)) {
                return true;
            }
            loginPopup();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Creates HpApi if initData has not already done so, then starts the request; HpApi reports
     * back through onGetHpPaperIndexNewCallback on this listener.
     */
    private void onLoginCallback() {
        try {
            if (mHpApi == null)
                mHpApi = new HpApi(mActivity);
            mHpApi.getHpPaperIndexNew(this);
        } catch (Exception e) {
            // If starting the request throws, the loading indicator is hidden here so it is not
            // left showing.
            e.printStackTrace();
            try {
                disLoading();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void initData() {
        if (mHpApi == null)
            mHpApi = new HpApi(mActivity);
    }

    @Override
    public void initListener() {
        // Each onScrolled call, however small the movement, posts EVENT_HOME_BOTTOM_SCROLL, so
        // subscribers get one event per scroll step.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                Logger2.log("RecyclerView scrolled - dx: " + dx + ", dy: " + dy);
                EventBus.getDefault().post(new EventBusEntity("EVENT_HOME_BOTTOM_SCROLL"));
            }
        });
    }

    @Override
    public void initView(View view) {
        // Views must be bound before the code below touches them. Registering here pairs with the
        // unregister in onDestroy.
        ButterKnife.bind(this, view);
        IEventBus.register(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);

        Bundle bundle = getArguments();
        if (bundle != null) {
            mSimpleName = bundle.getString("class_name");
        }

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRootView.getLayoutParams();

        float commonMargin16 = getResources().getDimension(R.dimen._16dp);
        float commonMargin2 = getResources().getDimension(R.dimen._2dp);

        // With a ToolsFragment7 host, the edge-line images are shown and the root is inset on both
        // sides and at the bottom. Any other host gets hidden edge lines, a plain color and zero
        // margins.
        if (ToolsFragment7.class.getSimpleName().equals(mSimpleName)) {
            mImgEdgeLine.setVisibility(View.VISIBLE);
            mImgEdgeLineOverlay.setVisibility(View.VISIBLE);

            mRootView.setBackgroundResource(2131233445);
            // getDimension returns pixels as a float and the cast truncates: 16dp at density 1.5
            // is 24.0 and becomes 24, and 2dp at density 2.625 is 5.25 and becomes 5.
            layoutParams.leftMargin = layoutParams.rightMargin = (int) commonMargin16;
            layoutParams.bottomMargin = (int) commonMargin2;
        } else {
            mImgEdgeLine.setVisibility(View.GONE);
            mImgEdgeLineOverlay.setVisibility(View.GONE);

            mRootView.setBackgroundColor(getResources().getColor(2131100229));
            layoutParams.leftMargin = layoutParams.rightMargin = layoutParams.bottomMargin = 0;
        }
    }

    @Override
    public void onCommon2ItemClick(int index) {
        // Index 1 opens "teachOptionPage" with only the stage id; any other index opens
        // "perfectPapersPage" with area, grade and stage. Params are built before the login check,
        // so a failed check just discards them.
        Map<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));

        boolean loginState = onCheckLogin();

        if (loginState) {
            switch (index) {
                case 1:
                    params.put("stageId", mHpAiEntity.getStage_id());
                    FlutterBoost.instance().open("teachOptionPage", params);
                    break;
                default:
                    params.put("areaId", String.valueOf(mHpAiEntity.getCity_id()));
                    params.put("areaName", mHpAiEntity.getCity_name());
                    params.put("gradeName", mHpAiEntity.getGrade_name());
                    params.put("gradeId", mHpAiEntity.getGrade_id());
                    params.put("stageId", mHpAiEntity.getStage_id());
                    FlutterBoost.instance().open("perfectPapersPage", params);
                    break;
            }
        }
    }

    @Override
    public void onCommonItemClick(int index) {
        // Index 3, and any index outside 0, 1, 2 and 4, falls to the default search route, which
        // needs only the stage id.
        Map<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));

        boolean loginState = onCheckLogin();

        if (loginState) {
            switch (index) {
                case 0:
                    // 试卷收藏
                    FlutterBoost.instance().open("paperCollectPage", params);
                    break;
                case 1:
                    // 打印历史
                    FlutterBoost.instance().open("paperPrintHistoryPage", params);
                    break;
                case 2:
                    // 学情分析
                    params.put("gradeName", mHpAiEntity.getGrade_name());
                    params.put("gradeId", mHpAiEntity.getGrade_id());
                    FlutterBoost.instance().open("paperStudyAnalysePage", params);
                    break;
                case 4:
                    // 会员页
                    params.put("source", "惠普首页");
                    FlutterBoost.instance().open("paperSVipPage", params);
                    break;
                default:
                    // 公共搜卷
                    params.put("stageId", mHpAiEntity.getStage_id());
                    FlutterBoost.instance().open("commonSearchPaperPage", params);
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a Main6Activity or the cast throws. getParentFragment gives null when
        // this fragment is not nested, and onGetHpPaperIndexNewCallback checks for that.
        mActivity = (Main6Activity) getActivity();
        mParentFragment = (ToolsDeviceFragment) getParentFragment();
    }

    /**
     * The analytics event is sent before the login check, so it is recorded even when the login
     * popup appears instead of the page.
     */
    @Override
    public void onCultivationItemClick(CultivationBean cultivationBean, int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("gongneng", "ai试卷");
        AnalyticsTracker.getInstance().track(mActivity, "hp_xxgj", map);
        Map<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));

        List<CultivationBean> mCultivationBeanList = mHpAiEntity.getSu_zhi_pei_yang();

        Gson gson = new Gson();
        params.put("index", index);
        // The whole cultivation list is serialized to one JSON string and sent with the tapped
        // index, so the page receives every entry and not just the tapped one.
        params.put("list", gson.toJson(mCultivationBeanList));
        params.put("grade_id", mHpAiEntity.getGrade_id());
        params.put("stageId", mHpAiEntity.getStage_id());

        boolean loginState = onCheckLogin();

        if (loginState)
            FlutterBoost.instance().open("qualityTrainPage", params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView.
        IEventBus.unRegister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getId()) {
            case "EVENT_HP_REFRESH_GRADE_FILTER":
                showLoading(false);
                // falls through to reload
            case "EVENT_MAIN_LOGINOUT_ANDROID":
            case "EVENT_TOP_REFRESH_MAIN":
            case "EVENT_TOOLS_REFRESH_HP": {
                try {
                    onLoginCallback();
                    // The indicator is also hidden on a timer: 1000 ms when no user id is present,
                    // 3000 ms otherwise, so it does not depend only on the callback arriving.
                    mRecyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            disLoading();
                        }
                    }, TextUtils.isEmpty(getUsrId()) ? 1000 : 3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            // Only scrolls the list back to the top and triggers no reload.
            case "EVENT_TOP_REFRESH_TOOLS":
                try {
                    mRecyclerView.scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // First load of the index data.
        onLoginCallback();
    }

    @Override
    public void onGetHpPaperIndexNewCallback(HpAiEntity hpAiEntity, String error) {
        try {
            if (hpAiEntity != null) {
                // Set only here: a failed load (null) keeps the entity that the list still on
                // screen was built from, so its click handlers keep reading it.
                mHpAiEntity = hpAiEntity;

                // The old adapter's listener is cleared before the adapter is dropped, so it no
                // longer calls into this fragment.
                if (mAdapter != null) {
                    mAdapter.setOnHpAiItemClickListener(null);
                    mAdapter = null;
                }

                // Grade and city go to the parent fragment when nested. Without a parent, only a
                // ToolsFragment7 host posts them as EVENT_BOX_GRADE_FILTER with the entity
                // attached, and other hosts send nothing.
                if (mParentFragment != null) {
                    mParentFragment.setHpCityAndGradeName(hpAiEntity);
                } else if (ToolsFragment7.class.getSimpleName().equals(mSimpleName)) {
                    IEventBus.post(new EventBusEntity("EVENT_BOX_GRADE_FILTER", hpAiEntity));
                }

                List<HpAiCommonBean> list = new ArrayList<>();

                int gradeId = hpAiEntity.getGrade_id();

                // Grade ids 1 to 6 get six sections: stage training, common banner, sync practice,
                // cultivation, second common and school papers. Any other id, including 0 or
                // negatives, gets five sections with school papers first and no cultivation
                // section; for example, id 7 gives school papers, common, stage training, sync and
                // second common.
                if (gradeId > 0 && gradeId < 7) {
                    // 阶段训练
                    List<StageTrainingBean> mStageTrainingBeanList = hpAiEntity.getJie_duan_xun_lian();
                    StageTrainingItemBean stageTrainingItemBean = new StageTrainingItemBean();
                    stageTrainingItemBean.setGrade_id(hpAiEntity.getGrade_id());
                    stageTrainingItemBean.setJie_duan_xun_lian(mStageTrainingBeanList);
                    list.add(stageTrainingItemBean);
                    // 惠普通用1
                    CommonBean commonBeanList = new CommonBean();
                    commonBeanList.setGrade_id(hpAiEntity.getGrade_id());
                    commonBeanList.setSvip_banner(hpAiEntity.getSvip_banner());
                    list.add(commonBeanList);
                    // 同步练习
                    List<SynTrainBean> synTrainBeanList = hpAiEntity.getTong_bu_lian_xi();
                    SynTrainItemBean synTrainItemBean = new SynTrainItemBean();
                    synTrainItemBean.setTong_bu_lian_xi(synTrainBeanList);
                    list.add(synTrainItemBean);
                    // 素质培养
                    List<CultivationBean> cultivationBeanList = hpAiEntity.getSu_zhi_pei_yang();
                    CultivationItemBean cultivationItemBean = new CultivationItemBean();
                    cultivationItemBean.setSu_zhi_pei_yang(cultivationBeanList);
                    list.add(cultivationItemBean);
                    // 惠普通用2
                    Common2Bean common2Bean = new Common2Bean();
                    common2Bean.setGrade_id(hpAiEntity.getGrade_id());
                    list.add(common2Bean);
                    // 名校试卷
                    SchoolsPapersItemBean schoolsPapersItemBean = new SchoolsPapersItemBean();
                    schoolsPapersItemBean.setProvince_name(hpAiEntity.getProvince_name());
                    List<SchoolsPapersBean> schoolsPapersBeanList = new ArrayList<>();
                    SchoolsPapersBean schoolsPapersBean = new SchoolsPapersBean();
                    schoolsPapersBean.setTitle("名校卷");
                    schoolsPapersBean.setIcon(2131690740);
                    schoolsPapersBean.setIconArrow(2131691430);
                    schoolsPapersBean.setBgDrawable(2131233295);
                    schoolsPapersBeanList.add(schoolsPapersBean);
                    schoolsPapersBean = new SchoolsPapersBean();
                    schoolsPapersBean.setTitle("百强校");
                    schoolsPapersBean.setIcon(2131690727);
                    schoolsPapersBean.setIconArrow(2131691438);
                    schoolsPapersBean.setBgDrawable(2131233401);
                    schoolsPapersBeanList.add(schoolsPapersBean);
                    schoolsPapersBean = new SchoolsPapersBean();
                    schoolsPapersBean.setTitle("省重点");
                    schoolsPapersBean.setIcon(2131690750);
                    schoolsPapersBean.setIconArrow(2131691435);
                    schoolsPapersBean.setBgDrawable(2131233420);
                    schoolsPapersBeanList.add(schoolsPapersBean);
                    schoolsPapersBean = new SchoolsPapersBean();
                    schoolsPapersBean.setTitle("市重点");
                    schoolsPapersBean.setIcon(2131690751);
                    schoolsPapersBean.setIconArrow(2131691432);
                    schoolsPapersBean.setBgDrawable(2131233277);
                    schoolsPapersBeanList.add(schoolsPapersBean);
                    schoolsPapersItemBean.setSchoolsPapers(schoolsPapersBeanList);
                    list.add(schoolsPapersItemBean);
                } else {
                    // 名校试卷
                    SchoolsPapersItemBean schoolsPapersItemBean = new SchoolsPapersItemBean();
                    schoolsPapersItemBean.setProvince_name(hpAiEntity.getProvince_name());
                    List<SchoolsPapersBean> schoolsPapersBeanList = new ArrayList<>();
                    SchoolsPapersBean schoolsPapersBean = new SchoolsPapersBean();
                    schoolsPapersBean.setTitle("名校卷");
                    schoolsPapersBean.setIcon(2131690740);
                    schoolsPapersBean.setIconArrow(2131691430);
                    schoolsPapersBean.setBgDrawable(2131233295);
                    schoolsPapersBeanList.add(schoolsPapersBean);
                    schoolsPapersBean = new SchoolsPapersBean();
                    schoolsPapersBean.setTitle("百强校");
                    schoolsPapersBean.setIcon(2131690727);
                    schoolsPapersBean.setIconArrow(2131691438);
                    schoolsPapersBean.setBgDrawable(2131233401);
                    schoolsPapersBeanList.add(schoolsPapersBean);
                    schoolsPapersBean = new SchoolsPapersBean();
                    schoolsPapersBean.setTitle("省重点");
                    schoolsPapersBean.setIcon(2131690750);
                    schoolsPapersBean.setIconArrow(2131691435);
                    schoolsPapersBean.setBgDrawable(2131233420);
                    schoolsPapersBeanList.add(schoolsPapersBean);
                    schoolsPapersBean = new SchoolsPapersBean();
                    schoolsPapersBean.setTitle("市重点");
                    schoolsPapersBean.setIcon(2131690751);
                    schoolsPapersBean.setIconArrow(2131691432);
                    schoolsPapersBean.setBgDrawable(2131233277);
                    schoolsPapersBeanList.add(schoolsPapersBean);
                    schoolsPapersItemBean.setSchoolsPapers(schoolsPapersBeanList);
                    list.add(schoolsPapersItemBean);
                    // 惠普通用1
                    CommonBean commonBeanList = new CommonBean();
                    commonBeanList.setGrade_id(hpAiEntity.getGrade_id());
                    commonBeanList.setSvip_banner(hpAiEntity.getSvip_banner());
                    list.add(commonBeanList);
                    // 阶段训练
                    List<StageTrainingBean> mStageTrainingBeanList = hpAiEntity.getJie_duan_xun_lian();
                    StageTrainingItemBean stageTrainingItemBean = new StageTrainingItemBean();
                    stageTrainingItemBean.setGrade_id(hpAiEntity.getGrade_id());
                    stageTrainingItemBean.setJie_duan_xun_lian(mStageTrainingBeanList);
                    list.add(stageTrainingItemBean);
                    // 同步练习
                    List<SynTrainBean> synTrainBeanList = hpAiEntity.getTong_bu_lian_xi();
                    SynTrainItemBean synTrainItemBean = new SynTrainItemBean();
                    synTrainItemBean.setTong_bu_lian_xi(synTrainBeanList);
                    list.add(synTrainItemBean);
                    // 惠普通用2
                    Common2Bean common2Bean = new Common2Bean();
                    common2Bean.setGrade_id(hpAiEntity.getGrade_id());
                    list.add(common2Bean);
                }

                // A missing vip info is replaced by an empty HpVipInfo, so the adapter always
                // receives a non-null object.
                HpVipInfo hpVipInfo = hpAiEntity.getVip_info();
                if (hpVipInfo == null) hpVipInfo = new HpVipInfo();

                // The adapter also receives gradeId, the same value that chose the section order
                // above.
                mAdapter = new HPAiAdapter(gradeId, hpVipInfo, list);
                mAdapter.setOnHpAiItemClickListener(this);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                showToast(error);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including a null entity or an exception while building, so
            // listeners waiting for the refresh are always notified and loading is always hidden.
            IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
            disLoading();
        }
    }

    /**
     * Index 0 sends typeIndex 0 with no subIndex. Other indices send typeIndex 1 with a reversed
     * subIndex: 1 becomes 2, 2 becomes 1, and 3 or any other value becomes 3.
     */
    @Override
    public void onSchoolPapersItemClick(SchoolsPapersBean schoolsPapersBean, int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("gongneng", "ai试卷");
        AnalyticsTracker.getInstance().track(mActivity, "hp_xxgj", map);
        Map<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));

        if (index == 0) {
            params.put("typeIndex", 0);
        } else {
            params.put("typeIndex", 1);

            int subIndex = 3;

            switch (index) {
                case 1:
                    subIndex = 2;
                    break;
                case 2:
                    subIndex = 1;
                    break;
            }

            params.put("subIndex", subIndex);
        }
        params.put("gradeName", mHpAiEntity.getGrade_name());
        params.put("gradeId", mHpAiEntity.getGrade_id());
        params.put("provinceId", mHpAiEntity.getProvince_id());
        params.put("stageId", mHpAiEntity.getStage_id());

        boolean loginState = onCheckLogin();

        if (loginState)
            FlutterBoost.instance().open("eliteSchoolHomePage", params);
    }

    /**
     * The tapped index goes straight through as typeIndex. The city id is sent as a string under
     * areaId, together with areaName.
     */
    @Override
    public void onStageTrainingItemClick(StageTrainingBean stageTrainingBean, int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("gongneng", "ai试卷");
        AnalyticsTracker.getInstance().track(mActivity, "hp_xxgj", map);
        Map<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));

        params.put("typeIndex", index);
        params.put("areaId", String.valueOf(mHpAiEntity.getCity_id()));
        params.put("areaName", mHpAiEntity.getCity_name());
        params.put("gradeName", mHpAiEntity.getGrade_name());
        params.put("gradeId", mHpAiEntity.getGrade_id());
        params.put("stageId", mHpAiEntity.getStage_id());

        boolean loginState = onCheckLogin();

        if (loginState)
            FlutterBoost.instance().open("stageExercisePage", params);
    }

    /**
     * The tapped index is sent as exeTabIndex, together with grade and stage.
     */
    @Override
    public void onSynTrainItemClick(SynTrainBean synTrainBean, int index) {
        Map<String, Object> map = new HashMap<>();
        map.put("gongneng", "ai试卷");
        AnalyticsTracker.getInstance().track(mActivity, "hp_xxgj", map);
        Map<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));

        params.put("exeTabIndex", index);
        params.put("gradeName", mHpAiEntity.getGrade_name());
        params.put("gradeId", mHpAiEntity.getGrade_id());
        params.put("stageId", mHpAiEntity.getStage_id());

        boolean loginState = onCheckLogin();

        if (loginState)
            FlutterBoost.instance().open("syncExerciseHomePage", params);
    }

    /**
     * Layout inflated by the base class; it must contain the views that ButterKnife binds in
     * initView.
     */
    @Override
    public int setLayoutId() {
        return 2131559436;
    }
}
