/*
 * Shows the AI test-paper home inside the tools tab. It requests a paper index from HpApi, fills
 * fixed slots and lists from the response, and opens Flutter pages with parameters built from that
 * response when the user taps. initView binds views, registers for EventBus and builds six
 * RecyclerViews with empty adapters; initListener then points their click callbacks back at this
 * fragment. The first visible moment, three refresh events and follow toggles all call
 * onLoginCallback, whose result lands in onGetHpPaperIndexCallback; for grades 1 to 6 that
 * callback sends a second request, answered by onGetHpPaperEduFileGroupCallback. Every page open
 * passes onCheckLogin first.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.adapter.hp.HPCultivationAdapter;
import com.talralio.apartmentsabc.adapter.hp.HPDisciplineAdapter;
import com.talralio.apartmentsabc.adapter.hp.HPNewPaperAdapter;
import com.talralio.apartmentsabc.adapter.hp.HPSchoolAdapter;
import com.talralio.apartmentsabc.adapter.hp.HPSelectedTopicsAdapter;
import com.talralio.apartmentsabc.adapter.hp.HPTop100SchoolsAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCultivationItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnDisciplineItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnNewPaperItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnSchoolItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnSelectedTopicsItemClickListener;
import com.talralio.apartmentsabc.interfaces.OnTop100SchoolsItemClickListener;
import com.talralio.apartmentsabc.scanidentify.view.wiget.GridDividerItemDecoration;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.common.api.HpApi;
import com.talralio.common.bean.hp.HpPaperEduFileGroupBean;
import com.talralio.common.bean.hp.HpPaperIndexBean;
import com.talralio.common.listener.OnHpCommonListener;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.yc.video.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.ClickUtils;
import unnamed.Logger2;
import unnamed.ScanFileHelper;

/**
 * @desction 工具箱中的AI试卷页面
 */
