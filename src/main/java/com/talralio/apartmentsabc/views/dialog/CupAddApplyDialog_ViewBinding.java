/*
 * Looks up the views of CupAddApplyDialog by id in a source view and stores them in the dialog's
 * fields. It also sends clicks from four views to the dialog's onClick. The one-argument
 * constructor uses the dialog window's decor view as the source, so the window must already exist.
 * unbind reverses all of this and may be called only once.
 */
package com.talralio.apartmentsabc.views.dialog;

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

public class CupAddApplyDialog_ViewBinding implements Unbinder {
  private CupAddApplyDialog target;

  /**
   * The four view fields keep the clickable views so unbind can detach their listeners; the
   * tvReject and mImgClose views are held only here, because the dialog has no field for them.
   */
  private View view2131367383;

  private View view2131366399;

  private View view2131367438;

  private View view2131363359;

  @UiThread
  public CupAddApplyDialog_ViewBinding(CupAddApplyDialog target) {
    // getWindow() must be non-null here, or the decor view lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CupAddApplyDialog_ViewBinding(final CupAddApplyDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has a
    // different type, so any layout change must keep these ids and types.
    target.mImgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.imgHeadPortrait, "field 'mImgHeadPortrait'", ImageView.class);
    target.tvNameAndPhone = Utils.findRequiredViewAsType(source, R.id.tvNameAndPhone, "field 'tvNameAndPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvProcessLater, "field 'mTvProcessLater' and method 'onClick'");
    target.mTvProcessLater = Utils.castView(view, R.id.mTvProcessLater, "field 'mTvProcessLater'", TextView.class);
    view2131367383 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has finished
    // being dispatched, which prevents a double tap from sending a request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSelectTip = Utils.findRequiredViewAsType(source, R.id.tvSelectTip, "field 'tvSelectTip'", TextView.class);
    target.llMemberSelectContainer = Utils.findRequiredViewAsType(source, R.id.llMemberSelectContainer, "field 'llMemberSelectContainer'", LinearLayout.class);
    target.cardMember1 = Utils.findRequiredViewAsType(source, R.id.cardMember1, "field 'cardMember1'", LinearLayout.class);
    target.cardMember2 = Utils.findRequiredViewAsType(source, R.id.cardMember2, "field 'cardMember2'", LinearLayout.class);
    target.imgAvatar1 = Utils.findRequiredViewAsType(source, R.id.imgAvatar1, "field 'imgAvatar1'", ImageView.class);
    target.imgAvatar2 = Utils.findRequiredViewAsType(source, R.id.imgAvatar2, "field 'imgAvatar2'", ImageView.class);
    target.imgCheck1 = Utils.findRequiredViewAsType(source, R.id.imgCheck1, "field 'imgCheck1'", ImageView.class);
    target.imgCheck2 = Utils.findRequiredViewAsType(source, R.id.imgCheck2, "field 'imgCheck2'", ImageView.class);
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tvName1, "field 'tvName1'", TextView.class);
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tvName2, "field 'tvName2'", TextView.class);
    target.tvPhone1 = Utils.findRequiredViewAsType(source, R.id.tvPhone1, "field 'tvPhone1'", TextView.class);
    target.tvPhone2 = Utils.findRequiredViewAsType(source, R.id.tvPhone2, "field 'tvPhone2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onClick'");
    target.tvAgree = Utils.castView(view, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    view2131366399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Listener only, with no field assignment; the dialog tells this button apart from tvAgree
    // inside onClick by id.
    view = Utils.findRequiredView(source, R.id.tvReject, "method 'onClick'");
    view2131367438 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mImgClose, "method 'onClick'");
    view2131363359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CupAddApplyDialog target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHeadPortrait = null;
    target.tvNameAndPhone = null;
    target.mTvProcessLater = null;
    target.tvSelectTip = null;
    target.llMemberSelectContainer = null;
    target.cardMember1 = null;
    target.cardMember2 = null;
    target.imgAvatar1 = null;
    target.imgAvatar2 = null;
    target.imgCheck1 = null;
    target.imgCheck2 = null;
    target.tvName1 = null;
    target.tvName2 = null;
    target.tvPhone1 = null;
    target.tvPhone2 = null;
    target.tvAgree = null;

    // Detaches the listeners so the views no longer keep the dialog alive through the anonymous
    // classes that capture target.
    view2131367383.setOnClickListener(null);
    view2131367383 = null;
    view2131366399.setOnClickListener(null);
    view2131366399 = null;
    view2131367438.setOnClickListener(null);
    view2131367438 = null;
    view2131363359.setOnClickListener(null);
    view2131363359 = null;
  }
}
