/*
 * Binds views from the inflated layout into ToolsEpenInlandFragment's fields and routes taps on
 * eight views to its onViewClick method. The constructor fills the target's fields and keeps its
 * own references to the clickable views. unbind later uses those references to detach the
 * listeners, and it clears every field the constructor set. The two calls must pair one to one: a
 * second unbind throws, because the target reference is the only marker of a live binding.
 */
package com.talralio.apartmentsabc.fragment.tools6;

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

public class ToolsEpenInlandFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  private ToolsEpenInlandFragment target;

  /**
   * Held only so unbind can remove the click listener; the next seven fields serve the same
   * purpose for their views.
   */
  private View tv7DaysView;
  private View tv30DaysView;
  private View llSwitchView;
  private View llManageXmlyView;
  private View clickViewA;
  private View newWordView;
  private View clickViewC;
  private View textTranslationView;

  /**
   * Each lookup below throws IllegalStateException if the id is absent from source or the view has
   * the wrong type, and the quoted text names the field or method in that message. A layout
   * missing any of these ids therefore fails at bind time instead of leaving a null field.
   */
  @UiThread
  public ToolsEpenInlandFragment_ViewBinding(final ToolsEpenInlandFragment target, View source) {
    this.target = target;

    // Plain lookups: these views get a field but no listener.
    target.mLlSynMode = Utils.findRequiredViewAsType(source, R.id.ll_synchronous_mode, "field 'mLlSynMode'", LinearLayout.class);
    target.mLlManageMode = Utils.findRequiredViewAsType(source, R.id.ll_manage_mode, "field 'mLlManageMode'", LinearLayout.class);
    target.mTvWrongTopicNum = Utils.findRequiredViewAsType(source, R.id.tv_wrong_topic_num, "field 'mTvWrongTopicNum'", TextView.class);
    target.mTvVocabNum = Utils.findRequiredViewAsType(source, R.id.tv_vocab_num, "field 'mTvVocabNum'", TextView.class);
    target.mTvTranslationNum = Utils.findRequiredViewAsType(source, R.id.tv_translation_num, "field 'mTvTranslationNum'", TextView.class);
    target.mTvTextCopiedNum = Utils.findRequiredViewAsType(source, R.id.tv_text_copied_num, "field 'mTvTextCopiedNum'", TextView.class);
    target.mTvScanlationNum = Utils.findRequiredViewAsType(source, R.id.tv_scanlation_num, "field 'mTvScanlationNum'", TextView.class);
    target.mTvSpeechTranslationNum = Utils.findRequiredViewAsType(source, R.id.tv_speech_translation_num, "field 'mTvSpeechTranslationNum'", TextView.class);
    target.mTvPhotoSearchNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_search_num, "field 'mTvPhotoSearchNum'", TextView.class);
    target.mTvSaveNewWordsNum = Utils.findRequiredViewAsType(source, R.id.tv_save_new_words_num, "field 'mTvSaveNewWordsNum'", TextView.class);
    target.mTvSaveWrongNum = Utils.findRequiredViewAsType(source, R.id.tv_save_wrong_num, "field 'mTvSaveWrongNum'", TextView.class);
    target.mTvPhotoTranslationNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_translation_num, "field 'mTvPhotoTranslationNum'", TextView.class);
    target.mTvTextCopied2Num = Utils.findRequiredViewAsType(source, R.id.tv_text_copied_2_num, "field 'mTvTextCopied2Num'", TextView.class);
    // One local is reused for each clickable view; it is copied into the matching field before
    // being reassigned.
    View view;
    // The view is found once and then cast, so the same object both fills mTv7Days and receives
    // the listener; castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_7_days, "field 'mTv7Days' and method 'onViewClick'");
    target.mTv7Days = Utils.castView(view, R.id.tv_7_days, "field 'mTv7Days'", TextView.class);
    tv7DaysView = view;
    // Every listener forwards to the same onViewClick, which tells the views apart by id. The
    // debouncing base drops a repeat click that arrives before it re-enables itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_30_days, "field 'mTv30Days' and method 'onViewClick'");
    target.mTv30Days = Utils.castView(view, R.id.tv_30_days, "field 'mTv30Days'", TextView.class);
    tv30DaysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_switch, "field 'mLlSwitch' and method 'onViewClick'");
    target.mLlSwitch = Utils.castView(view, R.id.ll_switch, "field 'mLlSwitch'", LinearLayout.class);
    llSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manage_xmly, "field 'mLlManageXmly' and method 'onViewClick'");
    target.mLlManageXmly = Utils.castView(view, R.id.ll_manage_xmly, "field 'mLlManageXmly'", LinearLayout.class);
    llManageXmlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mIvSearchManage = Utils.findRequiredViewAsType(source, R.id.iv_search_manage, "field 'mIvSearchManage'", ImageView.class);
    target.mIvXmlyManage = Utils.findRequiredViewAsType(source, R.id.iv_xmly_manage, "field 'mIvXmlyManage'", ImageView.class);
    target.mTvSwitch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'mTvSwitch'", TextView.class);
    target.mTvSwitchXmly = Utils.findRequiredViewAsType(source, R.id.tv_switch_xmly, "field 'mTvSwitchXmly'", TextView.class);
    // The four views from here on carry only a listener and have no field on the fragment.
    view = Utils.findRequiredView(source, R.id.click_view_a, "method 'onViewClick'");
    clickViewA = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_word_view, "method 'onViewClick'");
    newWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_view_c, "method 'onViewClick'");
    clickViewC = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_translation_view, "method 'onViewClick'");
    textTranslationView = view;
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
    ToolsEpenInlandFragment target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as finished even if a later line throws.
    this.target = null;

    target.mLlSynMode = null;
    target.mLlManageMode = null;
    target.mTvWrongTopicNum = null;
    target.mTvVocabNum = null;
    target.mTvTranslationNum = null;
    target.mTvTextCopiedNum = null;
    target.mTvScanlationNum = null;
    target.mTvSpeechTranslationNum = null;
    target.mTvPhotoSearchNum = null;
    target.mTvSaveNewWordsNum = null;
    target.mTvSaveWrongNum = null;
    target.mTvPhotoTranslationNum = null;
    target.mTvTextCopied2Num = null;
    target.mTv7Days = null;
    target.mTv30Days = null;
    target.mLlSwitch = null;
    target.mLlManageXmly = null;
    target.mIvSearchManage = null;
    target.mIvXmlyManage = null;
    target.mTvSwitch = null;
    target.mTvSwitchXmly = null;

    // Removing the listeners stops the views from holding the anonymous listener objects, which
    // capture the fragment.
    tv7DaysView.setOnClickListener(null);
    tv7DaysView = null;
    tv30DaysView.setOnClickListener(null);
    tv30DaysView = null;
    llSwitchView.setOnClickListener(null);
    llSwitchView = null;
    llManageXmlyView.setOnClickListener(null);
    llManageXmlyView = null;
    clickViewA.setOnClickListener(null);
    clickViewA = null;
    newWordView.setOnClickListener(null);
    newWordView = null;
    clickViewC.setOnClickListener(null);
    clickViewC = null;
    textTranslationView.setOnClickListener(null);
    textTranslationView = null;
  }
}
