/*
 * Presents a cancelable dialog with two options. Tapping an option moves the chosen icon to it and
 * records which one is picked. Confirm passes that choice to the optional OnSureClickListener and
 * then dismisses, while cancel dismisses without calling the listener.
 */
package com.talralio.apartmentsabc.office.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

import unnamed.BaseDialog;

public class WordInsertDialog extends BaseDialog
        implements View.OnClickListener {
    public OnSureClickListener onSureClickListener;

    public TextView optionOneView;
    public TextView optionTwoView;
    /**
     * True means the first option is picked; it starts as true, and it is the value onSureClick
     * receives.
     */
    public boolean selected = true;

    public WordInsertDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initView() {
        // Both option views must be looked up here before updateSelection runs, because it
        // dereferences them.
        optionTwoView = findViewById(R.id.dialog_password_option_two_tv);
        optionOneView = findViewById(R.id.dialog_password_option_one_tv);
        findViewById(R.id.dialog_cancel).setOnClickListener(this);
        findViewById(R.id.dialog_sure).setOnClickListener(this);
        findViewById(R.id.dialog_password_option_one_tv).setOnClickListener(this);
        findViewById(R.id.dialog_password_option_two_tv).setOnClickListener(this);
    }

    @Override
    public boolean canCancel() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_word_insert;
    }

    /**
     * Puts the chosen icon as the right-hand compound drawable of the picked option and the
     * unchosen icon on the other. For example, updateSelection(false) gives option two ic_chosen
     * and option one ic_un_chosen.
     */
    public final void updateSelection(boolean isFirst) {
        selected = isFirst;
        Drawable mDrawableOne = getContext().getResources().getDrawable(R.drawable.ic_chosen);
        Drawable mDrawableTwo = getContext().getResources().getDrawable(R.drawable.ic_un_chosen);
        optionOneView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                isFirst ? mDrawableOne : mDrawableTwo, null);
        optionTwoView.setCompoundDrawablesWithIntrinsicBounds(null, null,
                isFirst ? mDrawableTwo : mDrawableOne, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_cancel:
                dismiss();
                break;
            case R.id.dialog_sure:
                if (onSureClickListener != null) {
                    // Passes selected, so true means the first option was picked.
                    onSureClickListener.onSureClick(selected);
                }
                dismiss();
                break;
            case R.id.dialog_password_option_one_tv:
                updateSelection(true);
                break;
            case R.id.dialog_password_option_two_tv:
                updateSelection(false);
                break;
        }
    }

    public void setOnSureClickListener(OnSureClickListener onSureClickListener) {
        this.onSureClickListener = onSureClickListener;
    }

    /**
     * Callback for the confirm button; its argument is the selected flag at the moment of the tap.
     */
    public interface OnSureClickListener {
        void onSureClick(boolean isClean);
    }
}
