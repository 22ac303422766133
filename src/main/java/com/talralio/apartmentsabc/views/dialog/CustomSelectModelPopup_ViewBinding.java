/*
 * Wires the select-model popup's views into its fields and sends taps on seven views (six option
 * icons and the confirm text) to the popup's single onClick handler, then undoes all of it in
 * unbind. The constructor looks up each view by id under source and casts it to the field's type,
 * failing at once if any id is missing or has the wrong type. For each clickable view it keeps the
 * View in a field of its own, so unbind can later detach the listener. unbind works only once: a
 * second call throws, and after the first the popup's bound fields are null.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class CustomSelectModelPopup_ViewBinding implements Unbinder {
  /**
   * The popup whose fields get set; unbind sets this to null to mark the binding as cleared.
   */
  private CustomSelectModelPopup target;

  /**
   * Each of these click-view fields holds a view that got a listener, only so that unbind can
   * remove that listener again.
   */
  private View wrongClickView;

  private View a4ClickView;

  private View labelClickView;

  private View boxClickView;

  private View d2ClickView;

  private View c1ClickView;

  private View confirmClickView;

  @UiThread
  public CustomSelectModelPopup_ViewBinding(CustomSelectModelPopup target) {
    // Uses the popup itself as the root of the search, so every id must be found inside the
    // popup's own view tree.
    this(target, target);
  }

  @UiThread
  public CustomSelectModelPopup_ViewBinding(final CustomSelectModelPopup target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mRlWrong = Utils.findRequiredViewAsType(source, R.id.rl_wrong, "field 'mRlWrong'", RelativeLayout.class);
    // Fetched as a plain View first because the same object is both cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_wrong, "field 'mIvWrong' and method 'onClick'");
    target.mIvWrong = Utils.castView(view, R.id.iv_wrong, "field 'mIvWrong'", ImageView.class);
    wrongClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been released, and passes the rest to target.onClick, which tells the seven views apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvWrongTitle = Utils.findRequiredViewAsType(source, R.id.tv_wrong_title, "field 'mTvWrongTitle'", TextView.class);
    target.mIvWrongSelect = Utils.findRequiredViewAsType(source, R.id.iv_wrong_select, "field 'mIvWrongSelect'", ImageView.class);
    target.mRlA4 = Utils.findRequiredViewAsType(source, R.id.rl_a4, "field 'mRlA4'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_a4, "field 'mIvA4' and method 'onClick'");
    target.mIvA4 = Utils.castView(view, R.id.iv_a4, "field 'mIvA4'", ImageView.class);
    a4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvA4Title = Utils.findRequiredViewAsType(source, R.id.tv_a4_title, "field 'mTvA4Title'", TextView.class);
    target.mIvA4Select = Utils.findRequiredViewAsType(source, R.id.iv_a4_select, "field 'mIvA4Select'", ImageView.class);
    target.mRlLabel = Utils.findRequiredViewAsType(source, R.id.rl_label, "field 'mRlLabel'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_label, "field 'mIvLabel' and method 'onClick'");
    target.mIvLabel = Utils.castView(view, R.id.iv_label, "field 'mIvLabel'", ImageView.class);
    labelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvLabelTitle = Utils.findRequiredViewAsType(source, R.id.tv_label_title, "field 'mTvLabelTitle'", TextView.class);
    target.mIvLabelSelect = Utils.findRequiredViewAsType(source, R.id.iv_label_select, "field 'mIvLabelSelect'", ImageView.class);
    target.mRlBox = Utils.findRequiredViewAsType(source, R.id.rl_box, "field 'mRlBox'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_box, "field 'mIvBox' and method 'onClick'");
    target.mIvBox = Utils.castView(view, R.id.iv_box, "field 'mIvBox'", ImageView.class);
    boxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvBoxTitle = Utils.findRequiredViewAsType(source, R.id.tv_box_title, "field 'mTvBoxTitle'", TextView.class);
    target.mIvBoxSelect = Utils.findRequiredViewAsType(source, R.id.iv_box_select, "field 'mIvBoxSelect'", ImageView.class);
    // The D2 group binds its select icon before its icon, and its container mRlD2 only at the very
    // end; each lookup is independent, so the order only decides which missing id is reported
    // first.
    target.mIvD2Select = Utils.findRequiredViewAsType(source, R.id.iv_d2_select, "field 'mIvD2Select'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_d2, "field 'mIvD2' and method 'onClick'");
    target.mIvD2 = Utils.castView(view, R.id.iv_d2, "field 'mIvD2'", ImageView.class);
    d2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvD2Title = Utils.findRequiredViewAsType(source, R.id.tv_d2_title, "field 'mTvD2Title'", TextView.class);
    target.mRlC1 = Utils.findRequiredViewAsType(source, R.id.rl_c1, "field 'mRlC1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_c1, "field 'mIvC1' and method 'onClick'");
    target.mIvC1 = Utils.castView(view, R.id.iv_c1, "field 'mIvC1'", ImageView.class);
    c1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvC1Title = Utils.findRequiredViewAsType(source, R.id.tv_c1_title, "field 'mTvC1Title'", TextView.class);
    target.mIvC1Select = Utils.findRequiredViewAsType(source, R.id.iv_c1_select, "field 'mIvC1Select'", ImageView.class);
    // The confirm control is a TextView, not an ImageView, but it goes to the same onClick as the
    // option icons.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The six cards get no listener, so they need no entry in unbind's listener cleanup.
    target.mCardWrong = Utils.findRequiredViewAsType(source, R.id.card_wrong, "field 'mCardWrong'", CardView.class);
    target.mCardA4 = Utils.findRequiredViewAsType(source, R.id.card_a4, "field 'mCardA4'", CardView.class);
    // The field mCardlabe and the id card_labe are spelled as shown; renaming the id in the layout
    // means changing it here too, or the lookup throws at runtime.
    target.mCardlabe = Utils.findRequiredViewAsType(source, R.id.card_labe, "field 'mCardlabe'", CardView.class);
    target.mCardBox = Utils.findRequiredViewAsType(source, R.id.card_box, "field 'mCardBox'", CardView.class);
    target.mCardC1 = Utils.findRequiredViewAsType(source, R.id.card_c1, "field 'mCardC1'", CardView.class);
    target.mCardD2 = Utils.findRequiredViewAsType(source, R.id.card_d2, "field 'mCardD2'", CardView.class);
    target.mRlD2 = Utils.findRequiredViewAsType(source, R.id.rl_d2, "field 'mRlD2'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSelectModelPopup target = this.target;
    // Makes unbind single-use: a second call throws IllegalStateException instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding stops holding the popup even if a later
    // step throws.
    this.target = null;

    // Setting every bound field to null releases the popup's references to its views.
    target.mRlWrong = null;
    target.mIvWrong = null;
    target.mTvWrongTitle = null;
    target.mIvWrongSelect = null;
    target.mRlA4 = null;
    target.mIvA4 = null;
    target.mTvA4Title = null;
    target.mIvA4Select = null;
    target.mRlLabel = null;
    target.mIvLabel = null;
    target.mTvLabelTitle = null;
    target.mIvLabelSelect = null;
    target.mRlBox = null;
    target.mIvBox = null;
    target.mTvBoxTitle = null;
    target.mIvBoxSelect = null;
    target.mIvD2Select = null;
    target.mIvD2 = null;
    target.mTvD2Title = null;
    target.mRlC1 = null;
    target.mIvC1 = null;
    target.mTvC1Title = null;
    target.mIvC1Select = null;
    target.mTvConfirm = null;
    target.mCardWrong = null;
    target.mCardA4 = null;
    target.mCardlabe = null;
    target.mCardBox = null;
    target.mCardC1 = null;
    target.mCardD2 = null;
    target.mRlD2 = null;

    // Removing each listener also drops the anonymous listener object, which captures target, so a
    // view that is still alive can no longer call back into the popup.
    wrongClickView.setOnClickListener(null);
    wrongClickView = null;
    a4ClickView.setOnClickListener(null);
    a4ClickView = null;
    labelClickView.setOnClickListener(null);
    labelClickView = null;
    boxClickView.setOnClickListener(null);
    boxClickView = null;
    d2ClickView.setOnClickListener(null);
    d2ClickView = null;
    c1ClickView.setOnClickListener(null);
    c1ClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
