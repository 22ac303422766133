/*
 * Shows a report for one finished practice paper: newInstance starts it with a title and a paper
 * id, initView builds a list adapter with an inflated summary header and a footer, and initData
 * requests the paper details for the stored student id. When the details arrive in
 * onGetOnGetPaperDetails, the items fill the list and the header gets the title, a time, a star
 * rating and a percentage of full-score items. Tapping an item or the footer's share view opens
 * PracticeDetailsActivity with the loaded details.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.adapter.PracticeReportAdapter;
import com.talralio.apartmentsabc.ai.widget.CustomRatingBar;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.PaperDetailBean;
import com.talralio.common.listener.ai.OnGetPaperDetailsListener;
import com.gyf.barlibrary.ImmersionBar;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceStore;

public class PracticeOrganReportActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener,
        OnCustomItemClickListener<PaperDetailBean.ItemsBean>, OnGetPaperDetailsListener {

    @BindView(R.id.header_view)
    HomeHeaderView mHeaderView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Read from the "paper_id" extra; 0 means the extra was missing, and then no request is made.
     */
    int mPaperId;

    private Unbinder unbinder;
    private String mTitle;
    /**
     * Taken from the preference key "aiStudentId", falling back to "0" when unset, and sent with
     * the details request.
     */
    private String mStudentId;


    /**
     * 头部
     */
    private TextView mTvTitle;
    private TextView mTvTotalTime;
    private TextView mTvPercent;
    private CustomRatingBar mRatingBar;
    private CircularProgressBar mCircleProgressBar;

    private PracticeReportAdapter mAdapter;
    private AiApi mAiApi;
    /**
     * Stays null until the details arrive; both the footer click and item clicks pass it on to
     * PracticeDetailsActivity.
     */
    private PaperDetailBean mPaperDetailBean;

    @Override
    public void initData() {
        mAiApi = new AiApi(this);
        Intent intent = getIntent();
        mStudentId = PreferenceStore.getStringWithDefault(this, "aiStudentId", "0");
        mPaperId = intent.getIntExtra("paper_id", 0);

        // With no paper id the activity only shows a toast and the list stays empty; the loading
        // indicator is shown only on the request path, and disLoading in the callback clears it.
        if (mPaperId != 0) {
            mTitle = intent.getStringExtra("title");
            showLoading(false);
            mAiApi.getPaperDetails(1, mPaperId, mStudentId, this);
        } else {
            showToast("无法找到该练习的相关报告，请确认是否存在~");
        }

    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
        // mAdapter is created in initView, so this call needs initView to have run first.
        mAdapter.setOnCustomItemClickListener(this);
    }


    @Override
    public void initView() {
        unbinder = ButterKnife.bind(this);

        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();


        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // Starts with no data; setList in the details callback supplies the items later.
        mAdapter = new PracticeReportAdapter(null);

        //头部
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_practice_report_header, null);
        mTvTitle = headerView.findViewById(R.id.tv_title);
        mTvTotalTime = headerView.findViewById(R.id.tv_total_time);
        mTvPercent = headerView.findViewById(R.id.tv_percent);
        mRatingBar = headerView.findViewById(R.id.app_compat_rating_bar_practice);
        // Read-only, since the bar only displays how many items scored full marks.
        mRatingBar.setEditAble(false);
        mCircleProgressBar = headerView.findViewById(R.id.circle_progress_bar);
        mAdapter.setHeaderView(headerView);

        //尾部
        View footerView = LayoutInflater.from(this).inflate(R.layout.layout_practice_report_footer, null);
        footerView.findViewById(R.id.tv_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mPaperDetailBean is still null if this is tapped before the details have loaded.
                PracticeDetailsActivity.newInstance(PracticeOrganReportActivity.this, 1, 0, mPaperDetailBean);
            }
        });
        mAdapter.setFooterView(footerView);

        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_practice_report;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is set only in initView, so the check covers the case where it never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onGetOnGetPaperDetails(PaperDetailBean paperDetailBean) {
        mPaperDetailBean = paperDetailBean;

        List<PaperDetailBean.ItemsBean> items = paperDetailBean.getQues();
        List<Boolean> correctList = new ArrayList<>();
        int totalTime = 0;
        for (int i = 0; i < items.size(); i++) {
            PaperDetailBean.ItemsBean itemsBean = items.get(i);
            PaperDetailBean.ItemsBean.StudentAnswer answer = null;

            // Only the first student answer of each item counts; an item with a null or empty
            // answer list adds neither a correct mark nor time.
            if (itemsBean.getStudent_answer() != null && itemsBean.getStudent_answer().size() > 0) {
                answer = itemsBean.getStudent_answer().get(0);
            }

            if (answer != null) {
                // An item counts as correct only at a score of exactly 100; correctList holds only
                // true values, so its size is the correct count.
                if (100 == answer.getScore()) {
                    correctList.add(true);
                }

                // Assigned rather than added, so totalTime ends as the record seconds of the last
                // item that has an answer.
                totalTime = answer.getRecord_second();
            }
        }
        mAdapter.setList(items);


        mTvTitle.setText(mTitle);

        //计算时间
        String time = String.format("本次用时：%s", AppHelper.formatDuration(totalTime));

        SpannableString msp = new SpannableString(time);
        int dimension = (int) getResources().getDimension(com.baidu.ocr.ui.R.dimen._18dp);
        //设置字体大小
        msp.setSpan(new AbsoluteSizeSpan(dimension), 5, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        msp.setSpan(new AbsoluteSizeSpan(dimension), 8, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (time.length() > 11) {
            msp.setSpan(new AbsoluteSizeSpan(dimension), 11, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        mTvTotalTime.setText(msp);
        // Passes the gray color to the helper for the "本次用时：" prefix.
        AppHelper.highlightMatch(mTvTotalTime, "本次用时：", getResources().getColor(R.color.color_text_gray_85));

        int correctSize = correctList.size();
        int totalSize = items.size();
        mRatingBar.setStartTotalNumber(totalSize);
        mRatingBar.setSelectedNumber(correctSize);
        // Truncated percentage: 3 correct of 4 gives (3/4f)*100 = 75, and with no items 0/0f is
        // NaN, which the int cast turns into 0; the progress bar uses the same value.
        mTvPercent.setText(String.valueOf((int) ((correctSize / (float) totalSize) * 100)));
        mCircleProgressBar.setProgress((int) ((correctSize / (float) totalSize) * 100));

        disLoading();
    }

    @Override
    public void onCustomItemClick(int position, PaperDetailBean.ItemsBean itemsBean) {
        // Hands on the clicked position along with the full details.
        PracticeDetailsActivity.newInstance(PracticeOrganReportActivity.this, 1, position, mPaperDetailBean);
    }

    /**
     * Writes the extras that initData reads; the title is read only when paper_id is non-zero.
     */
    public static void newInstance(Context context, String title, int paperId) {
        Intent intent = new Intent(context, PracticeOrganReportActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("paper_id", paperId);
        context.startActivity(intent);
    }
}
