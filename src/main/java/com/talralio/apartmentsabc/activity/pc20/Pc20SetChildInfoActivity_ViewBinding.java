/*
 * Binds one layout to the target activity. It looks up a header, a scroll view, four numbered
 * portrait frames with their images, text views for the name, sex, birthday, grade and school, a
 * submit view, a list and a container, and writes each one into an activity field. Eleven of these
 * views get a debounced click listener, and every listener forwards to the activity's single
 * initClick method. Private fields keep those eleven views so that unbind, called once after
 * construction, can strip their listeners and null all twenty-four activity fields.
 */
package com.talralio.apartmentsabc.activity.pc20;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.tab.HomeHeaderView;

public class Pc20SetChildInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and unbind treats null as proof of an earlier call.
   */
  private Pc20SetChildInfoActivity target;

  /**
   * This field and the next three keep portrait frames 1 to 4 in that order. Each is held only so
   * its listener can be detached later.
   */
  private View view2131362619;

  private View view2131362620;

  private View view2131362621;

  private View view2131362622;

  /**
   * This field and the next five keep the name, sex, birthday, grade, submit and school views, in
   * the order the constructor binds them.
   */
  private View view2131366580;

  private View view2131366585;

  private View view2131366578;

  private View view2131366579;

  private View view2131366507;

  private View view2131366584;

  /**
   * Keeps the ll_head_portrait view, which has no activity field, so this is the only reference
   * unbind can use to remove its listener.
   */
  private View view2131364246;

  /**
   * Searches from the window's decor view, so the content view must already be set or the first
   * lookup throws.
   */
  @UiThread
  public Pc20SetChildInfoActivity_ViewBinding(Pc20SetChildInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run from top to bottom and stop with an IllegalStateException at the first view that
   * is missing or has the wrong type, after the earlier fields are already assigned. The header,
   * scroll view, img_adv image, unnumbered portrait frame and image, and default-portrait layout
   * take no clicks.
   */
  @UiThread
  public Pc20SetChildInfoActivity_ViewBinding(final Pc20SetChildInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mHomeHeaderView = Utils.findRequiredViewAsType(source, R.id.home_header_view, "field 'mHomeHeaderView'", HomeHeaderView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mImgAdv = Utils.findRequiredViewAsType(source, R.id.img_adv, "field 'mImgAdv'", ImageView.class);
    target.mFlHeadPortrait = Utils.findRequiredViewAsType(source, R.id.fl_head_portrait, "field 'mFlHeadPortrait'", FrameLayout.class);
    target.mImgHeadPortrait = Utils.findRequiredViewAsType(source, R.id.img_head_portrait, "field 'mImgHeadPortrait'", ImageView.class);
    target.mLlDefaultHeadPortrait = Utils.findRequiredViewAsType(source, R.id.ll_default_head_portrait, "field 'mLlDefaultHeadPortrait'", LinearLayout.class);
    // Fetched untyped first so the same view can be cast into mFlHeadPortrait1 and also stored for
    // listener removal. The numbered portrait images are bound on their own and take no clicks.
    view = Utils.findRequiredView(source, R.id.fl_head_portrait1, "field 'mFlHeadPortrait1' and method 'initClick'");
    target.mFlHeadPortrait1 = Utils.castView(view, R.id.fl_head_portrait1, "field 'mFlHeadPortrait1'", FrameLayout.class);
    view2131362619 = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the main
    // thread. Two rapid taps on different portrait frames therefore deliver only the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call initClick with the tapped view, so that one method gets the
        // view it must use to tell the sources apart, such as frame 2 and the submit view.
        target.initClick(p0);
      }
    });
    target.mImgHeadPortrait1 = Utils.findRequiredViewAsType(source, R.id.img_head_portrait1, "field 'mImgHeadPortrait1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_head_portrait2, "field 'mFlHeadPortrait2' and method 'initClick'");
    target.mFlHeadPortrait2 = Utils.castView(view, R.id.fl_head_portrait2, "field 'mFlHeadPortrait2'", FrameLayout.class);
    view2131362620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClick(p0);
      }
    });
    target.mImgHeadPortrait2 = Utils.findRequiredViewAsType(source, R.id.img_head_portrait2, "field 'mImgHeadPortrait2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_head_portrait3, "field 'mFlHeadPortrait3' and method 'initClick'");
    target.mFlHeadPortrait3 = Utils.castView(view, R.id.fl_head_portrait3, "field 'mFlHeadPortrait3'", FrameLayout.class);
    view2131362621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClick(p0);
      }
    });
    target.mImgHeadPortrait3 = Utils.findRequiredViewAsType(source, R.id.img_head_portrait3, "field 'mImgHeadPortrait3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_head_portrait4, "field 'mFlHeadPortrait4' and method 'initClick'");
    target.mFlHeadPortrait4 = Utils.castView(view, R.id.fl_head_portrait4, "field 'mFlHeadPortrait4'", FrameLayout.class);
    view2131362622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClick(p0);
      }
    });
    target.mImgHeadPortrait4 = Utils.findRequiredViewAsType(source, R.id.img_head_portrait4, "field 'mImgHeadPortrait4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_child_name, "field 'mTvChildName' and method 'initClick'");
    target.mTvChildName = Utils.castView(view, R.id.tv_child_name, "field 'mTvChildName'", TextView.class);
    view2131366580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClick(p0);
      }
    });
    // The sex image gets no listener; only the tv_child_sex text view is clickable.
    target.mImgChildSex = Utils.findRequiredViewAsType(source, R.id.img_child_sex, "field 'mImgChildSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_child_sex, "field 'mTvChildSex' and method 'initClick'");
    target.mTvChildSex = Utils.castView(view, R.id.tv_child_sex, "field 'mTvChildSex'", TextView.class);
    view2131366585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_child_birthday, "field 'mTvChildBirthday' and method 'initClick'");
    target.mTvChildBirthday = Utils.castView(view, R.id.tv_child_birthday, "field 'mTvChildBirthday'", TextView.class);
    view2131366578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_child_grade, "field 'mTvChildGrade' and method 'initClick'");
    target.mTvChildGrade = Utils.castView(view, R.id.tv_child_grade, "field 'mTvChildGrade'", TextView.class);
    view2131366579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_submit, "field 'tvBtnSubmit' and method 'initClick'");
    target.tvBtnSubmit = Utils.castView(view, R.id.tv_btn_submit, "field 'tvBtnSubmit'", TextView.class);
    view2131366507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_child_school, "field 'mTvChildSchool' and method 'initClick'");
    target.mTvChildSchool = Utils.castView(view, R.id.tv_child_school, "field 'mTvChildSchool'", TextView.class);
    view2131366584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClick(p0);
      }
    });
    target.mTvVersionTitle = Utils.findRequiredViewAsType(source, R.id.tv_version_title, "field 'mTvVersionTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.lvChangeBook = Utils.findRequiredViewAsType(source, R.id.lv_change_book, "field 'lvChangeBook'", LinearLayout.class);
    // Binds only a listener: the description names just initClick, and no cast is made because no
    // activity field receives this view.
    view = Utils.findRequiredView(source, R.id.ll_head_portrait, "method 'initClick'");
    view2131364246 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Pc20SetChildInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all twenty-four fields the constructor set, including mImgChildSex and the other views
    // that never got a listener.
    target.mHomeHeaderView = null;
    target.mNestedScrollView = null;
    target.mImgAdv = null;
    target.mFlHeadPortrait = null;
    target.mImgHeadPortrait = null;
    target.mLlDefaultHeadPortrait = null;
    target.mFlHeadPortrait1 = null;
    target.mImgHeadPortrait1 = null;
    target.mFlHeadPortrait2 = null;
    target.mImgHeadPortrait2 = null;
    target.mFlHeadPortrait3 = null;
    target.mImgHeadPortrait3 = null;
    target.mFlHeadPortrait4 = null;
    target.mImgHeadPortrait4 = null;
    target.mTvChildName = null;
    target.mImgChildSex = null;
    target.mTvChildSex = null;
    target.mTvChildBirthday = null;
    target.mTvChildGrade = null;
    target.tvBtnSubmit = null;
    target.mTvChildSchool = null;
    target.mTvVersionTitle = null;
    target.mRecyclerView = null;
    target.lvChangeBook = null;

    // Each listener is an anonymous class that holds the activity, so it is removed before its
    // field is dropped; otherwise a view that is still referenced would keep the activity alive.
    // None of these fields is null here, because a constructor that returned had assigned all
    // eleven.
    view2131362619.setOnClickListener(null);
    view2131362619 = null;
    view2131362620.setOnClickListener(null);
    view2131362620 = null;
    view2131362621.setOnClickListener(null);
    view2131362621 = null;
    view2131362622.setOnClickListener(null);
    view2131362622 = null;
    view2131366580.setOnClickListener(null);
    view2131366580 = null;
    view2131366585.setOnClickListener(null);
    view2131366585 = null;
    view2131366578.setOnClickListener(null);
    view2131366578 = null;
    view2131366579.setOnClickListener(null);
    view2131366579 = null;
    view2131366507.setOnClickListener(null);
    view2131366507 = null;
    view2131366584.setOnClickListener(null);
    view2131366584 = null;
    view2131364246.setOnClickListener(null);
    view2131364246 = null;
  }
}
