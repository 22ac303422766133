/*
 * Connects the fingerprint cup fragment's view fields to an inflated layout, routes clicks from
 * fifteen of its views into the fragment's single onViewAntiShakeClick method, and undoes both on
 * request. The constructor finds each view by id under the given source view, checks and casts it
 * to the field's type, and stores it on the fragment. For every clickable view it also keeps its
 * own reference, so that unbind can detach the listener later. The fragment must call unbind at
 * most once; after that, each field it was given is null and no click reaches it.
 */
package com.talralio.apartmentsabc.fragment.tools7;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.CustomRoundProgressBar2;
import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.airbnb.lottie.LottieAnimationView;
import com.zyp.cardview.YcCardView;

public class ToolsFingerprintCupFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is non-null from construction until unbind, and unbind uses a
   * null value to detect a second call.
   */
  private ToolsFingerprintCupFragment target;

  /**
   * Each of these fifteen fields holds one view that got a click listener in the constructor, and
   * exists only so unbind can remove that listener. Nine of those views are kept nowhere else,
   * because the fragment has no field for them.
   */
  private View view2131366758;

  private View view2131364079;

  private View view2131366467;

  private View view2131367091;

  private View view2131364539;

  private View view2131364540;

  private View view2131364179;

  private View view2131366790;

  private View view2131362610;

  private View view2131364085;

  private View view2131364213;

  private View view2131364566;

  private View view2131364530;

  private View view2131365035;

  private View view2131364163;

  /**
   * Must run on the main thread, because it touches views and sets listeners. The source is
   * normally the root of the fragment's inflated layout, and every id looked up below must exist
   * beneath it.
   */
  @UiThread
  public ToolsFingerprintCupFragment_ViewBinding(final ToolsFingerprintCupFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it holds the view between the lookup, the optional cast into
    // a fragment field and the listener setup.
    View view;
    // A required lookup throws IllegalStateException, quoting the description string, if the id is
    // missing or the view has the wrong class. A failure part-way leaves the fields assigned so
    // far set on the fragment, and no binding object is returned to unbind them.
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", HomeConner.class);
    target.lvNewYear = Utils.findRequiredViewAsType(source, R.id.lv_new_year, "field 'lvNewYear'", LinearLayout.class);
    target.lvNewYear2 = Utils.findRequiredViewAsType(source, R.id.lv_new_year_2, "field 'lvNewYear2'", LinearLayout.class);
    target.mLlTopFunction7 = Utils.findRequiredViewAsType(source, R.id.ll_top_function, "field 'mLlTopFunction7'", LinearLayout.class);
    // The description names both the field and the method, so an error message shows which binding
    // needed this view. The plain lookup comes first because the same view object is needed again
    // for the listener.
    view = Utils.findRequiredView(source, R.id.tv_device_name_7, "field 'mTvDeviceName7' and method 'onViewAntiShakeClick'");
    // The cast checks the view against TextView and fails with the same kind of exception as a
    // missing view.
    target.mTvDeviceName7 = Utils.castView(view, R.id.tv_device_name_7, "field 'mTvDeviceName7'", TextView.class);
    // Kept so unbind can clear the listener even after the fragment's own field has been set to
    // null.
    view2131366758 = view;
    // The debouncing listener drops a click that comes too soon after an accepted one, so a quick
    // double tap reaches the fragment only once. The handler receives the clicked view, so one
    // method can tell all fifteen sources apart by id or identity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mYcCardView = Utils.findRequiredViewAsType(source, R.id.yc_cardview, "field 'mYcCardView'", YcCardView.class);
    target.mImgEdgeLine = Utils.findRequiredViewAsType(source, R.id.img_edge_line, "field 'mImgEdgeLine'", ImageView.class);
    target.mLlWrongFunction7 = Utils.findRequiredViewAsType(source, R.id.ll_wrong_function_7, "field 'mLlWrongFunction7'", LinearLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mLlFunction = Utils.findRequiredViewAsType(source, R.id.ll_home_fragment_pc, "field 'mLlFunction'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'mLlBanner'", LinearLayout.class);
    target.mTvExample = Utils.findRequiredViewAsType(source, R.id.tv_example, "field 'mTvExample'", TextView.class);
    // Same pattern as above: the connection status row is both stored on the fragment and made
    // clickable.
    view = Utils.findRequiredView(source, R.id.ll_ble_connect_status, "field 'mLlBleConnectStatus' and method 'onViewAntiShakeClick'");
    target.mLlBleConnectStatus = Utils.castView(view, R.id.ll_ble_connect_status, "field 'mLlBleConnectStatus'", LinearLayout.class);
    view2131364079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mIvBleConnectIcon = Utils.findRequiredViewAsType(source, R.id.iv_ble_connect_icon, "field 'mIvBleConnectIcon'", ImageView.class);
    target.mTvBleConnectStatus = Utils.findRequiredViewAsType(source, R.id.tv_ble_connect_status, "field 'mTvBleConnectStatus'", TextView.class);
    target.mTvTodayProgress = Utils.findRequiredViewAsType(source, R.id.tv_todayProgress, "field 'mTvTodayProgress'", TextView.class);
    target.mTvTodayProgressDetail = Utils.findRequiredViewAsType(source, R.id.tv_todayProgress_detail, "field 'mTvTodayProgressDetail'", TextView.class);
    target.mTvFingerprintCount = Utils.findRequiredViewAsType(source, R.id.tv_fingerprint_count, "field 'mTvFingerprintCount'", TextView.class);
    // The three running-tip images are plain bindings with no listener; only their surrounding
    // rows further down are clickable.
    target.ivWaterTipRunning = Utils.findRequiredViewAsType(source, R.id.iv_bubbling_tip_running, "field 'ivWaterTipRunning'", ImageView.class);
    target.ivDrugsTipRunning = Utils.findRequiredViewAsType(source, R.id.iv_drugs_monitoring_tip_running, "field 'ivDrugsTipRunning'", ImageView.class);
    target.ivCustomTipRunning = Utils.findRequiredViewAsType(source, R.id.iv_custom_reminder_tip_running, "field 'ivCustomTipRunning'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_fingerprint_cup, "field 'mTvBindFingerprintCup' and method 'onViewAntiShakeClick'");
    target.mTvBindFingerprintCup = Utils.castView(view, R.id.tv_bind_fingerprint_cup, "field 'mTvBindFingerprintCup'", TextView.class);
    view2131366467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewAntiShakeClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    view2131367091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mTvDrinkingFrequency = Utils.findRequiredViewAsType(source, R.id.tv_drinking_frequency, "field 'mTvDrinkingFrequency'", TextView.class);
    // Seven progress bars and seven date labels are bound one by one. The numeric suffixes of the
    // ids and field names match, which keeps each bar paired with its label.
    target.mRroundProgressBar = Utils.findRequiredViewAsType(source, R.id.rroundProgressBar, "field 'mRroundProgressBar'", CustomRoundProgressBar2.class);
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar1'", ProgressBar.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progressBar2, "field 'progressBar2'", ProgressBar.class);
    target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.progressBar3, "field 'progressBar3'", ProgressBar.class);
    target.progressBar4 = Utils.findRequiredViewAsType(source, R.id.progressBar4, "field 'progressBar4'", ProgressBar.class);
    target.progressBar5 = Utils.findRequiredViewAsType(source, R.id.progressBar5, "field 'progressBar5'", ProgressBar.class);
    target.progressBar6 = Utils.findRequiredViewAsType(source, R.id.progressBar6, "field 'progressBar6'", ProgressBar.class);
    target.progressBar7 = Utils.findRequiredViewAsType(source, R.id.progressBar7, "field 'progressBar7'", ProgressBar.class);
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date_1, "field 'tvDate1'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date_2, "field 'tvDate2'", TextView.class);
    target.tvDate3 = Utils.findRequiredViewAsType(source, R.id.tv_date_3, "field 'tvDate3'", TextView.class);
    target.tvDate4 = Utils.findRequiredViewAsType(source, R.id.tv_date_4, "field 'tvDate4'", TextView.class);
    target.tvDate5 = Utils.findRequiredViewAsType(source, R.id.tv_date_5, "field 'tvDate5'", TextView.class);
    target.tvDate6 = Utils.findRequiredViewAsType(source, R.id.tv_date_6, "field 'tvDate6'", TextView.class);
    target.tvDate7 = Utils.findRequiredViewAsType(source, R.id.tv_date_7, "field 'tvDate7'", TextView.class);
    target.tvTodayProgressTip = Utils.findRequiredViewAsType(source, R.id.tv_todayProgress_tip, "field 'tvTodayProgressTip'", TextView.class);
    target.mTvUpdataTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'mTvUpdataTime'", TextView.class);
    // Bound as a ConstraintLayout, so the layout's root element for this id must be that class or
    // a subclass, or the cast fails.
    view = Utils.findRequiredView(source, R.id.ll_toy_doll_skin, "field 'mLlToyDollSkin' and method 'onViewAntiShakeClick'");
    target.mLlToyDollSkin = Utils.castView(view, R.id.ll_toy_doll_skin, "field 'mLlToyDollSkin'", ConstraintLayout.class);
    view2131364539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // The doll skin image is bound as a LottieAnimationView with no listener; taps on it reach the
    // handler only through its parent layout.
    target.mImgDollSkin = Utils.findRequiredViewAsType(source, R.id.img_doll_skin, "field 'mImgDollSkin'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, R.id.ll_toy_gif, "field 'mLlToyGif' and method 'onViewAntiShakeClick'");
    target.mLlToyGif = Utils.castView(view, R.id.ll_toy_gif, "field 'mLlToyGif'", ConstraintLayout.class);
    view2131364540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // Only a listener is attached here, so the description mentions just the method. This view
    // reaches the fragment only through the click callback.
    view = Utils.findRequiredView(source, R.id.ll_everyWorkDone, "method 'onViewAntiShakeClick'");
    view2131364179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weekWorkDone, "method 'onViewAntiShakeClick'");
    view2131366790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_drinking_frequency, "method 'onViewAntiShakeClick'");
    view2131362610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit_device, "method 'onViewAntiShakeClick'");
    view2131364085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fingerprint_management, "method 'onViewAntiShakeClick'");
    view2131364213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_function_2, "method 'onViewAntiShakeClick'");
    view2131364566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_drinking_clock_in, "method 'onViewAntiShakeClick'");
    view2131364530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_drugs_monitoring_tip, "method 'onViewAntiShakeClick'");
    view2131365035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_custom_reminder_tip, "method 'onViewAntiShakeClick'");
    view2131364163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
  }

  /**
   * CallSuper requires an override to call this method so that fields and listeners are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before the field is cleared, so the rest of the method can
    // still reach the fragment.
    ToolsFingerprintCupFragment target = this.target;
    // A second call finds the field already null and throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so that an exception later in this method still leaves the
    // binding marked as used.
    this.target = null;

    // Clears each view field the constructor assigned, in the same order, so the fragment holds no
    // views once its layout is gone. Code in the fragment that runs after unbind must expect null
    // here.
    target.mTvDeviceName = null;
    target.banner = null;
    target.lvNewYear = null;
    target.lvNewYear2 = null;
    target.mLlTopFunction7 = null;
    target.mTvDeviceName7 = null;
    target.mYcCardView = null;
    target.mImgEdgeLine = null;
    target.mLlWrongFunction7 = null;
    target.mLlContent = null;
    target.mLlFunction = null;
    target.mRecyclerView = null;
    target.mLlBanner = null;
    target.mTvExample = null;
    target.mLlBleConnectStatus = null;
    target.mIvBleConnectIcon = null;
    target.mTvBleConnectStatus = null;
    target.mTvTodayProgress = null;
    target.mTvTodayProgressDetail = null;
    target.mTvFingerprintCount = null;
    target.ivWaterTipRunning = null;
    target.ivDrugsTipRunning = null;
    target.ivCustomTipRunning = null;
    target.mTvBindFingerprintCup = null;
    target.mTvLogin = null;
    target.mTvDrinkingFrequency = null;
    target.mRroundProgressBar = null;
    target.progressBar1 = null;
    target.progressBar2 = null;
    target.progressBar3 = null;
    target.progressBar4 = null;
    target.progressBar5 = null;
    target.progressBar6 = null;
    target.progressBar7 = null;
    target.tvDate1 = null;
    target.tvDate2 = null;
    target.tvDate3 = null;
    target.tvDate4 = null;
    target.tvDate5 = null;
    target.tvDate6 = null;
    target.tvDate7 = null;
    target.tvTodayProgressTip = null;
    target.mTvUpdataTime = null;
    target.mLlToyDollSkin = null;
    target.mImgDollSkin = null;
    target.mLlToyGif = null;

    // Each listener captured the fragment. Detaching it breaks the view-to-fragment link, so a
    // view that outlives the binding cannot keep the fragment in memory or call into it.
    view2131366758.setOnClickListener(null);
    view2131366758 = null;
    view2131364079.setOnClickListener(null);
    view2131364079 = null;
    view2131366467.setOnClickListener(null);
    view2131366467 = null;
    view2131367091.setOnClickListener(null);
    view2131367091 = null;
    view2131364539.setOnClickListener(null);
    view2131364539 = null;
    view2131364540.setOnClickListener(null);
    view2131364540 = null;
    view2131364179.setOnClickListener(null);
    view2131364179 = null;
    view2131366790.setOnClickListener(null);
    view2131366790 = null;
    view2131362610.setOnClickListener(null);
    view2131362610 = null;
    view2131364085.setOnClickListener(null);
    view2131364085 = null;
    view2131364213.setOnClickListener(null);
    view2131364213 = null;
    view2131364566.setOnClickListener(null);
    view2131364566 = null;
    view2131364530.setOnClickListener(null);
    view2131364530 = null;
    view2131365035.setOnClickListener(null);
    view2131365035 = null;
    // The last clickable view is released; after this the binding holds no references to views or
    // to the fragment.
    view2131364163.setOnClickListener(null);
    view2131364163 = null;
  }
}
