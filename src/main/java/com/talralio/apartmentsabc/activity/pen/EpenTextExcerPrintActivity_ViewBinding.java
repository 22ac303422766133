package com.talralio.apartmentsabc.activity.pen;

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

/** ButterKnife's binding for EpenTextExcerPrintActivity's @BindView fields and @OnClick methods (what butterknife-compiler generates). */
public class EpenTextExcerPrintActivity_ViewBinding implements Unbinder {
  private EpenTextExcerPrintActivity target;

  private View view7f0a2113;

  private View view7f0a06d4;

  private View view7f0a2209;

  private View view7f0a1cf1;

  @UiThread
  public EpenTextExcerPrintActivity_ViewBinding(EpenTextExcerPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EpenTextExcerPrintActivity_ViewBinding(final EpenTextExcerPrintActivity target, View source) {
    this.target = target;

    View view;
    target.mRootActionbar = Utils.findRequiredView(source, R.id.root_actionbar, "field 'mRootActionbar'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvPrintLong = Utils.findRequiredViewAsType(source, R.id.tv_print_long, "field 'mTvPrintLong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_print, "field 'tvPrint' and method 'onViewClick'");
    target.tvPrint = Utils.castView(view, R.id.tv_print, "field 'tvPrint'", TextView.class);
    view7f0a2113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_device_info, "field 'mImgDeviceInfo' and method 'onViewClick'");
    target.mImgDeviceInfo = Utils.castView(view, R.id.img_device_info, "field 'mImgDeviceInfo'", ImageView.class);
    view7f0a06d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'onViewClick'");
    target.mTvSetting = Utils.castView(view, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
    view7f0a2209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLlPrintContent = Utils.findRequiredViewAsType(source, R.id.ll_print_content, "field 'mLlPrintContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
    view7f0a1cf1 = view;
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
    EpenTextExcerPrintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootActionbar = null;
    target.mRecyclerView = null;
    target.mTvPrintLong = null;
    target.tvPrint = null;
    target.mImgDeviceInfo = null;
    target.mTvSetting = null;
    target.mLlPrintContent = null;

    view7f0a2113.setOnClickListener(null);
    view7f0a2113 = null;
    view7f0a06d4.setOnClickListener(null);
    view7f0a06d4 = null;
    view7f0a2209.setOnClickListener(null);
    view7f0a2209 = null;
    view7f0a1cf1.setOnClickListener(null);
    view7f0a1cf1 = null;
  }
}
