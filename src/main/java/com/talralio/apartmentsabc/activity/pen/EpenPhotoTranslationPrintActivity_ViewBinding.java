package com.talralio.apartmentsabc.activity.pen;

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

/** ButterKnife's binding for EpenPhotoTranslationPrintActivity's @BindView fields and @OnClick methods (what butterknife-compiler generates). */
public class EpenPhotoTranslationPrintActivity_ViewBinding implements Unbinder {
  private EpenPhotoTranslationPrintActivity target;

  private View view7f0a06d4;

  private View view7f0a2209;

  private View view7f0a2113;

  private View view7f0a0999;

  @UiThread
  public EpenPhotoTranslationPrintActivity_ViewBinding(EpenPhotoTranslationPrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EpenPhotoTranslationPrintActivity_ViewBinding(final EpenPhotoTranslationPrintActivity target, View source) {
    this.target = target;

    View view;
    target.mRootActionbar = Utils.findRequiredView(source, R.id.root_actionbar, "field 'mRootActionbar'");
    view = Utils.findRequiredView(source, R.id.img_device_info, "field 'mImgDeviceInfo' and method 'onViewClick'");
    target.mImgDeviceInfo = Utils.castView(view, R.id.img_device_info, "field 'mImgDeviceInfo'", ImageView.class);
    view7f0a06d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mLlPrintContent = Utils.findRequiredViewAsType(source, R.id.ll_print_content, "field 'mLlPrintContent'", LinearLayout.class);
    target.mImgPrintContent = Utils.findRequiredViewAsType(source, R.id.img_print_content, "field 'mImgPrintContent'", ImageView.class);
    target.mTvOriginalTitle = Utils.findRequiredViewAsType(source, R.id.tv_original_title, "field 'mTvOriginalTitle'", TextView.class);
    target.mTvOriginalContent = Utils.findRequiredViewAsType(source, R.id.tv_original_content, "field 'mTvOriginalContent'", TextView.class);
    target.mTvTranslationTitle = Utils.findRequiredViewAsType(source, R.id.tv_translation_title, "field 'mTvTranslationTitle'", TextView.class);
    target.mTvTranslationContent = Utils.findRequiredViewAsType(source, R.id.tv_translation_content, "field 'mTvTranslationContent'", TextView.class);
    target.mTvPrintLong = Utils.findRequiredViewAsType(source, R.id.tv_print_long, "field 'mTvPrintLong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'onViewClick'");
    target.mTvSetting = Utils.castView(view, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
    view7f0a2209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_print, "field 'tvPrint' and method 'onViewClick'");
    target.tvPrint = Utils.castView(view, R.id.tv_print, "field 'tvPrint'", TextView.class);
    view7f0a2113 = view;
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
    EpenPhotoTranslationPrintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootActionbar = null;
    target.mImgDeviceInfo = null;
    target.mLlPrintContent = null;
    target.mImgPrintContent = null;
    target.mTvOriginalTitle = null;
    target.mTvOriginalContent = null;
    target.mTvTranslationTitle = null;
    target.mTvTranslationContent = null;
    target.mTvPrintLong = null;
    target.mTvSetting = null;
    target.tvPrint = null;

    view7f0a06d4.setOnClickListener(null);
    view7f0a06d4 = null;
    view7f0a2209.setOnClickListener(null);
    view7f0a2209 = null;
    view7f0a2113.setOnClickListener(null);
    view7f0a2113 = null;
    view7f0a0999.setOnClickListener(null);
    view7f0a0999 = null;
  }
}
