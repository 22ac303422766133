/*
 * Shows a pager of course tabs for one school stage, chosen by a label reading 小学, 初中 or 高中.
 * initData restores the stage index from preferences, sets the label and asks WikiApi for stages.
 * onGetStageCallback caches the stages, finds the one named like the label and requests its
 * courses, and onGetCourseCallback builds one AiSubjectFragment per course and links them to the
 * tabs. Picking a different stage in the label's popup looks up its id in the cached list, clears
 * the pager and requests courses again. mGradeId holds the stage id last requested, exposed
 * through getGradeId.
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
import com.talralio.apartmentsabc.ai.fragment.AiSubjectFragment;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.SlidingTabLayout;
import com.talralio.apartmentsabc.views.dialog.CustomTeachingAssistantPopupView;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.zxxk.OnGetCourseEntity;
import com.talralio.common.bean.zxxk.OnGetStageEntity;
import com.talralio.common.listener.wiki.OnGetCourseListener;
import com.talralio.common.listener.wiki.OnGetStageListener;
import com.talralio.widget.listener.OnTabSelectListener;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectIdStore;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.PreferenceStore;
import unnamed.ViewUtils;

public class AITeachingAssistantActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener
        , OnGetStageListener, OnGetCourseListener {



    /**
     * Assigned in initData; both callbacks and the popup call it, so they rely on initData having
     * run.
     */
    private WikiApi mWikiApi;
    private ViewPagerAdapter mPagerAdapter;
    /**
     * Stage index 2, 3 or 4 as stored under zxxkRangesonline; it is compared with the popup choice
     * so the same stage is not fetched again.
     */
    private int mRangesPosition = 0;
    /**
     * Stage id passed to getCourseByStage; it starts at 2 and is replaced by the id of the stage
     * whose name matches the label.
     */
    private int mGradeId = 2;
    public int getGradeId(){
        return mGradeId;
    }


    @BindView(R.id.header_toolbar_view)
    View mToolbar;
    @BindView(R.id.header_name_view)
    HomeHeaderView mHeaderView;
    @BindView(R.id.tv_chg_range_view)
    TextView mTvChgRanges;
    @BindView(R.id.sliding_tab_view)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.viewPager_view)
    ViewPager mViewPager;

    private Unbinder unbinder;
    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, AITeachingAssistantActivity.class));
    }

    public static void newInstance(Context context, int courseId) {
        context.startActivity(new Intent(context, AITeachingAssistantActivity.class));
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_ai_lesson;
    }

    @Override
    public void initView() {
        // Binding comes first so the annotated fields are assigned before this method and the
        // others read them.
        unbinder = ButterKnife.bind(this);

        // Pads the toolbar below a transparent status bar drawn with dark icons.
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initData() {
        mRangesPosition = PreferenceStore.getInt(this, "zxxkRangesonline", 2);
        // A stored value other than 2, 3 or 4 leaves the label as the layout sets it, and the
        // stage lookup then matches only if that text equals a stage name.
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
        // Loading is hidden by disLoading in the course callback, or in the stage callback when no
        // stages come back or none matches the label.
        showLoading(true);
        mWikiApi.getStage(this);
    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
    }

    @OnClick({R.id.tv_chg_range_view})
    public void onClickListener(View view) {
        if (view.getId() == R.id.tv_chg_range_view) {
            // The selected state marks an open popup, so a tap while it is open does nothing; the
            // dismiss callback clears the state and restores the down arrow.
            if (!mTvChgRanges.isSelected()) {
                mTvChgRanges.setSelected(true);
                ViewUtils.setTextDrawable(this, 0, R.mipmap.ic_check_pull_up, mTvChgRanges);
                CustomTeachingAssistantPopupView popupView = new CustomTeachingAssistantPopupView(this, mRangesPosition, new OnCustomItemClickListener<Integer>() {
                    @Override
                    public void onCustomItemClick(int position) {
                        // The choice is saved before it is compared with mRangesPosition, so it
                        // persists even when the same stage is picked again.
                        PreferenceStore.putInt(AITeachingAssistantActivity.this, "zxxkRangesonline", position);

                        // Uses the stages cached by onGetStageCallback. If the list is null or
                        // lacks the chosen name, mGradeId keeps its previous value and that id is
                        // what gets requested.
                        List<OnGetStageEntity> stageList = CollectIdStore.getInstance().getStageList();
                        if (stageList == null) {
                            stageList = new ArrayList<>();
                        }
                        if (position == 2) {
                            mTvChgRanges.setText("小学");
                            for (int i = 0; i < stageList.size(); i++) {
                                OnGetStageEntity entity = stageList.get(i);
                                if ("小学".equals(entity.getName())) {
                                    mGradeId = (entity.getId());
                                    break;
                                }
                            }
                        } else if (position == 3) {
                            mTvChgRanges.setText("初中");
                            for (int i = 0; i < stageList.size(); i++) {
                                OnGetStageEntity entity = stageList.get(i);
                                if ("初中".equals(entity.getName())) {
                                    mGradeId = (entity.getId());
                                    break;
                                }
                            }
                        } else if (position == 4) {
                            mTvChgRanges.setText("高中");
                            for (int i = 0; i < stageList.size(); i++) {
                                OnGetStageEntity entity = stageList.get(i);
                                if ("高中".equals(entity.getName())) {
                                    mGradeId = (entity.getId());
                                    break;
                                }
                            }
                        }
                        // Only a change of stage resets the tabs to the first, empties the pager
                        // and fetches courses; moving from 2 to 3 refetches, while choosing 2
                        // again stops here. onGetCourseCallback then builds the new pages and
                        // hides the loading view.
                        if (mRangesPosition != position) {
                            AITeachingAssistantActivity.this.showLoading(false);
                            mRangesPosition = position;
                            mSlidingTabLayout.setCurrentTab(0);
                            mSlidingTabLayout.smoothScrollTo(0, 0);
                            if (mPagerAdapter != null) {
                                mPagerAdapter.clear(mViewPager);
                            }
                            mWikiApi.getCourseByStage(mGradeId, AITeachingAssistantActivity.this);
                        }
                    }
                });
                // Anchors the popup under the label without a dimmed background.
                new PopupBuilder
                        .Builder(this)
                        .atView(mTvChgRanges)
                        .hasShadowBg(Boolean.FALSE)
                        .setPopupCallback(new PopupDismissListener() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                                mTvChgRanges.setSelected(false);
                                ViewUtils.setTextDrawable(AITeachingAssistantActivity.this, 0, R.mipmap.ic_check_pull_down, mTvChgRanges);
                            }
                        })
                        .asCustom(popupView)
                        .show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView bound the views.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onGetCourseCallback(List<OnGetCourseEntity> list) {
        // A null or empty list builds no pages and leaves any earlier pager in place; loading is
        // dismissed either way.
        if(list !=null&&list.size()>0){
            final int size = list.size();
            ArrayList<LazyLoadFragment> mFragments = new ArrayList<>();
            List<String> mTitles = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                OnGetCourseEntity courseEntity = list.get(i);
                String name = courseEntity.getAlias();
                mTitles.add(name);
                // Each fragment gets its index, course id and alias, and the titles list keeps the
                // same order for the tabs.
                mFragments.add(AiSubjectFragment.newInstance(i,courseEntity.getCourseId(),name));
            }
            // An offscreen limit equal to the course count keeps every page alive; with 6 courses,
            // all 6 stay in memory while swiping.
            mViewPager.setOffscreenPageLimit(size);
            // Each callback replaces the adapter with a new one; the popup clears the old adapter
            // before it requests courses.
            mPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
            mViewPager.setAdapter(mPagerAdapter);
            mSlidingTabLayout.setViewPager(mViewPager);
            mSlidingTabLayout.setOnTabSelectListener(new OnTabSelectListener(){
                @Override
                public void onTabSelect(int position) {
                    // getTitleView may return null for a position, so it is checked before the
                    // selected title is bolded and sized to 15.
                    if (mSlidingTabLayout.getTitleView(position)!=null){
                        mSlidingTabLayout.getTitleView(position).getPaint().setFakeBoldText(true);
                        mSlidingTabLayout.getTitleView(position).setTextSize(15);
                    }
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            mSlidingTabLayout.setCurrentTab(0);
            mSlidingTabLayout.smoothScrollTo(0,0);
        }
        disLoading();
    }

    @Override
    public void onGetStageCallback(List<OnGetStageEntity> list) {
        // The list is cached even when null, so the popup's later lookup always sees the latest
        // result.
        CollectIdStore.getInstance().setStageList(list);
        if(list!=null&&list.size()>0){
            OnGetStageEntity entity=list.get(0);
            String name = entity.getName();
            String stageName = mTvChgRanges.getText().toString().trim();
            // The first stage is checked on its own before the scan. If no name matches the label,
            // no course request is sent and loading is dismissed.
            if(stageName.equals(name)){
                mGradeId = entity.getId();
                mWikiApi.getCourseByStage(mGradeId, AITeachingAssistantActivity.this);
            }else {
                for (int i = 0; i < list.size(); i++) {
                    OnGetStageEntity entity1=list.get(i);
                    String name1 = entity1.getName();
                    if(stageName.equals(name1)){
                        mGradeId = entity1.getId();
                        mWikiApi.getCourseByStage(mGradeId, AITeachingAssistantActivity.this);
                        return;
                    }
                }
                disLoading();
            }
        }else {
            disLoading();
        }
    }
}