public class ToolsHpAiFragment extends LazyLoadFragment implements OnHpCommonListener, OnSchoolItemClickListener, OnSelectedTopicsItemClickListener, OnDisciplineItemClickListener,
        OnCultivationItemClickListener, OnNewPaperItemClickListener, OnTop100SchoolsItemClickListener {
    /**
     * First selected-topic slot. The full-width image here receives the first topic's large image
     * once data arrives, while the icon and text below are hidden by onGetHpPaperIndexCallback.
     */
    @BindView(R.id.img_selected_topics_one_all)
    ImageView mImgSelectedTopicsOneAll;
    @BindView(R.id.img_selected_topics_one)
    ImageView mImgSelectedTopicsOne;
    @BindView(R.id.tv_selected_topics_one)
    TextView mTvSelectedTopicsOne;
    /**
     * Click target for the first topic slot; onViewClick maps it to index 0 of the topic list.
     */
    @BindView(R.id.fl_selected_topics_one)
    FrameLayout mFlSelectedTopicsOne;

    /**
     * Second topic slot. It shows the small image of topic index 1 and hides its own icon and text
     * the same way.
     */
    @BindView(R.id.img_selected_topics_two_all)
    ImageView mImgSelectedTopicsTwoAll;
    @BindView(R.id.img_selected_topics_two)
    ImageView mImgSelectedTopicsTwo;
    @BindView(R.id.tv_selected_topics_two)
    TextView mTvSelectedTopicsTwo;

    /**
     * Third topic slot, filled from topic index 2 with its small image.
     */
    @BindView(R.id.img_selected_topics_three_all)
    ImageView mImgSelectedTopicsThreeAll;
    @BindView(R.id.img_selected_topics_three)
    ImageView mImgSelectedTopicsThree;
    @BindView(R.id.tv_selected_topics_three)
    TextView mTvSelectedTopicsThree;

    /**
     * The three discipline slots show the alias text and icon of the first three sync-train items;
     * later items go to mRvDiscipline.
     */
    @BindView(R.id.img_discipline_one)
    ImageView mImgDisciplineOne;
    @BindView(R.id.tv_discipline_one)
    TextView mTvDisciplineOne;

    @BindView(R.id.img_discipline_two)
    ImageView mImgDisciplineTwo;
    @BindView(R.id.tv_discipline_two)
    TextView mTvDisciplineTwo;

    @BindView(R.id.img_discipline_three)
    ImageView mImgDisciplineThree;
    @BindView(R.id.tv_discipline_three)
    TextView mTvDisciplineThree;

    /**
     * These lists show what does not fit the fixed slots: topics and sync-train items from index 3
     * on, plus the full school, top-100, cultivation and new-paper lists.
     */
    @BindView(R.id.rv_selected_topics)
    RecyclerView mRvSelectedTopics;
    @BindView(R.id.rv_discipline)
    RecyclerView mRvDiscipline;
    @BindView(R.id.rv_cultivation)
    RecyclerView mRvCultivation;
    @BindView(R.id.rv_famous_papers)
    RecyclerView mRvFamousPapers;
    @BindView(R.id.rv_top_100_schools)
    RecyclerView mRvTop100Schools;
    @BindView(R.id.rv_new_paper)
    RecyclerView mRvNewPaper;

    /**
     * Click targets for topic slots two and three, handled in onViewClick.
     */
    @BindView(R.id.ll_selected_topics_two)
    LinearLayout mLlSelectedTopicsTwo;
    @BindView(R.id.ll_selected_topics_three)
    LinearLayout mLlSelectedTopicsThree;

    /**
     * Section containers that the callbacks show or hide depending on whether each list has items
     * and on the grade.
     */
    @BindView(R.id.ll_selected_topics)
    LinearLayout mLlSelectedTopics;
    @BindView(R.id.ll_discipline)
    LinearLayout mLlDiscipline;
    @BindView(R.id.ll_famous_papers)
    LinearLayout mLlFamousPapers;
    /**
     * The primary and middle school blocks exclude each other: the grade check in
     * onGetHpPaperIndexCallback shows one and hides the other.
     */
    @BindView(R.id.ll_primary_school)
    LinearLayout mLlPrimarySchool;
    @BindView(R.id.ll_middle_school)
    LinearLayout mLlMiddleSchool;
    @BindView(R.id.ll_top_100_schools)
    LinearLayout mLlTop100Schools;
    @BindView(R.id.ll_new_paper)
    LinearLayout mLlNewPaper;

    /**
     * Click targets that onViewClick maps to discipline indexes 0, 1 and 2.
     */
    @BindView(R.id.ll_discipline_one)
    LinearLayout mLlDisciplineOne;
    @BindView(R.id.ll_discipline_two)
    LinearLayout mLlDisciplineTwo;
    @BindView(R.id.ll_discipline_three)
    LinearLayout mLlDisciplineThree;

    /**
     * Used to scroll back to the top and as the main-thread handler for the delayed hiding of the
     * loading view.
     */
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;

    /**
     * Filled by casts in onCreate; stays null when this fragment is not nested, which is why the
     * index callback checks it before use.
     */
    private ToolsDeviceFragment mParentFragment;
    private Main6Activity mActivity;

    /**
     * Created lazily by initData or onLoginCallback, whichever runs first, so a request never
     * starts without it.
     */
    private HpApi mHpApi;
    private HPSelectedTopicsAdapter mSelectedTopicsAdapter;
    private HPDisciplineAdapter mDisciplineAdapter;
    private HPCultivationAdapter mCultivationAdapter;
    /**
     * Kept as a field because the index callback switches its span count between 2 and 3 by grade.
     */
    private GridLayoutManager mDisciplineManager;
    private HPSchoolAdapter mSchoolAdapter;
    private HPTop100SchoolsAdapter mTop100SchoolsAdapter;
    private HPNewPaperAdapter mNewPaperAdapter;

    public static ToolsHpAiFragment newInstance() {
        return new ToolsHpAiFragment();
    }

    @Override
    public int setLayoutId() {
        return R.layout.fragment_tools_hp_ai;
    }

    /**
     * Runs before the view exists. The casts bind this fragment to Main6Activity and
     * ToolsDeviceFragment, and any other host throws ClassCastException here.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (Main6Activity) getActivity();
        mParentFragment = (ToolsDeviceFragment) getParentFragment();
    }

    @Override
    public void initData() {
        // Only creates the API object; the first request is left to onFragmentFirstVisible.
        if (mHpApi == null) mHpApi = new HpApi(mActivity);
    }

    /**
     * Relies on initView having created all six adapters; called before it, any of these lines
     * would throw NullPointerException.
     */
    @Override
    public void initListener() {
        mSelectedTopicsAdapter.setOnSelectedTopicsItemClickListener(this);
        mDisciplineAdapter.setOnDisciplineItemClickListener(this);
        mCultivationAdapter.setOnCultivationItemClickListener(this);
        mSchoolAdapter.setOnSchoolItemClickListener(this);
        mTop100SchoolsAdapter.setOnTop100SchoolsItemClickListener(this);
        mNewPaperAdapter.setOnNewPaperItemClickListener(this);
    }

    /**
     * The view must be bound before the init methods run, since they configure the bound
     * RecyclerViews. Registration here is undone in onDestroy.
     */
    @Override
    public void initView(@NonNull View rootView) {
        ButterKnife.bind(this, rootView);
        IEventBus.register(this);

        initSelectedTopics();
        initDiscipline();
        initCultivation();
        initSchool();
        initTop100Schools();
        initNewPaper();
    }

    private void initSelectedTopics() {
        // Four columns. Nested scrolling is turned off on each list so the outer NestedScrollView
        // scrolls the whole page as one piece. Adapters start with null data and receive lists
        // from the callbacks.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
        mRvSelectedTopics.setLayoutManager(gridLayoutManager);
        mRvSelectedTopics.setNestedScrollingEnabled(false);
        mSelectedTopicsAdapter = new HPSelectedTopicsAdapter(null);
        mRvSelectedTopics.setAdapter(mSelectedTopicsAdapter);
    }

    private void initDiscipline() {
        // The start value of 3 columns suits middle and high school; primary grades reduce it to 2
        // when the index arrives.
        mDisciplineManager = new GridLayoutManager(mActivity, 3);
        mRvDiscipline.setLayoutManager(mDisciplineManager);
        mRvDiscipline.setNestedScrollingEnabled(false);
        // 12 dp spacing between grid cells, converted to pixels with the application context.
        GridDividerItemDecoration itemDecoration = new GridDividerItemDecoration(ScanFileHelper.dpToPx(MyApplication.getAppInstance(), 12.0F), false);
        itemDecoration.setEndFromSize(0);
        mRvDiscipline.addItemDecoration(itemDecoration);

        mDisciplineAdapter = new HPDisciplineAdapter(null);
        mRvDiscipline.setAdapter(mDisciplineAdapter);
    }

    private void initCultivation() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
        mRvCultivation.setLayoutManager(gridLayoutManager);
        mRvCultivation.setNestedScrollingEnabled(false);
        mCultivationAdapter = new HPCultivationAdapter(null);
        mRvCultivation.setAdapter(mCultivationAdapter);
    }

    private void initSchool() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRvFamousPapers.setLayoutManager(layoutManager);
        mRvFamousPapers.setNestedScrollingEnabled(false);
        mSchoolAdapter = new HPSchoolAdapter(null);
        mRvFamousPapers.setAdapter(mSchoolAdapter);
    }

    private void initTop100Schools() {
        // Top-100 schools are shown in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        mRvTop100Schools.setLayoutManager(gridLayoutManager);
        mRvTop100Schools.setNestedScrollingEnabled(false);
        mTop100SchoolsAdapter = new HPTop100SchoolsAdapter(null);
        mRvTop100Schools.setAdapter(mTop100SchoolsAdapter);
    }

    private void initNewPaper() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRvNewPaper.setLayoutManager(layoutManager);
        mRvNewPaper.setNestedScrollingEnabled(false);
        mNewPaperAdapter = new HPNewPaperAdapter(null);
        mRvNewPaper.setAdapter(mNewPaperAdapter);
    }

    /**
     * Loads the page data only when the fragment first becomes visible, not when it is created.
     */
    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        onLoginCallback();
    }

    /**
     * Starts the index request with this fragment as listener, so the result arrives in
     * onGetHpPaperIndexCallback. If the request cannot even be started, the loading view is hidden
     * here because no callback will do it.
     */
    private void onLoginCallback() {
        try {
            if (mHpApi == null) mHpApi = new HpApi(mActivity);
            mHpApi.getHpPaperIndex(this);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                disLoading();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Delivered on the main thread, so views can be touched directly. Unknown event ids fall
     * through to default and do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        switch (eventBusEntity.getId()) {
            // Logout and the two refresh events all reload the index. A delayed disLoading is also
            // posted: 1000 ms without a user id, 3000 ms with one, so the loading view ends at the
            // callback or the delay, whichever comes first.
            case "EVENT_MAIN_LOGINOUT_ANDROID":
            case "EVENT_TOP_REFRESH_MAIN":
            case "EVENT_TOOLS_REFRESH_HP":
                try {
                    onLoginCallback();
                    mScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            disLoading();
                        }
                    }, TextUtils.isEmpty(getUsrId()) ? 1000 : 3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Only scrolls to the top and does not reload.
            case "EVENT_TOP_REFRESH_TOOLS":
                try {
                    mScrollView.scrollTo(0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Same as the refresh case above, except that a loading view is shown first, since a
            // grade change replaces the whole page.
            case "EVENT_HP_REFRESH_GRADE_FILTER":
                showLoading(false);
                try {
                    onLoginCallback();
                    mScrollView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            disLoading();
                        }
                    }, TextUtils.isEmpty(getUsrId()) ? 1000 : 3000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the latest index response with data; it is null before the first such callback, and a
     * response without data leaves the previous one in place.
     */
    private HpPaperIndexBean mHpPaperIndexBean;

    /**
     * Fills each section in its own try block, so a failing section (for example a null list) is
     * skipped while later sections still run. The finally block always hides the loading view,
     * also when data is null and only the message is shown as a toast.
     */
    @Override
    public void onGetHpPaperIndexCallback(HpPaperIndexBean data, String msg) {
        try {
            // Only a response with data replaces the stored one, so clicks read the same response the
            // adapters show. The handlers in onViewClick check for null before using it.
            if (data != null) {
                this.mHpPaperIndexBean = data;
                // Hands the response to the parent fragment, which reads the city and grade names
                // from it.
                if (mParentFragment != null) mParentFragment.setHpCityAndGradeName(data);

                try {
                    List<HpPaperIndexBean.Zt_recommendBean> ztRecommend = data.getZt_recommend();
                    Logger2.d("onGetHpPaperIndexCallback：精选专题-ztRecommend = " + ztRecommend.size());
                    // An empty topic list hides the whole section; otherwise the first three items
                    // fill fixed slots and the rest go to the grid. Example: five topics put
                    // indexes 0, 1 and 2 in the slots and give the adapter two items (indexes 3
                    // and 4). With only two topics, slot three is not touched and keeps what it
                    // showed before.
                    if (ztRecommend.size() > 0) {
                        mLlSelectedTopics.setVisibility(View.VISIBLE);
                        List<HpPaperIndexBean.Zt_recommendBean> recommendBeans = new ArrayList<>();
                        for (int i = 0; i < ztRecommend.size(); i++) {
                            HpPaperIndexBean.Zt_recommendBean zt_recommendBean = ztRecommend.get(i);
                            if (i == 0) {
                                //第一张大图
                                ImageUtil.loadUrlImageForFragment(this, zt_recommendBean.getImage(), mImgSelectedTopicsOneAll);
                                mImgSelectedTopicsOneAll.setVisibility(View.VISIBLE);
                                mTvSelectedTopicsOne.setVisibility(View.GONE);
                                mImgSelectedTopicsOne.setVisibility(View.GONE);
                            } else if (i == 1) {
                                //第二张小图
                                ImageUtil.loadUrlImageForFragment(this, zt_recommendBean.getSmall_image(), mImgSelectedTopicsTwoAll);
                                mImgSelectedTopicsTwoAll.setVisibility(View.VISIBLE);
                                mTvSelectedTopicsTwo.setVisibility(View.GONE);
                                mImgSelectedTopicsTwo.setVisibility(View.GONE);
                            } else if (i == 2) {
                                //第三张小图
                                ImageUtil.loadUrlImageForFragment(this, zt_recommendBean.getSmall_image(), mImgSelectedTopicsThreeAll);
                                mImgSelectedTopicsThreeAll.setVisibility(View.VISIBLE);
                                mTvSelectedTopicsThree.setVisibility(View.GONE);
                                mImgSelectedTopicsThree.setVisibility(View.GONE);
                            } else recommendBeans.add(zt_recommendBean);

                        }
                        mSelectedTopicsAdapter.setList(recommendBeans);
                    } else mLlSelectedTopics.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    List<HpPaperIndexBean.Sync_trainBean> syncTrain = data.getSync_train();
                    Logger2.d("onGetHpPaperIndexCallback：同步练习-syncTrain = " + syncTrain.size());
                    // Same split as the topics: indexes 0 to 2 set the three slot labels and
                    // icons, and the rest fill the grid. onDisciplineItemClick depends on this
                    // offset of 3.
                    if (syncTrain.size() > 0) {
                        mLlDiscipline.setVisibility(View.VISIBLE);
                        List<HpPaperIndexBean.Sync_trainBean> syncTrainList = new ArrayList<>();
                        for (int i = 0; i < syncTrain.size(); i++) {
                            HpPaperIndexBean.Sync_trainBean syncTrainBean = syncTrain.get(i);
                            if (i == 0) {
                                mTvDisciplineOne.setText(syncTrainBean.getAlias());
                                ImageUtil.loadUrlImageForFragment(this, syncTrainBean.getIcon_uri(), mImgDisciplineOne);
                            } else if (i == 1) {
                                mTvDisciplineTwo.setText(syncTrainBean.getAlias());
                                ImageUtil.loadUrlImageForFragment(this, syncTrainBean.getIcon_uri(), mImgDisciplineTwo);
                            } else if (i == 2) {
                                mTvDisciplineThree.setText(syncTrainBean.getAlias());
                                ImageUtil.loadUrlImageForFragment(this, syncTrainBean.getIcon_uri(), mImgDisciplineThree);
                            } else syncTrainList.add(syncTrainBean);
                        }
                        mDisciplineAdapter.setList(syncTrainList);
                    } else mLlDiscipline.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                int gradeId = data.getGrade_id();
                // Grades 1 to 6 count as primary school; 0, negative values and 7 or more take the
                // other branch. Example: grade 6 gives 2 columns and the cultivation request,
                // grade 7 gives 3 columns and the school lists.
                if (gradeId > 0 && gradeId < 7) {
                    //小学
                    mLlMiddleSchool.setVisibility(View.GONE);
                    mDisciplineManager.setSpanCount(2);
                    // The primary section's visibility is not set here; the answer to this second
                    // request decides it in onGetHpPaperEduFileGroupCallback.
                    mHpApi.getHpPaperEduFileGroup(this);
                } else {
                    //初中或高中
                    mDisciplineManager.setSpanCount(3);
                    mLlPrimarySchool.setVisibility(View.GONE);
                    mLlMiddleSchool.setVisibility(View.VISIBLE);

                    try {
                        List<HpPaperIndexBean.SchoolBean> schoolList = data.getSchool();
                        Logger2.d("onGetHpPaperIndexCallback：名校-schoolList = " + schoolList.size());
                        // The adapter gets the list before the visibility check, so an empty list
                        // clears old rows as well as hiding the section. The school and top-100
                        // lists are refreshed only in this branch.
                        mSchoolAdapter.setList(schoolList);
                        if (schoolList.size() > 0) mLlFamousPapers.setVisibility(View.VISIBLE);
                        else mLlFamousPapers.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        List<HpPaperIndexBean.School_recommendBean> schoolRecommendBean = data.getSchool_recommend();
                        Logger2.d("onGetHpPaperIndexCallback：同省百强校推荐-schoolRecommendBean = " + schoolRecommendBean.size());
                        mTop100SchoolsAdapter.setList(schoolRecommendBean);
                        if (schoolRecommendBean.size() > 0) mLlTop100Schools.setVisibility(View.VISIBLE);
                        else mLlTop100Schools.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                // The newest-paper section is filled for every grade.
                try {
                    List<HpPaperIndexBean.New_paperBean> newPaperList = data.getNew_paper();
                    Logger2.d("onGetHpPaperIndexCallback：最新试卷-newPaperList = " + newPaperList.size());
                    mNewPaperAdapter.setList(newPaperList);
                    if (newPaperList.size() > 0) mLlNewPaper.setVisibility(View.VISIBLE);
                    else mLlNewPaper.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else showToast(msg);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            disLoading();
        }
    }

    /**
     * A null list counts as length 0 and hides the primary section. Any non-empty message is shown
     * as a toast, whether or not the data arrived.
     */
    @Override
    public void onGetHpPaperEduFileGroupCallback(List<HpPaperEduFileGroupBean> data, String msg) {
        try {
            int length = data != null ? data.size() : 0;
            mLlPrimarySchool.setVisibility(length > 0 ? View.VISIBLE : View.GONE);
            Logger2.d("onGetHpPaperIndexCallback：素质培养-list = " + length);
            mCultivationAdapter.setList(data);
            if (!TextUtils.isEmpty(msg)) showToast(msg);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            disLoading();
        }
    }

    /**
     * Reloads the index whatever isSuccess says, so the is_collect flags in the school list match
     * the server. The index callback's finally then hides the loading view shown in
     * onSchoolFollowItemClick.
     */
    @Override
    public void onHpAddSchoolCollectCallback(boolean isSuccess, String msg) {
        try {
            onLoginCallback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same reload as after a follow, so the school rows show the new state.
     */
    @Override
    public void onHpCancelSchoolCollectCallback(boolean isSuccess, String msg) {
        try {
            onLoginCallback();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each item handler first logs the same analytics event, before the login check, so the event
     * is counted even when the login popup appears instead of a page. Grade, province and stage
     * come from the stored index response, and the tapped item supplies typeId.
     */
    @Override
    public void onSelectedTopicsItemClick(HpPaperIndexBean.Zt_recommendBean itemData) {
        Map<String, Object> map = new HashMap<>();
        map.put("gongneng", "ai试卷");
        AnalyticsTracker.getInstance().onEvent(mActivity, "hp_xxgj", map);

        HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
        params.put("typeIndex", 2);
        // specialTypeIndex -1 goes with a specific topic; the "all topics" link in onViewClick
        // sends 0 instead.
        params.put("specialTypeIndex", -1);
        params.put("gradeName", mHpPaperIndexBean.getGrade_name());
        params.put("gradeId", mHpPaperIndexBean.getGrade_id());
        params.put("provinceId", mHpPaperIndexBean.getProvince_id());
        params.put("typeId", itemData.getType_id());
        params.put("stageId", mHpPaperIndexBean.getStage_id());
        if (onCheckLogin()) FlutterBoost.instance().open("specialChoicePage", params);
    }

    @Override
    public void onDisciplineItemClick(HpPaperIndexBean.Sync_trainBean itemData, int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("gongneng", "ai试卷");
        AnalyticsTracker.getInstance().onEvent(mActivity, "hp_xxgj", map);

        HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
        params.put("typeIndex", 0);
        // The grid holds sync-train items from index 3 on, so pos + 3 gives the index in the full
        // list. Example: the first grid cell (pos 0) sends exeTabIndex 3, just after the three
        // fixed slots, which send 0, 1 and 2 through onDisciplineClick.
        params.put("exeTabIndex", pos + 3);
        params.put("gradeName", mHpPaperIndexBean.getGrade_name());
        params.put("gradeId", mHpPaperIndexBean.getGrade_id());
        params.put("provinceId", mHpPaperIndexBean.getProvince_id());
        params.put("stageId", mHpPaperIndexBean.getStage_id());
        if (onCheckLogin()) FlutterBoost.instance().open("specialChoicePage", params);
    }

    @Override
    public void onCultivationItemClick(HpPaperEduFileGroupBean itemData, int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("gongneng", "ai试卷");
        AnalyticsTracker.getInstance().onEvent(mActivity, "hp_xxgj", map);

        // Sends the whole cultivation list as JSON together with the tapped position, so the
        // opened page gets every group and knows which one was chosen.
        HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
        List<HpPaperEduFileGroupBean> data = mCultivationAdapter.getData();
        Gson gson = new Gson();
        params.put("index", pos);
        params.put("list", gson.toJson(data));
        params.put("grade_id", mHpPaperIndexBean.getGrade_id());
        params.put("stageId", mHpPaperIndexBean.getStage_id());
        if (onCheckLogin()) FlutterBoost.instance().open("qualityTrainPage", params);
    }

    @Override
    public void onSchoolItemClick(HpPaperIndexBean.SchoolBean itemData, int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("gongneng", "ai试卷");
        AnalyticsTracker.getInstance().onEvent(mActivity, "hp_xxgj", map);

        // School details travel as one JSON string under "entity". is_collect is passed through
        // from the item so the page shows the current follow state.
        HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
        Map<String, Object> schoolParams = new HashMap<>();
        schoolParams.put("id", itemData.getSchool_id());
        schoolParams.put("name", itemData.getSchool_name());
        schoolParams.put("tagId", itemData.getTagId());
        schoolParams.put("tagName", itemData.getTagName());
        schoolParams.put("area_id_city", itemData.getArea_id_city());
        schoolParams.put("is_collect", itemData.getIs_collect());
        schoolParams.put("stageId", mHpPaperIndexBean.getStage_id());
        params.put("entity", new Gson().toJson(schoolParams));
        if (onCheckLogin()) FlutterBoost.instance().open("elitePapersPage", params);
    }

    @Override
    public void onSchoolItemChildClick(HpPaperIndexBean.SchoolBean.PaperBean paperBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("gongneng", "ai试卷");
        AnalyticsTracker.getInstance().onEvent(mActivity, "hp_xxgj", map);

        // Opens one paper from a school row. source 1 and childId 0 are fixed; laiyuan carries the
        // label that separates this origin from the newest-paper list, which sends a different
        // label with otherwise the same keys.
        HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
        params.put("source", 1);
        params.put("paperId", paperBean.getPaper_id());
        params.put("childId", 0);
        params.put("title", paperBean.getTitle());
        params.put("typeId", paperBean.getType_id());
        params.put("gradeId", paperBean.getGrade_id());
        params.put("courseId", paperBean.getCourse_id());
        params.put("laiyuan", "名校卷");
        params.put("typeName", paperBean.getType_name());
        params.put("stageId", mHpPaperIndexBean.getStage_id());
        if (onCheckLogin()) FlutterBoost.instance().open("paperDetailPage", params);
    }

    @Override
    public void onSchoolFollowItemClick(HpPaperIndexBean.SchoolBean itemData, int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("gongneng", "ai试卷");
        AnalyticsTracker.getInstance().onEvent(mActivity, "hp_xxgj", map);

        // Only logged-in users can change a follow. An is_collect of 1 unfollows, and any other
        // value follows. Example: 0 sends followSchool, 1 sends unfollowSchool. The result comes
        // back in the follow callbacks, which reload the page.
        if (onCheckLogin()) {
            showLoading(false);
            if (itemData.getIs_collect() != 1) mHpApi.followSchool(itemData.getSchool_id(), this);
            else mHpApi.unfollowSchool(itemData.getSchool_id(), this);
        }
    }

    @Override
    public void onTop100SchoolsItemClick(HpPaperIndexBean.School_recommendBean itemData, int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("gongneng", "ai试卷");
        AnalyticsTracker.getInstance().onEvent(mActivity, "hp_xxgj", map);

        HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
        Map<String, Object> schoolParams = new HashMap<>();
        schoolParams.put("id", itemData.getSchool_id());
        schoolParams.put("name", itemData.getSchool_name());
        schoolParams.put("tagId", itemData.getTagId());
        schoolParams.put("tagName", itemData.getTagName());
        schoolParams.put("area_id_city", itemData.getArea_id_city());
        // Recommended schools carry no follow flag here, so is_collect is always sent as 0.
        schoolParams.put("is_collect", 0);
        schoolParams.put("stageId", mHpPaperIndexBean.getStage_id());
        params.put("entity", new Gson().toJson(schoolParams));
        if (onCheckLogin()) FlutterBoost.instance().open("elitePapersPage", params);
    }

    @Override
    public void onNewPaperItemClick(HpPaperIndexBean.New_paperBean itemData, int pos) {
        Map<String, Object> map = new HashMap<>();
        map.put("gongneng", "ai试卷");
        AnalyticsTracker.getInstance().onEvent(mActivity, "hp_xxgj", map);

        HashMap<String, Object> params = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
        params.put("source", 1);
        params.put("paperId", itemData.getPaper_id());
        params.put("childId", 0);
        params.put("title", itemData.getTitle());
        params.put("typeId", itemData.getType_id());
        params.put("gradeId", itemData.getGrade_id());
        params.put("courseId", itemData.getCourse_id());
        params.put("laiyuan", "最新试卷");
        params.put("typeName", itemData.getType_name());
        params.put("stageId", mHpPaperIndexBean.getStage_id());
        if (onCheckLogin()) FlutterBoost.instance().open("paperDetailPage", params);
    }

    /**
     * The fast-click check returns before analytics or navigation, so quick double taps open only
     * one page. One parameter map is built per tap and passed on to the helper for the chosen
     * view.
     */
    @OnClick({R.id.ll_exercises_one, R.id.ll_exercises_two, R.id.ll_exercises_three,
            R.id.fl_selected_topics_one, R.id.ll_selected_topics_two, R.id.ll_selected_topics_three,
            R.id.ll_discipline_one, R.id.ll_discipline_two, R.id.ll_discipline_three,
            R.id.ll_all_selected_topics, R.id.ll_search, R.id.tv_selected_topics_all})
    public void onViewClick(View view) {
        if (ClickUtils.isFastClick(view)) return;
        Map<String, Object> map = new HashMap<>();
        map.put("gongneng", "ai试卷");
        AnalyticsTracker.getInstance().onEvent(mActivity, "hp_xxgj", map);

        HashMap<String, Object> childParams = AppHelper.buildWebRequestParams(mActivity, PrinterHelper.getInstance().getDeviceType(mActivity));
        switch (view.getId()) {
            // The fixed topic and discipline slots map to list indexes 0, 1 and 2; the helpers
            // skip the tap when the response is missing or the list is too short.
            case R.id.fl_selected_topics_one:
                onSelectedTopicsClick(0, childParams);
                break;
            case R.id.ll_selected_topics_two:
                onSelectedTopicsClick(1, childParams);
                break;
            case R.id.ll_selected_topics_three:
                onSelectedTopicsClick(2, childParams);
                break;
            case R.id.ll_discipline_one:
                onDisciplineClick(0, childParams);
                break;
            case R.id.ll_discipline_two:
                onDisciplineClick(1, childParams);
                break;
            case R.id.ll_discipline_three:
                onDisciplineClick(2, childParams);
                break;
            // Opens the topic chooser with typeIndex 1 and no topic type. Nothing happens before
            // the first index response has arrived.
            case R.id.ll_all_selected_topics:
                try {
                    if (mHpPaperIndexBean != null) {
                        childParams.put("typeIndex", 1);
                        childParams.put("gradeName", mHpPaperIndexBean.getGrade_name());
                        childParams.put("gradeId", mHpPaperIndexBean.getGrade_id());
                        childParams.put("provinceId", mHpPaperIndexBean.getProvince_id());
                        childParams.put("stageId", mHpPaperIndexBean.getStage_id());
                        if (onCheckLogin()) FlutterBoost.instance().open("specialChoicePage", childParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Same page with typeIndex 2 and specialTypeIndex 0, the form used for listing all
            // special topics.
            case R.id.tv_selected_topics_all:
                try {
                    if (mHpPaperIndexBean != null) {
                        childParams.put("typeIndex", 2);
                        childParams.put("specialTypeIndex", 0);
                        childParams.put("gradeName", mHpPaperIndexBean.getGrade_name());
                        childParams.put("gradeId", mHpPaperIndexBean.getGrade_id());
                        childParams.put("provinceId", mHpPaperIndexBean.getProvince_id());
                        childParams.put("stageId", mHpPaperIndexBean.getStage_id());
                        if (onCheckLogin()) FlutterBoost.instance().open("specialChoicePage", childParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_search:
                try {
                    if (mHpPaperIndexBean != null) {
                        childParams.put("gradeName", mHpPaperIndexBean.getGrade_name());
                        childParams.put("gradeId", mHpPaperIndexBean.getGrade_id());
                        childParams.put("stageId", mHpPaperIndexBean.getStage_id());
                        if (onCheckLogin()) FlutterBoost.instance().open("searchPapersPage", childParams);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Collections and print history need no index data, only a logged-in user.
            case R.id.ll_exercises_one:
                if (onCheckLogin()) FlutterBoost.instance().open("paperCollectPage", childParams);
                break;
            case R.id.ll_exercises_two:
                if (onCheckLogin()) FlutterBoost.instance().open("paperPrintHistoryPage", childParams);
                break;
            // Study analysis needs the grade, so it waits for the index response.
            case R.id.ll_exercises_three:
                if (mHpPaperIndexBean != null) {
                    childParams.put("gradeName", mHpPaperIndexBean.getGrade_name());
                    childParams.put("gradeId", mHpPaperIndexBean.getGrade_id());
                    if (onCheckLogin()) FlutterBoost.instance().open("paperStudyAnalysePage", childParams);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true only when a user id is present. Otherwise it shows the login popup and returns
     * false; an exception also gives false, so no page opens.
     */
    private boolean onCheckLogin() {
        try {
            if (!TextUtils.isEmpty(getUsrId())) return true;
            else loginPopup();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds the same parameters as onSelectedTopicsItemClick, but takes the topic from the stored
     * response by index. Example: with two topics, tapping slot three (index 2) fails the size
     * check and does nothing.
     */
    private void onSelectedTopicsClick(int index, HashMap<String, Object> params) {
        try {
            if (mHpPaperIndexBean != null) {
                List<HpPaperIndexBean.Zt_recommendBean> zt_recommend = mHpPaperIndexBean.getZt_recommend();
                if (zt_recommend.size() > index) {
                    HpPaperIndexBean.Zt_recommendBean zt_recommendBean = zt_recommend.get(index);
                    int typeId = zt_recommendBean.getType_id();
                    params.put("typeIndex", 2);
                    params.put("specialTypeIndex", -1);
                    params.put("gradeName", mHpPaperIndexBean.getGrade_name());
                    params.put("gradeId", mHpPaperIndexBean.getGrade_id());
                    params.put("provinceId", mHpPaperIndexBean.getProvince_id());
                    params.put("typeId", typeId);
                    params.put("stageId", mHpPaperIndexBean.getStage_id());
                    if (onCheckLogin()) FlutterBoost.instance().open("specialChoicePage", params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * index is both the position checked in sync_train and the exeTabIndex sent, so slots 0 to 2
     * line up with the grid's offset of pos + 3.
     */
    private void onDisciplineClick(int index, HashMap<String, Object> params) {
        try {
            if (mHpPaperIndexBean != null) {
                List<HpPaperIndexBean.Sync_trainBean> sync_train = mHpPaperIndexBean.getSync_train();
                if (sync_train.size() > index) {
                    params.put("typeIndex", 0);
                    params.put("exeTabIndex", index);
                    params.put("gradeName", mHpPaperIndexBean.getGrade_name());
                    params.put("gradeId", mHpPaperIndexBean.getGrade_id());
                    params.put("provinceId", mHpPaperIndexBean.getProvince_id());
                    params.put("stageId", mHpPaperIndexBean.getStage_id());
                    if (onCheckLogin()) FlutterBoost.instance().open("specialChoicePage", params);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters what initView registered, so this fragment receives no events after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }
}
