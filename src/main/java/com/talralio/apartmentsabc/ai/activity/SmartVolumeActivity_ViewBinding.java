/*
 * Binds the views of SmartVolumeActivity. Nine activity fields are filled from the window's decor
 * view or from a given root. Five text views (subject, knowledge point, generate preview, paper
 * trouble and paper number) both fill a field and send clicks to onClickListener, and each of
 * these five is also stored in its own private View field so unbind can remove its listener.
 * unbind clears all nine activity fields, detaches the five listeners and refuses a second call.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class SmartVolumeActivity_ViewBinding implements Unbinder {
    private SmartVolumeActivity target;

    private View view7f0a1661;
    private View view7f0a18fb;
    private View view7f0a13f0;
    private View view7f0a1758;
    private View view7f0a1a44;

    @UiThread
    public SmartVolumeActivity_ViewBinding(SmartVolumeActivity target) {
        // Using the decor view as root means the activity's content must already be set. Every
        // lookup below is required and throws if its view is absent.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmartVolumeActivity_ViewBinding(final SmartVolumeActivity target, View source) {
        this.target = target;

        View view;
        target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HomeHeaderView.class);
        target.mTvPaperName = Utils.findRequiredViewAsType(source, R.id.tv_paper_name, "field 'mTvPaperName'", TextView.class);
        // When a view is both a field and a click target, one lookup serves both uses. castView
        // type-checks it for the field, while the untyped View is kept for unbind. The description
        // names both uses, so a failure message points at either.
        view = Utils.findRequiredView(source, R.id.tv_selcect_subject, "field 'mTvSelcectSubject' and method 'onClickListener'");
        target.mTvSelcectSubject = Utils.castView(view, R.id.tv_selcect_subject, "field 'mTvSelcectSubject'", TextView.class);
        view7f0a1661 = view;
        // Because all DebouncingOnClickListener instances share one gate, quick taps on two
        // different buttons before the main thread re-enables clicks count as one, and the second
        // tap is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_knowledge_point, "field 'mTvKnowledgePoint' and method 'onClickListener'");
        target.mTvKnowledgePoint = Utils.castView(view, R.id.tv_knowledge_point, "field 'mTvKnowledgePoint'", TextView.class);
        view7f0a18fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_generate_preview, "field 'mTvGeneratePreview' and method 'onClickListener'");
        target.mTvGeneratePreview = Utils.castView(view, R.id.tv_generate_preview, "field 'mTvGeneratePreview'", TextView.class);
        view7f0a13f0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_test_paper_trouble, "field 'mTvTestPaperTrouble' and method 'onClickListener'");
        target.mTvTestPaperTrouble = Utils.castView(view, R.id.tv_test_paper_trouble, "field 'mTvTestPaperTrouble'", TextView.class);
        view7f0a1758 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_test_paper_number, "field 'mTvTestPaperNumber' and method 'onClickListener'");
        target.mTvTestPaperNumber = Utils.castView(view, R.id.tv_test_paper_number, "field 'mTvTestPaperNumber'", TextView.class);
        view7f0a1a44 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickListener(p0);
            }
        });
        // The layout must hold an EditText at tv_questions_number, and a WebView at tv_paper
        // below, or the type check throws here.
        target.mTvQuestionsNumber = Utils.findRequiredViewAsType(source, R.id.tv_questions_number, "field 'mTvQuestionsNumber'", EditText.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.tv_paper, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SmartVolumeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind hit the check above and throw, rather than
        // run against fields that are already cleared.
        this.target = null;

        target.mHeaderView = null;
        target.mTvPaperName = null;
        target.mTvSelcectSubject = null;
        target.mTvKnowledgePoint = null;
        target.mTvGeneratePreview = null;
        target.mTvTestPaperTrouble = null;
        target.mTvTestPaperNumber = null;
        target.mTvQuestionsNumber = null;
        target.mWebView = null;

        // Listeners are removed through the stored views rather than the activity fields, since
        // those fields were just nulled above. The stored references are cleared afterwards.
        view7f0a1661.setOnClickListener(null);
        view7f0a1661 = null;
        view7f0a18fb.setOnClickListener(null);
        view7f0a18fb = null;
        view7f0a13f0.setOnClickListener(null);
        view7f0a13f0 = null;
        view7f0a1758.setOnClickListener(null);
        view7f0a1758 = null;
        view7f0a1a44.setOnClickListener(null);
        view7f0a1a44 = null;
    }
}
