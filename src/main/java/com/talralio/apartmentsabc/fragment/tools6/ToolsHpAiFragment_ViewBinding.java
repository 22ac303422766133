/*
 * Connects a ToolsHpAiFragment to the views of an already inflated layout and sends clicks on
 * twelve of those views to the fragment's single onViewClick method. The constructor looks up each
 * required view under source and stores it in the fragment's fields. For each clickable view it
 * also keeps its own reference and attaches a debouncing listener. unbind reverses this: it clears
 * the fragment's fields, detaches every listener and drops the references. unbind may run only
 * once per binding, because a second call finds target already null and throws.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yc.video.R;

/**
 * Implements butterknife's Unbinder, so the owner can hold this object and call unbind when the
 * fragment's view is torn down.
 */
public class ToolsHpAiFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Afterwards null is the marker that the bindings
     * were cleared, which is what makes a repeated unbind fail.
     */
    private ToolsHpAiFragment target;

    /**
     * Each of these twelve fields holds one clickable view found in the constructor. They are kept
     * only so unbind can remove the listener later. Six of these views are also stored in fragment
     * fields, and six are reachable only from here.
     */
    private View view2131362661;
    private View view2131364453;
    private View view2131364452;
    private View view2131364184;
    private View view2131364186;
    private View view2131364185;
    private View view2131362614;
    private View view2131362669;
    private View view2131362653;
    private View view2131367539;
    private View view2131366853;
    private View view2131367155;

    /**
     * Must run on the main thread, after the fragment's layout has been inflated into source.
     * Every lookup is required: if an id is absent from source, or a view has the wrong class,
     * construction stops with an exception whose message uses the quoted description, such as the
     * field name.
     */
    @UiThread
    public ToolsHpAiFragment_ViewBinding(final ToolsHpAiFragment target, View source) {
        this.target = target;

        // Reused as a scratch variable for each clickable lookup. Each value is copied into its
        // own field before the next lookup overwrites it.
        View view;
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
        target.mLlSelectedTopics = Utils.findRequiredViewAsType(source, R.id.ll_selected_topics, "field 'mLlSelectedTopics'", LinearLayout.class);
        // Two steps here instead of findRequiredViewAsType, because the same view is needed as a
        // typed fragment field and also as a plain View for the listener and for unbind.
        view = Utils.findRequiredView(source, R.id.fl_selected_topics_one, "field 'mFlSelectedTopicsOne' and method 'onViewClick'");
        target.mFlSelectedTopicsOne = Utils.castView(view, R.id.fl_selected_topics_one, "field 'mFlSelectedTopicsOne'", FrameLayout.class);
        view2131362661 = view;
        // Every clickable view gets its own anonymous listener, but all of them call the same
        // onViewClick. The debouncing base class drops rapid repeat clicks, so a quick double tap
        // reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view itself is passed on, so onViewClick must tell the twelve
                // sources apart, for example by the view's id.
                target.onViewClick(p0);
            }
        });
        target.mTvSelectedTopicsOne = Utils.findRequiredViewAsType(source, R.id.tv_selected_topics_one, "field 'mTvSelectedTopicsOne'", TextView.class);
        target.mImgSelectedTopicsOne = Utils.findRequiredViewAsType(source, R.id.img_selected_topics_one, "field 'mImgSelectedTopicsOne'", ImageView.class);
        target.mImgSelectedTopicsOneAll = Utils.findRequiredViewAsType(source, R.id.img_selected_topics_one_all, "field 'mImgSelectedTopicsOneAll'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_selected_topics_two, "field 'mLlSelectedTopicsTwo' and method 'onViewClick'");
        target.mLlSelectedTopicsTwo = Utils.castView(view, R.id.ll_selected_topics_two, "field 'mLlSelectedTopicsTwo'", LinearLayout.class);
        view2131364453 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTvSelectedTopicsTwo = Utils.findRequiredViewAsType(source, R.id.tv_selected_topics_two, "field 'mTvSelectedTopicsTwo'", TextView.class);
        target.mImgSelectedTopicsTwo = Utils.findRequiredViewAsType(source, R.id.img_selected_topics_two, "field 'mImgSelectedTopicsTwo'", ImageView.class);
        target.mImgSelectedTopicsTwoAll = Utils.findRequiredViewAsType(source, R.id.img_selected_topics_two_all, "field 'mImgSelectedTopicsTwoAll'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_selected_topics_three, "field 'mLlSelectedTopicsThree' and method 'onViewClick'");
        target.mLlSelectedTopicsThree = Utils.castView(view, R.id.ll_selected_topics_three, "field 'mLlSelectedTopicsThree'", LinearLayout.class);
        view2131364452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTvSelectedTopicsThree = Utils.findRequiredViewAsType(source, R.id.tv_selected_topics_three, "field 'mTvSelectedTopicsThree'", TextView.class);
        target.mImgSelectedTopicsThree = Utils.findRequiredViewAsType(source, R.id.img_selected_topics_three, "field 'mImgSelectedTopicsThree'", ImageView.class);
        target.mImgSelectedTopicsThreeAll = Utils.findRequiredViewAsType(source, R.id.img_selected_topics_three_all, "field 'mImgSelectedTopicsThreeAll'", ImageView.class);
        // The RecyclerViews are only located here. Adapters, layout managers and data are left to
        // the fragment.
        target.mRvSelectedTopics = Utils.findRequiredViewAsType(source, R.id.rv_selected_topics, "field 'mRvSelectedTopics'", RecyclerView.class);
        target.mLlDiscipline = Utils.findRequiredViewAsType(source, R.id.ll_discipline, "field 'mLlDiscipline'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_discipline_one, "field 'mLlDisciplineOne' and method 'onViewClick'");
        target.mLlDisciplineOne = Utils.castView(view, R.id.ll_discipline_one, "field 'mLlDisciplineOne'", LinearLayout.class);
        view2131364184 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTvDisciplineOne = Utils.findRequiredViewAsType(source, R.id.tv_discipline_one, "field 'mTvDisciplineOne'", TextView.class);
        target.mImgDisciplineOne = Utils.findRequiredViewAsType(source, R.id.img_discipline_one, "field 'mImgDisciplineOne'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_discipline_two, "field 'mLlDisciplineTwo' and method 'onViewClick'");
        target.mLlDisciplineTwo = Utils.castView(view, R.id.ll_discipline_two, "field 'mLlDisciplineTwo'", LinearLayout.class);
        view2131364186 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTvDisciplineTwo = Utils.findRequiredViewAsType(source, R.id.tv_discipline_two, "field 'mTvDisciplineTwo'", TextView.class);
        target.mImgDisciplineTwo = Utils.findRequiredViewAsType(source, R.id.img_discipline_two, "field 'mImgDisciplineTwo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_discipline_three, "field 'mLlDisciplineThree' and method 'onViewClick'");
        target.mLlDisciplineThree = Utils.castView(view, R.id.ll_discipline_three, "field 'mLlDisciplineThree'", LinearLayout.class);
        view2131364185 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mTvDisciplineThree = Utils.findRequiredViewAsType(source, R.id.tv_discipline_three, "field 'mTvDisciplineThree'", TextView.class);
        target.mImgDisciplineThree = Utils.findRequiredViewAsType(source, R.id.img_discipline_three, "field 'mImgDisciplineThree'", ImageView.class);
        // From here down, the section containers and lists are bound without listeners. Only the
        // fragment's own code changes their visibility or content.
        target.mRvDiscipline = Utils.findRequiredViewAsType(source, R.id.rv_discipline, "field 'mRvDiscipline'", RecyclerView.class);
        target.mLlPrimarySchool = Utils.findRequiredViewAsType(source, R.id.ll_primary_school, "field 'mLlPrimarySchool'", LinearLayout.class);
        target.mRvCultivation = Utils.findRequiredViewAsType(source, R.id.rv_cultivation, "field 'mRvCultivation'", RecyclerView.class);
        target.mLlMiddleSchool = Utils.findRequiredViewAsType(source, R.id.ll_middle_school, "field 'mLlMiddleSchool'", LinearLayout.class);
        target.mLlFamousPapers = Utils.findRequiredViewAsType(source, R.id.ll_famous_papers, "field 'mLlFamousPapers'", LinearLayout.class);
        target.mRvFamousPapers = Utils.findRequiredViewAsType(source, R.id.rv_famous_papers, "field 'mRvFamousPapers'", RecyclerView.class);
        target.mLlTop100Schools = Utils.findRequiredViewAsType(source, R.id.ll_top_100_schools, "field 'mLlTop100Schools'", LinearLayout.class);
        target.mRvTop100Schools = Utils.findRequiredViewAsType(source, R.id.rv_top_100_schools, "field 'mRvTop100Schools'", RecyclerView.class);
        target.mLlNewPaper = Utils.findRequiredViewAsType(source, R.id.ll_new_paper, "field 'mLlNewPaper'", LinearLayout.class);
        target.mRvNewPaper = Utils.findRequiredViewAsType(source, R.id.rv_new_paper, "field 'mRvNewPaper'", RecyclerView.class);
        // These six views carry only a click binding and have no fragment field. The field
        // assigned on the next line is the only reference kept, and unbind needs it to detach the
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_exercises_one, "method 'onViewClick'");
        view2131362614 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_exercises_two, "method 'onViewClick'");
        view2131362669 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_exercises_three, "method 'onViewClick'");
        view2131362653 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Same pattern as the exercise entries. A tap here also goes to onViewClick, with this
        // view as the argument.
        view = Utils.findRequiredView(source, R.id.ll_all_selected_topics, "method 'onViewClick'");
        view2131367539 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClick'");
        view2131366853 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_selected_topics_all, "method 'onViewClick'");
        view2131367155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The fragment is read into a local before the field is cleared, so the fields below can
        // still be reset through it.
        ToolsHpAiFragment target = this.target;
        // A second unbind, or an unbind after a failed clear, lands here instead of dereferencing
        // null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared first, so any later call hits the guard above even if something
        // below throws.
        this.target = null;
        // The fragment's view fields become null, so fragment code must not touch them after
        // unbind, or it gets a NullPointerException. Clearing them also stops the fragment from
        // keeping the old view tree reachable.
        target.mScrollView = null;
        target.mLlSelectedTopics = null;
        target.mFlSelectedTopicsOne = null;
        target.mTvSelectedTopicsOne = null;
        target.mImgSelectedTopicsOne = null;
        target.mImgSelectedTopicsOneAll = null;
        target.mLlSelectedTopicsTwo = null;
        target.mTvSelectedTopicsTwo = null;
        target.mImgSelectedTopicsTwo = null;
        target.mImgSelectedTopicsTwoAll = null;
        target.mLlSelectedTopicsThree = null;
        target.mTvSelectedTopicsThree = null;
        target.mImgSelectedTopicsThree = null;
        target.mImgSelectedTopicsThreeAll = null;
        target.mRvSelectedTopics = null;
        target.mLlDiscipline = null;
        target.mLlDisciplineOne = null;
        target.mTvDisciplineOne = null;
        target.mImgDisciplineOne = null;
        target.mLlDisciplineTwo = null;
        target.mTvDisciplineTwo = null;
        target.mImgDisciplineTwo = null;
        target.mLlDisciplineThree = null;
        target.mTvDisciplineThree = null;
        target.mImgDisciplineThree = null;
        // The remaining container and list fields are cleared in the same way. This leaves no
        // fragment field that still points into the old layout.
        target.mRvDiscipline = null;
        target.mLlPrimarySchool = null;
        target.mRvCultivation = null;
        target.mLlMiddleSchool = null;
        target.mLlFamousPapers = null;
        target.mRvFamousPapers = null;
        target.mLlTop100Schools = null;
        target.mRvTop100Schools = null;
        target.mLlNewPaper = null;
        target.mRvNewPaper = null;

        // Each listener is an anonymous class that captures target, so removing it breaks the path
        // from the views back to the fragment. The reference is then dropped as well.
        view2131362661.setOnClickListener(null);
        view2131362661 = null;
        view2131364453.setOnClickListener(null);
        view2131364453 = null;
        view2131364452.setOnClickListener(null);
        view2131364452 = null;
        view2131364184.setOnClickListener(null);
        view2131364184 = null;
        view2131364186.setOnClickListener(null);
        view2131364186 = null;
        view2131364185.setOnClickListener(null);
        view2131364185 = null;
        // The last six views exist only in this class, so this is the only place their listeners
        // can be detached.
        view2131362614.setOnClickListener(null);
        view2131362614 = null;
        view2131362669.setOnClickListener(null);
        view2131362669 = null;
        view2131362653.setOnClickListener(null);
        view2131362653 = null;
        view2131367539.setOnClickListener(null);
        view2131367539 = null;
        view2131366853.setOnClickListener(null);
        view2131366853 = null;
        view2131367155.setOnClickListener(null);
        view2131367155 = null;
    }
}
