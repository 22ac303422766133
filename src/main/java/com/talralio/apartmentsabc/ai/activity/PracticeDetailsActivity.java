/*
 * Shows one practice paper's questions as swipeable pages, with a row of up to 20 scrollable tabs
 * above them. newInstance puts the mode, start position and paper bean into the intent. initView
 * binds the views and fills the three parallel tab arrays, and initListener hooks up those tabs.
 * initData reads the intent and hands the bean to initViewContent, which builds one fragment per
 * question and styles each tab by its score. Tab taps and page swipes both go through setTabClick,
 * so the indicator and the strip's scroll position follow the current page.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.ai.adapter.ViewPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.fragment.PracticeDetailsFragment;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.bean.ai.PaperDetailBean;
import com.gyf.barlibrary.ImmersionBar;
import com.yc.video.R;

import java.util.ArrayList;
import java.util.List;

public class PracticeDetailsActivity extends BaseActivity implements View.OnClickListener {
    private int mPaperId;
    /**
     * Requested start page from the intent; initViewContent falls back to page 0 when it is not
     * below the question count.
     */
    private int mPosition;
    @BindView(R.id.toolbar)
    View mToolbar;
    /**
     * The three tab arrays are parallel and indexed by question position 0..19: index i holds the
     * container, label and selection indicator of the same tab. Their order must match the case
     * order in onClick.
     */
    private LinearLayout[] llTabs;
    private TextView[] tvTabs;
    private ImageView[] imgTabs;
    @BindView(R.id.scrollView)
    HorizontalScrollView mScrollView;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Holds one fragment per question, in ques order, and the adapter reads this list, so page
     * index, question index and tab index are the same number.
     */
    private List<LazyLoadFragment> fragments = new ArrayList<>();
    private PaperDetailBean mPaperDetailBean;
    private Unbinder unbinder;

    private void initViewPager() {
        // The order here fixes each tab's index: the plain tabs 01..09 take 0..8, the j_ tabs take
        // 9..18, and tab 010 takes 19.
        llTabs = new LinearLayout[]{findViewById(R.id.ll_tab_01),
                findViewById(R.id.ll_tab_02),
                findViewById(R.id.ll_tab_03),
                findViewById(R.id.ll_tab_04),
                findViewById(R.id.ll_tab_05),
                findViewById(R.id.ll_tab_06),
                findViewById(R.id.ll_tab_07),
                findViewById(R.id.ll_tab_08),
                findViewById(R.id.ll_tab_09),
                findViewById(R.id.ll_tab_j_01),
                findViewById(R.id.ll_tab_j_02),
                findViewById(R.id.ll_tab_j_03),
                findViewById(R.id.ll_tab_j_04),
                findViewById(R.id.ll_tab_j_05),
                findViewById(R.id.ll_tab_j_06),
                findViewById(R.id.ll_tab_j_07),
                findViewById(R.id.ll_tab_j_08),
                findViewById(R.id.ll_tab_j_09),
                findViewById(R.id.ll_tab_j_010),
                findViewById(R.id.ll_tab_010)};
        tvTabs = new TextView[]{findViewById(R.id.tv_tab_01),
                findViewById(R.id.tv_tab_02),
                findViewById(R.id.tv_tab_03),
                findViewById(R.id.tv_tab_04),
                findViewById(R.id.tv_tab_05),
                findViewById(R.id.tv_tab_06),
                findViewById(R.id.tv_tab_07),
                findViewById(R.id.tv_tab_08),
                findViewById(R.id.tv_tab_09),
                findViewById(R.id.tv_tab_j_01),
                findViewById(R.id.tv_tab_j_02),
                findViewById(R.id.tv_tab_j_03),
                findViewById(R.id.tv_tab_j_04),
                findViewById(R.id.tv_tab_j_05),
                findViewById(R.id.tv_tab_j_06),
                findViewById(R.id.tv_tab_j_07),
                findViewById(R.id.tv_tab_j_08),
                findViewById(R.id.tv_tab_j_09),
                findViewById(R.id.tv_tab_j_010),
                findViewById(R.id.tv_tab_010)};
        imgTabs = new ImageView[]{findViewById(R.id.img_tab_01),
                findViewById(R.id.img_tab_02),
                findViewById(R.id.img_tab_03),
                findViewById(R.id.img_tab_04),
                findViewById(R.id.img_tab_05),
                findViewById(R.id.img_tab_06),
                findViewById(R.id.img_tab_07),
                findViewById(R.id.img_tab_08),
                findViewById(R.id.img_tab_09),
                findViewById(R.id.img_tab_j_01),
                findViewById(R.id.img_tab_j_02),
                findViewById(R.id.img_tab_j_03),
                findViewById(R.id.img_tab_j_04),
                findViewById(R.id.img_tab_j_05),
                findViewById(R.id.img_tab_j_06),
                findViewById(R.id.img_tab_j_07),
                findViewById(R.id.img_tab_j_08),
                findViewById(R.id.img_tab_j_09),
                findViewById(R.id.img_tab_j_010),
                findViewById(R.id.img_tab_010)};
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_paper_details;
    }

    /**
     * The extra keys "mode", "position" and "serializableBean" must match the keys initData reads
     * back, and the bean goes into the intent through its Serializable form.
     */
    public static void newInstance(Context context, int mode, int position, PaperDetailBean paperDetailBean) {
        Intent intent = new Intent(context, PracticeDetailsActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("position", position);
        intent.putExtra("serializableBean", paperDetailBean);
        context.startActivity(intent);
    }

    //选项卡的切换
    private void setTabClick(int position) {
        // Shows the indicator only on the selected tab and hides the rest with INVISIBLE, so every
        // tab keeps its width. It then scrolls the strip just enough to bring the selected tab
        // fully into view. Example: with scrollX 0 and a 300px-wide strip, a tab at x 280 with
        // width 60 ends at 340, past 300, so the strip scrolls to 280 - 300 + 60 = 40 and the
        // tab's right edge lines up with the strip's right edge.
        for (int i = 0; i < llTabs.length; i++) {
            imgTabs[i].setVisibility((i == position) ? View.VISIBLE : View.INVISIBLE);
            if (i == position) {
                if (mScrollView.getScrollX() > llTabs[i].getX()) {//往左滑
                    //让item显示在屏幕的最左边
                    mScrollView.scrollTo((int) llTabs[i].getX(), 0);
                } else if (llTabs[i].getX() + llTabs[i].getWidth()
                        > mScrollView.getScrollX() + mScrollView.getWidth()) {//往右滑
                    //让item显示在屏幕的最右边
                    mScrollView.scrollTo((int) (llTabs[i].getX()
                            - mScrollView.getWidth()
                            + llTabs[i].getWidth()), 0);
                }
            }
        }
    }

    /**
     * Static bridge that lets the page-change listener reach the private setTabClick on the given
     * activity.
     */
    public static void selectTab(PracticeDetailsActivity activity, int position) {
        activity.setTabClick(position);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        int mode = intent.getIntExtra("mode", 0);
        mPosition = intent.getIntExtra("position", 0);
        // initViewContent calls getQues on this without a null check, so the activity must be
        // started with a bean under this key, as newInstance does.
        mPaperDetailBean = (PaperDetailBean) intent.getSerializableExtra("serializableBean");
        // disLoading at the end of initViewContent dismisses this loading indicator.
        showLoading(false);
        initViewContent(mPaperDetailBean);
    }

    @Override
    public void initListener() {
        // Needs llTabs already filled by initViewPager in initView; otherwise the array is still
        // null. All 20 tabs get the listener, including tabs with no question behind them.
        for (LinearLayout tab : llTabs
        ) {
            tab.setOnClickListener(PracticeDetailsActivity.this);
        }
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.font_color_000000)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        initViewPager();
    }

    /**
     * Builds pages and tabs from the paper's questions in order. Precondition: at most 20
     * questions, since question i addresses llTabs[i], tvTabs[i] and imgTabs[i]. Tabs past the
     * question count keep whatever visibility the layout gives them.
     */
    public void initViewContent(PaperDetailBean paperDetailBean) {
        int index;
        int size;
        List<PaperDetailBean.ItemsBean> ques = paperDetailBean.getQues();
        size = ques.size();
        for (index = 0; index < size; index++) {
            llTabs[index].setVisibility(View.VISIBLE);
            PaperDetailBean.ItemsBean itemsBean = ques.get(index);
            fragments.add(PracticeDetailsFragment.newInstance(index, itemsBean));
            PaperDetailBean.ItemsBean.StudentAnswer studentAnswer = null;
            // Only the first student answer is used. A null or empty answer list falls back to the
            // item's own score.
            if ((itemsBean.getStudent_answer() != null) && (itemsBean.getStudent_answer().size() > 0)) {
                studentAnswer = itemsBean.getStudent_answer().get(0);
            }
            // the student's score wins over the item's own score; a full score gets the "done well" look
            int s = studentAnswer != null ? studentAnswer.getScore() : itemsBean.getScore();
            // Only a score of exactly 100 counts as done well; any other value, for example 95,
            // gets the wrong-answer background and writtenColor text.
            if (100 == s) {
                tvTabs[index].setBackgroundResource(R.drawable.gradient_bg_for_do_well);
                tvTabs[index].setTextColor(getResources().getColor(R.color.font_color_white));
            } else {
                tvTabs[index].setBackgroundResource(R.drawable.gradient_bg_for_do_wrong);
                tvTabs[index].setTextColor(getResources().getColor(R.color.writtenColor));
            }
        }
        // The adapter is set only after the loop, so it sees the complete fragment list.
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // An offscreen limit equal to the question count keeps every question fragment alive while
        // the user swipes, so pages are not rebuilt.
        mViewPager.setOffscreenPageLimit(size);
        // Swipes reach setTabClick through onPageSelected; the two scroll callbacks do nothing.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(PracticeDetailsActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setOffscreenPageLimit(size);
        // A start position at or past the question count opens the first page; for example,
        // position 5 with 3 questions opens page 0.
        mViewPager.setCurrentItem(mPosition < size ? mPosition : 0);
        disLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each tab id maps to the same index as its slot in llTabs. The tap first moves the indicator
     * and the strip, then switches the page. When the page actually changes, onPageSelected runs
     * setTabClick again with the same index.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tab_01:
                setTabClick(0);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.ll_tab_02:
                setTabClick(1);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.ll_tab_03:
                setTabClick(2);
                mViewPager.setCurrentItem(2);
                break;
            case R.id.ll_tab_04:
                setTabClick(3);
                mViewPager.setCurrentItem(3);
                break;
            case R.id.ll_tab_05:
                setTabClick(4);
                mViewPager.setCurrentItem(4);
                break;
            case R.id.ll_tab_06:
                setTabClick(5);
                mViewPager.setCurrentItem(5);
                break;
            case R.id.ll_tab_07:
                setTabClick(6);
                mViewPager.setCurrentItem(6);
                break;
            case R.id.ll_tab_08:
                setTabClick(7);
                mViewPager.setCurrentItem(7);
                break;
            case R.id.ll_tab_09:
                setTabClick(8);
                mViewPager.setCurrentItem(8);
                break;
            case R.id.ll_tab_j_01:
                setTabClick(9);
                mViewPager.setCurrentItem(9);
                break;
            case R.id.ll_tab_j_02:
                setTabClick(10);
                mViewPager.setCurrentItem(10);
                break;
            case R.id.ll_tab_j_03:
                setTabClick(11);
                mViewPager.setCurrentItem(11);
                break;
            case R.id.ll_tab_j_04:
                setTabClick(12);
                mViewPager.setCurrentItem(12);
                break;
            case R.id.ll_tab_j_05:
                setTabClick(13);
                mViewPager.setCurrentItem(13);
                break;
            case R.id.ll_tab_j_06:
                setTabClick(14);
                mViewPager.setCurrentItem(14);
                break;
            case R.id.ll_tab_j_07:
                setTabClick(15);
                mViewPager.setCurrentItem(15);
                break;
            case R.id.ll_tab_j_08:
                setTabClick(16);
                mViewPager.setCurrentItem(16);
                break;
            case R.id.ll_tab_j_09:
                setTabClick(17);
                mViewPager.setCurrentItem(17);
                break;
            case R.id.ll_tab_j_010:
                setTabClick(18);
                mViewPager.setCurrentItem(18);
                break;
            case R.id.ll_tab_010:
                setTabClick(19);
                mViewPager.setCurrentItem(19);
                break;
        }
    }

    /**
     * Releases the view bindings after the base teardown. The null check covers an activity
     * destroyed before initView bound them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Back closes this screen. Print asks the shared PrintManager2 instance to check print
     * readiness, passing this activity.
     */
    @OnClick({R.id.ll_back, R.id.print_bt})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.print_bt:
                PrintManager2.getInstance().checkPrintReady(this);
                break;
        }
    }
}
