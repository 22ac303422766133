/*
 * Binds ToolsEpenOverseasFragment's three count TextViews and routes taps on three tiles to its
 * onViewClick. It keeps the tile views so unbind can detach their listeners. unbind works once; a
 * second call throws because target is already null.
 */
package com.talralio.apartmentsabc.fragment.tools6;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class ToolsEpenOverseasFragment_ViewBinding implements Unbinder {
  private ToolsEpenOverseasFragment target;

  private View newWordView;
  private View photoTranslationView;
  private View textTranslationView;

  @UiThread
  public ToolsEpenOverseasFragment_ViewBinding(final ToolsEpenOverseasFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // hold all of these ids.
    target.mTvVocabNum = Utils.findRequiredViewAsType(source, R.id.tv_vocab_num, "field 'mTvVocabNum'", TextView.class);
    target.mTvTranslationNum = Utils.findRequiredViewAsType(source, R.id.tv_translation_num, "field 'mTvTranslationNum'", TextView.class);
    target.mTvTextCopiedNum = Utils.findRequiredViewAsType(source, R.id.tv_text_copied_num, "field 'mTvTextCopiedNum'", TextView.class);
    View view;
    // The tiles get no field on the fragment, only a debounced listener that forwards to
    // onViewClick, which picks the action by view id.
    view = Utils.findRequiredView(source, R.id.new_word_view, "method 'onViewClick'");
    newWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_translation_view, "method 'onViewClick'");
    photoTranslationView = view;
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
    ToolsEpenOverseasFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVocabNum = null;
    target.mTvTranslationNum = null;
    target.mTvTextCopiedNum = null;

    // Removing the listeners drops the anonymous objects that capture the fragment.
    newWordView.setOnClickListener(null);
    newWordView = null;
    photoTranslationView.setOnClickListener(null);
    photoTranslationView = null;
    textTranslationView.setOnClickListener(null);
    textTranslationView = null;
  }
}
