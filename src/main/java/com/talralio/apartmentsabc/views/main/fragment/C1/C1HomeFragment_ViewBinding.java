/*
 * Binds C1HomeFragment's @BindView fields: the constructor finds each required view by id in the
 * source view, casts it to its declared type and assigns it to the fragment. unbind clears the
 * fragment's fields and this binding's target.
 */
package com.talralio.apartmentsabc.views.main.fragment.C1;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class C1HomeFragment_ViewBinding implements Unbinder {
    private C1HomeFragment target;

    @UiThread
    public C1HomeFragment_ViewBinding(C1HomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails for an id that is absent or of the wrong type; the quoted
        // field name identifies the field in that failure.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mIvEntityQuestion = Utils.findRequiredViewAsType(source, R.id.iv_entity_question, "field 'mIvEntityQuestion'", ImageView.class);
        target.mIvVolume = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'mIvVolume'", ImageView.class);
        target.mIvDaily = Utils.findRequiredViewAsType(source, R.id.iv_daily, "field 'mIvDaily'", ImageView.class);
        target.mIvLearningAnalyze = Utils.findRequiredViewAsType(source, R.id.iv_learning_analyze, "field 'mIvLearningAnalyze'", ImageView.class);
        target.mIvMouthCorrect = Utils.findRequiredViewAsType(source, R.id.iv_mouth_correct, "field 'mIvMouthCorrect'", ImageView.class);
        target.mIvEnglistCorrect = Utils.findRequiredViewAsType(source, R.id.iv_englist_correct, "field 'mIvEnglistCorrect'", ImageView.class);
        target.mIvReciteWord = Utils.findRequiredViewAsType(source, R.id.iv_recite_word, "field 'mIvReciteWord'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        C1HomeFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mIvEntityQuestion = null;
        target.mIvVolume = null;
        target.mIvDaily = null;
        target.mIvLearningAnalyze = null;
        target.mIvMouthCorrect = null;
        target.mIvEnglistCorrect = null;
        target.mIvReciteWord = null;
    }
}
