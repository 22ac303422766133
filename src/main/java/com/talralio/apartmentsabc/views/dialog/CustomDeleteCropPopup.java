/*
 * Centred, full-width popup that builds its message and click handlers in onCreate, using the
 * record type and page state given to the constructor. Each of the two buttons drops fast repeat
 * taps through ClickUtils, tells the optional OnQuitListener which button was pressed, and then
 * closes the popup. The listener therefore runs while the popup is still showing.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.ClickUtils;

/**
 * Confirmation before deleting a cropped page. The text follows the record type (3 question, else
 * paper) and whether other pages remain (1) or this is the last one (2); cancel and delete are
 * handed to the listener and both close the popup.
 */
public class CustomDeleteCropPopup extends CenterPopupView {

    private OnQuitListener mListener;
    private int mRecordType;
    private int mType;

    public CustomDeleteCropPopup(@NonNull Context context, int recordType, int type, OnQuitListener listener) {
        super(context);
        mRecordType = recordType;
        mType = type;
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_delete_crop;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Any record type other than 3 uses the paper wording. Only type 2 gets the warning that
        // no picture will remain; every other value gets the plain question. Example: recordType 3
        // and type 2 give "删除后当前错题将没有图片，是否删除".
        String name = mRecordType == 3 ? "错题" : "试卷";
        ((TextView) findViewById(R.id.tv_content)).setText(mType == 2
                ? "删除后当前" + name + "将没有图片，是否删除"
                : "是否删除当前" + name + "图片");
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) return;
                if (mListener != null) {
                    mListener.onCancel();
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick(v)) return;
                if (mListener != null) {
                    mListener.onDelete();
                }
                dismiss();
            }
        });
    }

    /**
     * Callbacks for the two buttons; neither is called when the tap is rejected as too fast.
     */
    public interface OnQuitListener {
        void onCancel();

        void onDelete();
    }
}
