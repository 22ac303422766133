/*
 * Bottom sheet that offers to take a new portrait, pick a local one, or cancel. It wires the three
 * views itself in onCreate, with this class as the click handler, rather than using ButterKnife.
 * The two choices report the strings "take" or "local" to OnGetPhotoListener; cancel only
 * dismisses.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;

public class CustomModifyPortraitPopup extends BottomPopupView implements View.OnClickListener {

    private OnGetPhotoListener mListener;


    @Override
    public int getImplLayoutId() {
        return R.layout.custom_modify_portrait_popup_window;
    }

    /**
     * Callback that receives "take" or "local" as the source of the new portrait.
     */
    public interface OnGetPhotoListener {
        void getPhotoType(String type);
    }


    public CustomModifyPortraitPopup(@NonNull Context context, OnGetPhotoListener listener) {
        super(context);
        this.mListener = listener;
    }

    /**
     * Defers entirely to the base dismiss.
     */
    @Override
    public void dismiss() {
        super.dismiss();

    }

    @Override
    public void onCreate() {
        super.onCreate();

        LinearLayout mLL_createPortrait = findViewById(R.id.ll_create_portrait);
        mLL_createPortrait.setOnClickListener(this);
        LinearLayout mLL_localPortrait = findViewById(R.id.ll_local_portrait);
        mLL_localPortrait.setOnClickListener(this);
        // The cancel view is looked up by a literal id, the same number that onClick matches.
        TextView mTvCancel = findViewById(2131363658);
        mTvCancel.setOnClickListener(this);

    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onClick(View view) {
        // The switch has no default, so this does nothing for any other view.
        switch (view.getId()) {
            case R.id.ll_create_portrait:
                // This branch dismisses before calling back, while the local branch calls back
                // first. Either way the popup is dismissed and the listener is called once.
                dismiss();
                mListener.getPhotoType("take");
                break;
            case R.id.ll_local_portrait:
               mListener.getPhotoType("local");
                dismiss();
                break;
            case 2131363658:
                dismiss();
                break;
        }
    }


}
