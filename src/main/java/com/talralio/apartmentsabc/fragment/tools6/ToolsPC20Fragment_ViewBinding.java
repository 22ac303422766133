/*
 * Connects a ToolsPC20Fragment to the views of its inflated layout through ButterKnife. The
 * constructor looks up each view by id under the given root, checks its type, and stores it in a
 * field of the fragment. It also puts a debounced click listener on forty views, some of which
 * become fragment fields and some of which are used for clicks only, and every listener forwards
 * to the fragment's onViewAntiShakeClick. The binding keeps its own reference to each view with a
 * listener, because unbind() clears the fragment's fields first and still needs those views
 * afterwards to detach the listeners. unbind() works once per binding; a second call throws
 * because the target reference is already gone.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.zyp.cardview.YcCardView;

/**
 * Implements Unbinder, so whoever creates the binding can hold it through that interface and later
 * call unbind() to release the fragment's views and listeners.
 */
public class ToolsPC20Fragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is non-null from construction until unbind(), which sets it to null;
   * that null is the only marker that the binding has already been cleared.
   */
  private ToolsPC20Fragment target;

  /**
   * Same object as target.mTvDeviceName7, kept here as well because unbind() nulls the fragment
   * field before it removes the listener. Each *Clickable field below follows this pattern for its
   * own view.
   */
  private View tvDeviceName7Clickable;

  private View llDeviceNameClickable;

  private View tvMembersNumClickable;

  private View imgBannerClickable;

  private View tvParentMessageClickable;

  private View tvDailyAssignmentsClickable;

  private View tvLabelPrintClickable;

  private View tvPicPrintClickable;

  private View tvGraphicPrintClickable;

  private View lvWrongAddClickable;

  private View lvWrongDealClickable;

  private View lvWrongReviewClickable;

  private View tvPrintSettingClickable;

  private View tvDeviceMaxNumClickable;

  private View tvPowTipClickable;

  private View llWifiStatusClickable;

  private View llBleStatusClickable;

  private View tvGo2BuyClickable;

  private View tvAutoInkRemovalClickable;

  private View tvCloudWrongClickable;

  /**
   * These views are bound for clicks only. This binding holds the only
   * reference to them that unbind() can use to remove their listeners.
   */
  private View clickTarget1;

  private View clickTarget2;

  private View clickTarget3;

  private View clickTarget4;

  private View clickTarget5;

  private View clickTarget6;

  private View clickTarget7;

  private View clickTarget8;

  private View clickTarget9;

  private View clickTarget10;

  private View clickTarget11;

  private View clickTarget12;

  private View clickTarget13;

  private View clickTarget14;

  private View clickTarget15;

  private View clickTarget16;

  private View clickTarget17;

  private View clickTarget18;

  private View clickTarget19;

  private View clickTarget20;

  /**
   * Must run on the main thread, as the annotation states. source must contain every id listed
   * below with a view of the expected type, or the constructor throws partway through.
   */
  @UiThread
  public ToolsPC20Fragment_ViewBinding(final ToolsPC20Fragment target, View source) {
    // Stored before any lookup so unbind() can reach the fragment later; this field is the
    // binding's only link to it.
    this.target = target;

    // Scratch variable reused for every view that gets a listener; each value is copied into its
    // own holder before the next lookup overwrites it.
    View view;
    // Finds the view by id under source and casts it in one step. The quoted text only shows up in
    // the exception message when the id is missing or the type differs, and it names the fragment
    // field so the failure can be traced to the layout.
    target.lvNewYear = Utils.findRequiredViewAsType(source, R.id.lv_newYear, "field 'lvNewYear'", LinearLayout.class);
    target.lvNewYear2 = Utils.findRequiredViewAsType(source, R.id.lv_newYear2, "field 'lvNewYear2'", LinearLayout.class);
    target.mLlTopFunction7 = Utils.findRequiredViewAsType(source, R.id.ll_top_function_7, "field 'mLlTopFunction7'", LinearLayout.class);
    // Lookup and cast are split here because the uncast View is needed again for the holder and
    // the listener. The description names both the field and the handler, so an error message for
    // a missing id mentions both.
    view = Utils.findRequiredView(source, R.id.tv_device_name_7, "field 'mTvDeviceName7' and method 'onViewAntiShakeClick'");
    // Throws if the view at tv_device_name_7 is not a TextView, so the fragment field never holds
    // a view of the wrong type.
    target.mTvDeviceName7 = Utils.castView(view, R.id.tv_device_name_7, "field 'mTvDeviceName7'", TextView.class);
    // Saved before the listener is attached, so every view that receives a listener also has a
    // holder that unbind() can reach.
    tvDeviceName7Clickable = view;
    // ButterKnife's DebouncingOnClickListener shares one static enabled flag across all instances.
    // A click clears the flag, and a post to the main thread sets it again. Until that post runs,
    // a second click on this view or any other debounced view is dropped. For example, tapping the
    // label print button and then the banner before the reset runs produces only the first call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view itself, here the same object as mTvDeviceName7. Every listener in
        // this constructor calls this same method, so the fragment tells the sources apart only by
        // the View it receives.
        target.onViewAntiShakeClick(p0);
      }
    });
    // YcCardView comes from the com.zyp.cardview library; the cast fails if the layout places a
    // different view class at ycCard.
    target.mYcCardView = Utils.findRequiredViewAsType(source, R.id.ycCard, "field 'mYcCardView'", YcCardView.class);
    target.mYcWrongLearnCardView = Utils.findRequiredViewAsType(source, R.id.ycCardWrongLearn, "field 'mYcWrongLearnCardView'", YcCardView.class);
    target.mImgEdgeLine = Utils.findRequiredViewAsType(source, R.id.img_edgeLine, "field 'mImgEdgeLine'", ImageView.class);
    target.mImgEdgeLine2 = Utils.findRequiredViewAsType(source, R.id.img_edgeLine2, "field 'mImgEdgeLine2'", ImageView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mLlFunction = Utils.findRequiredViewAsType(source, R.id.ll_function, "field 'mLlFunction'", LinearLayout.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    // A LinearLayout row that gets a click listener: clicks anywhere on the row reach
    // onViewAntiShakeClick with the row as p0, not with a child inside it.
    view = Utils.findRequiredView(source, R.id.ll_device_name, "field 'mLlDeviceName' and method 'onViewAntiShakeClick'");
    target.mLlDeviceName = Utils.castView(view, R.id.ll_device_name, "field 'mLlDeviceName'", LinearLayout.class);
    llDeviceNameClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mLlDeviceStatus = Utils.findRequiredViewAsType(source, R.id.ll_device_status, "field 'mLlDeviceStatus'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_members_num, "field 'mTvMembersNum' and method 'onViewAntiShakeClick'");
    target.mTvMembersNum = Utils.castView(view, R.id.tv_members_num, "field 'mTvMembersNum'", TextView.class);
    tvMembersNumClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mImgBattery = Utils.findRequiredViewAsType(source, R.id.img_battery, "field 'mImgBattery'", ImageView.class);
    target.mTvDeviceTips = Utils.findRequiredViewAsType(source, R.id.tv_device_tips, "field 'mTvDeviceTips'", TextView.class);
    // Bound here as a field with no listener. The same id is looked up again further down for
    // clickTarget16, and that is where its click listener is attached.
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mImgUserAvater = Utils.findRequiredViewAsType(source, R.id.img_user_avater, "field 'mImgUserAvater'", ImageView.class);
    target.mCardViewBanner = Utils.findRequiredViewAsType(source, R.id.cardView_banner, "field 'mCardViewBanner'", CardView.class);
    view = Utils.findRequiredView(source, R.id.img_banner, "field 'mImgBanner' and method 'onViewAntiShakeClick'");
    target.mImgBanner = Utils.castView(view, R.id.img_banner, "field 'mImgBanner'", ImageView.class);
    imgBannerClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parent_message, "field 'mTvParentMessage' and method 'onViewAntiShakeClick'");
    target.mTvParentMessage = Utils.castView(view, R.id.tv_parent_message, "field 'mTvParentMessage'", TextView.class);
    tvParentMessageClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daily_assignments, "field 'mTvDailyAssignments' and method 'onViewAntiShakeClick'");
    target.mTvDailyAssignments = Utils.castView(view, R.id.tv_daily_assignments, "field 'mTvDailyAssignments'", TextView.class);
    tvDailyAssignmentsClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_print, "field 'mTvLabelPrint' and method 'onViewAntiShakeClick'");
    target.mTvLabelPrint = Utils.castView(view, R.id.tv_label_print, "field 'mTvLabelPrint'", TextView.class);
    tvLabelPrintClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pic_print, "field 'mTvPicPrint' and method 'onViewAntiShakeClick'");
    target.mTvPicPrint = Utils.castView(view, R.id.tv_pic_print, "field 'mTvPicPrint'", TextView.class);
    tvPicPrintClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_graphic_print, "field 'mTvGraphicPrint' and method 'onViewAntiShakeClick'");
    target.mTvGraphicPrint = Utils.castView(view, R.id.tv_graphic_print, "field 'mTvGraphicPrint'", TextView.class);
    tvGraphicPrintClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // These container layouts are bound as fields only. Clicking them triggers nothing from this
    // binding unless a child view has its own listener.
    target.mLlSpecificFunctions = Utils.findRequiredViewAsType(source, R.id.ll_specific_functions, "field 'mLlSpecificFunctions'", LinearLayout.class);
    target.mLlLocalFunction = Utils.findRequiredViewAsType(source, R.id.ll_local_function, "field 'mLlLocalFunction'", LinearLayout.class);
    target.mLlWifiModel = Utils.findRequiredViewAsType(source, R.id.ll_wifi_model, "field 'mLlWifiModel'", LinearLayout.class);
    target.mLlCommonPrint = Utils.findRequiredViewAsType(source, R.id.ll_common_print, "field 'mLlCommonPrint'", LinearLayout.class);
    target.mLlMorePrint = Utils.findRequiredViewAsType(source, R.id.ll_more_print, "field 'mLlMorePrint'", LinearLayout.class);
    target.ivMorePrint = Utils.findRequiredViewAsType(source, R.id.iv_more_print, "field 'ivMorePrint'", ImageView.class);
    // Only the RecyclerView reference is bound here; this binding sets no adapter or layout
    // manager on it.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lv_wrong_add, "field 'lvWrongAdd' and method 'onViewAntiShakeClick'");
    target.lvWrongAdd = Utils.castView(view, R.id.lv_wrong_add, "field 'lvWrongAdd'", LinearLayout.class);
    lvWrongAddClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_wrong_deal, "field 'lvWrongDeal' and method 'onViewAntiShakeClick'");
    target.lvWrongDeal = Utils.castView(view, R.id.lv_wrong_deal, "field 'lvWrongDeal'", LinearLayout.class);
    lvWrongDealClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_wrong_review, "field 'lvWrongReview' and method 'onViewAntiShakeClick'");
    target.lvWrongReview = Utils.castView(view, R.id.lv_wrong_review, "field 'lvWrongReview'", LinearLayout.class);
    lvWrongReviewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // The weekly text views are display-only fields with no listener attached.
    target.mTvWeekCollect = Utils.findRequiredViewAsType(source, R.id.tv_week_collect, "field 'mTvWeekCollect'", TextView.class);
    target.mTvWeekWrong = Utils.findRequiredViewAsType(source, R.id.tv_week_wrong, "field 'mTvWeekWrong'", TextView.class);
    target.mTvWeekReview = Utils.findRequiredViewAsType(source, R.id.tv_week_review, "field 'mTvWeekReview'", TextView.class);
    target.lvWrongType = Utils.findRequiredViewAsType(source, R.id.lv_wrongType, "field 'lvWrongType'", LinearLayout.class);
    target.ivWrongTip = Utils.findRequiredViewAsType(source, R.id.iv_wrongTip, "field 'ivWrongTip'", ImageView.class);
    target.tvWrongTip = Utils.findRequiredViewAsType(source, R.id.tv_wrongTip, "field 'tvWrongTip'", TextView.class);
    target.tvWrongTipPrint = Utils.findRequiredViewAsType(source, R.id.tv_wrongTip_print, "field 'tvWrongTipPrint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_print_setting, "field 'mTvPrintSetting' and method 'onViewAntiShakeClick'");
    target.mTvPrintSetting = Utils.castView(view, R.id.tv_print_setting, "field 'mTvPrintSetting'", TextView.class);
    tvPrintSettingClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mTvMorePrint = Utils.findRequiredViewAsType(source, R.id.tv_more_print, "field 'mTvMorePrint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_device_max_num, "field 'mTvDeviceMaxNum' and method 'onViewAntiShakeClick'");
    target.mTvDeviceMaxNum = Utils.castView(view, R.id.tv_device_max_num, "field 'mTvDeviceMaxNum'", TextView.class);
    tvDeviceMaxNumClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pow_tip, "field 'mTvPowTip' and method 'onViewAntiShakeClick'");
    target.mTvPowTip = Utils.castView(view, R.id.tv_pow_tip, "field 'mTvPowTip'", TextView.class);
    tvPowTipClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wifi_status, "field 'mLlWifiStatus' and method 'onViewAntiShakeClick'");
    target.mLlWifiStatus = Utils.castView(view, R.id.ll_wifi_status, "field 'mLlWifiStatus'", LinearLayout.class);
    llWifiStatusClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mImgWifiStatus = Utils.findRequiredViewAsType(source, R.id.img_wifi_status, "field 'mImgWifiStatus'", ImageView.class);
    target.mImg4GStatus = Utils.findRequiredViewAsType(source, R.id.img_4g_status, "field 'mImg4GStatus'", ImageView.class);
    target.mTvWifiDeviceStatus = Utils.findRequiredViewAsType(source, R.id.tv_wifi_device_status, "field 'mTvWifiDeviceStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ble_status, "field 'mLlBleStatus' and method 'onViewAntiShakeClick'");
    target.mLlBleStatus = Utils.castView(view, R.id.ll_ble_status, "field 'mLlBleStatus'", LinearLayout.class);
    llBleStatusClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mImgBleStatus = Utils.findRequiredViewAsType(source, R.id.img_ble_status, "field 'mImgBleStatus'", ImageView.class);
    target.mTvBleStatus = Utils.findRequiredViewAsType(source, R.id.tv_ble_status, "field 'mTvBleStatus'", TextView.class);
    target.mImgBleMore = Utils.findRequiredViewAsType(source, R.id.img_ble_more, "field 'mImgBleMore'", ImageView.class);
    // The field name differs from the layout id tv_go_to_buy. The lookup uses only the id; the
    // name in quotes appears only in error messages.
    view = Utils.findRequiredView(source, R.id.tv_go_to_buy, "field 'tvGo2Buy' and method 'onViewAntiShakeClick'");
    target.tvGo2Buy = Utils.castView(view, R.id.tv_go_to_buy, "field 'tvGo2Buy'", TextView.class);
    tvGo2BuyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_autoInk_removal, "field 'mTvAutoInkRemoval' and method 'onViewAntiShakeClick'");
    target.mTvAutoInkRemoval = Utils.castView(view, R.id.tv_autoInk_removal, "field 'mTvAutoInkRemoval'", TextView.class);
    tvAutoInkRemovalClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mTvAutoInkRemovalTips = Utils.findRequiredViewAsType(source, R.id.tv_autoInk_removal_tips, "field 'mTvAutoInkRemovalTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cloudWrong, "field 'mTvCloudWrong' and method 'onViewAntiShakeClick'");
    target.mTvCloudWrong = Utils.castView(view, R.id.tv_cloudWrong, "field 'mTvCloudWrong'", TextView.class);
    tvCloudWrongClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    target.mTvCloudWrongTips = Utils.findRequiredViewAsType(source, R.id.tv_cloudWrong_tips, "field 'mTvCloudWrongTips'", TextView.class);
    // First of the click-only views. Its description names only the method, so a missing
    // lv_clearUp produces an error without a field name, and the view is reachable afterwards only
    // through clickTarget1.
    view = Utils.findRequiredView(source, R.id.lv_clearUp, "method 'onViewAntiShakeClick'");
    clickTarget1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_allow_more_box_device, "method 'onViewAntiShakeClick'");
    clickTarget2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom_color, "method 'onViewAntiShakeClick'");
    clickTarget3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_smart_choice, "method 'onViewAntiShakeClick'");
    clickTarget4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // img_bleMore is a different id from img_ble_more, which is bound as mImgBleMore above. Only
    // this id gets a listener.
    view = Utils.findRequiredView(source, R.id.img_bleMore, "method 'onViewAntiShakeClick'");
    clickTarget5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_member_max_number, "method 'onViewAntiShakeClick'");
    clickTarget6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sticker_edit, "method 'onViewAntiShakeClick'");
    clickTarget7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_buy_item, "method 'onViewAntiShakeClick'");
    clickTarget8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_bind, "method 'onViewAntiShakeClick'");
    clickTarget9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bluetooth_status, "method 'onViewAntiShakeClick'");
    clickTarget10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgTest, "method 'onViewAntiShakeClick'");
    clickTarget11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_device, "method 'onViewAntiShakeClick'");
    clickTarget12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cover, "method 'onViewAntiShakeClick'");
    clickTarget13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_print, "method 'onViewAntiShakeClick'");
    clickTarget14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_correcting_scan, "method 'onViewAntiShakeClick'");
    clickTarget15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // Same view as target.mTvDeviceName, bound above. Clicks on it reach onViewAntiShakeClick with
    // p0 equal to that field, and unbind() clears the field and this listener in separate steps.
    view = Utils.findRequiredView(source, R.id.tv_device_name, "method 'onViewAntiShakeClick'");
    clickTarget16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_picture_print, "method 'onViewAntiShakeClick'");
    clickTarget17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // Ids without readable names are bound exactly like the others; the fragment can only
    // recognise a click from this view by comparing p0's id with the same R.id constant.
    view = Utils.findRequiredView(source, R.id.id_7f0a1594, "method 'onViewAntiShakeClick'");
    clickTarget18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_7f0a1483, "method 'onViewAntiShakeClick'");
    clickTarget19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
    // Last lookup. Once it succeeds, the constructor returns with every fragment field above
    // assigned and all forty listeners attached.
    view = Utils.findRequiredView(source, R.id.tvGo2BindDevice, "method 'onViewAntiShakeClick'");
    clickTarget20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the method keep clearing the fragment's fields after this.target has
    // been set to null.
    ToolsPC20Fragment target = this.target;
    // A second call to unbind(), or a call on a binding whose target is already cleared, fails
    // here before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so a repeated call made while the teardown is still running
    // also hits the check above.
    this.target = null;

    // Nulling the fragment's fields drops its references to the view tree, so the views can be
    // collected even while the fragment object lives on. Fragment code that reads any of these
    // fields after unbind() will see null.
    target.lvNewYear = null;
    target.lvNewYear2 = null;
    target.mLlTopFunction7 = null;
    target.mTvDeviceName7 = null;
    target.mYcCardView = null;
    target.mYcWrongLearnCardView = null;
    target.mImgEdgeLine = null;
    target.mImgEdgeLine2 = null;
    target.mLlContent = null;
    target.mLlFunction = null;
    target.mLlContainer = null;
    target.mLlDeviceName = null;
    target.mLlDeviceStatus = null;
    target.mTvMembersNum = null;
    target.mImgBattery = null;
    target.mTvDeviceTips = null;
    target.mTvDeviceName = null;
    target.mImgUserAvater = null;
    target.mCardViewBanner = null;
    target.mImgBanner = null;
    target.mTvParentMessage = null;
    target.mTvDailyAssignments = null;
    target.mTvLabelPrint = null;
    target.mTvPicPrint = null;
    target.mTvGraphicPrint = null;
    target.mLlSpecificFunctions = null;
    target.mLlLocalFunction = null;
    target.mLlWifiModel = null;
    target.mLlCommonPrint = null;
    target.mLlMorePrint = null;
    target.ivMorePrint = null;
    target.mRecyclerView = null;
    target.lvWrongAdd = null;
    target.lvWrongDeal = null;
    target.lvWrongReview = null;
    target.mTvWeekCollect = null;
    target.mTvWeekWrong = null;
    target.mTvWeekReview = null;
    target.lvWrongType = null;
    target.ivWrongTip = null;
    target.tvWrongTip = null;
    target.tvWrongTipPrint = null;
    target.mTvPrintSetting = null;
    target.mTvMorePrint = null;
    target.mTvDeviceMaxNum = null;
    target.mTvPowTip = null;
    target.mLlWifiStatus = null;
    target.mImgWifiStatus = null;
    target.mImg4GStatus = null;
    target.mTvWifiDeviceStatus = null;
    target.mLlBleStatus = null;
    target.mImgBleStatus = null;
    target.mTvBleStatus = null;
    target.mImgBleMore = null;
    target.tvGo2Buy = null;
    target.mTvAutoInkRemoval = null;
    target.mTvAutoInkRemovalTips = null;
    target.mTvCloudWrong = null;
    target.mTvCloudWrongTips = null;

    // Each listener captured the fragment as its final target, so a view kept alive elsewhere
    // would otherwise keep the fragment reachable and still deliver clicks to it. Detaching the
    // listener cuts that link, and nulling the holder afterwards drops the binding's own reference
    // to the view.
    tvDeviceName7Clickable.setOnClickListener(null);
    tvDeviceName7Clickable = null;
    llDeviceNameClickable.setOnClickListener(null);
    llDeviceNameClickable = null;
    tvMembersNumClickable.setOnClickListener(null);
    tvMembersNumClickable = null;
    imgBannerClickable.setOnClickListener(null);
    imgBannerClickable = null;
    tvParentMessageClickable.setOnClickListener(null);
    tvParentMessageClickable = null;
    tvDailyAssignmentsClickable.setOnClickListener(null);
    tvDailyAssignmentsClickable = null;
    tvLabelPrintClickable.setOnClickListener(null);
    tvLabelPrintClickable = null;
    tvPicPrintClickable.setOnClickListener(null);
    tvPicPrintClickable = null;
    tvGraphicPrintClickable.setOnClickListener(null);
    tvGraphicPrintClickable = null;
    lvWrongAddClickable.setOnClickListener(null);
    lvWrongAddClickable = null;
    lvWrongDealClickable.setOnClickListener(null);
    lvWrongDealClickable = null;
    lvWrongReviewClickable.setOnClickListener(null);
    lvWrongReviewClickable = null;
    tvPrintSettingClickable.setOnClickListener(null);
    tvPrintSettingClickable = null;
    tvDeviceMaxNumClickable.setOnClickListener(null);
    tvDeviceMaxNumClickable = null;
    tvPowTipClickable.setOnClickListener(null);
    tvPowTipClickable = null;
    llWifiStatusClickable.setOnClickListener(null);
    llWifiStatusClickable = null;
    llBleStatusClickable.setOnClickListener(null);
    llBleStatusClickable = null;
    // Same two-step teardown as above: detach the listener while the holder still refers to the
    // view, then null the holder.
    tvGo2BuyClickable.setOnClickListener(null);
    tvGo2BuyClickable = null;
    tvAutoInkRemovalClickable.setOnClickListener(null);
    tvAutoInkRemovalClickable = null;
    tvCloudWrongClickable.setOnClickListener(null);
    tvCloudWrongClickable = null;
    // These views are bound for clicks only, so this is the only teardown they get. Every holder must
    // be non-null here, which holds because the constructor either assigns all of them or throws.
    clickTarget1.setOnClickListener(null);
    clickTarget1 = null;
    clickTarget2.setOnClickListener(null);
    clickTarget2 = null;
    clickTarget3.setOnClickListener(null);
    clickTarget3 = null;
    clickTarget4.setOnClickListener(null);
    clickTarget4 = null;
    clickTarget5.setOnClickListener(null);
    clickTarget5 = null;
    clickTarget6.setOnClickListener(null);
    clickTarget6 = null;
    clickTarget7.setOnClickListener(null);
    clickTarget7 = null;
    clickTarget8.setOnClickListener(null);
    clickTarget8 = null;
    clickTarget9.setOnClickListener(null);
    clickTarget9 = null;
    clickTarget10.setOnClickListener(null);
    clickTarget10 = null;
    clickTarget11.setOnClickListener(null);
    clickTarget11 = null;
    clickTarget12.setOnClickListener(null);
    clickTarget12 = null;
    clickTarget13.setOnClickListener(null);
    clickTarget13 = null;
    clickTarget14.setOnClickListener(null);
    clickTarget14 = null;
    clickTarget15.setOnClickListener(null);
    clickTarget15 = null;
    clickTarget16.setOnClickListener(null);
    clickTarget16 = null;
    clickTarget17.setOnClickListener(null);
    clickTarget17 = null;
    clickTarget18.setOnClickListener(null);
    clickTarget18 = null;
    clickTarget19.setOnClickListener(null);
    clickTarget19 = null;
    // Last listener removed. From here the binding holds no views and no fragment, and any further
    // unbind() call throws at the null check.
    clickTarget20.setOnClickListener(null);
    clickTarget20 = null;
  }
}
