/*
 * Drives a record-list screen: a list with sticky section headers, four record-type tabs that
 * restyle when one is picked, and two filter labels that each open a dropdown popup below them.
 * initView binds the views, styles the status bar, fills the list and sets the idle filter arrows.
 * onViewClick is reached through the bound click listeners and handles both tab restyling and
 * popup opening. Each popup is built once on its first click and then reused, and its dismiss
 * callback returns its label to the idle look. The view bindings are released in onDestroy.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.words.widget.StickHeaderDecoration;
import com.talralio.apartmentsabc.ai.adapter.WrongPracticeRecordAdapter;
import com.talralio.apartmentsabc.ai.widget.CustomClassFilterPopupView;
import com.talralio.apartmentsabc.ai.widget.CustomGradeSubjectFilterPopupView;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.gyf.barlibrary.ImmersionBar;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.PopupBuilder;
import unnamed.PopupDismissListener;
import unnamed.ViewUtils;

/**
 * Implements the header's left-click callback so the back arrow can close the screen.
 */
public class WrongPracticeRecordActivity extends BaseActivity implements HomeHeaderView.OnHomeHeadLeftClickListener{

    @BindView(R.id.Toolbar)
    HomeHeaderView mToolbar;
    @BindView(R.id.ll_second_filter)
    LinearLayout mLlSecondFilter;
    @BindView(R.id.tv_all_record)
    TextView mTvAllRecord;
    @BindView(R.id.tv_wrong_record)
    TextView mTvWrongRecord;
    @BindView(R.id.tv_extrapolation_record)
    TextView mTvExtrapolationRecord;
    @BindView(R.id.tv_knowledge_record)
    TextView mTvKnowledgeRecord;
    @BindView(R.id.tv_class_filter)
    TextView mTvClassFilter;
    @BindView(R.id.tv_grade_filter)
    TextView mTvGradeFilter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private WrongPracticeRecordAdapter mAdapter;
    /**
     * Set by ButterKnife.bind in initView and released in onDestroy; it stays null if initView
     * never ran, which is why onDestroy checks it.
     */
    private Unbinder unbinder;

    /**
     * Each popup is created lazily on the first click of its filter row and reused for later
     * clicks, so its item listener and dismiss callback are attached only once.
     */
    private CustomGradeSubjectFilterPopupView mGradePopupView;
    private CustomClassFilterPopupView mClassPopupView;

    /**
     * Starts this screen from the given context with a plain intent that carries no extras.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, WrongPracticeRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_wrong_practice_record;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // mToolbar is only assigned by the bind in initView, so this must run after initView or it
        // dereferences null.
        mToolbar.setOnHomeHeadLeftClickListener(this);
    }

    @Override
    public void initView() {
        // Binding must come first: every view field used below is null until this call assigns it.
        unbinder = ButterKnife.bind(this);

        ImmersionBar.with(this)
                .titleBar(mToolbar)
                .statusBarColor(R.color.home_bg_color)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Fills the adapter with the twenty integers 0 through 19, so the list does not start
        // empty.
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            list.add(i);
        }
        mAdapter = new WrongPracticeRecordAdapter(list);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        mAdapter.setEmptyView(emptyView);

        // Adds the sticky section headers, built from the screen background color and the blue
        // accent color.
        StickHeaderDecoration  mDecoration = new StickHeaderDecoration(this,getResources().getColor(R.color.home_bg_color),getResources().getColor(R.color.color_1583F9));
        mRecyclerView.addItemDecoration(mDecoration);

        mRecyclerView.setAdapter(mAdapter);

        // attach the filter indicator drawable to both filter labels
        int offset = (int) getResources().getDimension(R.dimen._2dp);
        // The bottom-pointing blue arrow is the idle state. onViewClick swaps in the top-pointing
        // cyan arrow while a popup is open, and each dismiss callback puts this one back.
        ViewUtils.setTextDrawable(this, offset, R.mipmap.bg_right_bottom_color_1583f9, mTvClassFilter);
        ViewUtils.setTextDrawable(this, offset, R.mipmap.bg_right_bottom_color_1583f9, mTvGradeFilter);
    }

    /**
     * Returns all four tabs to the unselected look: grey 575757, normal weight, 14sp. Each tab
     * case in onViewClick calls this first and then restyles only the chosen tab, so exactly one
     * tab looks selected.
     */
    private void onResetView() {
        mTvAllRecord.setTextColor(getResources().getColor(R.color.color_575757));
        mTvAllRecord.setTypeface(Typeface.DEFAULT);
        mTvWrongRecord.setTextColor(getResources().getColor(R.color.color_575757));
        mTvWrongRecord.setTypeface(Typeface.DEFAULT);
        mTvExtrapolationRecord.setTextColor(getResources().getColor(R.color.color_575757));
        mTvExtrapolationRecord.setTypeface(Typeface.DEFAULT);
        mTvKnowledgeRecord.setTextColor(getResources().getColor(R.color.color_575757));
        mTvKnowledgeRecord.setTypeface(Typeface.DEFAULT);
        // getDimensionPixelOffset already converts the sp dimension to whole pixels, so sizes are
        // applied with COMPLEX_UNIT_PX. The plain setTextSize(float) would treat the number as sp
        // and scale it a second time.
        int textSize = getResources().getDimensionPixelOffset(R.dimen._14sp);
        mTvAllRecord.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvWrongRecord.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvExtrapolationRecord.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTvKnowledgeRecord.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onLeftClick() {
        // The back arrow in the header closes the screen.
        finish();
    }

    @OnClick({R.id.tv_all_record, R.id.tv_wrong_record, R.id.tv_extrapolation_record, R.id.tv_knowledge_record, R.id.ll_class_filter, R.id.ll_grade_filter})
    public void onViewClick(View view) {
        // Drops the click when ClickUtils reports it as too fast, before any styling changes.
        if (ClickUtils.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            // The selected tab becomes cyan 00D7FF, bold and 15sp, one step above the 14sp reset
            // size. For example, tapping the wrong-record tab after the all-record tab first
            // resets all four tabs to grey 14sp, then raises only the wrong-record tab.
            case R.id.tv_all_record:
                onResetView();
                mTvAllRecord.setTextColor(getResources().getColor(R.color.color_00D7FF));
                mTvAllRecord.setTypeface(Typeface.DEFAULT_BOLD);
                int textSize = getResources().getDimensionPixelOffset(R.dimen._15sp);
                mTvAllRecord.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                break;
            case R.id.tv_wrong_record:
                onResetView();
                mTvWrongRecord.setTextColor(getResources().getColor(R.color.color_00D7FF));
                mTvWrongRecord.setTypeface(Typeface.DEFAULT_BOLD);
                int textSize1 = getResources().getDimensionPixelOffset(R.dimen._15sp);
                mTvWrongRecord.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize1);
                break;
            case R.id.tv_extrapolation_record:
                onResetView();
                mTvExtrapolationRecord.setTextColor(getResources().getColor(R.color.color_00D7FF));
                mTvExtrapolationRecord.setTypeface(Typeface.DEFAULT_BOLD);
                int textSize2 = getResources().getDimensionPixelOffset(R.dimen._15sp);
                mTvExtrapolationRecord.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize2);
                break;
            case R.id.tv_knowledge_record:
                onResetView();
                mTvKnowledgeRecord.setTextColor(getResources().getColor(R.color.color_00D7FF));
                mTvKnowledgeRecord.setTypeface(Typeface.DEFAULT_BOLD);
                int textSize3 = getResources().getDimensionPixelOffset(R.dimen._15sp);
                mTvKnowledgeRecord.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize3);
                break;
            case R.id.ll_class_filter:
                // Marks the class label as open with cyan text and the top-pointing arrow;
                // beforeDismiss below restores both.
                int offset = (int) getResources().getDimension(R.dimen._2dp);
                mTvClassFilter.setTextColor(getResources().getColor(R.color.color_00D7FF));
                ViewUtils.setTextDrawable(this, offset , R.mipmap.bg_right_top_color_00d7ff, mTvClassFilter);

