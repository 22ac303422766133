/*
 * Centered XPopup dialog for renaming a file: it shows the current name in an edit field and
 * reports the outcome through an OnDialogEditListener. The view held in tv_cancel_rename submits
 * the typed text with isSave true, and the dialog closes only if the listener accepts it. The view
 * held in tv_save_rename reports isSave false with an empty name and always closes the dialog.
 * Every dismiss also hides the soft keyboard.
 */
package com.talralio.apartmentsabc.scanidentify.view.wiget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.scanidentify.R;
import com.talralio.apartmentsabc.scanidentify.view.listener.OnDialogEditListener;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.lxj.xpopup.util.XPopupUtils;

public class CustomEditNamePopup extends CenterPopupView {

    private TextView tv_cancel_rename, tv_save_rename;
    private EditText et_content;
    private String fileName;
    private OnDialogEditListener mListener;

    public CustomEditNamePopup(@NonNull Context context, String fileName, OnDialogEditListener listener) {
        super(context);
        this.mListener = listener;
        this.fileName = fileName;
    }
    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_edit_word;
    }

    @Override
    public int getMaxWidth() {
        return (int) (XPopupUtils.getAppWidth(getContext()));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tv_cancel_rename = (TextView) findViewById(2131368454);
        tv_save_rename = (TextView) findViewById(2131367970);
        et_content = (EditText) findViewById(R.id.et_content);
        ((TextView)findViewById(R.id.tv_edit_name)).setText(R.string.g_rename);
        et_content.setText(fileName);
        // fileName must not be null here, because its length is used to put the cursor after the
        // last character.
        et_content.setSelection(fileName.length());
        tv_cancel_rename.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = et_content.getText().toString();
                // Empty text is ignored: the listener is not called and the dialog stays open.
                if(TextUtils.isEmpty(content)){
                    return;
                }
                if (mListener != null) {
                    // If the listener returns false, the dialog stays open with the text intact so
                    // the user can change it; if it returns true, the field is cleared and the
                    // dialog closes.
                    if( mListener.onDialogEdit(true,content) ) {
                        et_content.setText("");
                        dismiss();
                    }
                }
            }
        });
        tv_save_rename.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mListener!=null){
                    mListener.onDialogEdit(false,"");
                }
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden after the popup starts closing; any exception from that step is
        // printed and swallowed, so dismissal still completes.
        super.dismiss();
        try {
            KeyboardUtils.hideSoftInput(et_content);

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }


}
