/*
 * Lets the user pick a school stage for the wiki through three tabs over a ViewPager of
 * SubFragment pages. initData requests the stage list, whose callback builds the tabs and pages.
 * It also reports the module, logs an analytics event, and requests and stores an encoded code
 * entity when none is saved yet. A second callback, onGetWikiSubjectList, builds the same tabs
 * from a subject list and then requests the wiki count. The chosen tab index is written to
 * CollectIdStore and preferences on each tap or swipe and read back whenever pages are rebuilt;
 * destroying the screen clears ClassConfig.
 */
package com.talralio.apartmentsabc.activity.wiki;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.wiki.adapter.SubPageAdapter;
import com.talralio.apartmentsabc.activity.wiki.fragment.SubFragment;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.ServerApi;
import com.talralio.common.api.WikiApi;
import com.talralio.common.bean.AesDecodeEntity;
import com.talralio.common.bean.ClassConfig;
import com.talralio.common.bean.wiki.WikiCount;
import com.talralio.common.bean.wiki.WikiSubject;
import com.talralio.common.bean.zxxk.OnGetStageEntity;
import com.talralio.common.listener.system.OnGetCodeListener;
import com.talralio.common.listener.wiki.OnGetStageListener;
import com.talralio.common.listener.wiki.OnGetWikiCountListener;
import com.talralio.common.listener.wiki.OnGetWikiSubjectListLitener;
import com.talralio.common.sp.SPKey;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserManager;
import unnamed.CollectIdStore;
import unnamed.AnalyticsTracker;
import unnamed.Base64Util2;
import unnamed.PreferenceStore;

/**
 * 百科科目选择页面
 */
public class SubWikiActivity extends MyActivity implements View.OnClickListener, OnGetWikiSubjectListLitener, OnGetWikiCountListener, OnGetCodeListener, OnGetStageListener {

    private WikiApi api;
    /**
     * lines and tvTabs are parallel arrays of three: index i holds the underline and the label of
     * tab i, and setTabClick walks both with the same index.
     */
    private TextView[] lines;
    private TextView[] tvTabs;
    private ViewPager mViewPager;
    private LinearLayout ll_reload;
    private LinearLayout llTokenEmpty;//提示用户登录失效

    public static void selectTab(SubWikiActivity activity, int position) {
        activity.setTabClick(position);
    }

    /**
     * Each call saves the index both in CollectIdStore and in preferences under WIKI_TAB, the
     * value read back as the default tab when pages are rebuilt.
     */
    private void setTabClick(int position) {

        CollectIdStore.getInstance().setTabIndex(position);

        Resources res = getResources();
        float old = res.getDimension(com.baidu.ocr.ui.R.dimen._14sp);
        float cur = res.getDimension(com.baidu.ocr.ui.R.dimen._16sp);

        // Example: position 1 gives tab 1 the 16sp size with its line visible, and tabs 0 and 2
        // the 14sp size with their lines gone.
        for (int i = 0; i < lines.length; i++) {
            tvTabs[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, i == position ? cur : old);
            lines[i].setVisibility(i == position ? View.VISIBLE : View.GONE);
        }
        PreferenceStore.putInt(this, SPKey.WIKI_TAB.getKey(), position);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_sub_wiki;
    }


    @Override
    public void initView() {
        api = new WikiApi(this);
        mViewPager = findViewById(R.id.vp_wiki);
        ll_reload = findViewById(R.id.ll_reload);
        llTokenEmpty = findViewById(R.id.ll_token_empty);
        lines = new TextView[]{findViewById(R.id.line1), findViewById(R.id.line2), findViewById(R.id.line3)};
        tvTabs = new TextView[]{findViewById(R.id.tv_tab1), findViewById(R.id.tv_tab2), findViewById(R.id.tv_tab3)};
    }

    @Override
    public void initData() {
        showLoading(true);
        //请求网络获取学段
        api.getStage(this);
        // The module report and analytics event fire on every initData, independent of the stage
        // request.
        ServerApi serverApi = new ServerApi(this);
        serverApi.reportModule("wiki");
        AnalyticsTracker.getInstance().onEvent(this, "zsdxl", "学习-题库百科" + UserManager.getInstance().getUserLabel());
        // The code entity is requested only when nothing is stored under aesDecode; once onGetCode
        // saves one, later visits skip the request.
        String decode = PreferenceStore.getString(this, "aesDecode");
        if (TextUtils.isEmpty(decode)) {
            serverApi.getCode(this);
        }
    }

    @Override
    public void initListener() {
        HomeHeaderView head_view = findViewById(R.id.head_view);
        findViewById(R.id.rl_tab3).setOnClickListener(this);
        findViewById(R.id.rl_tab2).setOnClickListener(this);
        findViewById(R.id.rl_tab1).setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes go through the same setTabClick as taps, so the saved tab also follows
                // swipes.
                SubWikiActivity.selectTab(SubWikiActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });



