/*
 * Shows a subject's textbook detail as two pages, a capture page and a point page, in a ViewPager
 * whose custom two-tab header is kept in step with both swipes and taps. Subject id, title and
 * English code come from the intent; the id and title feed both fragments, and the English code is
 * passed to the search screen opened from the header's right button. On each resume the stored
 * print questions are counted through LitePal and shown on a badge, which is hidden when there are
 * none. Other buttons return to Main6Activity or open Flutter pages for batch printing and
 * training records.
 */
package com.talralio.apartmentsabc.activity.wiki;

import android.content.Intent;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.Main6Activity;
import com.talralio.apartmentsabc.activity.wiki.adapter.SubPageAdapter;
import com.talralio.apartmentsabc.activity.wiki.fragment.CaptureFragment;
import com.talralio.apartmentsabc.activity.wiki.fragment.PointFragment;
import com.talralio.apartmentsabc.flutter.FlutterUtils;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.bean.question.PrintQuestionBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import unnamed.CollectIdStore;
import unnamed.ActivityStack;

/**
 * 课本详情
 */
public class SubDetailActivity extends MyActivity implements HomeHeaderView.OnHomeHeadRightClickListener, View.OnClickListener {
    private HomeHeaderView mHeadView;
    private ViewPager mViewPager;
    private TextView tvCapture;
    private TextView tvPoint;
    private TextView tvCaptureLine;
    private TextView tvPointLine;
    private LinearLayout mLlFilter;
    /**
     * Only changed through setVersionId; this class itself never reads it except in getVersionId.
     */
    private int mVersionId;
    /**
     * Stays -1 until initData runs, and is also -1 when the wiki_subject_id extra is missing.
     */
    private int suject_id = -1;
    private String subjectName;
    private String sub_en;
    private TextView tvPrintKnowledge;
    private RelativeLayout rlPrintKnowledge;
    private TextView tvCorrect;// 错题重练

    @Override
    public int setLayoutId() {
        return R.layout.activity_sub_detail;
    }

    @Override
    public void initView() {
        mHeadView = findViewById(R.id.head_view);
        mViewPager = findViewById(R.id.pager);
        tvCapture = findViewById(R.id.tv_capture);
        tvPoint = findViewById(R.id.tv_point);
        tvCaptureLine = findViewById(R.id.tv_capture_line);
        tvPointLine = findViewById(R.id.tv_point_line);
        mLlFilter = findViewById(R.id.ll_filter);
        tvPrintKnowledge = findViewById(R.id.tv_print_knowledge);
        rlPrintKnowledge = findViewById(R.id.rl_print_knowledge);
        tvCorrect = findViewById(R.id.tv_print_correct);
        // Both print entries start visible; showPrintNum on resume then hides the print-knowledge
        // box when no print questions are stored.
        tvCorrect.setVisibility(View.VISIBLE);
        rlPrintKnowledge.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();

        subjectName = intent.getStringExtra("activity_title");

        sub_en = intent.getStringExtra("subject_en");

        suject_id = intent.getIntExtra("wiki_subject_id", -1);

        mHeadView.setTitle(subjectName);

        List<Fragment> fragments = new ArrayList<>();
        // Page order fixes the tab indexes: 0 is the capture page and 1 the point page, the same
        // indexes setTabClick and onClick use.
        fragments.add(CaptureFragment.newInstance(suject_id, subjectName));
        fragments.add(PointFragment.newInstance(suject_id, subjectName));

        SubPageAdapter adapter = new SubPageAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(adapter);
        // The limit equals the page count, so both fragments stay alive while switching pages.
        mViewPager.setOffscreenPageLimit(fragments.size());

    }

    @Override
    public void initListener() {
        mHeadView.setOnHomeHeadRightClickListener(this);
        findViewById(R.id.rl_tab_capture).setOnClickListener(this);
        findViewById(R.id.rl_tab_point).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.rl_print_knowledge).setOnClickListener(this);
        findViewById(R.id.tv_print_correct).setOnClickListener(this);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update the header the same way a tap does, keeping text size and
                // underline in step with the page.
                selectTab(SubDetailActivity.this, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    //切换顶部
    public static void selectTab(SubDetailActivity activity, int position) {
        activity.setTabClick(position);
    }

    /**
     * The selected tab's text gets the 16sp dimension and the other the 14sp one, applied as pixel
     * sizes. Underlines depend only on whether position is 0: 0 shows the capture line, any other
     * value shows the point line.
     */
    private void setTabClick(int position) {
        Resources res = getResources();
        float old = res.getDimension(com.baidu.ocr.ui.R.dimen._14sp);
        float cur = res.getDimension(com.baidu.ocr.ui.R.dimen._16sp);

        tvCapture.setTextSize(TypedValue.COMPLEX_UNIT_PX, position == 0 ? cur : old);
        tvPoint.setTextSize(TypedValue.COMPLEX_UNIT_PX, position == 1 ? cur : old);
        tvCaptureLine.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        tvPointLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ll_back:
                ActivityStack stack = ActivityStack.getInstance();
                // Back goes through the activity stack to Main6Activity instead of calling finish
                // on this screen.
                stack.backToActivity(Main6Activity.class);
                break;
            case R.id.rl_tab_capture:
                setTabClick(0);
                // The header is updated either way, but the page only changes once the pager has
                // enough child views for that index.
                if (mViewPager.getChildCount() > 0) {
                    mViewPager.setCurrentItem(0);
                }
                break;
            case R.id.rl_tab_point:
                setTabClick(1);
                if (mViewPager.getChildCount() > 1) {
                    mViewPager.setCurrentItem(1);
                }
                break;

            case R.id.rl_print_knowledge:
                FlutterUtils.getInstance().openBatchPrintList(this);
                break;
            case R.id.tv_print_correct:
                FlutterUtils.getInstance().openPageWithArgs("trainRecordPage", this);
                break;
        }
    }

    @Override
    public void onRightClick(int type) {

        // Resets the shared search key to an empty string before opening search with the subject's
        // English code.
        CollectIdStore.getInstance().setSearchKey("");
        Intent intent = new Intent(this, WikiSearchActivity.class);
        intent.putExtra("subject_en", sub_en);
        startActivity(intent);
    }

    public HomeHeaderView getHeadView() {
        return mHeadView;
    }

    public int getVersionId() {
        return mVersionId;
    }

    public void setVersionId(int versionId) {
        mVersionId = versionId;
    }

    public LinearLayout getLlFilter() {
        return mLlFilter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounted on every resume so the badge follows print questions added or removed on other
        // screens.
        showPrintNum();
    }

    private void showPrintNum() {
        // Falls back to a fresh view lookup when the field is still null.
        if (null == tvPrintKnowledge) {
            tvPrintKnowledge = findViewById(R.id.tv_print_knowledge);
        }
        // Loads every stored PrintQuestionBean row to count them; 3 rows show "3" and keep the box
        // visible, while 0 rows or a null result hide both badge and box.
        List<PrintQuestionBean> printQuestionList = LitePal.findAll(PrintQuestionBean.class);
        if (null != printQuestionList && printQuestionList.size() > 0) {
            tvPrintKnowledge.setText("" + printQuestionList.size());

            tvPrintKnowledge.setVisibility(View.VISIBLE);
            rlPrintKnowledge.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the views' space in the layout, unlike GONE.
            tvPrintKnowledge.setVisibility(View.INVISIBLE);
            rlPrintKnowledge.setVisibility(View.INVISIBLE);
        }
    }
}
