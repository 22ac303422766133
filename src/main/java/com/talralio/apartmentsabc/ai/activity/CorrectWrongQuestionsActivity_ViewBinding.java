/*
 * Binds the views of a question-correction screen to fields on a CorrectWrongQuestionsActivity and
 * sends taps on seven of those views to its single onClickListener method, then undoes both on
 * unbind. The two-argument constructor looks up each id under a root view, casting to the field's
 * type where needed, and keeps each clickable view in a private field of this binding. unbind
 * relies on those saved views to detach the listeners and clears the activity's fields. It may be
 * called only once, because a second call throws.
 */
package com.talralio.apartmentsabc.ai.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.widget.TagContainerLayout;

public class CorrectWrongQuestionsActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound so that unbind can clear its fields. It is set to null on the
   * first unbind, which is how a repeated call is detected.
   */
  private CorrectWrongQuestionsActivity target;

  /**
   * This field and the five after it each keep a view that was given a click listener. They exist
   * only so that unbind can remove that listener later.
   */
  private View tvCutPictureView;

  private View ivTakePhotoView;

  private View ivDeleteAnswerPicView;

  private View ivAnswerPictureView;

  private View llAddKnowledgePointsView;

  private View tvSaveView;

  /**
   * Holds the mIvReturn view, which gets a click listener but has no matching field on the
   * activity.
   */
  private View clickableView;

  @UiThread
  public CorrectWrongQuestionsActivity_ViewBinding(CorrectWrongQuestionsActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // window. The activity's content must already be set for the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorrectWrongQuestionsActivity_ViewBinding(CorrectWrongQuestionsActivity target,
      View source) {
    this.target = target;

    // Scratch variable that is reused for every view needing both a field and a listener.
    View view;
    // Required lookups throw when the id is not found under source. The quoted text names the
    // field in that error. mTitleBar is stored as a plain View, so no cast is needed.
    target.mTitleBar = Utils.findRequiredView(source, R.id.mTitleBar, "field 'mTitleBar'");
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.mTvHeadTitle, "field 'mTvHeadTitle'", TextView.class);
    target.mTvOriginalTitle = Utils.findRequiredViewAsType(source, R.id.mTvOriginalTitle, "field 'mTvOriginalTitle'", TextView.class);
    target.mIvPictures = Utils.findRequiredViewAsType(source, R.id.mIvPictures, "field 'mIvPictures'", ImageView.class);
    // The description names both the field and the method because this view is assigned to the
    // activity and also given a listener.
    view = Utils.findRequiredView(source, R.id.mTvCutPicture, "field 'mTvCutPicture' and method 'onClickListener'");
    target.mTvCutPicture = Utils.castView(view, R.id.mTvCutPicture, "field 'mTvCutPicture'", TextView.class);
    tvCutPictureView = view;
    // The debouncing listener ignores a second click that arrives right after the first. This way
    // a quick double tap does not run the handler twice. The tapped view is passed through, so the
    // shared handler can tell which control was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvTakePhoto, "field 'mIvTakePhoto' and method 'onClickListener'");
    target.mIvTakePhoto = Utils.castView(view, R.id.mIvTakePhoto, "field 'mIvTakePhoto'", ImageView.class);
    ivTakePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // These lookups take no listener, so their views are not kept in this binding.
    target.mEtAnswerText = Utils.findRequiredViewAsType(source, R.id.mEtAnswerText, "field 'mEtAnswerText'", EditText.class);
    target.mTvAnswerTextNum = Utils.findRequiredViewAsType(source, R.id.mTvAnswerTextNum, "field 'mTvAnswerTextNum'", TextView.class);
    target.mCaraViewAnswerPic = Utils.findRequiredViewAsType(source, R.id.mCaraViewAnswerPic, "field 'mCaraViewAnswerPic'", CardView.class);
    view = Utils.findRequiredView(source, R.id.mIvDeleteAnswerPic, "field 'mIvDeleteAnswerPic' and method 'onClickListener'");
    target.mIvDeleteAnswerPic = Utils.castView(view, R.id.mIvDeleteAnswerPic, "field 'mIvDeleteAnswerPic'", ImageView.class);
    ivDeleteAnswerPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvAnswerPicture, "field 'mIvAnswerPicture' and method 'onClickListener'");
    target.mIvAnswerPicture = Utils.castView(view, R.id.mIvAnswerPicture, "field 'mIvAnswerPicture'", ImageView.class);
    ivAnswerPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mLlPaperTitle = Utils.findRequiredViewAsType(source, R.id.mLlPaperTitle, "field 'mLlPaperTitle'", LinearLayout.class);
    target.mTvPaperTitle = Utils.findRequiredViewAsType(source, R.id.mTvPaperTitle, "field 'mTvPaperTitle'", TextView.class);
    target.mLlPaperScore = Utils.findRequiredViewAsType(source, R.id.mLlPaperScore, "field 'mLlPaperScore'", LinearLayout.class);
    target.mTvPaperScore = Utils.findRequiredViewAsType(source, R.id.mTvPaperScore, "field 'mTvPaperScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLlAddKnowledgePoints, "field 'mLlAddKnowledgePoints' and method 'onClickListener'");
    target.mLlAddKnowledgePoints = Utils.castView(view, R.id.mLlAddKnowledgePoints, "field 'mLlAddKnowledgePoints'", LinearLayout.class);
    llAddKnowledgePointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mTagKnowledgePointsData = Utils.findRequiredViewAsType(source, R.id.mTagKnowledgePointsData, "field 'mTagKnowledgePointsData'", TagContainerLayout.class);
    target.mTagErrorData = Utils.findRequiredViewAsType(source, R.id.mTagErrorData, "field 'mTagErrorData'", TagContainerLayout.class);
    target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.mEtRemarks, "field 'mEtRemarks'", EditText.class);
    target.mTvRemarksNum = Utils.findRequiredViewAsType(source, R.id.mTvRemarksNum, "field 'mTvRemarksNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvSave, "field 'mTvSave' and method 'onClickListener'");
    target.mTvSave = Utils.castView(view, R.id.mTvSave, "field 'mTvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mLvImgContent = Utils.findRequiredViewAsType(source, R.id.mLvImgContent, "field 'mLvImgContent'", LinearLayout.class);
    // mIvReturn is looked up only to attach a click listener and is never assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.mIvReturn, "method 'onClickListener'");
    clickableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CorrectWrongQuestionsActivity target = this.target;
    // Reads the target and clears it before any other work. A second unbind therefore fails here
    // instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references to its views lets them be collected once the screen is
    // gone. Any later access to these fields in the activity will see null.
    target.mTitleBar = null;
    target.mTvHeadTitle = null;
    target.mTvOriginalTitle = null;
    target.mIvPictures = null;
    target.mTvCutPicture = null;
    target.mIvTakePhoto = null;
    target.mEtAnswerText = null;
    target.mTvAnswerTextNum = null;
    target.mCaraViewAnswerPic = null;
    target.mIvDeleteAnswerPic = null;
    target.mIvAnswerPicture = null;
    target.mLlPaperTitle = null;
    target.mTvPaperTitle = null;
    target.mLlPaperScore = null;
    target.mTvPaperScore = null;
    target.mLlAddKnowledgePoints = null;
    target.mTagKnowledgePointsData = null;
    target.mTagErrorData = null;
    target.mEtRemarks = null;
    target.mTvRemarksNum = null;
    target.mTvSave = null;
    target.mLvImgContent = null;

    // Each listener captured the activity. Removing the listeners and then nulling the saved views
    // breaks the chain from these views back to the activity.
    tvCutPictureView.setOnClickListener(null);
    tvCutPictureView = null;
    ivTakePhotoView.setOnClickListener(null);
    ivTakePhotoView = null;
    ivDeleteAnswerPicView.setOnClickListener(null);
    ivDeleteAnswerPicView = null;
    ivAnswerPictureView.setOnClickListener(null);
    ivAnswerPictureView = null;
    llAddKnowledgePointsView.setOnClickListener(null);
    llAddKnowledgePointsView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    clickableView.setOnClickListener(null);
    clickableView = null;
  }
}
