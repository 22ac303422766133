/*
 * Text box for publish content that caps input at 60 characters and shows a live count such as
 * "12/60". It watches its own EditText and tells an optional listener after each edit.
 */
package com.talralio.apartmentsabc.v2.materical.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.widget.view.head.MBaseView;

public class PublishInputView extends MBaseView implements TextWatcher {

    private EditText inputEdit;
    private TextView countView;
    private OnTextChangeListener textChangeListener;

    public PublishInputView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(Context context, @Nullable AttributeSet attrs) {
        inputEdit = findViewById(R.id.edit_view);
        countView = findViewById(R.id.count_view);

        inputEdit.addTextChangedListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_input_view;
    }

    public String getPublishContent(){
        return inputEdit.getText().toString();
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        // The listener fires before the cap is applied, so an over-long edit notifies it twice.
        // Pasting 75 characters calls it with 75 in the box. Then setText cuts the text to 60 and
        // runs this method again, which calls the listener again and writes "60/60".
        if (textChangeListener != null){
            textChangeListener.onTextChange();
        }
        if (content.length() > 60) {
            content = content.substring(0, 60);
            inputEdit.setText(content);
            // Moves the cursor to the end of the cut text, because setText would otherwise reset
            // the selection.
            inputEdit.setSelection(content.length());
        }
        int len = content.length();
        String countString = String.format("%s/60", len);
        countView.setText(countString);
    }

    public interface OnTextChangeListener {
        void onTextChange();
    }
}
