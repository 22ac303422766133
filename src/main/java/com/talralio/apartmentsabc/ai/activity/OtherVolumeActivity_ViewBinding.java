/*
 * Binds the views of an OtherVolumeActivity screen, including a header, three clickable labels, a
 * tip label and a web view, into the activity's fields. Taps on the three labels all go to the
 * activity's onClickListener with the tapped view. The constructor fails at once if any id is
 * missing or of the wrong class. unbind may be called only once: it nulls the activity's fields
 * and then removes the three listeners through the views this class kept.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class OtherVolumeActivity_ViewBinding implements Unbinder {
  private OtherVolumeActivity target;

  /**
   * The three View fields hold the clickable labels, so unbind can remove their listeners after
   * the activity's own references are cleared.
   */
  private View mTvSelcectSubjectView;

  private View mTvKnowledgePointView;

  private View mTvGeneratePreviewView;

  @UiThread
  public OtherVolumeActivity_ViewBinding(OtherVolumeActivity target) {
    // Searches from the window's decor view, so the content view must already be in place when
    // binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherVolumeActivity_ViewBinding(final OtherVolumeActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeaderView'", HomeHeaderView.class);
    view = Utils.findRequiredView(source, R.id.tv_selcect_subject, "field 'mTvSelcectSubject' and method 'onClickListener'");
    target.mTvSelcectSubject = Utils.castView(view, R.id.tv_selcect_subject, "field 'mTvSelcectSubject'", TextView.class);
    mTvSelcectSubjectView = view;
    // The subject, knowledge point and preview labels share one handler, which has to branch on
    // the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_knowledge_point, "field 'mTvKnowledgePoint' and method 'onClickListener'");
    target.mTvKnowledgePoint = Utils.castView(view, R.id.tv_knowledge_point, "field 'mTvKnowledgePoint'", TextView.class);
    mTvKnowledgePointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_generate_preview, "field 'mTvGeneratePreview' and method 'onClickListener'");
    target.mTvGeneratePreview = Utils.castView(view, R.id.tv_generate_preview, "field 'mTvGeneratePreview'", TextView.class);
    mTvGeneratePreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mTvChooseTip = Utils.findRequiredViewAsType(source, R.id.tv_choose_tip, "field 'mTvChooseTip'", TextView.class);
    // The web view is bound without a listener; unbind only clears the activity's reference and
    // does not touch the web view itself.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherVolumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any further unbind call throw instead of clearing twice.
    this.target = null;

    target.mHeaderView = null;
    target.mTvSelcectSubject = null;
    target.mTvKnowledgePoint = null;
    target.mTvGeneratePreview = null;
    target.mTvChooseTip = null;
    target.mWebView = null;

    // Each listener is removed through the kept view, because the matching activity fields are
    // already null at this point.
    mTvSelcectSubjectView.setOnClickListener(null);
    mTvSelcectSubjectView = null;
    mTvKnowledgePointView.setOnClickListener(null);
    mTvKnowledgePointView = null;
    mTvGeneratePreviewView.setOnClickListener(null);
    mTvGeneratePreviewView = null;
  }
}
