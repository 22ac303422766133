/*
 * Shows a scrollable list of paper-practice sections and opens Flutter pages when a section item
 * is tapped. On first visibility, and on several EventBus refresh events, onLoginCallback asks
 * HpApi for index data. onGetHpPaperIndexNewCallback stores the returned HpAiEntity, builds
 * section beans in an order that depends on the grade id, and installs a fresh BoxAiAdapter with
 * this fragment as its click listener. Each click handler adds grade, stage or area fields from
 * mHpAiEntity to a base parameter map and opens a named page through FlutterBoost only after a
 * logged-in user id is found. initView adds a border, edge images and margins only when the name
 * passed to newInstance is ToolsFragment7's simple name.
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
import com.talralio.apartmentsabc.adapter.box.BoxAiAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.fragment.tools7.ToolsFragment7;
import com.talralio.apartmentsabc.interfaces.OnBoxAiItemClickListener;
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

public class ToolsBoxAiNewFragment extends LazyLoadFragment implements OnHpCommonListener, OnBoxAiItemClickListener {

    /**
     * The bound views are filled by ButterKnife.bind in initView and are null before that call.
     */
    @BindView(R.id.rv_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.yc_cardview)
    FrameLayout mYcCardView;
    @BindView(R.id.rootView)
    LinearLayout mRootView;
    @BindView(R.id.img_edge_line)
    ImageView mImgEdgeLine;
    @BindView(R.id.img_edge_line_overlay)
    ImageView mImgEdgeLineOverlay;
    /**
     * Rebuilt on each successful load, and the old adapter's listener is cleared before it is
     * dropped.
     */
    private BoxAiAdapter mAdapter;
    /**
     * Set in onCreate by casting the host activity, so a host of any other activity type makes
     * onCreate throw ClassCastException.
     */
    private Main6Activity mActivity;
    /**
     * Created by whichever of initData and onLoginCallback runs first, then reused for every later
     * request.
     */
    private HpApi mHpApi;
    /**
     * Holds the latest successfully loaded index data and is null until the first successful
     * callback; every click handler reads its grade, stage, area or province fields.
     */
    private HpAiEntity mHpAiEntity;
    /**
     * Null when the fragment sits directly in the activity; grade data may then go out over
     * EventBus instead.
     */
    private ToolsDeviceFragment mParentFragment;

    /**
     * Holds the "class_name" argument, which is compared against ToolsFragment7's simple name to
     * choose the bordered layout and the EVENT_BOX_GRADE_FILTER broadcast.
     */
    private String mSimpleName = "";

    /**
     * initView reads the name back under the same "class_name" key, so both keys must stay equal.
     */
    public static ToolsBoxAiNewFragment newInstance(String simpleName) {
        ToolsBoxAiNewFragment fragment = new ToolsBoxAiNewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("class_name", simpleName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns true for a non-empty user id; otherwise it shows the login popup and returns false,
     * as it also does if either call throws, so callers skip opening the page.
     */
    private boolean onCheckLogin() {
        try {
            String usrId = getUsrId();
            if (!TextUtils.isEmpty(usrId)) return true;
            loginPopup();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 登录回调
     */
    private void onLoginCallback() {
        // The result arrives in onGetHpPaperIndexNewCallback because this fragment is the
        // listener; if the request throws, no callback will come, so the loading indicator is
        // hidden here instead.
        try {
            if (mHpApi == null) mHpApi = new HpApi(mActivity);
            mHpApi.getHpPaperIndexNew(this);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                disLoading();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Only makes sure HpApi exists; the first fetch waits for onFragmentFirstVisible.
     */
    @Override
    public void initData() {
        if (mHpApi == null) mHpApi = new HpApi(mActivity);
    }

    @Override
    public void initListener() {
        // Posts EVENT_HOME_BOTTOM_SCROLL on every onScrolled call, so a single fling can post many
        // events.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger2.log("RecyclerView scrolled - dx: " + dx + ", dy: " + dy);
                EventBusEntity busEntity = new EventBusEntity("EVENT_HOME_BOTTOM_SCROLL");
                EventBus.getDefault().post(busEntity);
            }
        });
    }

    /**
     * The layout behind this fixed resource id must contain all five views bound in
     * ToolsBoxAiNewFragment_ViewBinding.
     */
    @Override
    public int setLayoutId() {
        return 2131559420;
    }

    @Override
    public void initView(View contentView) {
        // Binding must come before any use of the bound views below, and this registration is
        // matched by the unRegister call in onDestroy.
        ButterKnife.bind(this, contentView);
        IEventBus.register(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        // If the key is missing, getString returns null, the equals check below is false, and the
        // plain layout is used.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSimpleName = arguments.getString("class_name");
        }
        // The root's parent must be a LinearLayout for this cast to succeed; the params object is
        // edited in place.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRootView.getLayoutParams();
        float leftMarginToolsFragment7 = getResources().getDimension(R.dimen._16dp);
        float bottomMarginToolsFragment7 = getResources().getDimension(R.dimen._2dp);
        // For example, newInstance(ToolsFragment7.class.getSimpleName()) shows both edge images,
        // uses a drawable background and applies the _16dp side and _2dp bottom margins; any other
        // name hides the images, uses a color and zeroes the margins.
        if (ToolsFragment7.class.getSimpleName().equals(mSimpleName)) {
            mImgEdgeLine.setVisibility(View.VISIBLE);
            mImgEdgeLineOverlay.setVisibility(View.VISIBLE);
            mRootView.setBackgroundResource(2131233445);
            layoutParams.leftMargin = (int) leftMarginToolsFragment7;
            layoutParams.rightMargin = (int) leftMarginToolsFragment7;
            layoutParams.bottomMargin = (int) bottomMarginToolsFragment7;
        } else {
            mImgEdgeLine.setVisibility(View.GONE);
            mImgEdgeLineOverlay.setVisibility(View.GONE);
            mRootView.setBackgroundColor(getResources().getColor(2131100229));
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            layoutParams.bottomMargin = 0;
        }
    }

    /**
     * A typeIndex of 1 opens teachOptionPage with only the stage id; any other value opens
     * perfectPapersPage with city, grade and stage. The params are built before the login check
     * and are discarded if no user is logged in.
     */
    @Override
    public void onCommon2ItemClick(int typeIndex) {
        HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
        if (onCheckLogin()) {
            if (typeIndex == 1) {
                params.put("stageId", mHpAiEntity.getStage_id());
                FlutterBoost.instance().open("teachOptionPage", params);
            } else {
                // The city id is sent as a String under "areaId", while the grade and stage values
                // are put in as the entity returns them.
                params.put("areaId", String.valueOf(mHpAiEntity.getCity_id()));
                params.put("areaName", mHpAiEntity.getCity_name());
                params.put("gradeName", mHpAiEntity.getGrade_name());
                params.put("gradeId", mHpAiEntity.getGrade_id());
                params.put("stageId", mHpAiEntity.getStage_id());
                FlutterBoost.instance().open("perfectPapersPage", params);
            }
        }
    }

    /**
     * Maps 0 to favourites, 1 to print history, 2 to study analysis with the grade, and 4 to the
     * SVIP page with a source tag; any other value, such as 3 or -1, opens the search page with
     * the stage id. Java still matches case 4 even though it comes after default.
     */
    @Override
    public void onCommonItemClick(int typeIndex) {
        HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
        if (onCheckLogin()) {
            switch (typeIndex) {
                case 0://我的收藏
                    FlutterBoost.instance().open("paperCollectPage", params);
                    break;
                case 1://打印记录
                    FlutterBoost.instance().open("paperPrintHistoryPage", params);
                    break;
                case 2://学情分析
                    params.put("gradeName", mHpAiEntity.getGrade_name());
                    params.put("gradeId", mHpAiEntity.getGrade_id());
                    FlutterBoost.instance().open("paperStudyAnalysePage", params);
                    break;
                default://搜索试卷
                    params.put("stageId", mHpAiEntity.getStage_id());
                    FlutterBoost.instance().open("commonSearchPaperPage", params);
                    break;
                case 4:
                    params.put("source", "云盒首页");
                    FlutterBoost.instance().open("paperSVipPage", params);
                    break;
            }
        }
    }

    /**
     * Both references are captured here, before initView and the callbacks that use them;
     * getParentFragment gives null when there is no parent, and the cast throws if the parent is
     * another fragment type.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (Main6Activity) getActivity();
        mParentFragment = (ToolsDeviceFragment) getParentFragment();
    }

    /**
     * Tracks an "hp_xxgj" event, then sends the tapped position together with the whole
     * cultivation list serialized by Gson. Tracking happens before the login check, so the event
     * is recorded even when the login popup appears instead.
     */
    @Override
    public void onCultivationItemClick(CultivationBean bean, int position) {
        Map<String, Object> values = new HashMap<>();
        values.put("gongneng", "ai试卷");
        AnalyticsTracker.getInstance().trackEvent(mActivity, "hp_xxgj", values);
        HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
        List<CultivationBean> suZhiPeiYang = mHpAiEntity.getSu_zhi_pei_yang();
        Gson gson = new Gson();
        params.put("index", position);
        params.put("list", gson.toJson(suZhiPeiYang));
        params.put("grade_id", mHpAiEntity.getGrade_id());
        params.put("stageId", mHpAiEntity.getStage_id());
        if (onCheckLogin()) {
            FlutterBoost.instance().open("qualityTrainPage", params);
        }
    }

    /**
     * Matches the IEventBus.register call in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    /**
     * Runs on the main thread, so it can touch the RecyclerView directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "EVENT_TOP_REFRESH_TOOLS":
                try {
                    mRecyclerView.scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // There is no break here: the loading indicator is shown, then execution falls through
            // to the same reload used by the logout and refresh events.
            case "EVENT_HP_REFRESH_GRADE_FILTER":
                showLoading(false);
            case "EVENT_MAIN_LOGINOUT_ANDROID":
            case "EVENT_TOOLS_REFRESH_HP":
            case "EVENT_TOP_REFRESH_MAIN":
                try {
                    onLoginCallback();
                    // The loading indicator is hidden after 1000 ms when there is no user id and
                    // after 3000 ms otherwise; the callback's finally block also hides it,
                    // whichever happens first.
                    mRecyclerView.postDelayed(() -> disLoading(), TextUtils.isEmpty(getUsrId()) ? 1000 : 3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Makes the initial load; later reloads come only from the events handled in onEvent.
     */
    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        onLoginCallback();
    }

    /**
     * On success it detaches the old adapter and hands the entity to the parent fragment, or
     * broadcasts it when there is no parent and the host is ToolsFragment7. It then builds the
     * sections and installs a new adapter. On null it shows errorMsg and leaves the current list.
     * The finally block always posts EVENT_REFRESH_FINISH_7 and hides loading, even when building
     * throws.
     */
    @Override
    public void onGetHpPaperIndexNewCallback(HpAiEntity hpAiEntity, String errorMsg) {
        try {
            if (hpAiEntity != null) {
                // Set only here: a failed load (null) keeps the entity that the list still on
                // screen was built from, so its click handlers keep reading it.
                mHpAiEntity = hpAiEntity;
                // Clearing the old adapter's listener stops it from calling back into this
                // fragment after it is replaced.
                if (mAdapter != null) {
                    mAdapter.setOnBoxAiItemClickListener(null);
                    mAdapter = null;
                }
                if (mParentFragment != null) mParentFragment.setHpCityAndGradeName(hpAiEntity);
                else {
                    if (ToolsFragment7.class.getSimpleName().equals(mSimpleName)) {
                        IEventBus.post(new EventBusEntity("EVENT_BOX_GRADE_FILTER", hpAiEntity));
                    }
                }
                List<HpAiCommonBean> beans = new ArrayList<>();
                int gradeId = hpAiEntity.getGrade_id();
                // Grade ids 1 to 6 order the sections as stage training, common, sync training,
                // cultivation, common2 and school papers. Any other id, such as 0 or 7, puts
                // school papers first, then common, stage training, sync training and common2, and
                // leaves out cultivation.
                if (gradeId > 0 && gradeId < 7) {
                    List<StageTrainingBean> jieDuanXunLian = hpAiEntity.getJie_duan_xun_lian();
                    StageTrainingItemBean stageTrainingItemBean = new StageTrainingItemBean();
                    stageTrainingItemBean.setGrade_id(hpAiEntity.getGrade_id());
                    stageTrainingItemBean.setJie_duan_xun_lian(jieDuanXunLian);
                    beans.add(stageTrainingItemBean);
                    CommonBean commonBean = new CommonBean();
                    commonBean.setGrade_id(hpAiEntity.getGrade_id());
                    commonBean.setSvip_banner(hpAiEntity.getSvip_banner());
                    beans.add(commonBean);
                    List<SynTrainBean> tongBuLianXi = hpAiEntity.getTong_bu_lian_xi();
                    SynTrainItemBean synTrainItemBean = new SynTrainItemBean();
                    synTrainItemBean.setTong_bu_lian_xi(tongBuLianXi);
                    beans.add(synTrainItemBean);
                    List<CultivationBean> suZhiPeiYang = hpAiEntity.getSu_zhi_pei_yang();
                    CultivationItemBean cultivationItemBean = new CultivationItemBean();
                    cultivationItemBean.setSu_zhi_pei_yang(suZhiPeiYang);
                    beans.add(cultivationItemBean);
                    Common2Bean common2Bean = new Common2Bean();
                    common2Bean.setGrade_id(hpAiEntity.getGrade_id());
                    beans.add(common2Bean);
                    // The four school-paper tiles are defined here; their order 0 to 3 is the
                    // index that onSchoolPapersItemClick maps to typeIndex and subIndex.
                    SchoolsPapersItemBean schoolsPapersItemBean = new SchoolsPapersItemBean();
                    schoolsPapersItemBean.setProvince_name(hpAiEntity.getProvince_name());
                    List<SchoolsPapersBean> itemList2 = new ArrayList<>();
                    SchoolsPapersBean itemBean2 = new SchoolsPapersBean();
                    itemBean2.setTitle("名校卷");
                    itemBean2.setIcon(2131690740);
                    itemBean2.setIconArrow(2131691430);
                    itemBean2.setBgDrawable(2131233295);
                    itemList2.add(itemBean2);
                    SchoolsPapersBean itemBean3 = new SchoolsPapersBean();
                    itemBean3.setTitle("百强校");
                    itemBean3.setIcon(2131690727);
                    itemBean3.setIconArrow(2131691438);
                    itemBean3.setBgDrawable(2131233401);
                    itemList2.add(itemBean3);
                    SchoolsPapersBean itemBean4 = new SchoolsPapersBean();
                    itemBean4.setTitle("省重点");
                    itemBean4.setIcon(2131690750);
                    itemBean4.setIconArrow(2131691435);
                    itemBean4.setBgDrawable(2131233420);
                    itemList2.add(itemBean4);
                    SchoolsPapersBean itemBean5 = new SchoolsPapersBean();
                    itemBean5.setTitle("市重点");
                    itemBean5.setIcon(2131690751);
                    itemBean5.setIconArrow(2131691432);
                    itemBean5.setBgDrawable(2131233277);
                    itemList2.add(itemBean5);
                    schoolsPapersItemBean.setSchoolsPapers(itemList2);
                    beans.add(schoolsPapersItemBean);
                } else {
                    // These are the same four tiles in the same order as in the other branch, so
                    // the click index mapping holds for both.
                    SchoolsPapersItemBean schoolsPapersItemBean = new SchoolsPapersItemBean();
                    schoolsPapersItemBean.setProvince_name(hpAiEntity.getProvince_name());
                    List<SchoolsPapersBean> itemList2 = new ArrayList<>();
                    SchoolsPapersBean itemBean2 = new SchoolsPapersBean();
                    itemBean2.setTitle("名校卷");
                    itemBean2.setIcon(2131690740);
                    itemBean2.setIconArrow(2131691430);
                    itemBean2.setBgDrawable(2131233295);
                    itemList2.add(itemBean2);
                    SchoolsPapersBean itemBean3 = new SchoolsPapersBean();
                    itemBean3.setTitle("百强校");
                    itemBean3.setIcon(2131690727);
                    itemBean3.setIconArrow(2131691438);
                    itemBean3.setBgDrawable(2131233401);
                    itemList2.add(itemBean3);
                    SchoolsPapersBean itemBean4 = new SchoolsPapersBean();
                    itemBean4.setTitle("省重点");
                    itemBean4.setIcon(2131690750);
                    itemBean4.setIconArrow(2131691435);
                    itemBean4.setBgDrawable(2131233420);
                    itemList2.add(itemBean4);
                    SchoolsPapersBean itemBean5 = new SchoolsPapersBean();
                    itemBean5.setTitle("市重点");
                    itemBean5.setIcon(2131690751);
                    itemBean5.setIconArrow(2131691432);
                    itemBean5.setBgDrawable(2131233277);
                    itemList2.add(itemBean5);
                    schoolsPapersItemBean.setSchoolsPapers(itemList2);
                    beans.add(schoolsPapersItemBean);

                    CommonBean commonBean = new CommonBean();
                    commonBean.setGrade_id(hpAiEntity.getGrade_id());
                    commonBean.setSvip_banner(hpAiEntity.getSvip_banner());
                    beans.add(commonBean);

                    List<StageTrainingBean> jieDuanXunLian = hpAiEntity.getJie_duan_xun_lian();
                    StageTrainingItemBean stageTrainingItemBean = new StageTrainingItemBean();
                    stageTrainingItemBean.setGrade_id(hpAiEntity.getGrade_id());
                    stageTrainingItemBean.setJie_duan_xun_lian(jieDuanXunLian);
                    beans.add(stageTrainingItemBean);

                    List<SynTrainBean> tongBuLianXi = hpAiEntity.getTong_bu_lian_xi();
                    SynTrainItemBean synTrainItemBean = new SynTrainItemBean();
                    synTrainItemBean.setTong_bu_lian_xi(tongBuLianXi);
                    beans.add(synTrainItemBean);
                    Common2Bean common2Bean = new Common2Bean();
                    common2Bean.setGrade_id(hpAiEntity.getGrade_id());
                    beans.add(common2Bean);
                }

                // A missing vip info is replaced with an empty HpVipInfo, so the adapter always
                // receives a non-null value along with the same gradeId that chose the section
                // order.
                HpVipInfo vipInfo = hpAiEntity.getVip_info();
                if (vipInfo == null) vipInfo = new HpVipInfo();
                mAdapter = new BoxAiAdapter(gradeId, vipInfo, beans);
                mAdapter.setOnBoxAiItemClickListener(this);
                mRecyclerView.setAdapter(mAdapter);
            } else showToast(errorMsg);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IEventBus.post(new EventBusEntity("EVENT_REFRESH_FINISH_7"));
            disLoading();
        }
    }

    /**
     * Index 0 sends typeIndex 0 with no subIndex; every other index sends typeIndex 1 and a
     * subIndex: 1 gives 2, 2 gives 1, and 3 or anything else gives 3. For example, tapping 省重点 at
     * index 2 sends typeIndex 1 and subIndex 1.
     */
    @Override
    public void onSchoolPapersItemClick(SchoolsPapersBean itemBean, int index) {
        Map<String, Object> values = new HashMap<>();
        values.put("gongneng", "ai试卷");
        AnalyticsTracker.getInstance().trackEvent(mActivity, "hp_xxgj", values);
        HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
        if (index == 0) params.put("typeIndex", 0);
        else {
            params.put("typeIndex", 1);
            int subIndex = 0;
            switch (index) {
                case 1: // 百强校
                    subIndex = 2;
                    break;
                case 2:// 省重点
                    subIndex = 1;
                    break;
                default:// 市重点
                    subIndex = 3;
                    break;
            }
            params.put("subIndex", subIndex);
        }
        params.put("gradeName", mHpAiEntity.getGrade_name());
        params.put("gradeId", mHpAiEntity.getGrade_id());
        params.put("provinceId", mHpAiEntity.getProvince_id());
        params.put("stageId", mHpAiEntity.getStage_id());
        if (onCheckLogin()) {
            FlutterBoost.instance().open("eliteSchoolHomePage", params);
        }
    }

    /**
     * The tile index is passed unchanged as typeIndex, along with the same area, grade and stage
     * fields that perfectPapersPage receives.
     */
    @Override
    public void onStageTrainingItemClick(StageTrainingBean jdxlBean, int index) {
        Map<String, Object> values = new HashMap<>();
        values.put("gongneng", "ai试卷");
        AnalyticsTracker.getInstance().trackEvent(mActivity, "hp_xxgj", values);
        HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
        params.put("typeIndex", index);
        params.put("areaId", String.valueOf(mHpAiEntity.getCity_id()));
        params.put("areaName", mHpAiEntity.getCity_name());
        params.put("gradeName", mHpAiEntity.getGrade_name());
        params.put("gradeId", mHpAiEntity.getGrade_id());
        params.put("stageId", mHpAiEntity.getStage_id());
        if (onCheckLogin()) {
            FlutterBoost.instance().open("stageExercisePage", params);
        }
    }

    /**
     * The tab index becomes exeTabIndex; unlike the stage-training handler, no area fields are
     * sent.
     */
    @Override
    public void onSynTrainItemClick(SynTrainBean synBean, int index) {
        Map<String, Object> values = new HashMap<>();
        values.put("gongneng", "ai试卷");
        AnalyticsTracker.getInstance().trackEvent(mActivity, "hp_xxgj", values);
        HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
        params.put("exeTabIndex", index);
        params.put("gradeName", mHpAiEntity.getGrade_name());
        params.put("gradeId", mHpAiEntity.getGrade_id());
        params.put("stageId", mHpAiEntity.getStage_id());
        if (onCheckLogin()) {
            FlutterBoost.instance().open("syncExerciseHomePage", params);
        }
    }
}
