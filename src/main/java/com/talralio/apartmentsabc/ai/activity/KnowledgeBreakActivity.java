/*
 * Shows knowledge-point pages for one school stage, with one tab per course. initData restores the
 * saved stage choice into the label, then asks WikiApi for the stage list. onGetStageCallback
 * caches that list in CollectIdStore, matches the label text against stage names to set mGradeId,
 * and requests that stage's courses. onGetCourseCallback then turns those courses into tabbed
 * fragments. Tapping the label opens a stage picker whose callback saves the choice, looks the id
 * up in the cached list and reloads courses only when the stage changed. initData reads
 * mTvChgRanges, so views must already be bound by initView.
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
import com.talralio.apartmentsabc.ai.fragment.KnowledgeBreakFragment;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.SlidingTabLayout;
import com.talralio.apartmentsabc.views.dialog.CustomTeachingAssistantPopupView;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.wiki.WikiSubject;
import com.talralio.common.bean.zxxk.OnGetCourseEntity;
import com.talralio.common.bean.zxxk.OnGetStageEntity;
import com.talralio.common.listener.wiki.OnGetCourseListener;
import com.talralio.common.listener.wiki.OnGetStageListener;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectIdStore;
import unnamed.PopupDismissListener;
import unnamed.PopupManager;
import unnamed.PreferenceStore;
import unnamed.ViewUtils;

public class KnowledgeBreakActivity extends BaseActivity
        implements HomeHeaderView.OnHomeHeadLeftClickListener, OnGetStageListener, OnGetCourseListener {
    @BindView(R.id.layout_home_head) HomeHeaderView mHeaderView;
    @BindView(R.id.tv_chg_ranges) TextView mTvChgRanges;
    @BindView(R.id.slidingTabLayout) SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.viewPager) ViewPager mViewPager;
    @BindView(R.id.toolbar) View mToolbar;

    private Unbinder unbinder;

    private ViewPagerAdapter mPagerAdapter;

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, KnowledgeBreakActivity.class));
    }

    private WikiApi mWikiApi;
    private List<WikiSubject> subjects;
    /**
     * Saved picker value, 2, 3 or 4 for primary, junior high and senior high; the picker result is
     * compared against it to decide whether courses must be reloaded.
     */
    private int mRangesPosition = 0;
    /**
     * Stage id sent to getCourseByStage; stays 2 until a stage-list lookup finds a matching name,
     * and keeps its old value when no name matches.
     */
    private int mGradeId = 2; // 接口请求需要的参数

    /**
     * Returns the stage id from the latest successful name lookup, or 2 before any lookup.
     */
    public int getGradeId() {
        return mGradeId;
    }

    @Override public void initData() {
        // Defaults to 2 when nothing was saved; any stored value other than 2, 3 or 4 leaves the
        // label text unchanged.
        mRangesPosition = PreferenceStore.getInt(this, "zxxkRangesknowledgeBreak", 2);
        switch (mRangesPosition) {
            case 2:
                mTvChgRanges.setText("小学");
                break;
            case 3:
                mTvChgRanges.setText("初中");
                break;
            case 4:
                mTvChgRanges.setText("高中");
                break;
        }

        mWikiApi = new WikiApi(this);
        // 获取学段
        showLoading(true);
        // Courses are not requested here; they follow from onGetStageCallback once the stage id is
        // known.
        mWikiApi.getStage(this);
    }

    @Override public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
    }

    @Override public int setLayoutId() {
        return R.layout.activity_knowledge_break;
    }

    @Override public void initView() {
        // The header and label used by initListener and initData are only set after this bind
        // call.
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.color_f8f8f8)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @OnClick({ R.id.tv_chg_ranges })
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_chg_ranges:
                // The selected state marks an open picker, so a second tap while it is shown opens
                // nothing; onDismiss clears it again.
                if (!mTvChgRanges.isSelected()) {
                    mTvChgRanges.setSelected(true);

                    ViewUtils.setCompoundDrawable(this, 0, R.mipmap.icon_expand_up, mTvChgRanges);
                    CustomTeachingAssistantPopupView custom =
                            new CustomTeachingAssistantPopupView(this, mRangesPosition, new OnCustomItemClickListener<Integer>() {
                                @Override public void onCustomItemClick(int destList) {
                                    // The choice is saved before any check, so it persists even
                                    // when it equals the current stage.
                                    PreferenceStore.putInt(KnowledgeBreakActivity.this, "zxxkRangesknowledgeBreak", destList);

                                    showLoading(false);
                                    // Falls back to an empty list when stages were never fetched;
                                    // in that case mGradeId keeps its previous value.
                                    List<OnGetStageEntity> onGetStageEntities = CollectIdStore.getInstance().getStageList();
                                    if (null == onGetStageEntities) {
                                        onGetStageEntities = new ArrayList<>();
                                    }
                                    // Each branch sets the label and takes the id of the first
                                    // stage whose name equals it; a value other than 2, 3 or 4
                                    // changes neither.
                                    if (destList == 2) {
                                        mTvChgRanges.setText("小学");
                                        for (int i = 0; i < onGetStageEntities.size(); i++) {
                                            OnGetStageEntity onGetStageEntity = onGetStageEntities.get(i);
                                            if ("小学".equals(onGetStageEntity.getName())) {
                                                mGradeId = onGetStageEntity.getId();
                                                break;
                                            }
                                        }
                                    } else if (destList == 3) {
                                        mTvChgRanges.setText("初中");
                                        for (int i = 0; i < onGetStageEntities.size(); i++) {
                                            OnGetStageEntity onGetStageEntity = onGetStageEntities.get(i);
                                            if ("初中".equals(onGetStageEntity.getName())) {
                                                mGradeId = onGetStageEntity.getId();
                                                break;
                                            }
                                        }
                                    } else if (destList == 4) {
                                        mTvChgRanges.setText("高中");
                                        for (int i = 0; i < onGetStageEntities.size(); i++) {
                                            OnGetStageEntity onGetStageEntity = onGetStageEntities.get(i);
                                            if ("高中".equals(onGetStageEntity.getName())) {
                                                mGradeId = onGetStageEntity.getId();
                                                break;
                                            }
                                        }
                                    }

                                    // Only a real change reloads: tabs go back to the first one,
                                    // old pages are dropped and courses are requested for the new
                                    // id, whose callback hides loading. E.g. moving from 2 to 3
                                    // reloads, while picking 3 again just hides loading.
                                    if (mRangesPosition != destList) {
                                        mRangesPosition = destList;

                                        mSlidingTabLayout.setCurrentTab(0);
                                        mSlidingTabLayout.smoothScrollTo(0, 0);

                                        if (null != mPagerAdapter) {
                                            mPagerAdapter.clear(mViewPager);
                                        }

                                        mWikiApi.getCourseByStage(mGradeId, KnowledgeBreakActivity.this);
                                    } else {
                                        disLoading();
                                    }
                                }
                            });
                    new PopupManager.PopupBuilder(this)
                            .atView(mTvChgRanges)
                            .hasShadowBg(false)
                            .setPopupCallback(new PopupDismissListener() {
                                @Override public void onDismiss(BasePopupView popupView) {
                                    // Resets the selected flag and the arrow icon so the next tap
                                    // can open the picker again.
                                    super.onDismiss(popupView);
                                    mTvChgRanges.setSelected(false);
                                    ViewUtils.setCompoundDrawable(KnowledgeBreakActivity.this, 0, R.mipmap.icon_expand_down, mTvChgRanges);
                                }
                            })
                            .asCustom(custom)
                            .show();
                }
                break;
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if initView never ran.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    @Override public void onLeftClick() {
        finish();
    }

    /**
     * A null or empty list leaves the pager as it is and only hides loading.
     */
    @Override public void onGetCourseCallback(List<OnGetCourseEntity> onGetCourseEntities) {
        if (null != onGetCourseEntities && onGetCourseEntities.size() > 0) {
            ArrayList<LazyLoadFragment> mFragments = new ArrayList<>();
            List<String> mTitles = new ArrayList<>();
            int size = onGetCourseEntities.size();
            for (int i = 0; i < size; i++) {
                OnGetCourseEntity entity = onGetCourseEntities.get(i);
                mTitles.add(entity.getAlias());
                // Each fragment gets its position, course id and alias, and the alias is also the
                // tab title, so titles and pages stay in the same order.
                mFragments.add(KnowledgeBreakFragment.newInstance(i, entity.getCourseId(), entity.getAlias()));
            }
            // Keeping as many offscreen pages as there are courses retains every tab; with 5
            // courses the limit is 5.
            mViewPager.setOffscreenPageLimit(size);
            // A fresh adapter replaces any previous one on each load.
            mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
            mViewPager.setAdapter(mPagerAdapter);
            mSlidingTabLayout.setViewPager(mViewPager);

            mSlidingTabLayout.setCurrentTab(0);
            mSlidingTabLayout.smoothScrollTo(0, 0);
        }
        disLoading();
    }

    @Override public void onGetStageCallback(List<OnGetStageEntity> onGetStageEntities) {
        // The list is cached even when null or empty, so the picker later sees the latest result.
        CollectIdStore.getInstance().setStageList(onGetStageEntities);

        if (null != onGetStageEntities && onGetStageEntities.size() > 0) {
            // The stage is chosen by matching the label text, which initData set from the saved
            // value.
            String typeName = mTvChgRanges.getText().toString().trim();
            OnGetStageEntity stageEntity = onGetStageEntities.get(0);
            // The first entry is checked directly; otherwise the whole list is scanned and the
            // first name match wins.
            if (typeName.equals(stageEntity.getName())) {
                mGradeId = stageEntity.getId();

                mWikiApi.getCourseByStage(mGradeId, KnowledgeBreakActivity.this);
            } else {
                for (int i = 0; i < onGetStageEntities.size(); i++) {
                    OnGetStageEntity onGetStageEntity = onGetStageEntities.get(i);
                    if (typeName.equals(onGetStageEntity.getName())) {
                        mGradeId = onGetStageEntity.getId();

                        mWikiApi.getCourseByStage(mGradeId, KnowledgeBreakActivity.this);
                        return;
                    }
                }
                // No stage name matches the label, so no courses are requested and only loading is
                // hidden.
                disLoading();
            }

        } else {
            disLoading();
        }
    }
}
