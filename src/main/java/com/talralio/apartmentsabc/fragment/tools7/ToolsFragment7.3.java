package com.talralio.apartmentsabc.fragment.tools7;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.tools.RecreationCenterActivity;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.HomeRadarChartView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.bean.DevInfo;
import com.talralio.common.bean.FamilyDetailBean;
import com.talralio.common.bean.HomeAbIndexBean;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.talralio.common.bean.integral.RecordGradeBean;
import com.talralio.common.bean.tools6.ToolsDeviceItemEntity;
import com.talralio.common.bean.tools7.ActivityCentersBean;
import com.talralio.common.listener.IVocabularyCardApi;
import com.talralio.common.listener.OnCommonListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import unnamed.ClickUtils;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;

/**
 * Home tools tab built on LazyLoadFragment. It handles device item taps, pull-to-refresh and the
 * vocabulary-card callbacks.
 */
public class ToolsFragment7 extends LazyLoadFragment implements
        OnCustomItemClickListener<ToolsDeviceItemEntity>,
        OnRefreshListener,
        IVocabularyCardApi {
    @BindView(R.id.img_powerModeEg)
    ImageView mImgPowerModeEg;
    @BindView(R.id.tv_powerMode)
    TextView mTvPowerMode;
    @BindView(R.id.img_learningReport)
    ImageView mImgLearningReport;
    @BindView(R.id.img_addChildren)
    ImageView mImgAddChildren;
    @BindView(R.id.img_group)
    ImageView mImgGroup;
    @BindView(R.id.radarChart)
    HomeRadarChartView mRadarChart;
    private Main6Activity mActivity;
    private ServerApi mApi;
    // time of the last banner request; requests within 1s of it are skipped
    private long mLastBannerRequestTime = 0L;
    /**
     * This list is rebuilt on every family-detail response, in the order children, parent,
     * placeholder. It is empty between the clear and the rebuild.
     */
    private List<ToolsHomeCardEntity> mRoleList = new ArrayList<>();

    // child_ids known before; findNewBoundChild skips these
    private java.util.Set<Long> mPrevChildIds = null;

    /**
     * Among parent-side child cards (parent_role_id 2, role_id 1, child_id > 0) that are not in
     * mPrevChildIds, this returns the one with the largest child_id. If mPrevChildIds is null,
     * every child counts as new. It returns null when nothing qualifies or something throws.
     */
    private ToolsHomeCardEntity findNewBoundChild() {
        try {
            Set<Long> prevIds = mPrevChildIds;
            ToolsHomeCardEntity newChild = null;
            for (ToolsHomeCardEntity c : mRoleList) {
                if (c.getParent_role_id() == 2 && c.getRole_id() == 1 && c.getChild_id() > 0) {
                    if (prevIds != null && prevIds.contains(c.getChild_id())) {
                        continue; // existing child
                    }
                    // The highest child_id wins. For example, new ids 17 and 23 give the card with
                    // 23.
                    if (newChild == null || c.getChild_id() > newChild.getChild_id()) {
                        newChild = c;
                    }
                }
            }
            return newChild;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void callChangeChild(ToolsFragment7 fragment, int position) {
        fragment.changeChild(position);
    }

    private void getAbIndex() {
        long child_id =
                PreferenceStore.getLong(mActivity, "KEY_NAME_CHILD_ID_NEW", -1L);

        // child_id is sent as stored, which is -1 when nothing has been selected.
        mApi.getHomeAbIndex(child_id, new OnCommonListener() {
            @Override
            public void onHomeAbIndexCallback(HomeAbIndexBean bean, String des) {
                try {
                    // The id is read again when the response arrives. If the selection changed
                    // while the request was in flight, the card updated is the one selected now.
                    long current_id = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                    ToolsHomeCardEntity oldBean = null;
                    for (ToolsHomeCardEntity b : (List<ToolsHomeCardEntity>) ToolsFragment7.getRoleList(ToolsFragment7.this)){
                        if (b.getChild_id() == current_id) {
                            oldBean = b;
                            break;
                        }
                    }

                    // A grade_id of -2 marks the placeholder card built in getCardData. That card
                    // gets no chart data.
                    if (oldBean != null && oldBean.getGrade_id() != -2) {// 非添加孩子
                        oldBean.setAb_score_0_num(bean.getAb_score_0_num());

                        List<String> type = new ArrayList<>();
                        List<String> data = new ArrayList<>();
                        // The base list always has six entries, however many items ab_detail
                        // returns.
                        List<String> my_base2 = Arrays.asList("20", "20", "25", "20", "25", "25");
                        // A null ab_detail list throws here. The catch below still clears the
                        // loading state.
                        for (HomeAbIndexBean.Ab_detail a : bean.getAb_detail()) {
                            type.add(a.getType_name());
                            data.add(String .valueOf(a.getScore()));
                        }
                        oldBean.setAb(type);
                        oldBean.setMy(data);
                        oldBean.setMy_base2(my_base2);

                        // Fewer than 3 zero scores draw the child's own chart. Three or more hide
                        // it behind fixed sample values and show the text label instead.
                        if (oldBean.getAb_score_0_num() < 3) {
                            mImgPowerModeEg.setVisibility(View.GONE);
                            mTvPowerMode.setVisibility(View.GONE);
                            mRadarChart.setVisibility(View.VISIBLE);
                            mRadarChart.setData(1, oldBean.getAb(), oldBean.getMy(), oldBean.getMy_base2());
                        } else {
                            mImgPowerModeEg.setVisibility(View.GONE);
                            mTvPowerMode.setVisibility(View.VISIBLE);
                            mRadarChart.setVisibility(View.VISIBLE);

                            List<String> type8 = Arrays.asList("坚持力", "执行力", "学习力", "分享", "求知力", "解题力");
                            List<String> data8 = Arrays.asList("1000", "1000", "1000", "1000", "1000", "1000");
                            List<String> my_base8 = Arrays.asList("1250", "1250", "1250", "1250", "1250", "1250");
                            mRadarChart.setData(0, type8, data8, my_base8);
                        }
                    }
                    // disLoading runs on both the normal path and the catch path. Loading is
                    // cleared even when no card matches the current id.
                    disLoading();
                } catch (Exception e) {
                    disLoading();
                    e.printStackTrace();
                }
            }
        });
    }

    private void getActivityCentersList() {
        if (mApi == null) {
            mApi = new ServerApi(mActivity);
        }
        mApi.getActivityCenters(3, new OnCommonListener() {
            @Override
            public void onActivityCentersListCallback(List<ActivityCentersBean> dataList, String des) {
                try {
                    // The list is set first because the footer and empty-view checks below depend
                    // on it.
                    ToolsFragment7.getActivityCenterAdapter(ToolsFragment7.this).setList(dataList);
                    if (dataList == null || dataList.isEmpty()) {
                        if (ToolsFragment7.getActivityCenterAdapter(ToolsFragment7.this).getFooterLayoutCount() != 0) {
                            ToolsFragment7.getActivityCenterAdapter(ToolsFragment7.this).removeAllFooterView();
                        }
                    } else {
                        // A footer is added only when none is present, so repeated refreshes do
                        // not stack footers.
                        if (ToolsFragment7.getActivityCenterAdapter(ToolsFragment7.this).getFooterLayoutCount() == 0
                                && ToolsFragment7.isActivityMoreShowing(ToolsFragment7.this)) {
                            ToolsFragment7.getActivityCenterAdapter(ToolsFragment7.this)
                                    .setFooterView(ToolsFragment7.getFooterView(ToolsFragment7.this));
                        }
                    }

                    // The empty view is inflated only once. Later empty refreshes reuse the one
                    // already set.
                    if ((dataList == null || dataList.isEmpty())
                            && !ToolsFragment7.getActivityCenterAdapter(ToolsFragment7.this).hasEmptyView()) {
                        // The view is inflated with a null parent, so the root's layout params in
                        // the XML are not applied.
                        View mEmptyView = LayoutInflater.from(ToolsFragment7.getMainActivity(ToolsFragment7.this))
                                .inflate(R.layout.empty_text, null);
                        mEmptyView.findViewById(R.id.img_luxuryActivities).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Fast repeated taps are ignored so the activity is not launched
                                // twice.
                                if (ClickUtils.isFastClick(v)) return;
                                RecreationCenterActivity.launcher(ToolsFragment7.getMainActivity(ToolsFragment7.this));
                            }
                        });
                        ToolsFragment7.getActivityCenterAdapter(ToolsFragment7.this).setEmptyView(mEmptyView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getBannerData() {
        long now = System.currentTimeMillis();
        // A skipped call does not move the timestamp. For example, calls at 0, 600 and 1200 ms run
        // at 0 and 1200 and skip 600. A negative difference, from the wall clock moving back, also
        // counts as too soon.
        if (now - mLastBannerRequestTime < 1000) {
            Logger2.log("getBannerData skipped: too frequent, interval=" + (now - mLastBannerRequestTime) + "ms");
            return;
        }
        // The time is recorded before the request starts, so a second call inside one second is
        // skipped even if the first request has not finished.
        mLastBannerRequestTime = now;
        int machineType = AppHelper.getMachineType(mActivity);
        boolean isConnected = isMachineConnectedOrBound(machineType);
        Logger2.log("getBannerData: machineType=" + machineType + ", isConnected=" + isConnected);

        if (isConnected) {
            getHomeSingleMachineBannersRequest(machineType);
        } else {
            getHomeUnconnectedBannersRequest(machineType);
        }
    }

    /**
     * Nothing happens when mApi is null. Unlike getActivityCentersList, this method does not
     * create one.
     */
    private void getCardData() {
        if (mApi != null) {
            mApi.getFamilyDetail(new OnCommonListener() {
                @Override
                public void onFamilyDetailCallback(boolean noEmpty, FamilyDetailBean bean, String desc) {
                    try {
                        ToolsFragment7.setFamilyDetailBean(ToolsFragment7.this, bean);
                        // 家庭卡片
                        ToolsFragment7.getRoleList(ToolsFragment7.this).clear();

                        // Both a non-empty flag and a non-null bean are required. Otherwise the
                        // no-family branch clears the selection.
                        if (noEmpty && bean != null) {
                            mImgAddChildren.setVisibility(View.GONE);

                            int role_id = bean.getRole_id();

                            // A student's own card is always the selection, so the three keys are
                            // overwritten without checking the cached id.
                            if (role_id == 1) {
                                // 角色为学生
                                mImgLearningReport.setVisibility(View.VISIBLE);
                                ToolsHomeCardEntity student = new ToolsHomeCardEntity();
                                student.setName(bean.getScreen_name());
                                student.setImg_url(bean.getUser_avatar());
                                student.setParent_role_id(1);
                                student.setRole_id(1);
                                student.setGrade_id(bean.getGrade_id());
                                student.setClass_id(bean.getClass_id());
                                student.setPhone(bean.getPhone());
                                student.setSchool(bean.getSchool());
                                long child_id = bean.getChild_id();
                                student.setChild_id(child_id);
                                student.setNote_num(bean.getNote_num());
                                student.setSemester(bean.getClass_version());
                                student.setIs_vip(bean.getIs_vip());
                                student.setIs_super_vip(bean.getIs_super_vip());

                                PreferenceStore.putLong(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_ID_NEW", child_id);
                                PreferenceStore.putObject(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_INFO_NEW_7", student);
                                PreferenceStore.saveObject(ToolsFragment7.getMainActivity(ToolsFragment7.this),
                                        "KEY_CACHE_GRADE_INFO",
                                        new RecordGradeBean(student.getGrade_id(),
                                                student.getClass_id()));

                                ToolsFragment7.getRoleList(ToolsFragment7.this).add(student);
                                ToolsFragment7.callSetCurrentChildInfo(ToolsFragment7.this, student);// 自己个人的信息
                            } else if (role_id == 2) {
                                // 角色为家长
                                mImgLearningReport.setVisibility(View.VISIBLE);
                                List<FamilyDetailBean.Childrens> childrens = bean.getChildrens();
                                // childIdCache holds the selection from before this response. The
                                // loop below rewrites the preference, but the parent check at 328
                                // still compares against this earlier value.
                                long childIdCache = PreferenceStore.getLong(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_ID_NEW", -1L);

                                Logger2.log("childIdCache = " + childIdCache);

                                if (childrens != null && !childrens.isEmpty()) {
                                    int index = 0;
                                    for (FamilyDetailBean.Childrens v : childrens) {
                                        ToolsHomeCardEntity student = new ToolsHomeCardEntity();
                                        student.setName(v.getScreen_name());
                                        student.setImg_url(v.getUser_avatar());
                                        student.setParent_role_id(2);
                                        student.setRole_id(1);
                                        student.setGrade_id(v.getGrade_id());
                                        student.setClass_id(v.getClass_id());
                                        student.setPhone(bean.getPhone());
                                        student.setSchool(bean.getSchool());
                                        student.setId(v.getId());
                                        long child_id = v.getChild_id();
                                        student.setChild_id(child_id);
                                        student.setNote_num(v.getNote_num());
                                        student.setSemester(v.getSemester());
                                        student.setIs_vip(bean.getIs_vip());
                                        student.setIs_super_vip(bean.getIs_super_vip());

                                        ToolsFragment7.getRoleList(ToolsFragment7.this).add(student);

                                        // A stored id of zero or less, including the default -1,
                                        // means no selection, so the first child is selected.
                                        // Otherwise only the child whose id matches is re-saved
                                        // with fresh data. If no child matches, nothing is written
                                        // here, and the old selection stays unless the parent
                                        // check below matches.
                                        if (childIdCache <= 0 && index == 0) {
                                            PreferenceStore.putLong(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_ID_NEW", child_id);
                                            PreferenceStore.putObject(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_INFO_NEW_7", student);
                                            PreferenceStore.saveObject(ToolsFragment7.getMainActivity(ToolsFragment7.this),
                                                    "KEY_CACHE_GRADE_INFO",
                                                    new RecordGradeBean(student.getGrade_id(),
                                                            student.getClass_id()
                                                    ));
                                        } else if (childIdCache == child_id) {
                                            PreferenceStore.putObject(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_INFO_NEW_7", student);
                                            PreferenceStore.putLong(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_ID_NEW", child_id);
                                            PreferenceStore.saveObject(ToolsFragment7.getMainActivity(ToolsFragment7.this),
                                                    "KEY_CACHE_GRADE_INFO",
                                                    new RecordGradeBean(student.getGrade_id(),
                                                            student.getClass_id()));
                                        }
                                        index++;
                                    }
                                }

                                // 重新整理后自动切换到新绑定的孩子
                                if (ToolsFragment7.isAutoSwitchNewChild(ToolsFragment7.this)) {
                                    // The flag is cleared before the lookup so a later refresh
                                    // does not switch again. The finally block clears it too, so
                                    // an exception or a non-parent role cannot leave it set.
                                    ToolsFragment7.setAutoSwitchNewChild(ToolsFragment7.this, false);
                                    // This overrides whatever the loop above selected. The three
                                    // selection keys are written together so the id, the card and
                                    // the grade record keep pointing at the same child.
                                    ToolsHomeCardEntity newChild = ToolsFragment7.invokeFindNewBoundChild(ToolsFragment7.this);
                                    if (newChild != null) {
                                        PreferenceStore.putLong(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_ID_NEW", newChild.getChild_id());
                                        PreferenceStore.putObject(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_INFO_NEW_7", newChild);
                                        PreferenceStore.saveObject(ToolsFragment7.getMainActivity(ToolsFragment7.this),
                                                "KEY_CACHE_GRADE_INFO",
                                                new RecordGradeBean(newChild.getGrade_id(), newChild.getClass_id()));
                                    }
                                }

                                // KEY_NAME_CHILD_COUNT is written before the parent card and the
                                // placeholder are appended, so it counts only child cards. For
                                // example, two children give 2, not 3 or 4.
                                PreferenceStore.putInt(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_COUNT",
                                        ToolsFragment7.getRoleList(ToolsFragment7.this).size());
                                ToolsHomeCardEntity parent = new ToolsHomeCardEntity();
                                parent.setName(bean.getScreen_name());
                                parent.setImg_url(bean.getUser_avatar());
                                parent.setParent_role_id(2);
                                parent.setRole_id(2);
                                parent.setGrade_id(bean.getGrade_id());
                                parent.setClass_id(bean.getClass_id());
                                parent.setPhone(bean.getPhone());
                                parent.setSchool(bean.getSchool());
                                long parent_id = bean.getChild_id();
                                parent.setChild_id(parent_id);
                                parent.setNote_num(bean.getNote_num());
                                parent.setSemester(bean.getClass_version());
                                parent.setIs_vip(bean.getIs_vip());
                                parent.setIs_super_vip(bean.getIs_super_vip());
                                // An empty list here means the family has no child cards, so the
                                // parent itself becomes the selection. The parent is also kept
                                // when the earlier selection was the parent's own id.
                                if (ToolsFragment7.getRoleList(ToolsFragment7.this).isEmpty() || childIdCache == parent_id) {
                                    PreferenceStore.putLong(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_ID_NEW", parent_id);
                                    PreferenceStore.putObject(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_INFO_NEW_7", parent);
                                    PreferenceStore.saveObject(ToolsFragment7.getMainActivity(ToolsFragment7.this),
                                            "KEY_CACHE_GRADE_INFO",
                                            new RecordGradeBean(parent.getGrade_id(),
                                                    parent.getClass_id()));
                                }
                                ToolsFragment7.getRoleList(ToolsFragment7.this).add(parent);

                                // The size is checked after the parent card is added. Two children
                                // plus the parent make 3, so the placeholder is added. Three
                                // children plus the parent make 4, so it is not.
                                if (ToolsFragment7.getRoleList(ToolsFragment7.this).size() < 4) {
                                    ToolsHomeCardEntity addSon = new ToolsHomeCardEntity();
                                    addSon.setName("添加孩子");
                                    addSon.setParent_role_id(2);
                                    addSon.setGrade_id(-2);
                                    addSon.setRole_id(2);
                                    ToolsFragment7.getRoleList(ToolsFragment7.this).add(addSon);
                                }

                                // The current card is read back from preferences so it matches
                                // whichever write above ran last: the first child, the matching
                                // child, the newly bound child or the parent.
                                ToolsHomeCardEntity currentChild = (ToolsHomeCardEntity) PreferenceStore.getGenericObject(
                                        ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_INFO_NEW_7");
                                ToolsFragment7.callSetCurrentChildInfo(ToolsFragment7.this, currentChild); // 和可能切换孩子的id一样
                                // The child-guide event is posted only for the parent role.
                                IEventBus.post(new EventBusEntity("EVENT_SHOW_CHILD_GUIDE"));
                            } else {
                                // 角色为教师
                                mImgLearningReport.setVisibility(View.VISIBLE);
                                // Any role_id other than 1 or 2 is handled as a teacher. The
                                // teacher card is always selected and is always followed by a
                                // placeholder.
                                ToolsHomeCardEntity teacher = new ToolsHomeCardEntity();
                                teacher.setName(bean.getScreen_name());
                                teacher.setImg_url(bean.getUser_avatar());
                                teacher.setParent_role_id(3);
                                teacher.setRole_id(3);
                                teacher.setGrade_id(bean.getGrade_id());
                                teacher.setClass_id(bean.getClass_id());
                                teacher.setPhone(bean.getPhone());
                                teacher.setSchool(bean.getSchool());
                                long child_id = bean.getChild_id();
                                teacher.setChild_id(child_id);
                                teacher.setNote_num(bean.getNote_num());
                                teacher.setSemester(bean.getClass_version());
                                teacher.setIs_vip(bean.getIs_vip());
                                teacher.setIs_super_vip(bean.getIs_super_vip());

                                PreferenceStore.putLong(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_ID_NEW", child_id);
                                PreferenceStore.putObject(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_INFO_NEW_7", teacher);
                                PreferenceStore.saveObject(ToolsFragment7.getMainActivity(ToolsFragment7.this),
                                        "KEY_CACHE_GRADE_INFO",
                                        new RecordGradeBean(teacher.getGrade_id(),
                                                teacher.getClass_id()));

                                ToolsFragment7.callSetCurrentChildInfo(ToolsFragment7.this, teacher);
                                ToolsFragment7.getRoleList(ToolsFragment7.this).add(teacher);

                                ToolsHomeCardEntity addStudent = new ToolsHomeCardEntity();
                                addStudent.setName("添加孩子");
                                addStudent.setParent_role_id(3);
                                addStudent.setGrade_id(-2);
                                addStudent.setRole_id(0);
                                ToolsFragment7.getRoleList(ToolsFragment7.this).add(addStudent);
                            }
                        } else {
                            // With no family, the selection is reset to -1 and the cached card and
                            // grade record are dropped before the placeholder becomes the current
                            // card.
                            PreferenceStore.putLong(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_ID_NEW", -1L);
                            PreferenceStore.remove(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_INFO_NEW_7");
                            PreferenceStore.remove(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_CACHE_GRADE_INFO");

                            mImgAddChildren.setVisibility(View.VISIBLE);
                            mImgGroup.setVisibility(View.VISIBLE);
                            mImgLearningReport.setVisibility(View.VISIBLE);

                            ToolsHomeCardEntity defStudent = new ToolsHomeCardEntity();
                            defStudent.setName("添加孩子");
                            defStudent.setParent_role_id(-2);
                            defStudent.setGrade_id(-2);
                            defStudent.setRole_id(0);
                            ToolsFragment7.getRoleList(ToolsFragment7.this).add(defStudent);
                            ToolsFragment7.callSetCurrentChildInfo(ToolsFragment7.this, defStudent);

                            // The id is read back after being set to -1 above, and the device-info
                            // key is built from that value.
                            long childId = PreferenceStore.getLong(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_NAME_CHILD_ID_NEW", -1L);
                            DevInfo di = PreferenceStore.getObject(ToolsFragment7.getMainActivity(ToolsFragment7.this),
                                    "KEY_CUP_CURRENT_DEVICE_INFO" + childId, DevInfo.class);
                            // The stored device is kept and only marked as disconnected.
                            if (di != null) {
                                di.setCurrentConnectStatus(false);
                                Logger2.log("ToolsFingerprintCup- save11 device" + JsonUtils.toJson(di));
                                PreferenceStore.saveObject(ToolsFragment7.getMainActivity(ToolsFragment7.this), "KEY_CUP_CURRENT_DEVICE_INFO" + childId, di);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // This runs after every outcome, including exceptions. getAbIndex reads
                        // the child id saved above, so it must stay after the selection is
                        // persisted.
                        try {
                            ToolsFragment7.setAutoSwitchNewChild(ToolsFragment7.this, false);
                            // family card list refreshed; notify the AI study tab to refresh
                            IEventBus.post(new EventBusEntity("EVENT_GOT_CHILD_INFO_2_REFRESH_AI_STUDY"));
                            showLoading(false);
                            ToolsFragment7.invokeGetAbIndex(ToolsFragment7.this);
                            ToolsFragment7.callOnRefreshAllData(ToolsFragment7.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
