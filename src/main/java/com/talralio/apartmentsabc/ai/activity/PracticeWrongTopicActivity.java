/*
 * Runs the wrong-question practice screen. It restores the saved school stage (2, 3 or 4, default
 * 2) and asks AiApi for the wrong-question catalogue, with this activity as the listener.
 * onWrongInitCallback then turns each subject of the entry whose id equals the stage into one tab
 * and one PracticeWrongTopicFragment. Picking another stage from the popup on the stage label
 * saves it, updates the label and mGradeId, empties the pager and requests the catalogue again, so
 * the tabs are rebuilt from a fresh callback. The two other click targets open SelectWrongActivity
 * with mode 0 or 1.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.ViewPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.fragment.PracticeWrongTopicFragment;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.SlidingTabLayout;
import com.talralio.apartmentsabc.views.dialog.CustomTeachingAssistantPopupView;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.WrongInitEntity;
import com.talralio.common.bean.zxxk.OnGetStageEntity;
import com.talralio.common.listener.ai.OnWrongInitListener;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import unnamed.PopupDismissListener;
import unnamed.CollectIdStore;
import unnamed.ViewUtils;
import unnamed.PopupBuilder;
import unnamed.ClickUtils;
import unnamed.PreferenceStore;

public class PracticeWrongTopicActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnWrongInitListener {
    @BindView(R.id.iv_tool_bar)
    View mToolbar;
    @BindView(R.id.iv_home_header)
    HomeHeaderView mHeaderView;
    @BindView(R.id.tv_sel_ranges)
    TextView mTvChgRanges;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Rebuilt on every non-empty callback and kept so that a stage change can clear the old pages
     * before the reload.
     */
    private ViewPagerAdapter mPagerAdapter;

    private Unbinder unbinder;

    /**
     * 筛选范围 2=小学 3=初中 4=高中
     */
    private int mRangesPosition = 0;

    /**
     * 年级
     */
    private int mGradeId;

    /**
     * Created in initData and reused by the stage popup to request the catalogue again, so a stage
     * pick depends on initData having run.
     */
    private AiApi mAiApi;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, PracticeWrongTopicActivity.class);
        context.startActivity(intent);
    }

    /**
     * Returns the stage id last set, either from the stage-list lookup in the popup or from the
     * matching catalogue entry's id in onWrongInitCallback.
     */
    public int getGradeId() {
        return mGradeId;
    }

    @Override
    public int setLayoutId() {
        return R.layout.act_practice_wrong_topic;
    }

    @Override
    public void initData() {
        // The popup writes to the same key, so the last chosen stage is restored here. A value
        // other than 2, 3 or 4 leaves the label with the layout's text, but it is still used to
        // match catalogue ids.
        mRangesPosition = PreferenceStore.getInt(this, "zxxkRangespracticeWrong", 2);
        if (mRangesPosition == 2) {
            mTvChgRanges.setText("小学");
        } else if (mRangesPosition == 3) {
            mTvChgRanges.setText("初中");
        } else if (mRangesPosition == 4) {
            mTvChgRanges.setText("高中");
        }
        // The loader stays up until onWrongInitCallback calls disLoading, which it does whether or
        // not data arrived.
        showLoading(true);
        mAiApi = new AiApi(this);
        mAiApi.getWrongInit(this);
    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void initView() {
        // Fills every @BindView field; these fields are null before this call and again after
        // unbind in onDestroy.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mToolbar).statusBarColor(R.color.colorTransparent).statusBarDarkFont(true)
                .fitsSystemWindows(true).init();
    }

    @OnClick({R.id.tv_sel_ranges, R.id.ll_add_correction, R.id.iv_right_icon})
    public void onClickListener(View view) {
        int viewId = view.getId();
        // Repeated taps on the same view within ClickUtils' window are dropped before any popup or
        // activity is started.
        if (ClickUtils.isFastDoubleClick(viewId)) {
            return;
        }
        if (viewId == R.id.tv_sel_ranges) {
            // The label's selected state marks an open popup, so a second tap while it is showing
            // does nothing; onDismiss clears the state and restores the down arrow.
            if (!mTvChgRanges.isSelected()) {
                mTvChgRanges.setSelected(true);
                ViewUtils.setTextDrawable(PracticeWrongTopicActivity.this, 0, R.mipmap.ic_ai_arrow_top, mTvChgRanges);
                CustomTeachingAssistantPopupView subjectPopupView = new CustomTeachingAssistantPopupView(PracticeWrongTopicActivity.this,
                        mRangesPosition,
                        new OnCustomItemClickListener<Integer>() {
                            @Override
                            public void onCustomItemClick(int data) {
                                showLoading(false);
                                // The choice is saved before it is compared with the current
                                // stage, so it persists even when nothing is reloaded.
                                PreferenceStore.putInt(PracticeWrongTopicActivity.this, "zxxkRangespracticeWrong", data);
                                // The stage id is found in CollectIdStore by matching the label
                                // text. If no stage carries that name, mGradeId keeps its previous
                                // value.
                                List<OnGetStageEntity> data1 = CollectIdStore.getInstance().getStageList();
                                // 2=小学 3=初中 4=高中
                                if (data == 2) {
                                    mTvChgRanges.setText("小学");
                                    for (int j = 0; j < data1.size(); j++) {
                                        OnGetStageEntity mGetStageEntity = data1.get(j);
                                        String name = mGetStageEntity.getName();
                                        if ("小学".equals(name)) {
                                            mGradeId = mGetStageEntity.getId();
                                            break;
                                        }
                                    }
                                } else if (data == 3) {
                                    mTvChgRanges.setText("初中");
                                    for (int j = 0; j < data1.size(); j++) {
                                        OnGetStageEntity mGetStageEntity = data1.get(j);
                                        String name = mGetStageEntity.getName();
                                        if ("初中".equals(name)) {
                                            mGradeId = mGetStageEntity.getId();
                                            break;
                                        }
                                    }
                                } else if (data == 4) {
                                    mTvChgRanges.setText("高中");
                                    for (int j = 0; j < data1.size(); j++) {
                                        OnGetStageEntity mGetStageEntity = data1.get(j);
                                        String name = mGetStageEntity.getName();
                                        if ("高中".equals(name)) {
                                            mGradeId = mGetStageEntity.getId();
                                            break;
                                        }
                                    }
                                }
                                // Re-picking the current stage only refreshes the label and grade
                                // id and hides the loader. Example: on stage 2, picking 3 saves 3,
                                // shows 初中 and sets mGradeId to the id of the stage named 初中, then
                                // goes on to reset and reload.
                                if (mRangesPosition == data) {
                                    disLoading();
                                    return;
                                }
                                mRangesPosition = data;
                                // Moves the tab strip back to the first tab before the old pages
                                // are cleared.
                                mSlidingTabLayout.setCurrentTab(0);
                                mSlidingTabLayout.smoothScrollTo(0, 0);
                                if (mPagerAdapter != null) {
                                    // The old fragments are removed here; new ones arrive only
                                    // through onWrongInitCallback.
                                    mPagerAdapter.clear(mViewPager);
                                }
                                //重新请求列表
                                mAiApi.getWrongInit(PracticeWrongTopicActivity.this);
                            }
                        });
                new PopupBuilder.Builder(PracticeWrongTopicActivity.this)
                        .atView(mTvChgRanges)
                        .hasShadowBg(false)
                        .setPopupCallback(new PopupDismissListener() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                                mTvChgRanges.setSelected(false);
                                ViewUtils.setTextDrawable(PracticeWrongTopicActivity.this, 0, R.mipmap.ic_ai_arrow_bottom, mTvChgRanges);
                            }
                        })
                        .asCustom(subjectPopupView)
                        .show();
            }
        } else if (viewId == R.id.ll_add_correction) {
            // Mode 0 is passed for the add-correction row and mode 1 for the right icon.
            SelectWrongActivity.newInstance(PracticeWrongTopicActivity.this,0);
        } else if (viewId == R.id.iv_right_icon) {
            SelectWrongActivity.newInstance(PracticeWrongTopicActivity.this,1);
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onDestroy() {
        // Bindings are released after super so that the view fields stop holding the destroyed
        // views.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onWrongInitCallback(List<WrongInitEntity> data) {
        // A null or empty reply leaves the current pager untouched and only hides the loader.
        if (data != null && data.size() > 0) {
            ArrayList<LazyLoadFragment> fragments = new ArrayList<>();
            List<String> list = new ArrayList<>();
            int pageSize = 0;
            for (int i = 0; i < data.size(); i++) {
                WrongInitEntity wrongInitEntity = data.get(i);
                int entryId = wrongInitEntity.getId();
                // Only the first entry whose id equals the chosen stage is used. Its subjects give
                // the tab titles and the fragments in the same order, and k becomes each
                // fragment's position. For example, an entry with id 3 and subjects A and B gives
                // titles [A, B] and fragments at positions 0 and 1.
                if (entryId == mRangesPosition) {
                    mGradeId = entryId;
                    mTvChgRanges.setText(wrongInitEntity.getTitle());
                    List<WrongInitEntity.SubjectsBean> subjects = wrongInitEntity.getSubjects();
                    pageSize = subjects.size();
                    for (int k = 0; k < pageSize; k++) {
                        WrongInitEntity.SubjectsBean subjectsBean = subjects.get(k);
                        String coursesName = subjectsBean.getCoursesName();
                        int coursesId = subjectsBean.getCoursesId();
                        list.add(coursesName);
                        PracticeWrongTopicFragment topicAllForumFragment = PracticeWrongTopicFragment.newInstance(k, coursesId,coursesName);
                        fragments.add(topicAllForumFragment);
                    }
                    break;
                }
            }
            // When no tab was built, the first entry is checked under the same id test before the
            // pager is set up.
            if (list.size() == 0) {
                WrongInitEntity wrongInitEntity = data.get(0);
                int i = wrongInitEntity.getId();
                 if (i == mRangesPosition) {
                     mGradeId = i;
                     mTvChgRanges.setText(wrongInitEntity.getTitle());
                     List<WrongInitEntity.SubjectsBean> subjects = wrongInitEntity.getSubjects();
                     pageSize = subjects.size();
                     for (int k = 0; k < pageSize; k++) {
                         WrongInitEntity.SubjectsBean subjectsBean = subjects.get(k);
                         String coursesName = subjectsBean.getCoursesName();
                         int coursesId = subjectsBean.getCoursesId();
                         list.add(coursesName);
                         PracticeWrongTopicFragment topicAllForumFragment = PracticeWrongTopicFragment.newInstance(k, coursesId,coursesName);
                         fragments.add(topicAllForumFragment);
                     }
                }
            }
            // Keeps every subject page alive when switching tabs; ViewPager treats a limit below 1
            // as 1.
            mViewPager.setOffscreenPageLimit(pageSize);
            // Each reply gets a new adapter built from the pages and titles, and the tab layout is
            // then rebound to the pager.
            mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, list);
            mViewPager.setAdapter(mPagerAdapter);
            mSlidingTabLayout.setViewPager(mViewPager);
            mSlidingTabLayout.setCurrentTab(0);
            mSlidingTabLayout.smoothScrollTo(0, 0);
        }
        // Hides the loader on every path, including the empty reply.
        disLoading();
    }
}
