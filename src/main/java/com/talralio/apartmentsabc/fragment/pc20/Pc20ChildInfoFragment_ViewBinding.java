/*
 * Connects the views of a child-info layout to Pc20ChildInfoFragment's fields. Clicks on the name,
 * sex, birthday, grade and school texts and on the head portrait all go to the fragment's
 * onViewClick. Each view that gets a listener is also kept in a field of this binding so unbind
 * can detach it. unbind clears every fragment field and listener and may run only once.
 */
package com.talralio.apartmentsabc.fragment.pc20;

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

import com.talralio.apartmentsabc.R;

public class Pc20ChildInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private Pc20ChildInfoFragment target;

  /**
   * This field and the five below hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View view2131366580;

  private View view2131366585;

  private View view2131366578;

  private View view2131366579;

  private View view2131366584;

  private View view2131364246;

  @UiThread
  public Pc20ChildInfoFragment_ViewBinding(final Pc20ChildInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has the wrong type, so
    // the layout must contain every view bound here.
    target.mImgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.img_head_portrait, "field 'mImgHeadPortrait'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_child_info_name, "field 'mTvChildName' and method 'onViewClick'");
    target.mTvChildName = Utils.castView(view, R.id.tv_child_info_name, "field 'mTvChildName'", TextView.class);
    view2131366580 = view;
    // DebouncingOnClickListener ignores further taps on any debounced view until the main thread
    // runs its posted re-enable, so a double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view passes itself to the same onViewClick, which must tell them apart
        // by view id.
        target.onViewClick(p0);
      }
    });
    // The sex image gets no click listener; only the sex text beside it is clickable.
    target.mImgChildSex = Utils.findRequiredViewAsType(source, R.id.img_child_info_sex, "field 'mImgChildSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_child_info_sex, "field 'mTvChildSex' and method 'onViewClick'");
    target.mTvChildSex = Utils.castView(view, R.id.tv_child_info_sex, "field 'mTvChildSex'", TextView.class);
    view2131366585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_child_info_birthday, "field 'mTvChildBirthday' and method 'onViewClick'");
    target.mTvChildBirthday = Utils.castView(view, R.id.tv_child_info_birthday, "field 'mTvChildBirthday'", TextView.class);
    view2131366578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_child_info_grade, "field 'mTvChildGrade' and method 'onViewClick'");
    target.mTvChildGrade = Utils.castView(view, R.id.tv_child_info_grade, "field 'mTvChildGrade'", TextView.class);
    view2131366579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_child_info_school, "field 'mTvChildSchool' and method 'onViewClick'");
    target.mTvChildSchool = Utils.castView(view, R.id.tv_child_info_school, "field 'mTvChildSchool'", TextView.class);
    view2131366584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These three views are bound without listeners.
    target.mTvVersionTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_version_title, "field 'mTvVersionTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_info_books, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlChangeBook = Utils.findRequiredViewAsType(source, R.id.ll_info_change_book, "field 'mLlChangeBook'", LinearLayout.class);
    // img_head_portrait is already bound to mImgHeadPortrait above; its click is bound here, and
    // this binding keeps the view to clear the listener.
    view = Utils.findRequiredView(source, R.id.img_head_portrait, "method 'onViewClick'");
    view2131364246 = view;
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
    Pc20ChildInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields leaves the fragment holding no views after unbind.
    target.mImgHeadPortrait = null;
    target.mTvChildName = null;
    target.mImgChildSex = null;
    target.mTvChildSex = null;
    target.mTvChildBirthday = null;
    target.mTvChildGrade = null;
    target.mTvChildSchool = null;
    target.mTvVersionTitle = null;
    target.mRecyclerView = null;
    target.mLlChangeBook = null;

    // Removing the listeners stops the views from keeping the fragment reachable through their
    // click callbacks, and each view field is cleared after its listener is removed.
    view2131366580.setOnClickListener(null);
    view2131366580 = null;
    view2131366585.setOnClickListener(null);
    view2131366585 = null;
    view2131366578.setOnClickListener(null);
    view2131366578 = null;
    view2131366579.setOnClickListener(null);
    view2131366579 = null;
    view2131366584.setOnClickListener(null);
    view2131366584 = null;
    view2131364246.setOnClickListener(null);
    view2131364246 = null;
  }
}
