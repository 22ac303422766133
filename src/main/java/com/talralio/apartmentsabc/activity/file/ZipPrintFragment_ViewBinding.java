package com.talralio.apartmentsabc.activity.file;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

/** ButterKnife's binding for ZipPrintFragment's @BindView fields and @OnClick methods (what butterknife-compiler generates). */
public class ZipPrintFragment_ViewBinding implements Unbinder {
  private ZipPrintFragment target;

  private View view7f0a105f;

  private View view7f0a1067;

  private View view7f0a0dcf;

  private View view7f0a1064;

  private View view7f0a0c9a;

  private View view7f0a0e1e;

  private View view7f0a1061;

  private View view7f0a0ee4;

  private View view7f0a0d56;

  private View view7f0a0ee1;

  private View view7f0a104d;

  private View view7f0a0dd2;

  @UiThread
  public ZipPrintFragment_ViewBinding(final ZipPrintFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'mLlWx' and method 'onViewClick'");
    target.mLlWx = Utils.castView(view, R.id.ll_wx, "field 'mLlWx'", LinearLayout.class);
    view7f0a105f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuo_yi_tong_import, "field 'mLlZhuoYiTongImport' and method 'onViewClick'");
    target.mLlZhuoYiTongImport = Utils.castView(view, R.id.ll_zhuo_yi_tong_import, "field 'mLlZhuoYiTongImport'", LinearLayout.class);
    view7f0a1067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvZipHint = Utils.findRequiredViewAsType(source, R.id.tv_zip_hint, "field 'mTvZipHint'", TextView.class);
    target.mLlOtherView = Utils.findRequiredViewAsType(source, R.id.ll_ailder_pro, "field 'mLlOtherView'", LinearLayout.class);
    target.mLlHarmonyOSView = Utils.findRequiredViewAsType(source, R.id.ll_harmony_os, "field 'mLlHarmonyOSView'", LinearLayout.class);
    target.mLlHarmonySmallCards = Utils.findRequiredViewAsType(source, R.id.ll_harmony_small_cards, "field 'mLlHarmonySmallCards'", LinearLayout.class);
    target.mSplitLite = Utils.findRequiredView(source, R.id.split_lite, "field 'mSplitLite'");
    target.mTvHarmonyOSTips = Utils.findRequiredViewAsType(source, R.id.tv_harmony_os_tips, "field 'mTvHarmonyOSTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_harmony_os_tips, "field 'mLlHarmonyOSTips' and method 'onViewClick'");
    target.mLlHarmonyOSTips = Utils.castView(view, R.id.ll_harmony_os_tips, "field 'mLlHarmonyOSTips'", LinearLayout.class);
    view7f0a0dcf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTvBaiduDoc = Utils.findRequiredViewAsType(source, R.id.tv_baidu_doc, "field 'mTvBaiduDoc'", TextView.class);
    target.mIvBaiduDocIcon = Utils.findRequiredViewAsType(source, R.id.iv_baidu_doc_icon, "field 'mIvBaiduDocIcon'", ImageView.class);
    target.mTvYiDongDoc = Utils.findRequiredViewAsType(source, R.id.tv_yidong_doc, "field 'mTvYiDongDoc'", TextView.class);
    target.mIvYiDongDocIcon = Utils.findRequiredViewAsType(source, R.id.iv_yidong_doc_icon, "field 'mIvYiDongDocIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_yidong, "field 'mLlYiDong' and method 'onViewClick'");
    target.mLlYiDong = Utils.castView(view, R.id.ll_yidong, "field 'mLlYiDong'", LinearLayout.class);
    view7f0a1064 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_baidu, "field 'mLlBaidu' and method 'onViewClick'");
    target.mLlBaidu = Utils.castView(view, R.id.ll_baidu, "field 'mLlBaidu'", LinearLayout.class);
    view7f0a0c9a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_local_doc, "method 'onViewClick'");
    view7f0a0e1e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wx_doc, "method 'onViewClick'");
    view7f0a1061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_doc, "method 'onViewClick'");
    view7f0a0ee4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dingtalk, "method 'onViewClick'");
    view7f0a0d56 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onViewClick'");
    view7f0a0ee1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wps_doc, "method 'onViewClick'");
    view7f0a104d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_harmony_zip_import, "method 'onViewClick'");
    view7f0a0dd2 = view;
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
    ZipPrintFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlWx = null;
    target.mLlZhuoYiTongImport = null;
    target.mTvZipHint = null;
    target.mLlOtherView = null;
    target.mLlHarmonyOSView = null;
    target.mLlHarmonySmallCards = null;
    target.mSplitLite = null;
    target.mTvHarmonyOSTips = null;
    target.mLlHarmonyOSTips = null;
    target.mTvBaiduDoc = null;
    target.mIvBaiduDocIcon = null;
    target.mTvYiDongDoc = null;
    target.mIvYiDongDocIcon = null;
    target.mLlYiDong = null;
    target.mLlBaidu = null;

    view7f0a105f.setOnClickListener(null);
    view7f0a105f = null;
    view7f0a1067.setOnClickListener(null);
    view7f0a1067 = null;
    view7f0a0dcf.setOnClickListener(null);
    view7f0a0dcf = null;
    view7f0a1064.setOnClickListener(null);
    view7f0a1064 = null;
    view7f0a0c9a.setOnClickListener(null);
    view7f0a0c9a = null;
    view7f0a0e1e.setOnClickListener(null);
    view7f0a0e1e = null;
    view7f0a1061.setOnClickListener(null);
    view7f0a1061 = null;
    view7f0a0ee4.setOnClickListener(null);
    view7f0a0ee4 = null;
    view7f0a0d56.setOnClickListener(null);
    view7f0a0d56 = null;
    view7f0a0ee1.setOnClickListener(null);
    view7f0a0ee1 = null;
    view7f0a104d.setOnClickListener(null);
    view7f0a104d = null;
    view7f0a0dd2.setOnClickListener(null);
    view7f0a0dd2 = null;
  }
}
