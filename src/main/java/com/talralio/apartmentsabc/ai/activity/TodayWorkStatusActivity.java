/*
 * Shows homework status as one tab per class, each tab a TodayWorkStatusFragment. Started without
 * a time it shows the current status with a history button; started with a time it shows that
 * record, hides the button and styles the title. initView prepares the header and API, initData
 * sends the record date and student id, and onGetMyClassInfoSuccess builds the tabs from the
 * returned classes and picks which tab to open.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.ai.adapter.ViewPagerAdapter;
import com.talralio.apartmentsabc.ai.fragment.LazyLoadFragment;
import com.talralio.apartmentsabc.ai.fragment.TodayWorkStatusFragment;
import com.talralio.apartmentsabc.views.SlidingTabLayout;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.TodayWorkInfoBean;
import com.talralio.common.bean.ai.TodayWorkStatusReqEntity;
import com.talralio.common.listener.ai.OnGetMyClassInfoListener;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceStore;

public class TodayWorkStatusActivity extends BaseActivity implements
        HomeHeaderView.OnHomeHeadLeftClickListener, OnGetMyClassInfoListener {
    private Unbinder unbinder;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, TodayWorkStatusActivity.class);
        context.startActivity(intent);
    }
    /**
     * Passing time switches the screen to a dated record; the plain overload leaves mRecordDate
     * null.
     */
    public static void newInstance(Context context,int classId,String time) {

        Intent intent = new Intent(context, TodayWorkStatusActivity.class);

        intent.putExtra("class_id", classId);

        intent.putExtra("time", time);

        context.startActivity(intent);
    }

    @BindView(R.id.tab_header_view)
    HomeHeaderView mHeaderView;
    @BindView(R.id.tl_provide_name_number)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp_provide_place_record)
    public ViewPager mViewPager;

    public ViewPagerAdapter mPagerAdapter;
    private List<LazyLoadFragment> mFragments;
    private List<String> mTitles;

    private AiApi aiApi;
    private String mRecordDate;
    private String mStudentId;

    @Override
    public int setLayoutId() {
        return R.layout.activity_today_work_status;
    }

    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);
        ImmersionBar.with(this).titleBar(mHeaderView)
                .statusBarColor(R.color.color_ffffff)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true).init();


        // Falls back to "0" when no student id was stored; the value is sent in initData.
        mStudentId = PreferenceStore.getStringWithDefault(this, "aiStudentId", "0");

        mFragments = new ArrayList<>();

        mRecordDate = getIntent().getStringExtra("time");

        mHeaderView.setRightText("历史记录");

        mHeaderView.setRightTextSize(14);

        mHeaderView.setRightTextColor(R.color.color_00b386);

        // For a dated record the right text is hidden (8 is View.GONE) and the title becomes the
        // date followed by a fixed suffix.
        if (mRecordDate != null) {

            mHeaderView.setRightVisibility(8);

            String text = mRecordDate + " 作业情况";

            mHeaderView.setTitle(text);

            SpannableString builder = new SpannableString(text);
            //字体大小
            String key = "作";


            // Index of the first occurrence of the key; for a 10-character date with no such
            // character in it, this is 11, just past the date and the space.
            int bigLength = text.indexOf(key);

            int textSize = (int) getResources().getDimension(R.dimen._16sp);

            // Size and color cover [0, bigLength), the date and space, while the suffix keeps the
            // header's default style; the later setTitle replaces the plain title set above.
            builder.setSpan(new AbsoluteSizeSpan(textSize), 0, bigLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //字体颜色

            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_33333)), 0, bigLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            mHeaderView.setTitle(builder);
        }

        mTitles = new ArrayList<>();

        aiApi = new AiApi(this);
    }

    @Override
    public void initData() {

        // Reads mRecordDate and mStudentId, so both must have been set in initView before this
        // runs.
        TodayWorkStatusReqEntity entity = new TodayWorkStatusReqEntity();

        entity.setRecord_date(mRecordDate);

        entity.setStudent_id(mStudentId);

        aiApi.getMyClassInfo(entity, this);
    }

    @Override
    public void initListener() {

        mHeaderView.setOnHomeHeadRightClickListener(new HomeHeaderView.OnHomeHeadRightClickListener() {
            @Override
            public void onRightClick(int what) {
                WorkStatusRecordActivity.newInstance(TodayWorkStatusActivity.this);

            }
        });
    }

    @Override
    public void onGetMyClassInfoSuccess(TodayWorkInfoBean entity) {
        // Fragments and titles are rebuilt on every response; a null or empty class list returns
        // after clearing titles and leaves the pager's current adapter in place.
        mFragments = new ArrayList<>();
        mTitles.clear();

        if (entity == null || entity.getClasses() == null || entity.getClasses().size() <= 0) {
            return;
        }
        for (int i = 0; i < entity.getClasses().size(); i++) {
            mTitles.add(entity.getClasses().get(i).getTitle());

            mFragments.add(TodayWorkStatusFragment.newInstance(entity.getClasses().get(i).getId()+"", mRecordDate));
        }
        // Keeps at most five pages alive off screen: 3 classes give 3, 8 classes give 5.
        mViewPager.setOffscreenPageLimit(mTitles.size()<5?mTitles.size():5);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager(), mFragments, mTitles);
        mViewPager.setAdapter(adapter);
        mSlidingTabLayout.setViewPager(mViewPager);

        // Opens on the first class, in list order, whose id equals the class_id of the first
        // option of some subject with options; with class ids 7 and 9 and one subject whose first
        // option has class_id 9, current becomes 1.
        int current = 0;

        int subCount = entity.getClasses().size();

        for (int i = 0; i < subCount; i++) {

            int classId = entity.getClasses().get(i).getId();

            for (int j = 0; j < entity.getSubjects().size(); j++) {
                if (entity.getSubjects().get(j).getOptions() == null || entity.getSubjects().get(j).getOptions().size() <= 0) {
                    continue;
                }
                if (classId == entity.getSubjects().get(j).getOptions().get(0).getClass_id()) {
                    current = i;
                    break;
                }
            }
            // A match at index 0 leaves current at 0, so the scan goes on to later classes; only a
            // match at a later index stops it.
            if (current != 0) {
                break;
            }
        }
        mSlidingTabLayout.setCurrentTab(current);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

}
