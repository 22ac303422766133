/*
 * Connects ParentChildRelationshipActivity's header, list, QR image, enlarge hint and bind layout
 * to its fields, looking them up in the decor view or a given root. Clicks on the QR image and on
 * the bind layout both go to the activity's onClickListener through debouncing listeners, which
 * then switches on the view id. unbind clears every field and both listeners, and throws if called
 * a second time.
 */
package com.talralio.apartmentsabc.relationship.activity;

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

import com.talralio.apartmentsabc.views.tab.HomeHeaderView;
import com.baidu.ocr.ui.R;

public class ParentChildRelationshipActivity_ViewBinding implements Unbinder {
  private ParentChildRelationshipActivity target;

  private View qrcodeView;

  private View layoutBindView;

  @UiThread
  public ParentChildRelationshipActivity_ViewBinding(ParentChildRelationshipActivity target) {
    // Using the decor view makes every view in the activity's window reachable by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParentChildRelationshipActivity_ViewBinding(final ParentChildRelationshipActivity target,
      View source) {
    this.target = target;

    View view;
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.home_header_view, "field 'mHeaderView'", HomeHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // A single lookup serves both the field and the click method, so castView only checks the type
    // of a view that has already been found.
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'mIvQrcode' and method 'onClickListener'");
    target.mIvQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'mIvQrcode'", ImageView.class);
    // Both clickable views are kept so that unbind can detach their listeners.
    qrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    target.mTvClickEnlarge = Utils.findRequiredViewAsType(source, R.id.tv_click_enlarge, "field 'mTvClickEnlarge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_bind, "field 'mLayoutBind' and method 'onClickListener'");
    target.mLayoutBind = Utils.castView(view, R.id.layout_bind, "field 'mLayoutBind'", LinearLayout.class);
    layoutBindView = view;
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
    ParentChildRelationshipActivity target = this.target;
    // A repeated unbind finds the target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mRecyclerView = null;
    target.mIvQrcode = null;
    target.mTvClickEnlarge = null;
    target.mLayoutBind = null;

    // The listeners are removed before the references are dropped, so the views no longer call
    // into the released activity.
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
    layoutBindView.setOnClickListener(null);
    layoutBindView = null;
  }
}
