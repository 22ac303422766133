/*
 * A centered popup that lets the user type a name for a save and then confirm or cancel. It sizes
 * itself to the window width and inflates the save layout. onCreate looks up the views, applies
 * the optional title and prefills the input with draftsName. Each button click first passes a
 * fast-click guard, then calls the listener and dismisses. setSaveName can refill the input, but
 * only after onCreate has found it.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import unnamed.ClickUtils;

public class CustomSavePopup extends CenterPopupView implements View.OnClickListener {
    private OnDialogSaveListener mListener;
    private EditText etInput;
    private TextView tvSure, tvCancel;
    /**
     * Set only by the four-argument constructor; while null or empty, onCreate leaves the layout's
     * own title text in place.
     */
    String mTitle;

    public interface OnDialogSaveListener {
        void onSaveClick(String saveInfo);

        void onCancel();
    }

    /**
     * Kept only until onCreate, which copies it into the input field.
     */
    private final String draftsName;

    public CustomSavePopup(@NonNull Context context, String draftsName,
                           OnDialogSaveListener mListener) {
        super(context);
        this.draftsName = draftsName;
        this.mListener = mListener;
    }

    public CustomSavePopup(@NonNull Context context, String title, String draftsName,
                           OnDialogSaveListener mListener) {
        super(context);
        this.draftsName = draftsName;
        this.mListener = mListener;
        this.mTitle = title;
    }


    @Override
    public int getMaxWidth() {
        return XPopupUtils.getWindowWidth(getContext());
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_custom_save;
    }

    @Override
    public void onClick(View v) {
        // A click that ClickUtils.isFastClick flags is dropped, so a quick double tap cannot call
        // the listener twice.
        if (ClickUtils.isFastClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            if (mListener != null) {
                mListener.onCancel();
            }
            dismiss();
        }
        // The two ids are distinct, so these separate if blocks act like an if/else and at most
        // one of them runs.
        if (id == R.id.tv_sure) {
            AppHelper.hideSoftKeyboard(getContext(), etInput);
            if (mListener != null) {
                // The raw text is passed on untrimmed, so an empty or blank name reaches
                // onSaveClick.
                String name = etInput.getText().toString();
                mListener.onSaveClick(name);
            }
            dismiss();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        tvSure = findViewById(R.id.tv_sure);
        tvCancel = findViewById(R.id.tv_cancel);
        etInput = findViewById(R.id.et_name);
        TextView tvTitle = findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(mTitle)) {
            tvTitle.setText(mTitle);
        }

        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Runs after findViewById because setSaveName does nothing while etInput is still null.
        setSaveName(draftsName);
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
    }


    @Override
    public void onShow() {
        super.onShow();
    }

    public void setSaveName(String filename) {
        // Null and empty names both become "", so length() below cannot throw.
        if (TextUtils.isEmpty(filename)) {
            filename = "";
        }
        if (etInput != null) {
            etInput.setText(filename);
            // Moves the cursor to the end: for "draft1" it is placed at 6, after the last
            // character.
            etInput.setSelection(filename.length());
        }
    }


}
