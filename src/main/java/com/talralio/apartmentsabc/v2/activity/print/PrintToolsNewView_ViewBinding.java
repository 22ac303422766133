/*
 * Connects a print-settings view to the widgets in its layout and sends their clicks to that view.
 * The constructor looks up each widget by resource id, stores it in a field of the target, and
 * fixes a debouncing click listener on the clickable ones. Most clicks go to the target's
 * onClickView, and the return icon goes to onViewAntiShakeClick. The binding keeps its own
 * reference to each clickable widget so that unbind, which may run only once, can detach those
 * listeners and null every target field.
 */
package com.talralio.apartmentsabc.v2.activity.print;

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

/**
 * Acts as the Unbinder for PrintToolsNewView. The target holds the widget fields, and this object
 * keeps only what unbind needs to undo the wiring: the target itself and one saved View per widget
 * that got a click listener.
 */
public class PrintToolsNewView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind. Unbind uses the null value to tell
   * that the bindings are already gone.
   */
  private PrintToolsNewView target;

  /**
   * Each viewNNN field keeps the widget that got a click listener in the constructor, so unbind
   * can remove that listener. Widgets that are only stored in the target and never get a listener,
   * such as tvDeviceName or tvLines, have no such field here.
   */
  private View view2131367351;

  private View view2131367274;

  private View view2131367437;

  private View view2131366491;

  private View view2131367048;

  private View view2131366968;

  private View view2131367833;

  private View view2131367561;

  private View view2131366892;

  private View view2131366893;

  private View view2131366891;

  private View view2131367403;

  private View view2131366418;

  private View view2131367282;

  private View view2131366414;

  private View view2131367459;

  private View view2131367033;

  private View view2131367877;

  private View view2131367107;

  private View view2131367878;

  private View view2131367879;

  private View view2131367881;

  private View view2131367221;

  private View view2131367760;

  private View view2131366851;

  private View view2131366850;

  private View view2131367409;

  private View view2131366840;

  private View view2131363572;

  private View view2131363571;

  private View view2131363465;

  private View view2131363323;

  private View view2131366378;

  private View view2131366543;

  private View view2131364116;

  /**
   * Uses the target as both owner and search root. This compiles only because PrintToolsNewView is
   * itself a View, so its own subtree holds the widgets it lays out.
   */
  @UiThread
  public PrintToolsNewView_ViewBinding(PrintToolsNewView target) {
    this(target, target);
  }

  /**
   * The source is the view whose subtree is searched for every id. All lookups happen right away
   * and on the UI thread, so the target's layout must already be inflated into source when this
   * runs.
   */
  @UiThread
  public PrintToolsNewView_ViewBinding(PrintToolsNewView target, View source) {
    this.target = target;

    // Scratch variable that holds each clickable widget between finding it, casting it into the
    // target field, saving it for unbind and attaching the listener.
    View view;
    // findRequiredViewAsType fails with an exception that quotes the description string if the id
    // is missing from source or the widget is not an ImageView. Construction therefore never
    // leaves the target with a null required field.
    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'ivDeviceIcon'", ImageView.class);
    // Clickable widgets take two steps: first find the View without a type check, then cast it.
    // The uncast View is what gets saved and given the listener. The description names both the
    // field and the method so that a failed lookup can say which binding broke.
    view = Utils.findRequiredView(source, R.id.tv_print, "field 'tvPrint' and method 'onClickView'");
    target.tvPrint = Utils.castView(view, R.id.tv_print, "field 'tvPrint'", TextView.class);
    // Saved so unbind can later call setOnClickListener(null) on this exact view, even after the
    // target field has been nulled.
    view2131367351 = view;
    // The anonymous listener captures the constructor parameter target, not this.target. Clicks
    // keep reaching the target until the listener itself is removed, which is why unbind must
    // detach listeners as well as null fields. DebouncingOnClickListener drops any click that
    // arrives before the main thread has re-enabled clicks after a previous one, so a quick double
    // tap calls onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Display-only widgets are found with a type check and stored, and no listener is attached.
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvConnectStatus = Utils.findRequiredViewAsType(source, R.id.tv_connect_status, "field 'tvConnectStatus'", TextView.class);
    // findRequiredView with no class argument stores a plain View. The target fields
    // vConnectStatus and vLine need no cast, and a missing id still fails here.
    target.vConnectStatus = Utils.findRequiredView(source, R.id.v_connect_status, "field 'vConnectStatus'");
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    // Same find, cast, save and listen sequence as tvPrint. Every clickable TextView below follows
    // it, and all of them call the same onClickView, which has to tell them apart by the View it
    // receives.
    view = Utils.findRequiredView(source, R.id.tv_paper_type, "field 'tvPaperType' and method 'onClickView'");
    target.tvPaperType = Utils.castView(view, R.id.tv_paper_type, "field 'tvPaperType'", TextView.class);
    view2131367274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh_algorithm, "field 'tvRefreshAlgorithm' and method 'onClickView'");
    target.tvRefreshAlgorithm = Utils.castView(view, R.id.tv_refresh_algorithm, "field 'tvRefreshAlgorithm'", TextView.class);
    view2131367437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvPaperStatus = Utils.findRequiredViewAsType(source, R.id.tv_paper_status, "field 'tvPaperStatus'", TextView.class);
    // The LinearLayout sections are only stored, never made clickable. Whatever the target does
    // with them, for example showing or hiding groups, happens in its own code.
    target.lvConnectStatus = Utils.findRequiredViewAsType(source, R.id.lv_connect_status, "field 'lvConnectStatus'", LinearLayout.class);
    target.lvChgPaper = Utils.findRequiredViewAsType(source, R.id.lv_chg_paper, "field 'lvChgPaper'", LinearLayout.class);
    target.lvTextSizeChg = Utils.findRequiredViewAsType(source, R.id.lv_text_size_chg, "field 'lvTextSizeChg'", LinearLayout.class);
    target.lvDailyPrintSet = Utils.findRequiredViewAsType(source, R.id.lv_daily_print_set, "field 'lvDailyPrintSet'", LinearLayout.class);
    // The field lvAlgorithmSet is bound to the id lv_refresh_algorithm. Renaming either side on
    // its own breaks the lookup or the field reference at this line.
    target.lvAlgorithmSet = Utils.findRequiredViewAsType(source, R.id.lv_refresh_algorithm, "field 'lvAlgorithmSet'", LinearLayout.class);
    target.lvWrongParsing = Utils.findRequiredViewAsType(source, R.id.lv_wrong_parsing, "field 'lvWrongParsing'", LinearLayout.class);
    target.lvCTDYPrintRange = Utils.findRequiredViewAsType(source, R.id.lv_ctdy_print_range, "field 'lvCTDYPrintRange'", LinearLayout.class);
    target.lvGHYPrintRange = Utils.findRequiredViewAsType(source, R.id.lv_ghy_print_range, "field 'lvGHYPrintRange'", LinearLayout.class);
    target.lvBDCPrintRange = Utils.findRequiredViewAsType(source, R.id.lv_bdc_print_range, "field 'lvBDCPrintRange'", LinearLayout.class);
    target.lvBDCPrintRangeLast = Utils.findRequiredViewAsType(source, R.id.lv_bdc_print_range_last, "field 'lvBDCPrintRangeLast'", LinearLayout.class);
    target.lvWYCDPrintRange = Utils.findRequiredViewAsType(source, R.id.lv_wycd_print_range, "field 'lvWYCDPrintRange'", LinearLayout.class);
    target.lvFYPrintRange = Utils.findRequiredViewAsType(source, R.id.lv_fy_print_range, "field 'lvFYPrintRange'", LinearLayout.class);
    target.lvWordLineSet = Utils.findRequiredViewAsType(source, R.id.lv_word_line_set, "field 'lvWordLineSet'", LinearLayout.class);
    target.lvWordWay = Utils.findRequiredViewAsType(source, R.id.lv_word_way, "field 'lvWordWay'", LinearLayout.class);
    // From here on the listeners are attached in layout-id order, and each saved viewNNN field
    // pairs with exactly one widget. Adding a clickable widget means adding a saved field here and
    // a matching clear-and-null pair in unbind.
    view = Utils.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom' and method 'onClickView'");
    target.tvBottom = Utils.castView(view, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    view2131366491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onClickView'");
    target.tvLast = Utils.castView(view, R.id.tv_last, "field 'tvLast'", TextView.class);
    view2131367048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_horizontal, "field 'tvHorizontal' and method 'onClickView'");
    target.tvHorizontal = Utils.castView(view, R.id.tv_horizontal, "field 'tvHorizontal'", TextView.class);
    view2131366968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vertical, "field 'tvVertical' and method 'onClickView'");
    target.tvVertical = Utils.castView(view, R.id.tv_vertical, "field 'tvVertical'", TextView.class);
    view2131367833 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_paper_length, "field 'tvSetPaperLength' and method 'onClickView'");
    target.tvSetPaperLength = Utils.castView(view, R.id.tv_set_paper_length, "field 'tvSetPaperLength'", TextView.class);
    view2131367561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The tvGHY widgets are three separate ids with three listeners. Their relation exists only in
    // the target's onClickView, which gets the clicked View.
    view = Utils.findRequiredView(source, R.id.tv_ghy_src, "field 'tvGHYSrc' and method 'onClickView'");
    target.tvGHYSrc = Utils.castView(view, R.id.tv_ghy_src, "field 'tvGHYSrc'", TextView.class);
    view2131366892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ghy_translate, "field 'tvGHYTranslate' and method 'onClickView'");
    target.tvGHYTranslate = Utils.castView(view, R.id.tv_ghy_translate, "field 'tvGHYTranslate'", TextView.class);
    view2131366893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ghy_notes, "field 'tvGHYNotes' and method 'onClickView'");
    target.tvGHYNotes = Utils.castView(view, R.id.tv_ghy_notes, "field 'tvGHYNotes'", TextView.class);
    view2131366891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question, "field 'tvQuestion' and method 'onClickView'");
    target.tvQuestion = Utils.castView(view, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    view2131367403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer' and method 'onClickView'");
    target.tvAnswer = Utils.castView(view, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    view2131366418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_parsing, "field 'tvParsing' and method 'onClickView'");
    target.tvParsing = Utils.castView(view, R.id.tv_parsing, "field 'tvParsing'", TextView.class);
    view2131367282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_analysis, "field 'tvAnalysis' and method 'onClickView'");
    target.tvAnalysis = Utils.castView(view, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
    view2131366414 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reviews, "field 'tvReviews' and method 'onClickView'");
    target.tvReviews = Utils.castView(view, R.id.tv_reviews, "field 'tvReviews'", TextView.class);
    view2131367459 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_knowledge, "field 'tvKnowledge' and method 'onClickView'");
    target.tvKnowledge = Utils.castView(view, R.id.tv_knowledge, "field 'tvKnowledge'", TextView.class);
    view2131367033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The word and translation toggles that follow use the same onClickView dispatch. onClickView
    // receives the View rather than the field, so comparing p0.getId() against R.id values is how
    // a handler can branch.
    view = Utils.findRequiredView(source, R.id.tv_word, "field 'tvWord' and method 'onClickView'");
    target.tvWord = Utils.castView(view, R.id.tv_word, "field 'tvWord'", TextView.class);
    view2131367877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_meaning, "field 'tvMeaning' and method 'onClickView'");
    target.tvMeaning = Utils.castView(view, R.id.tv_meaning, "field 'tvMeaning'", TextView.class);
    view2131367107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word_change, "field 'tvWordChange' and method 'onClickView'");
    target.tvWordChange = Utils.castView(view, R.id.tv_word_change, "field 'tvWordChange'", TextView.class);
    view2131367878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word_example, "field 'tvWordExample' and method 'onClickView'");
    target.tvWordExample = Utils.castView(view, R.id.tv_word_example, "field 'tvWordExample'", TextView.class);
    view2131367879 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word_phrase, "field 'tvWordPhrase' and method 'onClickView'");
    target.tvWordPhrase = Utils.castView(view, R.id.tv_word_phrase, "field 'tvWordPhrase'", TextView.class);
    view2131367881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_org_word, "field 'tvOrgWord' and method 'onClickView'");
    target.tvOrgWord = Utils.castView(view, R.id.tv_org_word, "field 'tvOrgWord'", TextView.class);
    view2131367221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trans_word, "field 'tvTransWord' and method 'onClickView'");
    target.tvTransWord = Utils.castView(view, R.id.tv_trans_word, "field 'tvTransWord'", TextView.class);
    view2131367760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fy_org_word, "field 'tvFYOrgWord' and method 'onClickView'");
    target.tvFYOrgWord = Utils.castView(view, R.id.tv_fy_org_word, "field 'tvFYOrgWord'", TextView.class);
    view2131366851 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fy_org_trans, "field 'tvFYOrgTrans' and method 'onClickView'");
    target.tvFYOrgTrans = Utils.castView(view, R.id.tv_fy_org_trans, "field 'tvFYOrgTrans'", TextView.class);
    view2131366850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // tvLines sits between clickable widgets but is only stored, so no viewNNN field or unbind
    // listener clear exists for it.
    target.tvLines = Utils.findRequiredViewAsType(source, R.id.tv_lines, "field 'tvLines'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_rank, "field 'tvRank' and method 'onClickView'");
    target.tvRank = Utils.castView(view, R.id.tv_rank, "field 'tvRank'", TextView.class);
    view2131367409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // tvTextSize is display-only, and the reduce and add icons below get the click listeners.
    target.tvTextSize = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tvTextSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_export, "field 'tvExport' and method 'onClickView'");
    target.tvExport = Utils.castView(view, R.id.tv_export, "field 'tvExport'", TextView.class);
    view2131366840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The ImageView buttons use the same find, cast, save and listen steps as the TextViews, with
    // ImageView.class as the cast type. A layout that changed them to another view type would fail
    // at the castView call.
    view = Utils.findRequiredView(source, R.id.iv_textSizeReduce, "field 'ivTextSizeReduce' and method 'onClickView'");
    target.ivTextSizeReduce = Utils.castView(view, R.id.iv_textSizeReduce, "field 'ivTextSizeReduce'", ImageView.class);
    view2131363572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_textSizeAdd, "field 'ivTextSizeAdd' and method 'onClickView'");
    target.ivTextSizeAdd = Utils.castView(view, R.id.iv_textSizeAdd, "field 'ivTextSizeAdd'", ImageView.class);
    view2131363571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // ivMinus and ivAdd are separate from the text-size icons above and have their own saved
    // fields, all sent to the same onClickView.
    view = Utils.findRequiredView(source, R.id.iv_minus, "field 'ivMinus' and method 'onClickView'");
    target.ivMinus = Utils.castView(view, R.id.iv_minus, "field 'ivMinus'", ImageView.class);
    view2131363465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClickView'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view2131363323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The field name tvAddQrCode and the id tv_add_qrcode differ in case. The id string is what
    // the lookup uses.
    view = Utils.findRequiredView(source, R.id.tv_add_qrcode, "field 'tvAddQrCode' and method 'onClickView'");
    target.tvAddQrCode = Utils.castView(view, R.id.tv_add_qrcode, "field 'tvAddQrCode'", TextView.class);
    view2131366378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The field tvChBg is bound to the id tv_chg_bg. The description string names the field as it
    // is spelled.
    view = Utils.findRequiredView(source, R.id.tv_chg_bg, "field 'tvChBg' and method 'onClickView'");
    target.tvChBg = Utils.castView(view, R.id.tv_chg_bg, "field 'tvChBg'", TextView.class);
    view2131366543 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The return icon is bound only for its click: no target field is assigned, so the description
    // mentions only the method. Its listener calls onViewAntiShakeClick instead of onClickView,
    // keeping it out of the shared dispatch.
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onViewAntiShakeClick'");
    view2131364116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewAntiShakeClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first so that this.target can be cleared before the rest of
    // the teardown. Any later unbind then hits the null check.
    PrintToolsNewView target = this.target;
    // A second call throws IllegalStateException instead of failing on the already-nulled view
    // fields. Callers must call unbind only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own link before the field loop is what makes the null check above
    // work on any repeat call.
    this.target = null;

    // Nulls every widget field the constructor set, including display-only ones. Target code that
    // reads these fields after unbind gets null, so it must not run past this point.
    target.ivDeviceIcon = null;
    target.tvPrint = null;
    target.tvDeviceName = null;
    target.tvConnectStatus = null;
    target.vConnectStatus = null;
    target.vLine = null;
    target.tvPaperType = null;
    target.tvRefreshAlgorithm = null;
    target.tvPaperStatus = null;
    target.lvConnectStatus = null;
    target.lvChgPaper = null;
    target.lvTextSizeChg = null;
    target.lvDailyPrintSet = null;
    target.lvAlgorithmSet = null;
    target.lvWrongParsing = null;
    target.lvCTDYPrintRange = null;
    target.lvGHYPrintRange = null;
    target.lvBDCPrintRange = null;
    target.lvBDCPrintRangeLast = null;
    target.lvWYCDPrintRange = null;
    target.lvFYPrintRange = null;
    target.lvWordLineSet = null;
    target.lvWordWay = null;
    target.tvBottom = null;
    target.tvLast = null;
    target.tvHorizontal = null;
    target.tvVertical = null;
    target.tvSetPaperLength = null;
    target.tvGHYSrc = null;
    target.tvGHYTranslate = null;
    target.tvGHYNotes = null;
    target.tvQuestion = null;
    target.tvAnswer = null;
    target.tvParsing = null;
    target.tvAnalysis = null;
    target.tvReviews = null;
    target.tvKnowledge = null;
    target.tvWord = null;
    target.tvMeaning = null;
    target.tvWordChange = null;
    target.tvWordExample = null;
    target.tvWordPhrase = null;
    target.tvOrgWord = null;
    target.tvTransWord = null;
    target.tvFYOrgWord = null;
    target.tvFYOrgTrans = null;
    target.tvLines = null;
    target.tvRank = null;
    target.tvTextSize = null;
    target.tvExport = null;
    target.ivTextSizeReduce = null;
    target.ivTextSizeAdd = null;
    target.ivMinus = null;
    target.ivAdd = null;
    target.tvAddQrCode = null;
    target.tvChBg = null;

    // Detaching each listener breaks the link from the widget back to the target through the
    // captured constructor parameter. Nulling the saved field then drops this binding's own
    // reference to the widget.
    view2131367351.setOnClickListener(null);
    view2131367351 = null;
    view2131367274.setOnClickListener(null);
    view2131367274 = null;
    view2131367437.setOnClickListener(null);
    view2131367437 = null;
    view2131366491.setOnClickListener(null);
    view2131366491 = null;
    view2131367048.setOnClickListener(null);
    view2131367048 = null;
    view2131366968.setOnClickListener(null);
    view2131366968 = null;
    view2131367833.setOnClickListener(null);
    view2131367833 = null;
    view2131367561.setOnClickListener(null);
    view2131367561 = null;
    view2131366892.setOnClickListener(null);
    view2131366892 = null;
    view2131366893.setOnClickListener(null);
    view2131366893 = null;
    view2131366891.setOnClickListener(null);
    view2131366891 = null;
    view2131367403.setOnClickListener(null);
    view2131367403 = null;
    view2131366418.setOnClickListener(null);
    view2131366418 = null;
    view2131367282.setOnClickListener(null);
    view2131367282 = null;
    view2131366414.setOnClickListener(null);
    view2131366414 = null;
    view2131367459.setOnClickListener(null);
    view2131367459 = null;
    view2131367033.setOnClickListener(null);
    view2131367033 = null;
    view2131367877.setOnClickListener(null);
    view2131367877 = null;
    view2131367107.setOnClickListener(null);
    view2131367107 = null;
    view2131367878.setOnClickListener(null);
    view2131367878 = null;
    view2131367879.setOnClickListener(null);
    view2131367879 = null;
    view2131367881.setOnClickListener(null);
    view2131367881 = null;
    view2131367221.setOnClickListener(null);
    view2131367221 = null;
    view2131367760.setOnClickListener(null);
    view2131367760 = null;
    view2131366851.setOnClickListener(null);
    view2131366851 = null;
    view2131366850.setOnClickListener(null);
    view2131366850 = null;
    view2131367409.setOnClickListener(null);
    view2131367409 = null;
    view2131366840.setOnClickListener(null);
    view2131366840 = null;
    view2131363572.setOnClickListener(null);
    view2131363572 = null;
    view2131363571.setOnClickListener(null);
    view2131363571 = null;
    view2131363465.setOnClickListener(null);
    view2131363465 = null;
    view2131363323.setOnClickListener(null);
    view2131363323 = null;
    view2131366378.setOnClickListener(null);
    view2131366378 = null;
    view2131366543.setOnClickListener(null);
    view2131366543 = null;
    // The return icon is cleared last. It has no target field, so this listener removal is the
    // only thing unbind does for it.
    view2131364116.setOnClickListener(null);
    view2131364116 = null;
  }
}
