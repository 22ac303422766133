/*
 * ButterKnife binding for CustomPaperRecordPopup: the constructor looks up the two edit fields and
 * two buttons in the source view, stores them in the popup's fields, and routes both button clicks
 * to OnClickView through debouncing listeners. It keeps the button views so that unbind can detach
 * their listeners, then nulls the popup's fields; a second unbind throws.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomPaperRecordPopup_ViewBinding implements Unbinder {
  private CustomPaperRecordPopup target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public CustomPaperRecordPopup_ViewBinding(CustomPaperRecordPopup target) {
    // Uses the popup itself as the view tree to search.
    this(target, target);
  }

  @UiThread
  public CustomPaperRecordPopup_ViewBinding(final CustomPaperRecordPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mEtPaperName = Utils.findRequiredViewAsType(source, R.id.et_paper_name, "field 'mEtPaperName'", EditText.class);
    target.mEtScore = Utils.findRequiredViewAsType(source, R.id.et_score, "field 'mEtScore'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'OnClickView'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'OnClickView'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPaperRecordPopup target = this.target;
    // Clearing target first makes a repeated call fail here instead of touching views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPaperName = null;
    target.mEtScore = null;
    target.mTvCancel = null;
    target.mTvConfirm = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
