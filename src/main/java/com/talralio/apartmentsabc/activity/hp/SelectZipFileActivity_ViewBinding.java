/*
 * Wires the ten view fields of SelectZipFileActivity to its layout and sends taps on four of them
 * to onViewClick. Each of those four views is looked up once and used twice: cast into its typed
 * field, and kept in a holder field so that unbind can detach the listener. Lookups are required,
 * so a missing id or a view of the wrong type fails at construction. unbind clears the ten fields
 * and then the four listeners.
 */
package com.talralio.apartmentsabc.activity.hp;

import android.view.View;
import android.widget.EditText;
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

public class SelectZipFileActivity_ViewBinding implements Unbinder {
  private SelectZipFileActivity target;

  private View imgShowPswClickView;

  private View tvUnzipClickView;

  private View tvBottomClickView;

  private View lvUpgradeSVipClickView;

  @UiThread
  public SelectZipFileActivity_ViewBinding(SelectZipFileActivity target) {
    // Searches the decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectZipFileActivity_ViewBinding(final SelectZipFileActivity target, View source) {
    this.target = target;

    target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mTvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'mTvFileName'", TextView.class);
    target.mLlZipPsw = Utils.findRequiredViewAsType(source, R.id.llZipPsw, "field 'mLlZipPsw'", LinearLayout.class);
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'mEtPsw'", EditText.class);
    View view;
    // The message names both the field and the method, so a failed lookup reports both uses of
    // imgShowPeymtPsw.
    view = Utils.findRequiredView(source, R.id.imgShowPeymtPsw, "field 'mImgShowPsw' and method 'onViewClick'");
    // castView throws if the view under imgShowPeymtPsw is not an ImageView, rather than returning
    // the wrong type.
    target.mImgShowPsw = Utils.castView(view, R.id.imgShowPeymtPsw, "field 'mImgShowPsw'", ImageView.class);
    imgShowPswClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvUnzip, "field 'mTvUnzip' and method 'onViewClick'");
    target.mTvUnzip = Utils.castView(view, R.id.tvUnzip, "field 'mTvUnzip'", TextView.class);
    tvUnzipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These two are display-only fields with no listener, so unbind only sets them to null.
    target.mLlZipFiles = Utils.findRequiredViewAsType(source, R.id.llZipFiles, "field 'mLlZipFiles'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvBottom, "field 'mTvBottom' and method 'onViewClick'");
    target.mTvBottom = Utils.castView(view, R.id.tvBottom, "field 'mTvBottom'", TextView.class);
    tvBottomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Cast to LinearLayout, so the view under lvUpgradeSVip must be a LinearLayout or construction
    // fails.
    view = Utils.findRequiredView(source, R.id.lvUpgradeSVip, "field 'lvUpgradeSVip' and method 'onViewClick'");
    target.lvUpgradeSVip = Utils.castView(view, R.id.lvUpgradeSVip, "field 'lvUpgradeSVip'", LinearLayout.class);
    lvUpgradeSVipClickView = view;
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
    SelectZipFileActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTvFileName = null;
    target.mLlZipPsw = null;
    target.mEtPsw = null;
    target.mImgShowPsw = null;
    target.mTvUnzip = null;
    target.mLlZipFiles = null;
    target.mRecyclerView = null;
    target.mTvBottom = null;
    target.lvUpgradeSVip = null;

    // Listeners are detached through the saved holder fields, because the typed activity fields
    // were already set to null above.
    imgShowPswClickView.setOnClickListener(null);
    imgShowPswClickView = null;
    tvUnzipClickView.setOnClickListener(null);
    tvUnzipClickView = null;
    tvBottomClickView.setOnClickListener(null);
    tvBottomClickView = null;
    lvUpgradeSVipClickView.setOnClickListener(null);
    lvUpgradeSVipClickView = null;
  }
}
