/*
 * Connects a ToolsEpenD3Fragment to its inflated layout. The constructor looks up each required
 * view by id under source and stores it in the fragment's fields. It also attaches a debounced
 * click listener to eight of those views, and every listener forwards to the fragment's single
 * onViewClick handler. Those eight clickable views are kept in this object's own fields so that
 * unbind can detach their listeners later. unbind may run only once: it nulls the fragment's view
 * fields, clears the listeners and drops the target, so a second call throws.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class ToolsEpenD3Fragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that null is what marks the
   * binding as already cleared.
   */
  private ToolsEpenD3Fragment target;

  /**
   * Each of these eight View fields holds one clickable view so that unbind can remove its
   * listener. The fragment's own typed field for the same view is cleared separately.
   */
  private View learnDetailsView;

  private View scanRecordView;

  private View aiAnswerView;

  private View speackTextView;

  private View wrongBookView;

  private View wordView;

  private View epenSettingView;

  private View progressView;

  /**
   * Must run on the UI thread, with source being the fragment's inflated root. If an id is missing
   * or a view has the wrong class, the lookup throws IllegalStateException naming the field from
   * the description string. The layout ids and these lookups must therefore stay in step.
   */
  @UiThread
  public ToolsEpenD3Fragment_ViewBinding(final ToolsEpenD3Fragment target, View source) {
    this.target = target;

    View view;
    // The untyped lookup is used here because the same view serves two roles: it is cast into the
    // fragment's field and it also holds the click listener.
    view = Utils.findRequiredView(source, R.id.tv_learn_details, "field 'tvLearnDetails' and method 'onViewClick'");
    target.tvLearnDetails = Utils.castView(view, R.id.tv_learn_details, "field 'tvLearnDetails'", TextView.class);
    learnDetailsView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous debounced
    // click is still being handled. It passes the view on to onViewClick, which receives the
    // clicks of all eight sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Display-only views are bound with the typed lookup. They get no listener and no field in
    // this class.
    target.tvUserTime = Utils.findRequiredViewAsType(source, R.id.tv_user_time, "field 'tvUserTime'", TextView.class);
    target.tvTodayaTime = Utils.findRequiredViewAsType(source, R.id.tv_todaya_time, "field 'tvTodayaTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lv_scan_record, "field 'lvScanRecord' and method 'onViewClick'");
    target.lvScanRecord = Utils.castView(view, R.id.lv_scan_record, "field 'lvScanRecord'", LinearLayout.class);
    scanRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_ai_answer, "field 'lvAiAnswer' and method 'onViewClick'");
    target.lvAiAnswer = Utils.castView(view, R.id.lv_ai_answer, "field 'lvAiAnswer'", LinearLayout.class);
    aiAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_speack_text, "field 'lvSpeackText' and method 'onViewClick'");
    target.lvSpeackText = Utils.castView(view, R.id.lv_speack_text, "field 'lvSpeackText'", LinearLayout.class);
    speackTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_wrong_book, "field 'lvWrongBook' and method 'onViewClick'");
    target.lvWrongBook = Utils.castView(view, R.id.lv_wrong_book, "field 'lvWrongBook'", LinearLayout.class);
    wrongBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_word, "field 'lvWord' and method 'onViewClick'");
    target.lvWord = Utils.castView(view, R.id.lv_word, "field 'lvWord'", LinearLayout.class);
    wordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lv_epen_setting, "field 'lvEpenSetting' and method 'onViewClick'");
    target.lvEpenSetting = Utils.castView(view, R.id.lv_epen_setting, "field 'lvEpenSetting'", LinearLayout.class);
    epenSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvScanRecord = Utils.findRequiredViewAsType(source, R.id.tv_scan_record, "field 'tvScanRecord'", TextView.class);
    target.tvAiAnswer = Utils.findRequiredViewAsType(source, R.id.tv_ai_answer, "field 'tvAiAnswer'", TextView.class);
    target.tvSpeackText = Utils.findRequiredViewAsType(source, R.id.tv_speack_text, "field 'tvSpeackText'", TextView.class);
    target.tvWrongBook = Utils.findRequiredViewAsType(source, R.id.tv_wrong_book, "field 'tvWrongBook'", TextView.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tv_word, "field 'tvWord'", TextView.class);
    // Seven progress bars and seven date labels are bound as required views, so the layout must
    // contain all fourteen ids.
    target.progressBar1 = Utils.findRequiredViewAsType(source, R.id.progress_bar1, "field 'progressBar1'", ProgressBar.class);
    target.progressBar2 = Utils.findRequiredViewAsType(source, R.id.progress_bar2, "field 'progressBar2'", ProgressBar.class);
    target.progressBar3 = Utils.findRequiredViewAsType(source, R.id.progress_bar3, "field 'progressBar3'", ProgressBar.class);
    target.progressBar4 = Utils.findRequiredViewAsType(source, R.id.progress_bar4, "field 'progressBar4'", ProgressBar.class);
    target.progressBar5 = Utils.findRequiredViewAsType(source, R.id.progress_bar5, "field 'progressBar5'", ProgressBar.class);
    target.progressBar6 = Utils.findRequiredViewAsType(source, R.id.progress_bar6, "field 'progressBar6'", ProgressBar.class);
    target.progressBar7 = Utils.findRequiredViewAsType(source, R.id.progress_bar7, "field 'progressBar7'", ProgressBar.class);
    target.tvProgressFirst = Utils.findRequiredViewAsType(source, R.id.tv_progress_first, "field 'tvProgressFirst'", TextView.class);
    target.tvProgressMiddle = Utils.findRequiredViewAsType(source, R.id.tv_progress_middle, "field 'tvProgressMiddle'", TextView.class);
    target.tvProgressLast = Utils.findRequiredViewAsType(source, R.id.tv_progress_last, "field 'tvProgressLast'", TextView.class);
    target.tvDate1 = Utils.findRequiredViewAsType(source, R.id.tv_date1, "field 'tvDate1'", TextView.class);
    target.tvDate2 = Utils.findRequiredViewAsType(source, R.id.tv_date2, "field 'tvDate2'", TextView.class);
    target.tvDate3 = Utils.findRequiredViewAsType(source, R.id.tv_date3, "field 'tvDate3'", TextView.class);
    target.tvDate4 = Utils.findRequiredViewAsType(source, R.id.tv_date4, "field 'tvDate4'", TextView.class);
    target.tvDate5 = Utils.findRequiredViewAsType(source, R.id.tv_date5, "field 'tvDate5'", TextView.class);
    target.tvDate6 = Utils.findRequiredViewAsType(source, R.id.tv_date6, "field 'tvDate6'", TextView.class);
    target.tvDate7 = Utils.findRequiredViewAsType(source, R.id.tv_date7, "field 'tvDate7'", TextView.class);
    // lvProgress is bound last but is clickable. It gets its own listener field here and is
    // cleared in unbind like the other seven.
    view = Utils.findRequiredView(source, R.id.lv_progress, "field 'lvProgress' and method 'onViewClick'");
    target.lvProgress = Utils.castView(view, R.id.lv_progress, "field 'lvProgress'", LinearLayout.class);
    progressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolsEpenD3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view tree be garbage-collected while the
    // fragment instance stays alive.
    target.tvLearnDetails = null;
    target.tvUserTime = null;
    target.tvTodayaTime = null;
    target.lvScanRecord = null;
    target.lvAiAnswer = null;
    target.lvSpeackText = null;
    target.lvWrongBook = null;
    target.lvWord = null;
    target.lvEpenSetting = null;
    target.tvScanRecord = null;
    target.tvAiAnswer = null;
    target.tvSpeackText = null;
    target.tvWrongBook = null;
    target.tvWord = null;
    target.progressBar1 = null;
    target.progressBar2 = null;
    target.progressBar3 = null;
    target.progressBar4 = null;
    target.progressBar5 = null;
    target.progressBar6 = null;
    target.progressBar7 = null;
    target.tvProgressFirst = null;
    target.tvProgressMiddle = null;
    target.tvProgressLast = null;
    target.tvDate1 = null;
    target.tvDate2 = null;
    target.tvDate3 = null;
    target.tvDate4 = null;
    target.tvDate5 = null;
    target.tvDate6 = null;
    target.tvDate7 = null;
    target.lvProgress = null;

    // Each anonymous listener captured target. Removing it breaks the reference from the view back
    // to the fragment.
    learnDetailsView.setOnClickListener(null);
    learnDetailsView = null;
    scanRecordView.setOnClickListener(null);
    scanRecordView = null;
    aiAnswerView.setOnClickListener(null);
    aiAnswerView = null;
    speackTextView.setOnClickListener(null);
    speackTextView = null;
    wrongBookView.setOnClickListener(null);
    wrongBookView = null;
    wordView.setOnClickListener(null);
    wordView = null;
    epenSettingView.setOnClickListener(null);
    epenSettingView = null;
    progressView.setOnClickListener(null);
    progressView = null;
  }
}
