/*
 * Registers itself as its own TextWatcher in every constructor and, after each edit, passes itself
 * and the full text as a String to the listener set through setOnTextChangedListener.
 */
package com.talralio.widget.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class IEditText extends AppCompatEditText implements TextWatcher{

    public IEditText(Context context) {
        super(context);
        initUI();
    }

    public IEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public IEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    private void initUI(){
        addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole content is converted on each edit, not just the changed part; nothing is sent
        // while mListener is null.
        String text = s.toString();
        if (mListener != null){
            mListener.afterTextChanged(this, text);
        }
    }

    private OnTextChangedListener mListener;

    /**
     * Replaces any earlier listener; null stops the callbacks.
     */
    public void setOnTextChangedListener(OnTextChangedListener l){
        this.mListener = l;
    }

    public interface OnTextChangedListener{
        void afterTextChanged(View v, String text);
    }
}