        head_view.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
            @Override
            public void onRightClick(int type) {
                Intent intent = new Intent(SubWikiActivity.this, WikiCollectActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.tv_wiki_back).setOnClickListener(this);
        findViewById(R.id.tv_try_again).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.rl_tab1:
                setTabClick(0);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rl_tab2:
                setTabClick(1);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rl_tab3:
                setTabClick(2);
                mViewPager.setCurrentItem(2);
                break;
            case R.id.tv_try_again:
                // Retry repeats only the stage request, the same call initData makes.
                showLoading(true);
                api.getStage(this);
                break;
            case R.id.tv_wiki_back:
                onBackClick();
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the ClassConfig singleton when this screen is destroyed.
        ClassConfig.getInstance().clear();
    }

    @Override
    public void onGetWikiSubjectList(List<WikiSubject> result) {

        //登录失效提示显示时，不再刷新当前数据
        if (llTokenEmpty.getVisibility() == View.VISIBLE){
            return;
        }

        // The reload panel shows for a null or empty list; null stops here, while an empty list
        // goes on to build an adapter with no pages and still request the count.
        ll_reload.setVisibility(result == null || result.size() <= 0 ? View.VISIBLE : View.GONE);
        if (result == null) {

            disLoading();
            return;
        }
        CollectIdStore.getInstance().setSubjectList(result);

        List<Fragment> fragments = new ArrayList<>();
        // With more than two entries and the first titled 小学, the order is reversed: tab 0 shows
        // entry 2 and tab 2 shows entry 0, and each fragment keeps its original index. Example:
        // entries [小学, B, C] give tabs C, B, 小学 with indexes 2, 1, 0.
        if (result.size() > 2 && result.get(0).getTitle().equals("小学")) {
            tvTabs[0].setText(result.get(2).getTitle());
            fragments.add(SubFragment.newInstance(result.get(2), 2));
            tvTabs[1].setText(result.get(1).getTitle());
            fragments.add(SubFragment.newInstance(result.get(1), 1));
            tvTabs[2].setText(result.get(0).getTitle());
            fragments.add(SubFragment.newInstance(result.get(0), 0));
        } else {
            for (int i = 0; i < result.size(); i++) {
                // Only the first three entries get tabs, matching the three labels; further
                // entries are dropped.
                if (i <= 2) {
                    tvTabs[i].setText(result.get(i).getTitle());
                    fragments.add(SubFragment.newInstance(result.get(i), i));
                }
            }
        }

        SubPageAdapter adapter = new SubPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);

        int defaultTab = 1;
        //获取上次选择的标签
        defaultTab = PreferenceStore.getInt(this, SPKey.WIKI_TAB.getKey(), defaultTab);

        mViewPager.setOffscreenPageLimit(fragments.size());

        //默认打开第二个标签
        mViewPager.setCurrentItem(defaultTab);

        // On this path loading stays up until the wiki count arrives, because onGetWikiCount is
        // what dismisses it.
        api.getWikiCount(this);
    }

    @Override
    public void onGetWikiCount(WikiCount result, String msg) {

        if (result != null) {
            // A null count leaves the stored value untouched and only shows msg.
            CollectIdStore.getInstance().setWikiCount(result);
        } else {
            showToast(msg);
        }
        disLoading();
    }

    @Override
    public void onGetCode(AesDecodeEntity entity) {

        // A null entity leaves aesDecode empty, so the next initData requests the code again.
        if (entity != null) {
            Gson gson = new Gson();
            // The entity's Gson JSON is passed through Base64Util2.encode before being saved under
            // aesDecode.
            String decodeStr = Base64Util2.encode(gson.toJson(entity));
            PreferenceStore.putString(this, "aesDecode", decodeStr);
        }
    }


    /**
     * Builds the same tab layout from the stage list. The list must be non-null, since size is
     * called on it.
     */
    @Override
    public void onGetStageCallback(List<OnGetStageEntity> list) {
        // The raw list is kept in CollectIdStore, and the tabs follow the same reversal rule as
        // onGetWikiSubjectList, comparing getName instead of getTitle.
        CollectIdStore.getInstance().setStageList(list);
        List<Fragment> fragments = new ArrayList<>();
        if (list.size() > 2 && "小学".equals(list.get(0).getName())) {
            tvTabs[0].setText(list.get(2).getName());
            fragments.add(SubFragment.newInstance(list.get(2), 2));
            tvTabs[1].setText(list.get(1).getName());
            fragments.add(SubFragment.newInstance(list.get(1), 1));
            tvTabs[2].setText(list.get(0).getName());
            fragments.add(SubFragment.newInstance(list.get(0), 0));
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (i <= 2) {
                    tvTabs[i].setText(list.get(i).getName());
                    fragments.add(SubFragment.newInstance(list.get(i), i));
                }
            }
        }
        SubPageAdapter adapter = new SubPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);

        int defaultTab = 1;
        //获取上次选择的标签
        defaultTab = PreferenceStore.getInt(this, SPKey.WIKI_TAB.getKey(), defaultTab);
        //默认打开第二个标签
        mViewPager.setCurrentItem(defaultTab);
        // Here the page limit is set after the current item, and loading is dismissed directly,
        // with no follow-up count request.
        mViewPager.setOffscreenPageLimit(fragments.size());
        disLoading();
    }
}
