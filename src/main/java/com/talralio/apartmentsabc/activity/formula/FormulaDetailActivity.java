/*
 * Shows one formula subject as tabs, one tab per module. The subject id comes from the intent, and
 * the detail request fills in the title and the pages. Each page is a FormulaDetailFragment built
 * with the subject id and module name. A first response creates the pager adapter and later
 * responses update it. The selected tab's text is made bold, and the right header button opens a
 * search within this subject.
 */
package com.talralio.apartmentsabc.activity.formula;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.formula.adapter.FormulaDetailPagerAdapter;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.FormulaApi;
import com.talralio.common.bean.formula.FormulaDetailInfo;
import com.talralio.common.listener.formula.OnGetFormulaDetailListener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class FormulaDetailActivity extends MyActivity implements HomeHeaderView.OnHomeHeadClickListener, OnGetFormulaDetailListener {

    private HomeHeaderView headerView;
    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private FormulaDetailPagerAdapter pagerAdapter;

    /**
     * -1 marks a missing subject id, and while it is -1 the search button does nothing.
     */
    private int subId = -1;

    @Override
    public void initView() {
        headerView = findViewById(R.id.title_view);
        mTabLayout = findViewById(R.id.tab);
        mViewPager = findViewById(R.id.vp);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null){
            subId = intent.getIntExtra("formula_subject_id", -1);
            new FormulaApi(this).getFormulaDetail(subId, this);
            // The tabs are tied to the pager before any adapter exists, so the tab titles appear
            // once OnGetFormulaDetail sets the adapter.
            mTabLayout.setupWithViewPager(mViewPager);
        }
    }

    @Override
    public void initListener() {
        headerView.setOnHomeHeadClickListener(this);
        //切换变粗
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The text is rebuilt as a bold span over the trimmed title; onTabUnselected does
                // the same with NORMAL, so only the current tab is bold.
                if (tab != null && tab.getText() != null) {
                    String tabStr = tab.getText().toString().trim();
                    SpannableString tabSpan = new SpannableString(tabStr);
                    tabSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, tabStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tab.setText(tabSpan);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null && tab.getText() != null) {
                    String tabStr = tab.getText().toString().trim();
                    SpannableString tabSpan = new SpannableString(tabStr);
                    tabSpan.setSpan(new StyleSpan(Typeface.NORMAL), 0, tabStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tab.setText(tabSpan);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_formula_detail;
    }

    @Override
    public void onLeftClick() {
        onBackClick();
    }

    @Override
    public void onRightClick() {
        if (subId != -1)
            FormulaSearchActivity.start(this, subId);
    }

    @Override
    public void OnGetFormulaDetail(FormulaDetailInfo info) {
        if (info != null) {
            headerView.setTitle(info.getSubject_name());
            if (info.getList() != null){
                List<String> titles = new ArrayList<>();
                List<FormulaDetailFragment> fragments = new ArrayList<>();
                // titles and fragments are filled side by side, so position i in the pager shows
                // module i under its own name.
                for (int i = 0; i < info.getList().size(); i++) {
                    titles.add(info.getList().get(i));
                    // newInstance is an instance method, so a throwaway fragment builds the real
                    // one together with its arguments.
                    fragments.add(new FormulaDetailFragment().newInstance(info.getSubject_id(), info.getList().get(i)));
                }

                if (pagerAdapter == null) {
                    pagerAdapter = new FormulaDetailPagerAdapter(getSupportFragmentManager(), fragments, titles);
                    mViewPager.setAdapter(pagerAdapter);
                    // The offscreen limit equals the page count, so every module page stays alive
                    // once created instead of being rebuilt on swipe.
                    mViewPager.setOffscreenPageLimit(info.getList().size());
                } else {
                    pagerAdapter.update(fragments, titles);
                }

            }
        }
    }

    /**
     * Puts the id under "formula_subject_id", the key initData reads.
     */
    public static void start(Context context, int subId){
        Intent intent = new Intent(context, FormulaDetailActivity.class);
        intent.putExtra("formula_subject_id", subId);
        context.startActivity(intent);
    }

}
