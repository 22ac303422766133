/*
 * Connects a NewQuestionPieceActivity to its views. The constructor looks up views by resource id
 * under a root view and assigns sixteen of them to the activity's fields. It also gives fourteen
 * views a debounced click listener that forwards to the activity's onViewClick, and six of those
 * are also assigned to fields. Each of the fourteen views is kept in a field of this object so
 * that unbind can remove its listener later. unbind clears the activity's fields and every
 * listener, and it may run only once for each binding.
 */
package com.talralio.apartmentsabc.activity.question.piece;

import android.view.View;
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

import com.talralio.widget.view.VerticalSeekbar;

public class NewQuestionPieceActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private NewQuestionPieceActivity target;

  /**
   * Each viewNNN field keeps one clickable view for unbind, and the digits in its name match the
   * resource id used to find that view.
   */
  private View view2131363125;

  private View view2131363020;

  private View view2131363021;

  private View view2131367194;

  private View view2131367772;

  private View view2131367711;

  private View view2131362174;

  private View view2131363109;

  private View view2131363038;

  private View view2131364376;

  private View view2131364211;

  private View view2131364048;

  private View view2131366379;

  private View view2131367480;

  @UiThread
  public NewQuestionPieceActivity_ViewBinding(NewQuestionPieceActivity target) {
    // The window's decor view is used as the root, so ids are searched across the whole window,
    // and the layout must already be inflated there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewQuestionPieceActivity_ViewBinding(final NewQuestionPieceActivity target, View source) {
    this.target = target;

    // view is reused for each clickable lookup so that one found view can be cast into a field,
    // stored and given a listener.
    View view;
    // findRequiredView throws when no view with this id exists under source, so a missing view
    // fails here rather than leaving a null field; the quoted text only goes into that exception's
    // message.
    target.mRootActionbar = Utils.findRequiredView(source, 2131365852, "field 'mRootActionbar'");
    // findRequiredViewAsType also checks the found view's class and throws if it is not a
    // QuestionPieceSquarePuzzleView.
    target.mSquarePuzzleView = Utils.findRequiredViewAsType(source, 2131365544, "field 'mSquarePuzzleView'", QuestionPieceSquarePuzzleView.class);
    target.mPuzzleRecyclerView = Utils.findRequiredViewAsType(source, 2131365543, "field 'mPuzzleRecyclerView'", RecyclerView.class);
    target.mFilterRecyclerView = Utils.findRequiredViewAsType(source, 2131365219, "field 'mFilterRecyclerView'", RecyclerView.class);
    target.mLlEditModel = Utils.findRequiredViewAsType(source, 2131364194, "field 'mLlEditModel'", LinearLayout.class);
    target.mLlTools = Utils.findRequiredViewAsType(source, 2131364902, "field 'mLlTools'", LinearLayout.class);
    target.mLlFilter = Utils.findRequiredViewAsType(source, 2131364210, "field 'mLlFilter'", LinearLayout.class);
    target.mLlAdjust = Utils.findRequiredViewAsType(source, 2131364047, "field 'mLlAdjust'", LinearLayout.class);
    // The same four steps repeat for the next five views: find the view, cast it into the activity
    // field, store it here and attach a listener.
    view = Utils.findRequiredView(source, 2131363125, "field 'mImgRotation' and method 'onViewClick'");
    target.mImgRotation = Utils.castView(view, 2131363125, "field 'mImgRotation'", ImageView.class);
    view2131363125 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fourteen listeners call the same onViewClick with the clicked view, so the activity
        // has to tell them apart by that view, for example by its id.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363020, "field 'mImgFlipHorizontally' and method 'onViewClick'");
    target.mImgFlipHorizontally = Utils.castView(view, 2131363020, "field 'mImgFlipHorizontally'", ImageView.class);
    view2131363020 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363021, "field 'mImgFlipVertically' and method 'onViewClick'");
    target.mImgFlipVertically = Utils.castView(view, 2131363021, "field 'mImgFlipVertically'", ImageView.class);
    view2131363021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131367194, "field 'tvOne' and method 'onViewClick'");
    target.tvOne = Utils.castView(view, 2131367194, "field 'tvOne'", TextView.class);
    view2131367194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131367772, "field 'tvTwo' and method 'onViewClick'");
    target.tvTwo = Utils.castView(view, 2131367772, "field 'tvTwo'", TextView.class);
    view2131367772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131367711, "field 'tvThree' and method 'onViewClick'");
    target.tvThree = Utils.castView(view, 2131367711, "field 'tvThree'", TextView.class);
    view2131367711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These two views are assigned to fields but get no click listener.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, 2131365379, "field 'nestedScrollView'", NestedScrollView.class);
    target.verticalSeekBar = Utils.findRequiredViewAsType(source, 2131368656, "field 'verticalSeekBar'", VerticalSeekbar.class);
    // From here to the end, views are found only to receive a listener; the activity keeps no
    // field for them, and only this object's fields refer to them.
    view = Utils.findRequiredView(source, 2131362174, "method 'onViewClick'");
    view2131362174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363109, "method 'onViewClick'");
    view2131363109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131363038, "method 'onViewClick'");
    view2131363038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131364376, "method 'onViewClick'");
    view2131364376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131364211, "method 'onViewClick'");
    view2131364211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131364048, "method 'onViewClick'");
    view2131364048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131366379, "method 'onViewClick'");
    view2131366379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, 2131367480, "method 'onViewClick'");
    view2131367480 = view;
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
    NewQuestionPieceActivity target = this.target;
    // A second call finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, which marks the binding as used and drops this object's hold on
    // the activity.
    this.target = null;

    // After this the activity no longer holds its views, and any activity code that reads these
    // fields later gets null.
    target.mRootActionbar = null;
    target.mSquarePuzzleView = null;
    target.mPuzzleRecyclerView = null;
    target.mFilterRecyclerView = null;
    target.mLlEditModel = null;
    target.mLlTools = null;
    target.mLlFilter = null;
    target.mLlAdjust = null;
    target.mImgRotation = null;
    target.mImgFlipHorizontally = null;
    target.mImgFlipVertically = null;
    target.tvOne = null;
    target.tvTwo = null;
    target.tvThree = null;
    target.nestedScrollView = null;
    target.verticalSeekBar = null;

    // Each anonymous listener captures target and so holds the activity; removing the listener and
    // nulling the field releases both the activity and the view.
    view2131363125.setOnClickListener(null);
    view2131363125 = null;
    view2131363020.setOnClickListener(null);
    view2131363020 = null;
    view2131363021.setOnClickListener(null);
    view2131363021 = null;
    view2131367194.setOnClickListener(null);
    view2131367194 = null;
    view2131367772.setOnClickListener(null);
    view2131367772 = null;
    view2131367711.setOnClickListener(null);
    view2131367711 = null;
    view2131362174.setOnClickListener(null);
    view2131362174 = null;
    view2131363109.setOnClickListener(null);
    view2131363109 = null;
    view2131363038.setOnClickListener(null);
    view2131363038 = null;
    view2131364376.setOnClickListener(null);
    view2131364376 = null;
    view2131364211.setOnClickListener(null);
    view2131364211 = null;
    view2131364048.setOnClickListener(null);
    view2131364048 = null;
    view2131366379.setOnClickListener(null);
    view2131366379 = null;
    view2131367480.setOnClickListener(null);
    view2131367480 = null;
  }
}
