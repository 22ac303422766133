/*
 * Confirmation dialog that closes on an outside touch or on cancel, while the confirm button
 * notifies the registered clean listener, if one is set, and then dismisses.
 */
package com.talralio.apartmentsabc.views.msg.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

import unnamed.BaseDialog;

public class CleanLetterDialog extends BaseDialog {

    @Override
    public boolean cancelOnTouchOutside() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_clean_letter;
    }

    @Override
    public void initView() {

        findViewById(R.id.cleandialog_cancel_TV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.cleandialog_yes_TV).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss(), and a null listener still lets the dialog
                // close.
                if(cleanListener!=null) cleanListener.onCleanClick();
                dismiss();
            }
        });
    }

    /**
     * Stays null until setOnCleanClickListener is called; until then confirming only closes the
     * dialog.
     */
    public OnCleanClickListener cleanListener;

    public void setOnCleanClickListener(OnCleanClickListener l){
        cleanListener = l;
    }

    public CleanLetterDialog(@NonNull Context context) {
        super(context);
    }

    public interface OnCleanClickListener{

        void onCleanClick();
    }
}
