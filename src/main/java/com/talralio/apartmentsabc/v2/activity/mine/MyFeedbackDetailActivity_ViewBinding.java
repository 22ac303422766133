/*
 * Looks up the views of the feedback detail screen by resource id, stores them in the activity's
 * fields, and clears those fields again on unbind. The one-argument constructor searches the
 * activity window's decor view. The two-argument constructor searches any root view it is given.
 * Both fill the same eighteen fields. Every lookup is required, so a missing id or a view of
 * another type throws during construction. The target reference is the only state the class holds.
 * It is non-null while the bindings are live and null once unbind has run, so unbind may run only
 * once.
 */
package com.talralio.apartmentsabc.v2.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class MyFeedbackDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. The constructor sets it and unbind nulls it, so null means
   * the bindings were already cleared.
   */
  private MyFeedbackDetailActivity target;

  @UiThread
  public MyFeedbackDetailActivity_ViewBinding(MyFeedbackDetailActivity target) {
    // The search root is the whole decor view, so the activity's content view must already be set
    // or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFeedbackDetailActivity_ViewBinding(MyFeedbackDetailActivity target, View source) {
    this.target = target;

    // The quoted string only names the field in the exception message thrown when the view is
    // missing or of the wrong type.
    target.ivHeadOfficial = Utils.findRequiredViewAsType(source, R.id.iv_head_official, "field 'ivHeadOfficial'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAnswerTime = Utils.findRequiredViewAsType(source, R.id.tv_answer_time, "field 'tvAnswerTime'", TextView.class);
    target.tvAnswerContent = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'tvAnswerContent'", TextView.class);
    target.ivAnswerImg = Utils.findRequiredViewAsType(source, R.id.iv_answer_img, "field 'ivAnswerImg'", ImageView.class);
    target.ivHeadUser = Utils.findRequiredViewAsType(source, R.id.iv_head_user, "field 'ivHeadUser'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserFeedbackType = Utils.findRequiredViewAsType(source, R.id.tv_user_feedback_type, "field 'tvUserFeedbackType'", TextView.class);
    target.tvUserFeedbackTime = Utils.findRequiredViewAsType(source, R.id.tv_user_feedback_time, "field 'tvUserFeedbackTime'", TextView.class);
    target.tvFeedbackContent = Utils.findRequiredViewAsType(source, R.id.tv_feedback_content, "field 'tvFeedbackContent'", TextView.class);
    // The three image slots are bound as ImageView and their wrappers below as CardView. The
    // layout must declare matching view types for all six ids or the cast fails here.
    target.tvUserFeedbackImg1 = Utils.findRequiredViewAsType(source, R.id.tv_user_feedback_img_1, "field 'tvUserFeedbackImg1'", ImageView.class);
    target.tvUserFeedbackImg2 = Utils.findRequiredViewAsType(source, R.id.tv_user_feedback_img_2, "field 'tvUserFeedbackImg2'", ImageView.class);
    target.tvUserFeedbackImg3 = Utils.findRequiredViewAsType(source, R.id.tv_user_feedback_img_3, "field 'tvUserFeedbackImg3'", ImageView.class);
    target.cvUserFeedbackImg1 = Utils.findRequiredViewAsType(source, R.id.cv_user_feedback_img_1, "field 'cvUserFeedbackImg1'", CardView.class);
    target.cvUserFeedbackImg2 = Utils.findRequiredViewAsType(source, R.id.cv_user_feedback_img_2, "field 'cvUserFeedbackImg2'", CardView.class);
    target.cvUserFeedbackImg3 = Utils.findRequiredViewAsType(source, R.id.cv_user_feedback_img_3, "field 'cvUserFeedbackImg3'", CardView.class);
    // The last two bindings are LinearLayout containers, so a layout change to any other type
    // fails at this cast.
    target.lvFeedbackImgs = Utils.findRequiredViewAsType(source, R.id.lv_feedback_imgs, "field 'lvFeedbackImgs'", LinearLayout.class);
    target.lvOfficialAnswer = Utils.findRequiredViewAsType(source, R.id.lv_official_answer, "field 'lvOfficialAnswer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFeedbackDetailActivity target = this.target;
    // The first call nulls target, so a repeat call throws here instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, which is what lets the check above detect a second
    // call.
    this.target = null;

    // After these assignments, any later access to these fields in the activity sees null rather
    // than a view.
    target.ivHeadOfficial = null;
    target.tvName = null;
    target.tvAnswerTime = null;
    target.tvAnswerContent = null;
    target.ivAnswerImg = null;
    target.ivHeadUser = null;
    target.tvUserName = null;
    target.tvUserFeedbackType = null;
    target.tvUserFeedbackTime = null;
    target.tvFeedbackContent = null;
    target.tvUserFeedbackImg1 = null;
    target.tvUserFeedbackImg2 = null;
    target.tvUserFeedbackImg3 = null;
    target.cvUserFeedbackImg1 = null;
    target.cvUserFeedbackImg2 = null;
    target.cvUserFeedbackImg3 = null;
    target.lvFeedbackImgs = null;
    target.lvOfficialAnswer = null;
  }
}
