/*
 * Shows a student's report for one practice paper. The paper id, title and volume type arrive as
 * intent extras. initData requests the paper details from AiApi, and onGetOnGetPaperDetails fills
 * a header (title, time used, star rating, percent correct and circular progress) above the
 * adapter's list of questions. initView must run before initListener and before that callback,
 * because both use the adapter and header views it creates. The stored paper bean is passed to
 * PracticeDetailsActivity by item clicks and by the footer's first button, while the footer's
 * second button routes by volume type and closes this screen.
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
import com.talralio.apartmentsabc.ai.adapter.GoSchoolPracticeReportAdapter;
import com.talralio.apartmentsabc.ai.widget.CustomRatingBar;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.talralio.common.api.AiApi;
import com.talralio.common.bean.ai.PaperDetailBean;
import com.talralio.common.listener.ai.OnGetOnlinePaperDetailsListener;
import com.baidu.ocr.ui.R;
import com.gyf.barlibrary.ImmersionBar;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.PreferenceStore;

public class PracticePersonReportActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener, OnGetOnlinePaperDetailsListener, OnCustomItemClickListener<PaperDetailBean.ItemsBean> {

    @BindView(2131362811)
    HomeHeaderView mHeaderView;
    @BindView(2131365639)
    RecyclerView mRecyclerView;
    private Unbinder unbinder;
    private GoSchoolPracticeReportAdapter mAdapter;
    private String mTitle;
    private TextView mTvTitle;
    private TextView mTvTotalTime;
    private TextView mTvPercent;
    private CustomRatingBar mRatingBar;
    private CircularProgressBar mCircleProgressBar;

    private AiApi mAiApi;
    /**
     * Starts as "0", the same value initData treats as no paper; initData replaces it with the
     * extra, which is null when the extra is absent.
     */
    private String mPaperId = "0";
    private String mStudentId;
    private int mVolumeType;

    /**
     * Null until onGetOnGetPaperDetails receives non-null data; item clicks and the footer's first
     * button pass whatever it holds to the detail screen.
     */
    private PaperDetailBean mPaperDetailBean;

    @Override
    public void onCustomItemClick(int position, PaperDetailBean.ItemsBean data) {
        // The first argument is fixed at 0 here and in the footer's first button; only the
        // starting position differs.
        PracticeDetailsActivity.newInstance(this, 0, position, mPaperDetailBean);
    }

    /**
     * These keys are the ones initData and initView read back; a missing or "0" paper id makes
     * initData show the not-found toast instead of loading.
     */
    public static void newInstance(Context context, String title, String paperId, int volumeType) {
        Intent i = new Intent(context, PracticePersonReportActivity.class);
        i.putExtra("title", title);
        i.putExtra("paper_id", paperId);
        i.putExtra("volume_type", volumeType);
        context.startActivity(i);
    }

    @Override
    public int setLayoutId() {
        return 2131558751;
    }

    @Override
    public void initData() {
        mAiApi = new AiApi(this);

        Intent intent = getIntent();
        mPaperId = intent.getStringExtra("paper_id");
        // Falls back to "0" when no student id has been stored, and that value is still sent with
        // the request.
        mStudentId = PreferenceStore.getStringWithDefault(this, "aiStudentId", "0");

        // Null and "0" both mean no paper; only a real id shows the loading indicator and sends
        // the request whose result arrives in onGetOnGetPaperDetails.
        if (mPaperId != null && !"0".equals(mPaperId)) {
            mTitle = intent.getStringExtra("title");

            showLoading(false);
            mAiApi.getOnlinePaperDetails(1, mPaperId, mStudentId, this);
        } else {
            showToast("无法找到该练习的相关报告，请确认是否存在~");
        }
    }

    @Override
    public void initListener() {
        mHeaderView.setOnHomeHeadLeftClickListener(this);
        // mAdapter is created in initView, so this must run after initView or it throws a
        // NullPointerException.
        mAdapter.setOnCustomItemClickListener(this);
    }

    @Override
    public void initView() {
        // Binding comes first because the status-bar setup and the layout manager below need
        // mHeaderView and mRecyclerView filled.
        unbinder = ButterKnife.bind(this);

        ImmersionBar.with(this)
                .titleBar(mHeaderView)
                .statusBarColor(2131100229)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        // Defaults to 0 when absent, which matches neither branch of the footer's second button,
        // so that button then only closes the screen.
        mVolumeType = getIntent().getIntExtra("volume_type", 0);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        // Starts empty; setList in onGetOnGetPaperDetails supplies the questions later.
        mAdapter = new GoSchoolPracticeReportAdapter(null);

        // The header holds the summary views that onGetOnGetPaperDetails fills; the rating bar is
        // made non-editable so it only displays the score.
        View headView = LayoutInflater.from(this).inflate(2131559475, null);
        mTvTitle = headView.findViewById(2131367736);
        mTvTotalTime = headView.findViewById(2131367757);
        mTvPercent = headView.findViewById(2131367293);
        mRatingBar = headView.findViewById(2131365558);
        mRatingBar.setEditAble(false);
        mCircleProgressBar = headView.findViewById(2131362165);

        mAdapter.setHeaderView(headView);

        View footerView = LayoutInflater.from(this).inflate(2131559263, null);
        footerView.findViewById(2131367936).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastClick, keyed by the view id, drops rapid repeat taps so the detail screen
                // is not opened twice.
                if (ClickUtils.isFastClick(view.getId())) return;

                // Starts the details at position 0 with whatever bean the callback stored, which
                // is null if no data has arrived yet.
                PracticeDetailsActivity.newInstance(PracticePersonReportActivity.this, 0, 0, getPaperDetailBean(PracticePersonReportActivity.this));
            }
        });
        footerView.findViewById(2131366653).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastClick(view.getId())) return;

                // Types 5 and 6 lead to different screens and any other type opens nothing; finish
                // runs in every case, so this report leaves the back stack.
                if (getVolumeType(PracticePersonReportActivity.this) == 5) {
                    AITeachingAssistantActivity.newInstance(PracticePersonReportActivity.this);
                } else if (getVolumeType(PracticePersonReportActivity.this) == 6) {
                    OtherVolumeActivity.newInstance(PracticePersonReportActivity.this, getVolumeType(PracticePersonReportActivity.this));
                }

                finish();
            }
        });

        mAdapter.setFooterView(footerView);

        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * These static accessors let the anonymous listeners in initView read the current field values
     * of the given activity.
     */
    public static PaperDetailBean getPaperDetailBean(PracticePersonReportActivity activity) {
        return activity.mPaperDetailBean;
    }

    public static int getVolumeType(PracticePersonReportActivity activity) {
        return activity.mVolumeType;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard covers a destroy that happens before initView has bound the views.
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Receives the AiApi result. Null data and an empty question list both end in the same
     * not-found toast, and the loading indicator is dismissed on every path.
     */
    @Override
    public void onGetOnGetPaperDetails(PaperDetailBean data) {
        //处理数据展示

        if (data != null) {
            mPaperDetailBean = data;

            List<PaperDetailBean.ItemsBean> itemsList = data.getQues();
            if (itemsList != null && itemsList.size() > 0) {
                //用时

                int recordSecond = data.getRecord_second();

                //答对的数量
                List<Boolean> rightList = new ArrayList<>();
                // An item counts as right only when its score is exactly 100, so partial scores
                // count as wrong. Only true entries are added, so the list's size is the right
                // count.
                for (int i = 0; i < itemsList.size(); i++) {
                    if (100 == itemsList.get(i).getScore()) {
                        rightList.add(true);
                    }
                }

                mAdapter.setList(itemsList);
                mTvTitle.setText(mTitle);
                // The prefix 本次用时： is five characters long, so the duration text starts at index
                // 5.
                String str = String.format("本次用时：%s", AppHelper.formatDuration(recordSecond));
                SpannableString msp = new SpannableString(str);

                int textSize = (int) getResources().getDimension(R.dimen._18dp);
                // Enlarges two-character groups at indices 5–6, 8–9 and 11–12, each only when the
                // string is long enough. If the duration text were "12:34:56", str has 13
                // characters and the spans cover "12", "34" and "56", leaving the separators at
                // normal size.
                if (str.length() > 6) {
                    msp.setSpan(new AbsoluteSizeSpan(textSize), 5, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                if (str.length() > 10) {
                    msp.setSpan(new AbsoluteSizeSpan(textSize), 8, 10, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                if (str.length() > 11) {
                    msp.setSpan(new AbsoluteSizeSpan(textSize), 11, 13, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                mTvTotalTime.setText(msp);

                // Recolors only the prefix; the enlarged duration digits keep their sizes.
                AppHelper.highlightMatch(mTvTotalTime, "本次用时：", getResources().getColor(2131099958));

                int rightNumber = rightList.size();
                int totalNumber = itemsList.size();

                // One star per question, with as many selected as there were right answers: 3
                // right out of 5 shows 3 of 5 stars.
                mRatingBar.setStartTotalNumber(totalNumber);
                mRatingBar.setSelectedNumber(rightNumber);

                // totalNumber is above zero here because the list was checked to be non-empty. The
                // result is truncated, not rounded: 2 of 3 gives 66.67, shown as 66, and 3 of 4
                // gives 75.
                int percent = (int) (((float) rightNumber / (float) totalNumber) * 100);
                mTvPercent.setText(String.valueOf((percent)));
                mCircleProgressBar.setProgress(percent);
            } else {
                showToast("无法找到该练习的相关报告，请确认是否存在~");
            }
        } else {
            showToast("无法找到该练习的相关报告，请确认是否存在~");
        }

        // Runs whether or not usable data arrived, so the indicator shown in initData is always
        // dismissed.
        disLoading();
    }

    @Override
    public void onLeftClick() {
        finish();
    }
}
