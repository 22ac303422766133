/*
 * Shows the questions of one paper as pages of a ViewPager, with a strip of up to ten tabs above
 * it in a HorizontalScrollView. initView binds the fields and gathers the tab layouts, labels and
 * indicators into parallel arrays; initListener makes each tab clickable; initData reads the
 * PaperDetailBean and builds one PracticeDetailsFragment per question. Tab clicks and page swipes
 * both go through setTabClick, which marks the selected tab and scrolls the strip until that tab
 * is fully visible. Each label is coloured by whether its question scored 100.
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

import unnamed.ClickUtils;

public class WrongPracticeDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    View mToolbar;

    @BindView(R.id.scrollView)
    HorizontalScrollView mScrollView;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    /**
     * The paper passed in through newInstance; each of its questions becomes one tab and one page.
     */
    private PaperDetailBean mPaperDetailBean;
    /**
     * Page to open first, read from the "position" extra.
     */
    private int mPosition;
    private int mPaperId;
    private Unbinder unbinder;
    /**
     * One fragment per question, in question order, so page i matches tab i.
     */
    private List<LazyLoadFragment> fragments = new ArrayList<>();

    /**
     * The three arrays are parallel: entry i of each belongs to the same tab, in the order ll_q1
     * to ll_q9 and then ll_q0, which makes ll_q0 the tenth tab.
     */
    private LinearLayout[] llTabs;
    private ImageView[] imgTabs;
    private TextView[] tvTabs;


    /**
     * Uses findViewById, so it must run after the layout is set; initListener and initViewContent
     * both index these arrays.
     */
    private void initViewPager() {
        llTabs = new LinearLayout[]{
                findViewById(R.id.ll_q1),
                findViewById(R.id.ll_q2),
                findViewById(R.id.ll_q3),
                findViewById(R.id.ll_q4),
                findViewById(R.id.ll_q5),
                findViewById(R.id.ll_q6),
                findViewById(R.id.ll_q7),
                findViewById(R.id.ll_q8),
                findViewById(R.id.ll_q9),
                findViewById(R.id.ll_q0),
        };
        tvTabs = new TextView[]{
                findViewById(R.id.tv_index1),
                findViewById(R.id.tv_index2),
                findViewById(R.id.tv_index3),
                findViewById(R.id.tv_index4),
                findViewById(R.id.tv_index5),
                findViewById(R.id.tv_index6),
                findViewById(R.id.tv_index7),
                findViewById(R.id.tv_index8),
                findViewById(R.id.tv_index9),
                findViewById(R.id.tv_index10),
        };
        imgTabs = new ImageView[]{
                findViewById(R.id.img_tab1),
                findViewById(R.id.img_tab2),
                findViewById(R.id.img_tab3),
                findViewById(R.id.img_tab4),
                findViewById(R.id.img_tab5),
                findViewById(R.id.img_tab6),
                findViewById(R.id.img_tab7),
                findViewById(R.id.img_tab8),
                findViewById(R.id.img_tab9),
                findViewById(R.id.img_tab10),
        };
    }


    /**
     * The bean travels as a Serializable extra, with mode and position stored alongside it.
     */
    public static void newInstance(Context context, int mode, int position, PaperDetailBean serializableBean){
        Intent intent = new Intent(context, WrongPracticeDetailsActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("position", position);
        intent.putExtra("serializableBean", serializableBean);
        context.startActivity(intent);
    }


    /**
     * Walks every tab and shows the indicator only under the selected one; for that tab it scrolls
     * left if the tab starts before the visible area, or right if it ends past it. Example: with a
     * strip 300 wide at scrollX 0, a tab at x 400 with width 100 ends at 500, beyond 300, so the
     * strip scrolls to 400 - 300 + 100 = 200 and the tab's right edge lines up with the strip's
     * right edge.
     */
    private void setTabClick(int position) {
        for (int i = 0; i < llTabs.length; i++) {
            imgTabs[i].setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
            if (i == position) {
                if (mScrollView.getScrollX() > llTabs[i].getX()) {
                    //左滚动
                    mScrollView.scrollTo((int) llTabs[i].getX(), 0);
                } else if (llTabs[i].getX() + llTabs[i].getWidth() > mScrollView.getScrollX() + mScrollView.getWidth()) {
                    //右滚动
                    int scrolll = (int) (llTabs[i].getX() - mScrollView.getWidth() + llTabs[i].getWidth());
                    mScrollView.scrollTo(scrolll, 0);
                }
            }
        }
    }

    /**
     * Static route that lets the page listener reach the private setTabClick.
     */
    public static void selectTabAt(WrongPracticeDetailsActivity myActivity, int position) {
        myActivity.setTabClick(position);
    }

    @Override
    public int setLayoutId() {
        return 2131558887;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        intent.getIntExtra("mode", 0);
        mPosition = intent.getIntExtra("position", 0);
        // initViewContent dereferences this bean directly, so the activity has to be started
        // through newInstance with a non-null bean.
        mPaperDetailBean = (PaperDetailBean) intent.getSerializableExtra("serializableBean");

        showLoading(false);
        initViewContent(mPaperDetailBean);
    }

    @Override
    public void initListener() {
        // llTabs is filled in initView, so this must run after it; every tab sends its clicks to
        // onClick.
        for (LinearLayout linearLayout : llTabs) {
            linearLayout.setOnClickListener(this);
        }
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);

        ImmersionBar
                .with(this)
                .titleBar(mToolbar)
                .statusBarColor(2131100229)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        // Gathering the tabs after ButterKnife binding leaves the arrays ready for initListener
        // and initData.
        initViewPager();
    }


    /**
     * Reveals one tab per question and creates its fragment, then installs the adapter and the
     * page listener and opens the requested page. Only ten tabs exist, so the paper must have at
     * most ten questions for the indexing to stay in range.
     */
    public void initViewContent(PaperDetailBean bean) {
        List<PaperDetailBean.ItemsBean> items = bean.getQues();
        // Fallback page used when mPosition is out of range.
        int position = 0;
        for (int i = 0; i < items.size(); i++) {
            llTabs[i].setVisibility(View.VISIBLE);
            PaperDetailBean.ItemsBean item = items.get(i);
            fragments.add(PracticeDetailsFragment.newInstance(i, item));

            // A score of exactly 100 gets one background and text colour; any other score gets the
            // other pair.
            if (100 == item.getScore()) {
                tvTabs[i].setBackgroundResource(2131231400);
                tvTabs[i].setTextColor(getResources().getColor(2131099840));
            } else {
                tvTabs[i].setBackgroundResource(2131232835);
                tvTabs[i].setTextColor(getResources().getColor(2131100150));
            }
        }
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        // A limit equal to the question count keeps every page alive, so swiping between questions
        // never recreates a fragment.
        mViewPager.setOffscreenPageLimit(items.size());

        //监听Viewpager滑动
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Swipes update the tab strip the same way a tab click does.
                selectTabAt(WrongPracticeDetailsActivity.this, i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        mViewPager.setOffscreenPageLimit(items.size());
        // Example: with 5 questions, position 3 opens the fourth page, while position 7 falls back
        // to page 0.
        mViewPager.setCurrentItem(mPosition < items.size() ? mPosition : position);

        disLoading();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View v) {
        // Each tab id maps to its index, with ll_q0 as index 9; the strip is updated directly, and
        // then the pager moves to that page.
        switch (v.getId()) {
            case R.id.ll_q1:
                setTabClick(0);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.ll_q2:
                setTabClick(1);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.ll_q3:
                setTabClick(2);
                mViewPager.setCurrentItem(2);
                break;
            case R.id.ll_q4:
                setTabClick(3);
                mViewPager.setCurrentItem(3);
                break;
            case R.id.ll_q5:
                setTabClick(4);
                mViewPager.setCurrentItem(4);
                break;
            case R.id.ll_q6:
                setTabClick(5);
                mViewPager.setCurrentItem(5);
                break;
            case R.id.ll_q7:
                setTabClick(6);
                mViewPager.setCurrentItem(6);
                break;
            case R.id.ll_q8:
                setTabClick(7);
                mViewPager.setCurrentItem(7);
                break;
            case R.id.ll_q9:
                setTabClick(8);
                mViewPager.setCurrentItem(8);
                break;
            case R.id.ll_q0:
                setTabClick(9);
                mViewPager.setCurrentItem(9);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if initView never ran.
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    /**
     * The generated binding connects the back and print buttons to this method.
     */
    @OnClick({R.id.img_back, R.id.btn_submit})
    public void onViewClick(View view){
        // Clicks are dropped when ClickUtils.isFastClick returns true for this view.
        if (ClickUtils.isFastClick(view)) {
            return;
        }

        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_submit:
                PrintManager2.getInstance().checkPrintReady(this);
                break;
        }
    }

}
