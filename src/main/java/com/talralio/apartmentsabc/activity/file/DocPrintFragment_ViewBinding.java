package com.talralio.apartmentsabc.activity.file;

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

/** ButterKnife's binding for DocPrintFragment's @BindView fields and @OnClick methods (what butterknife-compiler generates). */
public class DocPrintFragment_ViewBinding implements Unbinder {
  private DocPrintFragment target;

  private View view7f0a0dcc;

  private View view7f0a105f;

  private View view7f0a1062;

  private View view7f0a1065;

  private View view7f0a098f;

  private View view7f0a09ca;

  private View view7f0a0af2;

  private View view7f0a15e2;

  private View view7f0a136e;

  private View view7f0a17db;

  private View view7f0a1233;

  private View view7f0a08e5;

  private View view7f0a14d8;

  private View view7f0a09cc;

  @UiThread
  public DocPrintFragment_ViewBinding(final DocPrintFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlOtherView = Utils.findRequiredViewAsType(source, R.id.ll_other_view, "field 'mLlOtherView'", LinearLayout.class);
    target.mLlHarmonyOSView = Utils.findRequiredViewAsType(source, R.id.ll_harmonyOS_view, "field 'mLlHarmonyOSView'", LinearLayout.class);
    target.mSplitLite = Utils.findRequiredView(source, R.id.split_lite, "field 'mSplitLite'");
    view = Utils.findRequiredView(source, R.id.ll_harmonyOS_tips, "field 'mLlHarmonyOSTips' and method 'onViewClick'");
    target.mLlHarmonyOSTips = Utils.castView(view, R.id.ll_harmonyOS_tips, "field 'mLlHarmonyOSTips'", LinearLayout.class);
    view7f0a0dcc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'mLlWx' and method 'onViewClick'");
    target.mLlWx = Utils.castView(view, R.id.ll_wx, "field 'mLlWx'", LinearLayout.class);
    view7f0a105f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mIvYiDongDocIcon = Utils.findRequiredViewAsType(source, R.id.iv_yiDong_doc_icon, "field 'mIvYiDongDocIcon'", ImageView.class);
    target.mIvBaiduDocIcon = Utils.findRequiredViewAsType(source, R.id.iv_baidu_doc_icon, "field 'mIvBaiduDocIcon'", ImageView.class);
    target.mTvYiDongDoc = Utils.findRequiredViewAsType(source, R.id.tv_yiDong_doc, "field 'mTvYiDongDoc'", TextView.class);
    target.mTvBaiduDoc = Utils.findRequiredViewAsType(source, R.id.tv_baidu_doc, "field 'mTvBaiduDoc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yiDong, "field 'mLlYiDong' and method 'onViewClick'");
    target.mLlYiDong = Utils.castView(view, R.id.ll_yiDong, "field 'mLlYiDong'", LinearLayout.class);
    view7f0a1062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvHarmonyOSTips = Utils.findRequiredViewAsType(source, R.id.tv_harmonyOS_tips, "field 'mTvHarmonyOSTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_zhuoYi_tongImport, "field 'mLlZhuoYiTongImport' and method 'onViewClick'");
    target.mLlZhuoYiTongImport = Utils.castView(view, R.id.ll_zhuoYi_tongImport, "field 'mLlZhuoYiTongImport'", LinearLayout.class);
    view7f0a1065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131364239, "method 'onViewClick'");
    view7f0a098f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131364298, "method 'onViewClick'");
    view7f0a09ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131364594, "method 'onViewClick'");
    view7f0a0af2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131367394, "method 'onViewClick'");
    view7f0a15e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131366766, "method 'onViewClick'");
    view7f0a136e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131367899, "method 'onViewClick'");
    view7f0a17db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131366451, "method 'onViewClick'");
    view7f0a1233 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131364069, "method 'onViewClick'");
    view7f0a08e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131367128, "method 'onViewClick'");
    view7f0a14d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131364300, "method 'onViewClick'");
    view7f0a09cc = view;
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
    DocPrintFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLlOtherView = null;
    target.mLlHarmonyOSView = null;
    target.mSplitLite = null;
    target.mLlHarmonyOSTips = null;
    target.mLlWx = null;
    target.mIvYiDongDocIcon = null;
    target.mIvBaiduDocIcon = null;
    target.mTvYiDongDoc = null;
    target.mTvBaiduDoc = null;
    target.mLlYiDong = null;
    target.mTvHarmonyOSTips = null;
    target.mLlZhuoYiTongImport = null;

    view7f0a0dcc.setOnClickListener(null);
    view7f0a0dcc = null;
    view7f0a105f.setOnClickListener(null);
    view7f0a105f = null;
    view7f0a1062.setOnClickListener(null);
    view7f0a1062 = null;
    view7f0a1065.setOnClickListener(null);
    view7f0a1065 = null;
    view7f0a098f.setOnClickListener(null);
    view7f0a098f = null;
    view7f0a09ca.setOnClickListener(null);
    view7f0a09ca = null;
    view7f0a0af2.setOnClickListener(null);
    view7f0a0af2 = null;
    view7f0a15e2.setOnClickListener(null);
    view7f0a15e2 = null;
    view7f0a136e.setOnClickListener(null);
    view7f0a136e = null;
    view7f0a17db.setOnClickListener(null);
    view7f0a17db = null;
    view7f0a1233.setOnClickListener(null);
    view7f0a1233 = null;
    view7f0a08e5.setOnClickListener(null);
    view7f0a08e5 = null;
    view7f0a14d8.setOnClickListener(null);
    view7f0a14d8 = null;
    view7f0a09cc.setOnClickListener(null);
    view7f0a09cc = null;
  }
}
