/*
 * Butter Knife binding for HelpFragment: the constructor finds the five views by id and assigns
 * them to the fragment's fields. It also routes banner clicks through a debouncing listener to
 * onViewClick. unbind clears all of this and may be called only once.
 */
package com.talralio.apartmentsabc.v2.fragment;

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

import com.baidu.ocr.ui.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HelpFragment_ViewBinding implements Unbinder {
  private HelpFragment target;

  private View imgDeviceImgView;

  @UiThread
  public HelpFragment_ViewBinding(final HelpFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLlOperateVideo = Utils.findRequiredViewAsType(source, R.id.ll_operate_video, "field 'mLlOperateVideo'", LinearLayout.class);
    // The banner view is kept in imgDeviceImgView so unbind can later remove its click listener.
    view = Utils.findRequiredView(source, R.id.img_device_img, "field 'mImgDeviceImg' and method 'onViewClick'");
    target.mImgDeviceImg = Utils.castView(view, R.id.img_device_img, "field 'mImgDeviceImg'", ImageView.class);
    imgDeviceImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mTvFAQ = Utils.findRequiredViewAsType(source, R.id.tv_FAQ, "field 'mTvFAQ'", TextView.class);
    target.lvFAQ = Utils.findRequiredViewAsType(source, R.id.lv_FAQ, "field 'lvFAQ'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpFragment target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mLlOperateVideo = null;
    target.mImgDeviceImg = null;
    target.mTvFAQ = null;
    target.lvFAQ = null;

    imgDeviceImgView.setOnClickListener(null);
    imgDeviceImgView = null;
  }
}
