/*
 * Attaches the input field and the length counter of EditorAddTextKeyBoardFragment to its fields
 * and clears them again on unbind.
 */
package com.talralio.apartmentsabc.views.main.fragment.plp;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talralio.apartmentsabc.R;

public class EditorAddTextKeyBoardFragment_ViewBinding implements Unbinder {
    private EditorAddTextKeyBoardFragment target;

    @UiThread
    public EditorAddTextKeyBoardFragment_ViewBinding(EditorAddTextKeyBoardFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing from the layout or has a type other
        // than the one given.
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
        target.mTvTextLength = Utils.findRequiredViewAsType(source, R.id.tv_text_length, "field 'mTvTextLength'", TextView.class);
    }

    /**
     * A second call throws IllegalStateException because target was cleared by the first.
     */
    @Override
    @CallSuper
    public void unbind() {
        EditorAddTextKeyBoardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtInput = null;
        target.mTvTextLength = null;
    }
}
