/*
 * ButterKnife binding for CustomRecordPopup: it fills the recycler and bottom bar fields from the
 * source view and routes the clear and confirm buttons to OnClickViewListener through debouncing
 * listeners. The popup has no fields for those buttons, so their views are held here only so that
 * unbind can detach the listeners.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.MaxHeightRecyclerView;

public class CustomRecordPopup_ViewBinding implements Unbinder {
  private CustomRecordPopup target;

  private View clearView;

  private View confirmView;

  @UiThread
  public CustomRecordPopup_ViewBinding(CustomRecordPopup target) {
    this(target, target);
  }

  @UiThread
  public CustomRecordPopup_ViewBinding(final CustomRecordPopup target, View source) {
    this.target = target;

    View view;
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.mGridView, "field 'mGridView'", MaxHeightRecyclerView.class);
    target.mLlBottomBg = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bg, "field 'mLlBottomBg'", LinearLayout.class);
    // Lookup fails if the layout lacks tv_clear, even in single-select mode where the bottom bar
    // is hidden with GONE.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'OnClickViewListener'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickViewListener(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'OnClickViewListener'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClickViewListener(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomRecordPopup target = this.target;
    // Bindings can be released only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mLlBottomBg = null;

    // Detaching the click listeners stops button taps from calling back into the popup after
    // unbinding.
    clearView.setOnClickListener(null);
    clearView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
