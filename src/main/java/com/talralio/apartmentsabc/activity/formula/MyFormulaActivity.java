/*
 * Shows the user's saved formulas as pager pages: a "全部" page with subject id 0, then one page per
 * subject. The subject list comes from getMyFormulaSubject into OnMyFormulaModel, which rebuilds
 * fragments and tabs only when the page count no longer matches. The filter popup reports a
 * subject and a time range to onFilterClick, which shows removable chips and hides tabs, search
 * and manage. Chip taps, show-all and page changes undo that state. Manage mode, select-all and
 * delete go to the current page's fragment, and event-bus messages from fragments feed back
 * select-all state and trigger subject reloads.
 */
package com.talralio.apartmentsabc.activity.formula;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.formula.adapter.MyFormulaPagerAdapter;
import com.talralio.apartmentsabc.activity.formula.view.FormulaFilterPopView;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.common.api.FormulaApi;
import com.talralio.common.bean.formula.FormulaInfo;
import com.talralio.common.bean.formula.MyFormulaSubInfo;
import com.talralio.common.listener.formula.OnGetMyFormulaSubjectListener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.Logger2;

/**
 * Each toolbar view routes through onClick, which finds the visible page's fragment by
 * mViewPager.getCurrentItem().
 */
public class MyFormulaActivity extends MyActivity implements FormulaFilterPopView.OnFilterClickListener, OnGetMyFormulaSubjectListener, View.OnClickListener {
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private RelativeLayout rlFilter, layoutEdit, rlHead, rlTab;
    private ImageView ivFilter, ivSearch;
    private TextView tvFilterTime, tvFilterSubName, tvMamnge, tvShowAll, tvSelectAll;

