/*
 * Finds the activity's required views in its decor view, assigns them to its fields and sends
 * clicks on the reset, restore and rotate views to onViewClick through debouncing listeners. The
 * three clickable views are kept so unbind can detach their listeners later. unbind clears the
 * target's fields and may run only once; a second call throws.
 */
package com.talralio.apartmentsabc.activity.box;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.cropper.CropImageView;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class A4ImageRecoveryActivity_ViewBinding implements Unbinder {
   private A4ImageRecoveryActivity target;

   private View lvResetView;
   private View rvRecevryView;
   private View rotateView;

   @UiThread
   public A4ImageRecoveryActivity_ViewBinding(A4ImageRecoveryActivity target) {
      // With no root given, views are searched in the activity window's decor view.
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public A4ImageRecoveryActivity_ViewBinding(final A4ImageRecoveryActivity target, View source) {
      this.target = target;

      // A missing view or one of another type makes the lookup throw; the quoted field name
      // appears in that error.
      target.mHeadView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeadView'", HomeHeaderView.class);
      target.mCropImageView = Utils.findRequiredViewAsType(source, R.id.cropper, "field 'mCropImageView'", CropImageView.class);
      View view;
      view = Utils.findRequiredView(source, R.id.lv_reset, "field 'mLvReset' and method 'onViewClick'");
      target.mLvReset = Utils.castView(view, R.id.lv_reset, "field 'mLvReset'", LinearLayout.class);
      lvResetView = view;
      // Each clickable view gets its own listener forwarding to onViewClick, which tells them
      // apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClick(p0);
         }
      });
      view = Utils.findRequiredView(source, R.id.rv_recevry, "field 'mRvRecevery' and method 'onViewClick'");
      target.mRvRecevery = Utils.castView(view, R.id.rv_recevry, "field 'mRvRecevery'", RelativeLayout.class);
      rvRecevryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClick(p0);
         }
      });
      target.mIvGetTimesError = Utils.findRequiredViewAsType(source, R.id.iv_get_times_error, "field 'mIvGetTimesError'", ImageView.class);
      target.mTvGetTimesTrue = Utils.findRequiredViewAsType(source, R.id.tv_get_times_true, "field 'mTvGetTimesTrue'", TextView.class);
      target.mTvGetTimes = Utils.findRequiredViewAsType(source, R.id.tv_get_times, "field 'mTvGetTimes'", TextView.class);
      // The rotate view has no field on the activity; only its click is bound.
      view = Utils.findRequiredView(source, R.id.lv_rotate, "method 'onViewClick'");
      rotateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onViewClick(p0);
         }
      });
   }

   @CallSuper
   @Override
   public void unbind() {
      A4ImageRecoveryActivity target = this.target;
      // The cleared target is the marker that unbind already ran.
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      }
      this.target = null;

      target.mHeadView = null;
      target.mCropImageView = null;
      target.mLvReset = null;
      target.mRvRecevery = null;
      target.mIvGetTimesError = null;
      target.mTvGetTimesTrue = null;
      target.mTvGetTimes = null;

      // Listeners are removed so the views no longer hold a reference to the activity.
      lvResetView.setOnClickListener(null);
      lvResetView = null;
      rvRecevryView.setOnClickListener(null);
      rvRecevryView = null;
      rotateView.setOnClickListener(null);
      rotateView = null;
   }
}
