/*
 * Drawee view whose image hierarchy may only be configured in code. Each constructor that takes an
 * AttributeSet builds the view through the superclass and then rejects any XML that carried
 * hierarchy attributes; the Context-only and hierarchy constructors skip that check.
 */
package com.wellatra.library.groups.imageloader.drawee;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.facebook.drawee.R;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Drawee view that uses a GenericDraweeHierarchy.
 */
public class ImageDraweeView extends SimpleDraweeView {
  public boolean enabled=true;
  public ImageDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
    super(context, hierarchy);
  }

  public ImageDraweeView(Context context) {
    super(context);
  }

  public ImageDraweeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    rejectXmlAttributes(context,attrs);
  }

  public ImageDraweeView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    rejectXmlAttributes(context,attrs);
  }

  public ImageDraweeView(
      Context context, AttributeSet attrs, int defStyle, int defStyleSecondParam) {
    super(context, attrs, defStyle, defStyleSecondParam);
    rejectXmlAttributes(context,attrs);
  }
  //禁止在xml中配置属性
  public final void rejectXmlAttributes(Context context,AttributeSet attrs){
    // getIndexCount counts only the GenericDraweeHierarchy attributes actually present in attrs,
    // so a tag that sets none of them reads 0 and passes.
    final TypedArray gdh = context.obtainStyledAttributes(attrs,R.styleable.GenericDraweeHierarchy);
    final int indexCount = gdh.getIndexCount();
    // Recycled before any throw, so the TypedArray is released on both paths.
    gdh.recycle();
    if (indexCount > 0) {
      throw new IllegalStateException("禁止在xml中配置属性，请使用 DisplayImageOptions");
    }
  }
}
