/*
 * Wires the views of SubjectWrongQuestionActivity to its fields and click handler, and clears them
 * again, following the ButterKnife Unbinder contract. The two-argument constructor looks up every
 * required id in a source view, casts it to the field's type and stores it on the activity. Eleven
 * clickable views get a debouncing listener that forwards to the activity's single
 * onClickListener, and each is also kept in a viewSource field. unbind later uses those fields to
 * detach the listeners, nulls every bound field, and may run only once.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SubjectWrongQuestionActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the bindings as cleared, so
     * a second unbind throws.
     */
    private SubjectWrongQuestionActivity target;

    /**
     * Each viewSource field keeps one view that got a click listener, so unbind can detach it;
     * viewSource through viewSource10 cover tv_right to head_left_1 in binding order.
     */
    private View viewSource;
    private View viewSource1;
    private View viewSource2;
    private View viewSource3;
    private View viewSource4;
    private View viewSource5;
    private View viewSource6;
    private View viewSource7;
    private View viewSource8;
    private View viewSource9;
    private View viewSource10;

    @UiThread
    public SubjectWrongQuestionActivity_ViewBinding(SubjectWrongQuestionActivity target) {
        // Uses the activity's decor view as the search root, so every id below must exist in the
        // activity window and the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubjectWrongQuestionActivity_ViewBinding(final SubjectWrongQuestionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source; the quoted text names the
        // field in that error message.
        target.mTitleBar = Utils.findRequiredView(source, R.id.view_title_bar, "field 'mTitleBar'");
        target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
        // A view that is both a field and a click source is looked up once, cast to its field
        // type, stored in a viewSource field, then given its listener.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onClickListener'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        viewSource = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks; every clickable view calls the
        // same target.onClickListener, so that method must tell the views apart by v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClickListener'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        viewSource1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        target.mLlNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'mLlNumber'", LinearLayout.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        target.mLlSelectData = Utils.findRequiredViewAsType(source, R.id.lv_select_date, "field 'mLlSelectData'", LinearLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_wrong_knowledge, "field 'mTvWrongKnowledge' and method 'onClickListener'");
        target.mTvWrongKnowledge = Utils.castView(view, R.id.tv_wrong_knowledge, "field 'mTvWrongKnowledge'", TextView.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_error_type, "field 'mTvErrorType' and method 'onClickListener'");
        target.mTvErrorType = Utils.castView(view, R.id.tv_error_type, "field 'mTvErrorType'", TextView.class);
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_error_num, "field 'mTvErrorNum' and method 'onClickListener'");
        target.mTvErrorNum = Utils.castView(view, R.id.tv_error_num, "field 'mTvErrorNum'", TextView.class);
        viewSource4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_timer, "field 'mTvTimer' and method 'onClickListener'");
        target.mTvTimer = Utils.castView(view, R.id.tv_timer, "field 'mTvTimer'", TextView.class);
        viewSource5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_class_sel, "field 'mTvClassSel' and method 'onClickListener'");
        target.mTvClassSel = Utils.castView(view, R.id.tv_class_sel, "field 'mTvClassSel'", TextView.class);
        viewSource6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'mTvSelectAll' and method 'onClickListener'");
        target.mTvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'mTvSelectAll'", TextView.class);
        viewSource7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        target.mTvSelQuesNum = Utils.findRequiredViewAsType(source, R.id.tv_sel_ques_num, "field 'mTvSelQuesNum'", TextView.class);
        // Fields typed as plain View use findRequiredView without a cast, so any view class in the
        // layout satisfies them.
        target.mVSplite = Utils.findRequiredView(source, R.id.v_split, "field 'mVSplite'");
        target.vClassSplit = Utils.findRequiredView(source, R.id.v_class_split, "field 'vClassSplit'");
        view = Utils.findRequiredView(source, R.id.lv_add_wrong_ques, "field 'mLvAddWrongQues' and method 'onClickListener'");
        target.mLvAddWrongQues = Utils.castView(view, R.id.lv_add_wrong_ques, "field 'mLvAddWrongQues'", LinearLayout.class);
        viewSource8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_print_more, "field 'mFlPrintMore' and method 'onClickListener'");
        target.mFlPrintMore = Utils.castView(view, R.id.fl_print_more, "field 'mFlPrintMore'", FrameLayout.class);
        viewSource9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
        target.mItemVipImg = Utils.findRequiredViewAsType(source, R.id.item_vip_img, "field 'mItemVipImg'", ImageView.class);
        target.mLvCameraPrint = Utils.findRequiredViewAsType(source, R.id.lv_camera_print, "field 'mLvCameraPrint'", LinearLayout.class);
        target.mLvSelContent = Utils.findRequiredViewAsType(source, R.id.ll_select_content, "field 'mLvSelContent'", LinearLayout.class);
        target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RelativeLayout.class);
        // head_left_1 gets a click listener but no activity field, so viewSource10 is the only
        // reference kept to it.
        view = Utils.findRequiredView(source, R.id.head_left_1, "method 'onClickListener'");
        viewSource10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickListener(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second call fail fast with
        // IllegalStateException instead of clearing the activity again.
        SubjectWrongQuestionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled so the activity stops holding the views; code that reads
        // them after unbind gets null.
        target.mTitleBar = null;
        target.mTvHeadTitle = null;
        target.mTvRight = null;
        target.mTvSearch = null;
        target.mLlNumber = null;
        target.mTvNumber = null;
        target.mLlSelectData = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mTvWrongKnowledge = null;
        target.mTvErrorType = null;
        target.mTvErrorNum = null;
        target.mTvTimer = null;
        target.mTvClassSel = null;
        target.mTvSelectAll = null;
        target.mTvSelQuesNum = null;
        target.mVSplite = null;
        target.vClassSplit = null;
        target.mLvAddWrongQues = null;
        target.mFlPrintMore = null;
        target.mItemVipImg = null;
        target.mLvCameraPrint = null;
        target.mLvSelContent = null;
        target.rvRight = null;

        // Removing each listener before dropping the reference means the views no longer call back
        // into the activity once unbound.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
        viewSource4.setOnClickListener(null);
        viewSource4 = null;
        viewSource5.setOnClickListener(null);
        viewSource5 = null;
        viewSource6.setOnClickListener(null);
        viewSource6 = null;
        viewSource7.setOnClickListener(null);
        viewSource7 = null;
        viewSource8.setOnClickListener(null);
        viewSource8 = null;
        viewSource9.setOnClickListener(null);
        viewSource9 = null;
        viewSource10.setOnClickListener(null);
        viewSource10 = null;
    }
}
