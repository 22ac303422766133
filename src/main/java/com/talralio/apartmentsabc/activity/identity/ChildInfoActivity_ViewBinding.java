/*
 * Binds the child profile screen of ChildInfoActivity: a header, avatar image, sex icon, several
 * text rows, the school, phase, grade, subject and interest-topic sections, and their two lists.
 * Ten views get a click listener that forwards to the single onViewClick. Eight of those are also
 * stored as fields; the other two, the avatar row and the help icon, are kept only here. unbind
 * nulls all nineteen fields, then detaches the ten listeners, and throws if called again.
 */
package com.talralio.apartmentsabc.activity.identity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class ChildInfoActivity_ViewBinding implements Unbinder {
    private ChildInfoActivity target;

    /**
     * Each of these ten references exists so unbind can remove the listener set on that view;
     * viewActionDIYAvatar holds ll_head_portrait and viewAction2 holds iv_help.
     */
    private View viewTvChildName;
    private View viewTvChildBirthday;
    private View viewTvChildPhoneNumber;
    private View viewTvArea;
    private View viewTvSignature;
    private View viewTvSchool;
    private View viewTvPhase;
    private View viewTvGrade;
    private View viewActionDIYAvatar;
    private View viewAction2;

    @UiThread
    public ChildInfoActivity_ViewBinding(ChildInfoActivity target) {
        // The decor view is the search root, so the layout must be in the window before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChildInfoActivity_ViewBinding(final ChildInfoActivity target, View source) {
        this.target = target;

        // Required lookups throw IllegalStateException when the id is missing or the view has a
        // different class, which stops binding part way with earlier fields already set.
        target.mHomeHeaderView = Utils.findRequiredViewAsType(source, R.id.tb_view, "field 'mHomeHeaderView'", HomeHeaderView.class);
        target.mImgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.img_head_portrait, "field 'mImgHeadPortrait'", ImageView.class);
        View view;
        // findRequiredView followed by castView lets one lookup serve both the field and the click
        // listener, with the type checked by the cast afterwards.
        view = Utils.findRequiredView(source, R.id.tv_child_name, "field 'mTvChildName' and method 'onViewClick'");
        target.mTvChildName = Utils.castView(view, R.id.tv_child_name, "field 'mTvChildName'", TextView.class);
        viewTvChildName = view;
        // All ten listeners call the same onViewClick, so the activity must branch on the clicked
        // view's id to tell the rows apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The sex icon and PP number are display-only here: they get fields but no listener.
        target.mImgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'mImgSex'", ImageView.class);
        target.mTvChildPPNumber = Utils.findRequiredViewAsType(source, R.id.tv_child_pp_number, "field 'mTvChildPPNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_child_birthday, "field 'mTvChildBirthday' and method 'onViewClick'");
        target.mTvChildBirthday = Utils.castView(view, R.id.tv_child_birthday, "field 'mTvChildBirthday'", TextView.class);
        viewTvChildBirthday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_child_phone_number, "field 'mTvChildPhoneNumber' and method 'onViewClick'");
        target.mTvChildPhoneNumber = Utils.castView(view, R.id.tv_child_phone_number, "field 'mTvChildPhoneNumber'", TextView.class);
        viewTvChildPhoneNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onViewClick'");
        target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
        viewTvArea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_signature, "field 'mTvSignature' and method 'onViewClick'");
        target.mTvSignature = Utils.castView(view, R.id.tv_signature, "field 'mTvSignature'", TextView.class);
        viewTvSignature = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Each section's LinearLayout is bound separately from its TextView, and only the TextView
        // receives a click listener.
        target.mLlSchool = Utils.findRequiredViewAsType(source, R.id.ll_school, "field 'mLlSchool'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_school, "field 'mTvSchool' and method 'onViewClick'");
        target.mTvSchool = Utils.castView(view, R.id.tv_school, "field 'mTvSchool'", TextView.class);
        viewTvSchool = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mLlPhase = Utils.findRequiredViewAsType(source, R.id.ll_phase, "field 'mLlPhase'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_phase, "field 'mTvPhase' and method 'onViewClick'");
        target.mTvPhase = Utils.castView(view, R.id.tv_phase, "field 'mTvPhase'", TextView.class);
        viewTvPhase = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mLlGrade = Utils.findRequiredViewAsType(source, R.id.ll_grade, "field 'mLlGrade'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade' and method 'onViewClick'");
        target.mTvGrade = Utils.castView(view, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
        viewTvGrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The subject and interest-topic sections are bound as containers plus RecyclerViews, with
        // no click wiring in this class.
        target.mLlSubject = Utils.findRequiredViewAsType(source, R.id.ll_subject, "field 'mLlSubject'", LinearLayout.class);
        target.mRvSubject = Utils.findRequiredViewAsType(source, R.id.rv_subject, "field 'mRvSubject'", RecyclerView.class);
        target.mLlInterestTopics = Utils.findRequiredViewAsType(source, R.id.ll_interest_topics, "field 'mLlInterestTopics'", LinearLayout.class);
        target.mRvInterestTopics = Utils.findRequiredViewAsType(source, R.id.rv_interest_topics, "field 'mRvInterestTopics'", RecyclerView.class);
        // The avatar row as a whole is made clickable rather than the image inside it, and no
        // field stores it.
        view = Utils.findRequiredView(source, R.id.ll_head_portrait, "method 'onViewClick'");
        viewActionDIYAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The help icon likewise has only a listener and no field.
        view = Utils.findRequiredView(source, R.id.iv_help, "method 'onViewClick'");
        viewAction2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChildInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so a second unbind fails at the check rather than repeating
        // the work.
        this.target = null;

        // Code that reads these fields after unbind gets null, so anything touching them later
        // must run before this point.
        target.mHomeHeaderView = null;
        target.mImgHeadPortrait = null;
        target.mTvChildName = null;
        target.mImgSex = null;
        target.mTvChildPPNumber = null;
        target.mTvChildBirthday = null;
        target.mTvChildPhoneNumber = null;
        target.mTvArea = null;
        target.mTvSignature = null;
        target.mLlSchool = null;
        target.mTvSchool = null;
        target.mLlPhase = null;
        target.mTvPhase = null;
        target.mLlGrade = null;
        target.mTvGrade = null;
        target.mLlSubject = null;
        target.mRvSubject = null;
        target.mLlInterestTopics = null;
        target.mRvInterestTopics = null;

        // Each listener holds target through its anonymous class, so removing them breaks the path
        // from the views back to the activity.
        viewTvChildName.setOnClickListener(null);
        viewTvChildName = null;
        viewTvChildBirthday.setOnClickListener(null);
        viewTvChildBirthday = null;
        viewTvChildPhoneNumber.setOnClickListener(null);
        viewTvChildPhoneNumber = null;
        viewTvArea.setOnClickListener(null);
        viewTvArea = null;
        viewTvSignature.setOnClickListener(null);
        viewTvSignature = null;
        viewTvSchool.setOnClickListener(null);
        viewTvSchool = null;
        viewTvPhase.setOnClickListener(null);
        viewTvPhase = null;
        viewTvGrade.setOnClickListener(null);
        viewTvGrade = null;
        // The two views without fields also had listeners, and those are released here too.
        viewActionDIYAvatar.setOnClickListener(null);
        viewActionDIYAvatar = null;
        viewAction2.setOnClickListener(null);
        viewAction2 = null;
    }
}