    /**
     * Parallel lists: the title at index i labels the fragment at index i. Once OnMyFormulaModel
     * has run, index 0 is the "全部" page.
     */
    private List<String> mTitle = new ArrayList<>();
    private List<MyFormulaFragment> mFragment = new ArrayList<>();
    private MyFormulaPagerAdapter pagerAdapter;
    private FormulaFilterPopView popView;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyFormulaActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_formula;
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        ivSearch = findViewById(R.id.mf_iv_bar_search);
        tvShowAll = findViewById(R.id.tv_showall);
        rlFilter = findViewById(R.id.mf_rl_filter);
        layoutEdit = findViewById(R.id.mf_layout_edit);
        tvSelectAll = findViewById(R.id.tv_all);
        ivFilter = findViewById(R.id.mf_iv_bar_filter);
        tvFilterTime = findViewById(R.id.tv_filter_time);
        tvFilterSubName = findViewById(R.id.tv_filter_sub);
        mTabLayout = findViewById(R.id.mf_tabs);
        mViewPager = findViewById(R.id.mf_view_pager);
        tvMamnge = findViewById(R.id.tv_manmge);
        rlHead = findViewById(R.id.mf_layout_head);
        rlTab = findViewById(R.id.mf_rl_tab);
    }

    @Override
    public void onClick(View v) {
        // Index of the visible page. The branches that touch a fragment check it against the
        // adapter's count first.
        int sub = mViewPager.getCurrentItem();
        switch (v.getId()) {
            case R.id.mf_iv_bar_filter:
                // The filter popup stays closed in manage mode. It does not exist until at least
                // one subject has loaded.
                if (tvMamnge.isSelected()) break;
                if (popView != null) popView.showAtTab(sub, rlHead);
                break;
            case R.id.mf_iv_bar_search:
                MyFormulaSearchActivity.start(this);
                break;
            case R.id.tv_filter_sub:
                // Removing the subject chip reloads the page with subject 0 and whatever time
                // range remains. If the time chip is still shown, the screen stays filtered: tabs,
                // search and manage stay hidden and show-all stays visible. Otherwise normal state
                // returns.
                tvFilterSubName.setVisibility(View.GONE);
                ivFilter.setSelected(tvFilterTime.getVisibility() == View.VISIBLE);
                rlTab.setVisibility(tvFilterTime.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                if (pagerAdapter.getCount() > sub) {
                    pagerAdapter.getItem(sub).update(0, startTime, endTime);
                }
                ivSearch.setVisibility(tvFilterTime.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                tvMamnge.setVisibility(tvFilterTime.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                tvShowAll.setVisibility(tvFilterTime.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_filter_time:
                // Removing the time chip clears the range and reloads through the two-argument
                // update. What stays on screen mirrors the case above, this time keyed on the
                // subject chip.
                tvFilterTime.setVisibility(View.GONE);
                ivFilter.setSelected(tvFilterSubName.getVisibility() == View.VISIBLE);
                rlTab.setVisibility(tvFilterSubName.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                startTime = null;
                endTime = null;
                if (pagerAdapter.getCount() > sub) {
                    pagerAdapter.getItem(sub).update(startTime, endTime);
                }
                ivSearch.setVisibility(tvFilterSubName.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                tvMamnge.setVisibility(tvFilterSubName.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                tvShowAll.setVisibility(tvFilterSubName.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
                break;
            case R.id.tv_showall:
                // Show-all drops both chips and the range. Page 0 is reloaded with subject 0, so a
                // subject picked in the filter is cleared too; other pages use the two-argument
                // update with no range.
                ivSearch.setVisibility(View.VISIBLE);
                tvMamnge.setVisibility(View.VISIBLE);
                tvShowAll.setVisibility(View.GONE);
                tvFilterSubName.setVisibility(View.GONE);
                tvFilterTime.setVisibility(View.GONE);
                ivFilter.setSelected(false);
                rlTab.setVisibility(View.VISIBLE);
                if (pagerAdapter.getCount() > sub) {
                    startTime = null;
                    endTime = null;
                    if (sub == 0) pagerAdapter.getItem(sub).update(0, startTime, endTime);
                    else pagerAdapter.getItem(sub).update(startTime, endTime);
                }
                break;
            case R.id.tv_all://全选
                // Select-all flips the button and passes the new state to the current page.
                // Fragments report changes back through EVENT_FORMULA_DEL_SELECT_ALL.
                boolean selectAll = tvSelectAll.isSelected();
                tvSelectAll.setSelected(!selectAll);
                if (pagerAdapter.getCount() > sub) {
                    pagerAdapter.getItem(sub).setSelectAll(tvSelectAll.isSelected());
                }
                break;
            case R.id.tv_manmge://管理
                // Manage toggles edit mode. Its label switches between "完成" and "管理", the edit bar
                // follows it, and select-all is reset on each toggle.
                tvMamnge.setSelected(!tvMamnge.isSelected());
                tvMamnge.setText(tvMamnge.isSelected() ? "完成" : "管理");
                layoutEdit.setVisibility(tvMamnge.isSelected() ? View.VISIBLE : View.GONE);
                tvSelectAll.setSelected(false);
                if (pagerAdapter.getCount() > sub) {
                    pagerAdapter.getItem(sub).setEditMode(tvMamnge.isSelected());
                }
                break;

            case R.id.mf_del:
                if (pagerAdapter.getCount() > sub) pagerAdapter.getItem(sub).setDelClick();
                break;
        }
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // The subject request goes out before the tabs are linked and the lists cleared. Its reply
        // in OnMyFormulaModel builds the pages.
        new FormulaApi(this).getMyFormulaSubject(this);
        mTabLayout.setupWithViewPager(mViewPager);
        mTitle.clear();
        mFragment.clear();
    }

    @Override
    public void OnMyFormulaModel(List<MyFormulaSubInfo> list) {
        // The rebuild is skipped when the adapter already holds one page per subject plus "全部".
        // Only counts are compared: with 3 subjects and 4 pages it returns early whatever the
        // subjects are.
        if (list != null && list.size() > 0 && pagerAdapter != null && pagerAdapter.getCount() == list.size() + 1) return;//before==list->return

        tvMamnge.setSelected(false);
        tvMamnge.setText("管理");
        tvMamnge.setVisibility(View.VISIBLE);
        layoutEdit.setVisibility(View.GONE);
        FragmentManager fragmentManager = getSupportFragmentManager();//获取FragmentManager
        FragmentTransaction transaction = fragmentManager.beginTransaction();//获取事务
        // Old fragments are removed from the fragment manager and the change is committed at once,
        // so the new adapter starts without the previous pages still attached.
        for (MyFormulaFragment fragment : mFragment) {
            transaction.remove(fragment);
        }
        transaction.commitNowAllowingStateLoss();
        mTitle.clear();
        mFragment.clear();
        mTitle.add("全部");
        mFragment.add(new MyFormulaFragment().newInstance(0, "全部"));
        // A new filter popup is created only when subjects exist. With an empty or null list the
        // pager holds just the "全部" page.
        if (list != null && list.size() > 0) {
            popView = new FormulaFilterPopView(this, list);
            popView.setOnFilterClickListener(this);
            for (int i = 0; i < list.size(); i++) {
                MyFormulaSubInfo info = list.get(i);
                mTitle.add(info.getSubject_name());
                mFragment.add(new MyFormulaFragment().newInstance(info.getSubject_id(), info.getSubject_name()));
            }
        }
        pagerAdapter = new MyFormulaPagerAdapter(getSupportFragmentManager(), mFragment, mTitle);
        mViewPager.setAdapter(pagerAdapter);
        disLoading();
    }

    /**
     * 初始化监听
     */
    @Override
    public void initListener() {
        IEventBus.register(this);
        ivFilter.setOnClickListener(this);
        tvMamnge.setOnClickListener(this);
        tvShowAll.setOnClickListener(this);
        tvFilterTime.setOnClickListener(this);
        tvFilterSubName.setOnClickListener(this);
        tvSelectAll.setOnClickListener(this);
        findViewById(R.id.mf_del).setOnClickListener(this);
        ivSearch.setOnClickListener(this);

        // Keeps up to five pages on each side of the visible one, so their fragments and loaded
        // data stay alive across tab switches.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Changing pages clears the filter chips and leaves manage mode. Tab 0 reloads
                // with no subject and no time range.
                Logger2.log("onPageSelected:" + position);
                tvFilterTime.setVisibility(View.GONE);
                tvFilterSubName.setVisibility(View.GONE);
                ivSearch.setVisibility(View.VISIBLE);
                tvMamnge.setVisibility(View.VISIBLE);
                tvShowAll.setVisibility(View.GONE);
                ivFilter.setSelected(false);
                rlTab.setVisibility(View.VISIBLE);
                startTime = null;
                endTime = null;
                if (position == 0) {
                    pagerAdapter.getItem(0).update(0, startTime, endTime);
                }
                tvMamnge.setSelected(false);
                tvMamnge.setText("管理");
                findViewById(R.id.mf_layout_edit).setVisibility(View.GONE);
                // The filter bar appears only when the newly shown page already holds formulas. A
                // page with none also hides the edit bar.
                if (pagerAdapter.getCount() > position) {
                    MyFormulaFragment fragment = pagerAdapter.getItem(position);
                    fragment.setEditMode(false);
                    List<FormulaInfo> list = fragment.getDatas();
                    rlFilter.setVisibility(list == null || list.size() <= 0 ? View.GONE : View.VISIBLE);
                    if (list == null || list.size() == 0) {
                        layoutEdit.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                Logger2.log("onPageScrollStateChanged:" + state);
            }
        });

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab's trimmed title is set again with a bold span; onTabUnselected
                // restores normal weight the same way.
                if (tab == null || tab.getText() == null) return;
                String title = tab.getText().toString().trim();
                SpannableString ss = new SpannableString(title);
                StyleSpan span = new StyleSpan(Typeface.BOLD);
                ss.setSpan(span, 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tab.setText(ss);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab == null || tab.getText() == null) return;
                String title = tab.getText().toString().trim();
                SpannableString ss = new SpannableString(title);
                StyleSpan span = new StyleSpan(Typeface.NORMAL);
                ss.setSpan(span, 0, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tab.setText(ss);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Current filter time range, null when there is none. onFilterClick sets it; chip taps,
     * show-all and page changes clear it.
     */
    private String startTime, endTime;

    @Override
    public void onFilterClick(MyFormulaSubInfo info, String startTime, String endTime) {
        // Any exception below is printed and swallowed, and the steps after it are skipped.
        try {
            MyFormulaActivity.this.startTime = startTime;
            MyFormulaActivity.this.endTime = endTime;
            int sub = mViewPager.getCurrentItem();
            // A subject from the popup applies only on page 0, where it shows as a chip and goes
            // to the three-argument update. Other pages apply only the range.
            tvFilterSubName.setVisibility((sub == 0 && info != null) ? View.VISIBLE : View.GONE);
            if (sub == 0 && info != null) tvFilterSubName.setText(info.getSubject_name());
            tvFilterTime.setVisibility(View.VISIBLE);
            // The chip joins start and end with "至". Values are shown as given, so a null appears
            // as the text null.
            tvFilterTime.setText(String.format("%s 至 %s", startTime, endTime));
            ivFilter.setSelected(true);
            MyFormulaFragment fragment = pagerAdapter.getItem(sub);
            if (sub == 0 && info != null) {
                fragment.update(info.getSubject_id(), startTime, endTime);
            } else fragment.update(startTime, endTime);

            ivSearch.setVisibility(View.GONE);
            tvMamnge.setVisibility(View.GONE);
            tvShowAll.setVisibility(View.VISIBLE);
            rlTab.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        // Fragments post these events. The select-all message carries a Boolean that is unboxed
        // here.
        if (entity.getId().equals("EVENT_FORMULA_DEL_SELECT_ALL")) {
            boolean select = (Boolean) entity.getData();
            tvSelectAll.setSelected(select);
        } else if (entity.getId().equals("EVENT_FORMULA_GET_INFOS")) {
            int position = mViewPager.getCurrentItem();
            if (pagerAdapter.getCount() > position) {
                MyFormulaFragment fragment = pagerAdapter.getItem(position);
                // After a page reports its data, the filter bar is shown only if that page holds
                // formulas.
                rlFilter.setVisibility(fragment.getDatas() != null && fragment.getDatas().size() > 0 ? View.VISIBLE : View.GONE);

                // An empty page hides manage. If subject pages exist, the subject list is fetched
                // again, and the tabs are rebuilt when the page count no longer matches.
                if (fragment.getDatas() == null || fragment.getDatas().size() == 0) {
                    if (pagerAdapter.getCount() > 1)
                        new FormulaApi(this).getMyFormulaSubject(MyFormulaActivity.this);//清理
                    tvMamnge.setSelected(false);
                    tvMamnge.setText("管理");
                    tvMamnge.setVisibility(View.GONE);
                    layoutEdit.setVisibility(View.GONE);
                } else if (fragment.getDatas() != null) {
                    // A non-empty "全部" page also fetches the subjects again, so a change in
                    // subject count rebuilds the pages.
                    if (position == 0) {
                        new FormulaApi(this).getMyFormulaSubject(MyFormulaActivity.this);//最新
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initListener.
        IEventBus.unRegister(this);
    }
}