                // The popup is built only on the first tap. Later taps reuse it, so the anchor
                // view, dismiss callback and captured offset from that first tap stay in effect.
                if (mClassPopupView == null) {
                    mClassPopupView = new CustomClassFilterPopupView(WrongPracticeRecordActivity.this, new OnCustomItemClickListener<String>() {
                        @Override
                        public void onCustomItemClick(int position, String item) {
                            // Picking an item copies its text into the label; the position is not
                            // used.
                            mTvClassFilter.setText(item);
                        }
                    });

                    // Configures a custom popup anchored at the tapped filter row and opening
                    // below it. The builder's result is not kept; show is called on
                    // mClassPopupView directly.
                    new PopupBuilder.Builder(WrongPracticeRecordActivity.this)
                            .atView(view)
                            .setPopupCallback(new PopupDismissListener() {
                                @Override
                                public void beforeDismiss(BasePopupView popupView) {
                                    super.beforeDismiss(popupView);
                                    // Runs before each dismissal and resets the label to dark grey
                                    // 333333 with the idle bottom arrow.
                                    mTvClassFilter.setTextColor(getResources().getColor(R.color.color_333333));
                                    ViewUtils.setTextDrawable(WrongPracticeRecordActivity.this, offset , R.mipmap.bg_right_bottom_color_1583f9, mTvClassFilter);
                                }
                            })
                            .popupPosition(PopupPosition.Bottom).asCustom(mClassPopupView);
                }
                // Called on every tap, whether the popup was just built or is being reused.
                mClassPopupView.show();

                break;
            case R.id.ll_grade_filter:
                // Same flow as the class filter, applied to the grade label and its popup.
                int offset1 = (int) getResources().getDimension(R.dimen._2dp);
                mTvGradeFilter.setTextColor(getResources().getColor(R.color.color_00D7FF));
                ViewUtils.setTextDrawable(this, offset1 , R.mipmap.bg_right_top_color_00d7ff, mTvGradeFilter);

                if (mGradePopupView == null) {
                    mGradePopupView = new CustomGradeSubjectFilterPopupView(WrongPracticeRecordActivity.this, new OnCustomItemClickListener<String>() {
                        @Override
                        public void onCustomItemClick(int position, String item) {
                            // Picking a grade or subject item copies its text into the grade
                            // label.
                            mTvGradeFilter.setText(item);
                        }
                    });

                    new PopupBuilder.Builder(WrongPracticeRecordActivity.this)
                            .atView(view)
                            .setPopupCallback(new PopupDismissListener() {
                                @Override
                                public void beforeDismiss(BasePopupView popupView) {
                                    super.beforeDismiss(popupView);
                                    mTvGradeFilter.setTextColor(getResources().getColor(R.color.color_333333));
                                    ViewUtils.setTextDrawable(WrongPracticeRecordActivity.this, offset1 , R.mipmap.bg_right_bottom_color_1583f9, mTvGradeFilter);
                                }
                            })
                            .popupPosition(PopupPosition.Bottom).asCustom(mGradePopupView);
                }

                mGradePopupView.show();

                break;
        }
    }
}
