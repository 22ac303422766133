/*
 * Binds the views of a ToolsA4Fragment layout to the fragment's fields and sends taps on seventeen
 * of them to the fragment's OnClickView method. The constructor looks up each view under the given
 * root and checks its type. It also keeps a private reference to every clickable view so unbind
 * can later detach that view's listener. unbind clears every fragment field and listener and drops
 * the target. It must therefore follow the constructor and run only once, because a second call
 * throws IllegalStateException.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import com.talralio.apartmentsabc.R;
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

import com.talralio.apartmentsabc.views.main.fragment.home.HomeConner;
import com.zyp.cardview.YcCardView;

import www.linwg.org.lib.LCardView;

public class ToolsA4Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private ToolsA4Fragment target;

  /**
   * The click fields hold each clickable view only so unbind can remove the listener set in the
   * constructor. The numeric suffixes in some names repeat the raw id used for that view's lookup.
   */
  private View clickTvA4PageSizeChange;

  private View clickLlChgPagerSize;

  private View clickLlPhotoSearch;

  private View clickLlPaperPrint;

  private View clickTvDeviceName7;

  private View clickView2131364179;

  private View clickView2131365708;

  private View clickView2131365727;

  private View clickView2131364847;

  private View clickView2131364741;

  private View clickView2131364589;

  private View clickView2131365697;

  private View clickView2131365698;

  private View clickView2131364952;

  private View clickLlImagePrint;

  private View clickLlImageEditing;

  private View clickLlWrongImagePrint;

  /**
   * Must run on the UI thread, with source being the inflated root of the fragment's layout. The
   * required lookups throw as soon as an id is missing or a view has another class, so a
   * mismatched layout fails here rather than leaving a null field behind.
   */
  @UiThread
  public ToolsA4Fragment_ViewBinding(final ToolsA4Fragment target, View source) {
    this.target = target;

    // Scratch variable for clickable views. Each one is found once and then used both for the
    // typed field and for the listener, so the field and the listener refer to the same instance.
    View view;
    target.mTvCurrentModelName = Utils.findRequiredViewAsType(source, R.id.tv_current_model_name, "field 'mTvCurrentModelName'", TextView.class);
    target.mTvChgA4Size = Utils.findRequiredViewAsType(source, R.id.tv_chg_a4_size, "field 'mTvChgA4Size'", TextView.class);
    // The description text only feeds the error message when the view is missing, naming both the
    // field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.tv_a4_page_size_change, "field 'mTvA4PageSizeChange' and method 'OnClickView'");
    target.mTvA4PageSizeChange = Utils.castView(view, R.id.tv_a4_page_size_change, "field 'mTvA4PageSizeChange'", TextView.class);
    clickTvA4PageSizeChange = view;
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // pending, so a quick double tap reaches OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seventeen listeners call the same OnClickView, so the view passed in is the only
        // thing that tells which control was tapped.
        target.OnClickView(v);
      }
    });
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_chg_page_size, "field 'mLlChgPagerSize' and method 'OnClickView'");
    target.mLlChgPagerSize = Utils.castView(view, R.id.ll_chg_page_size, "field 'mLlChgPagerSize'", LinearLayout.class);
    clickLlChgPagerSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // These views are bound to fields only and get no listener.
    target.mLlA4Function7 = Utils.findRequiredViewAsType(source, R.id.ll_a4_function_7, "field 'mLlA4Function7'", LinearLayout.class);
    target.mRvA4FunctionBig = Utils.findRequiredViewAsType(source, R.id.rv_a4_function_big, "field 'mRvA4FunctionBig'", RecyclerView.class);
    target.mRvA4FunctionSmall = Utils.findRequiredViewAsType(source, R.id.rv_a4_function_small, "field 'mRvA4FunctionSmall'", RecyclerView.class);
    target.mLlA4ModelSize = Utils.findRequiredViewAsType(source, R.id.ll_a4_model_size, "field 'mLlA4ModelSize'", LinearLayout.class);
    target.mLlWrongModelSize = Utils.findRequiredViewAsType(source, R.id.ll_wrong_model_size, "field 'mLlWrongModelSize'", LinearLayout.class);
    target.mLlBusinessModel = Utils.findRequiredViewAsType(source, R.id.ll_business_model, "field 'mLlBusinessModel'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_photo_search, "field 'llPhotoSearch' and method 'OnClickView'");
    target.llPhotoSearch = Utils.castView(view, R.id.ll_photo_search, "field 'llPhotoSearch'", LinearLayout.class);
    clickLlPhotoSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_paper_print, "field 'llPaperPrint' and method 'OnClickView'");
    target.llPaperPrint = Utils.castView(view, R.id.ll_paper_print, "field 'llPaperPrint'", LinearLayout.class);
    clickLlPaperPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // The custom card and banner classes go through the same type check, so the layout must
    // declare exactly these classes or a subclass of them.
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'mCardView'", LCardView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", HomeConner.class);
    target.lvNewYear = Utils.findRequiredViewAsType(source, R.id.lv_new_year, "field 'lvNewYear'", LinearLayout.class);
    target.lvNewYear2 = Utils.findRequiredViewAsType(source, R.id.lv_new_year2, "field 'lvNewYear2'", LinearLayout.class);
    target.mLlTopFunction7 = Utils.findRequiredViewAsType(source, R.id.ll_top_function_7, "field 'mLlTopFunction7'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_device_name_7, "field 'mTvDeviceName7' and method 'OnClickView'");
    target.mTvDeviceName7 = Utils.castView(view, R.id.tv_device_name_7, "field 'mTvDeviceName7'", TextView.class);
    clickTvDeviceName7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.mYcCardView = Utils.findRequiredViewAsType(source, R.id.ycCard, "field 'mYcCardView'", YcCardView.class);
    target.mImgEdgeLine = Utils.findRequiredViewAsType(source, R.id.img_edge_line, "field 'mImgEdgeLine'", ImageView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mA4RecyclerView = Utils.findRequiredViewAsType(source, R.id.a4_recycle_view, "field 'mA4RecyclerView'", RecyclerView.class);
    target.mWrongRecyclerView = Utils.findRequiredViewAsType(source, R.id.wrong_recycle_view, "field 'mWrongRecyclerView'", RecyclerView.class);
    target.mBusinessRecyclerView = Utils.findRequiredViewAsType(source, R.id.business_recycle_view, "field 'mBusinessRecyclerView'", RecyclerView.class);
    target.mLlBanner = Utils.findRequiredViewAsType(source, R.id.ll_banner, "field 'mLlBanner'", LinearLayout.class);
    // Views from here to the end are bound by id only for clicks and have no fragment field. The
    // raw id number is reused in the name of the field that keeps them for unbind.
    view = Utils.findRequiredView(source, 2131364179, "method 'OnClickView'");
    clickView2131364179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365708, "method 'OnClickView'");
    clickView2131365708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365727, "method 'OnClickView'");
    clickView2131365727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, 2131364847, "method 'OnClickView'");
    clickView2131364847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, 2131364741, "method 'OnClickView'");
    clickView2131364741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, 2131364589, "method 'OnClickView'");
    clickView2131364589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365697, "method 'OnClickView'");
    clickView2131365697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365698, "method 'OnClickView'");
    clickView2131365698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, 2131364952, "method 'OnClickView'");
    clickView2131364952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // These last three are looked up by named id but, like the numeric ones, get no field on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.ll_image_print, "method 'OnClickView'");
    clickLlImagePrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image_editing, "method 'OnClickView'");
    clickLlImageEditing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wrong_image_print, "method 'OnClickView'");
    clickLlWrongImagePrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this version, because only it clears the fields and
   * listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and this.target is nulled before any clearing, so a second
    // call fails fast at the check instead of touching stale views.
    ToolsA4Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding views after its view hierarchy is gone.
    // Code that reads these fields after unbind sees null.
    target.mTvCurrentModelName = null;
    target.mTvChgA4Size = null;
    target.mTvA4PageSizeChange = null;
    target.mTvDeviceName = null;
    target.mLlChgPagerSize = null;
    target.mLlA4Function7 = null;
    target.mRvA4FunctionBig = null;
    target.mRvA4FunctionSmall = null;
    target.mLlA4ModelSize = null;
    target.mLlWrongModelSize = null;
    target.mLlBusinessModel = null;
    target.llPhotoSearch = null;
    target.llPaperPrint = null;
    target.mCardView = null;
    target.banner = null;
    target.lvNewYear = null;
    target.lvNewYear2 = null;
    target.mLlTopFunction7 = null;
    target.mTvDeviceName7 = null;
    target.mYcCardView = null;
    target.mImgEdgeLine = null;
    target.mLlContent = null;
    target.mA4RecyclerView = null;
    target.mWrongRecyclerView = null;
    target.mBusinessRecyclerView = null;
    target.mLlBanner = null;

    // Listeners are removed through the stored references, not through the fragment fields. The
    // fields were nulled just above, and twelve of the clickable views never had a field. Each
    // reference is dropped after its listener is cleared.
    clickTvA4PageSizeChange.setOnClickListener(null);
    clickTvA4PageSizeChange = null;
    clickLlChgPagerSize.setOnClickListener(null);
    clickLlChgPagerSize = null;
    clickLlPhotoSearch.setOnClickListener(null);
    clickLlPhotoSearch = null;
    clickLlPaperPrint.setOnClickListener(null);
    clickLlPaperPrint = null;
    clickTvDeviceName7.setOnClickListener(null);
    clickTvDeviceName7 = null;
    clickView2131364179.setOnClickListener(null);
    clickView2131364179 = null;
    clickView2131365708.setOnClickListener(null);
    clickView2131365708 = null;
    clickView2131365727.setOnClickListener(null);
    clickView2131365727 = null;
    clickView2131364847.setOnClickListener(null);
    clickView2131364847 = null;
    clickView2131364741.setOnClickListener(null);
    clickView2131364741 = null;
    clickView2131364589.setOnClickListener(null);
    clickView2131364589 = null;
    clickView2131365697.setOnClickListener(null);
    clickView2131365697 = null;
    clickView2131365698.setOnClickListener(null);
    clickView2131365698 = null;
    clickView2131364952.setOnClickListener(null);
    clickView2131364952 = null;
    clickLlImagePrint.setOnClickListener(null);
    clickLlImagePrint = null;
    clickLlImageEditing.setOnClickListener(null);
    clickLlImageEditing = null;
    clickLlWrongImagePrint.setOnClickListener(null);
    clickLlWrongImagePrint = null;
  }
}
