/*
 * Wires BoxPrintSettingActivity's view fields to the views in its layout and sends clicks on ten
 * of those views to the activity's single onViewClick handler; unbind undoes all of it. The
 * constructor looks up each view under the given root, casts it to the declared type and stores it
 * on the activity. For each clickable view it also keeps the view in a private field here, so that
 * unbind can later remove the listener. unbind works only once: it clears target first, so a
 * second call throws.
 */
package com.talralio.apartmentsabc.activity.box;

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
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class BoxPrintSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private BoxPrintSettingActivity target;

  /**
   * Each private view field below holds a clickable view only so unbind can remove its listener;
   * the activity's own field for the same view is cleared separately.
   */
  private View viewTvChgPrint;

  private View viewTvTwoSided;

  private View viewIvAdd;

  private View viewIvReduce;

  private View viewTvPreview;

  private View viewTvColourless;

  private View viewTvColor;

  private View viewLlPrintRange;

  private View viewTvPrint;

  private View viewTvSingle;

  @UiThread
  public BoxPrintSettingActivity_ViewBinding(BoxPrintSettingActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BoxPrintSettingActivity_ViewBinding(final BoxPrintSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.mTitleView, "field 'mTitleView'", HomeHeaderView.class);
    target.mTvSubtitle = Utils.findRequiredViewAsType(source, R.id.mTvSubtitle, "field 'mTvSubtitle'", TextView.class);
    // A clickable view is found once as a plain View, cast for the activity field, and kept uncast
    // for the listener; the message names both the field and the method, so a failure points at
    // either one.
    view = Utils.findRequiredView(source, R.id.mTvPreview, "field 'mTvPreview' and method 'onViewClick'");
    target.mTvPreview = Utils.castView(view, R.id.mTvPreview, "field 'mTvPreview'", TextView.class);
    viewTvPreview = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, then passes the
    // view to onViewClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.mTvDeviceName, "field 'mTvDeviceName'", TextView.class);
    target.mTvDefaultDevice = Utils.findRequiredViewAsType(source, R.id.mTvDefaultDevice, "field 'mTvDefaultDevice'", TextView.class);
    target.mTvOnLine = Utils.findRequiredViewAsType(source, R.id.mTvOnLine, "field 'mTvOnLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvChgPrint, "field 'mTvChgPrint' and method 'onViewClick'");
    target.mTvChgPrint = Utils.castView(view, R.id.mTvChgPrint, "field 'mTvChgPrint'", TextView.class);
    viewTvChgPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvReduce, "field 'mIvReduce' and method 'onViewClick'");
    target.mIvReduce = Utils.castView(view, R.id.mIvReduce, "field 'mIvReduce'", ImageView.class);
    viewIvReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // mTvCopies is bound as a field only and gets no listener, unlike the add and reduce images
    // around it.
    target.mTvCopies = Utils.findRequiredViewAsType(source, R.id.mTvCopies, "field 'mTvCopies'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvAdd, "field 'mIvAdd' and method 'onViewClick'");
    target.mIvAdd = Utils.castView(view, R.id.mIvAdd, "field 'mIvAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPrint, "field 'mTvPrint' and method 'onViewClick'");
    target.mTvPrint = Utils.castView(view, R.id.mTvPrint, "field 'mTvPrint'", TextView.class);
    viewTvPrint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // mLlRange is bound as a field only, while mLlPrintRange next to it also gets a click
    // listener.
    target.mLlRange = Utils.findRequiredViewAsType(source, R.id.mLlRange, "field 'mLlRange'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mLlPrintRange, "field 'mLlPrintRange' and method 'onViewClick'");
    target.mLlPrintRange = Utils.castView(view, R.id.mLlPrintRange, "field 'mLlPrintRange'", LinearLayout.class);
    viewLlPrintRange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The page, colour and duplex containers are plain fields with no listener; only the buttons
    // inside them route to onViewClick.
    target.mTvStartPage = Utils.findRequiredViewAsType(source, R.id.mTvStartPage, "field 'mTvStartPage'", TextView.class);
    target.mTvEndPage = Utils.findRequiredViewAsType(source, R.id.mTvEndPage, "field 'mTvEndPage'", TextView.class);
    target.mLlColorSelection = Utils.findRequiredViewAsType(source, R.id.mLlColorSelection, "field 'mLlColorSelection'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvColor, "field 'mTvColor' and method 'onViewClick'");
    target.mTvColor = Utils.castView(view, R.id.mTvColor, "field 'mTvColor'", TextView.class);
    viewTvColor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvColourless, "field 'mTvColourless' and method 'onViewClick'");
    target.mTvColourless = Utils.castView(view, R.id.mTvColourless, "field 'mTvColourless'", TextView.class);
    viewTvColourless = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSingle, "field 'mTvSingle' and method 'onViewClick'");
    target.mTvSingle = Utils.castView(view, R.id.mTvSingle, "field 'mTvSingle'", TextView.class);
    viewTvSingle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvTwoSided, "field 'mTvTwoSided' and method 'onViewClick'");
    target.mTvTwoSided = Utils.castView(view, R.id.mTvTwoSided, "field 'mTvTwoSided'", TextView.class);
    viewTvTwoSided = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mLlDuplexSelection = Utils.findRequiredViewAsType(source, R.id.mLlDuplexSelection, "field 'mLlDuplexSelection'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the nulling below still reaches the
    // activity.
    BoxPrintSettingActivity target = this.target;
    // A second unbind finds null here and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's view references lets those views be released along with the layout.
    target.mTitleView = null;
    target.mTvSubtitle = null;
    target.mTvPreview = null;
    target.mTvDeviceName = null;
    target.mTvDefaultDevice = null;
    target.mTvOnLine = null;
    target.mTvChgPrint = null;
    target.mIvReduce = null;
    target.mTvCopies = null;
    target.mIvAdd = null;
    target.mTvPrint = null;
    target.mLlRange = null;
    target.mLlPrintRange = null;
    target.mTvStartPage = null;
    target.mTvEndPage = null;
    target.mLlColorSelection = null;
    target.mTvColor = null;
    target.mTvColourless = null;
    target.mTvSingle = null;
    target.mTvTwoSided = null;
    target.mLlDuplexSelection = null;

    // The kept views lose their listeners because each anonymous listener holds the activity; the
    // views are then dropped too.
    viewTvPreview.setOnClickListener(null);
    viewTvPreview = null;
    viewTvChgPrint.setOnClickListener(null);
    viewTvChgPrint = null;
    viewIvReduce.setOnClickListener(null);
    viewIvReduce = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    viewTvPrint.setOnClickListener(null);
    viewTvPrint = null;
    viewLlPrintRange.setOnClickListener(null);
    viewLlPrintRange = null;
    viewTvColor.setOnClickListener(null);
    viewTvColor = null;
    viewTvColourless.setOnClickListener(null);
    viewTvColourless = null;
    viewTvSingle.setOnClickListener(null);
    viewTvSingle = null;
    viewTvTwoSided.setOnClickListener(null);
    viewTvTwoSided = null;
  }
}
