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

/** ButterKnife's binding for EpenWordPrintActivity's @BindView fields and @OnClick methods (what butterknife-compiler generates). */
public class EpenWordPrintActivity_ViewBinding implements Unbinder {
  private EpenWordPrintActivity target;

  private View view7f0a146b;

  private View view7f0a1b7a;

  private View view7f0a1247;

  private View view7f0a12b8;

  @UiThread
  public EpenWordPrintActivity_ViewBinding(EpenWordPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EpenWordPrintActivity_ViewBinding(final EpenWordPrintActivity target, View source) {
    this.target = target;

    View view;
    target.mRootActionbar = Utils.findRequiredView(source, R.id.mRootActionbar, "field 'mRootActionbar'");
    view = Utils.findRequiredView(source, R.id.mTvSetting, "field 'mTvSetting' and method 'onViewClick'");
    target.mTvSetting = Utils.castView(view, R.id.mTvSetting, "field 'mTvSetting'", TextView.class);
    view7f0a146b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrint, "field 'tvPrint' and method 'onViewClick'");
    target.tvPrint = Utils.castView(view, R.id.tvPrint, "field 'tvPrint'", TextView.class);
    view7f0a1b7a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLlPrintContent = Utils.findRequiredViewAsType(source, R.id.mLlPrintContent, "field 'mLlPrintContent'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvPrintLong = Utils.findRequiredViewAsType(source, R.id.mTvPrintLong, "field 'mTvPrintLong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mImgDeviceInfo, "field 'mImgDeviceInfo' and method 'onViewClick'");
    target.mImgDeviceInfo = Utils.castView(view, R.id.mImgDeviceInfo, "field 'mImgDeviceInfo'", ImageView.class);
    view7f0a1247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLlBack, "method 'onViewClick'");
    view7f0a12b8 = view;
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
    EpenWordPrintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootActionbar = null;
    target.mTvSetting = null;
    target.tvPrint = null;
    target.mLlPrintContent = null;
    target.mRecyclerView = null;
    target.mTvPrintLong = null;
    target.mImgDeviceInfo = null;

    view7f0a146b.setOnClickListener(null);
    view7f0a146b = null;
    view7f0a1b7a.setOnClickListener(null);
    view7f0a1b7a = null;
    view7f0a1247.setOnClickListener(null);
    view7f0a1247 = null;
    view7f0a12b8.setOnClickListener(null);
    view7f0a12b8 = null;
  }
}
