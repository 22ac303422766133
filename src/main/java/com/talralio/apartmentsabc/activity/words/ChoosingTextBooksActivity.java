/*
 * Screen that loads textbook grade categories from the words API and shows them as swipeable tabs.
 * initView binds the tab strip and pager, and initData starts the request with the activity itself
 * as listener. When categories arrive, onGetTextBookCategory builds one title and one fragment per
 * category plus an extra leading page, then wires the pager and tabs together.
 */
package com.talralio.apartmentsabc.activity.words;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.words.adapter.ChoosingTextBooksPagerAdapter;
import com.talralio.apartmentsabc.activity.words.fragment.ChoosingTextBooksFragment;
import com.talralio.common.api.ApiWordsService;
import com.talralio.common.bean.words.TextBooksCategoryBean;
import com.talralio.common.listener.words.OnGetTextBookCategoryListener;
import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择教材
 */
public class ChoosingTextBooksActivity extends MyActivity implements View.OnClickListener, OnGetTextBookCategoryListener {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    /**
     * Last category list received, kept so its order matches the pages from index 1 onward.
     */
    private List<TextBooksCategoryBean> mData;

    private List<String> mTitle;
    private List<Fragment> mFragment;

    @Override
    public int setLayoutId() {
        return R.layout.activity_choosing_text_books;
    }

    @Override
    public void initData() {
        new ApiWordsService(this).getTextBooksCategory(this);
    }

    @Override
    public void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).statusBarColor(R.color.wallet_white).titleBar(findViewById(R.id.v_status_bg)).statusBarDarkFont(true).init();
        findViewById(R.id.iv_back).setOnClickListener(this);
        mTabLayout = findViewById(R.id.t_tablayout);
        mViewPager = findViewById(R.id.vp_view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackClick();
                break;
        }
    }

    @Override
    public void onGetTextBookCategory(List<TextBooksCategoryBean> data) {
        // The response can arrive after the user has left the screen; touching views or the
        // fragment manager then is skipped.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        // A null result leaves the pager without an adapter, so no tabs are shown.
        if (data != null) {
            mData = data;

            mTitle = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                mTitle.add(i, mData.get(i).getGrade_name());
            }

            // Inserting at index 0 shifts every grade name one place right, so page i shows
            // category i-1; with 3 categories there are 4 titles and 4 pages.
            mTitle.add(0, "全部");

            mFragment = new ArrayList<>();
            for (int i = 0; i < mTitle.size(); i++) {
                // Each fragment gets its page index, where 0 is the extra leading page and i is
                // category i-1.
                mFragment.add(new ChoosingTextBooksFragment().newInstance(i));
            }

            // A limit equal to the page count keeps every fragment alive, so switching tabs does
            // not rebuild pages.
            mViewPager.setOffscreenPageLimit(mTitle.size());
            mViewPager.setAdapter(new ChoosingTextBooksPagerAdapter(getSupportFragmentManager(), mFragment, mTitle));
            // Opens on the first real category instead of the leading page.
            mViewPager.setCurrentItem(1);
            // Called after the adapter is set so the tabs are built from the pages now present.
            mTabLayout.setupWithViewPager(mViewPager);
        }

    }
}
