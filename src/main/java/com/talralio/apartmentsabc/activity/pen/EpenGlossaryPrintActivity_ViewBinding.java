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

/** ButterKnife's binding for EpenGlossaryPrintActivity's @BindView fields and @OnClick methods (what butterknife-compiler generates). */
public class EpenGlossaryPrintActivity_ViewBinding implements Unbinder {
  private EpenGlossaryPrintActivity target;

  private View view7f0a096c;

  private View view7f0a2113;

  private View view7f0a2209;

  private View view7f0a0999;

  @UiThread
  public EpenGlossaryPrintActivity_ViewBinding(EpenGlossaryPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EpenGlossaryPrintActivity_ViewBinding(final EpenGlossaryPrintActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_DeviceInfo, "field 'mImgDeviceInfo' and method 'onViewClick'");
    target.mImgDeviceInfo = Utils.castView(view, R.id.iv_DeviceInfo, "field 'mImgDeviceInfo'", ImageView.class);
    view7f0a096c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvPrintLong = Utils.findRequiredViewAsType(source, R.id.tv_printLong, "field 'mTvPrintLong'", TextView.class);
    target.mLlPrintContent = Utils.findRequiredViewAsType(source, R.id.ll_print_content, "field 'mLlPrintContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_print, "field 'tvPrint' and method 'onViewClick'");
    target.tvPrint = Utils.castView(view, R.id.tv_print, "field 'tvPrint'", TextView.class);
    view7f0a2113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRootActionbar = Utils.findRequiredView(source, R.id.root_actionbar, "field 'mRootActionbar'");
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'onViewClick'");
    target.mTvSetting = Utils.castView(view, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
    view7f0a2209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view7f0a0999 = view;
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
    EpenGlossaryPrintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgDeviceInfo = null;
    target.mTvPrintLong = null;
    target.mLlPrintContent = null;
    target.tvPrint = null;
    target.mRecyclerView = null;
    target.mRootActionbar = null;
    target.mTvSetting = null;

    view7f0a096c.setOnClickListener(null);
    view7f0a096c = null;
    view7f0a2113.setOnClickListener(null);
    view7f0a2113 = null;
    view7f0a2209.setOnClickListener(null);
    view7f0a2209 = null;
    view7f0a0999.setOnClickListener(null);
    view7f0a0999 = null;
  }
}
