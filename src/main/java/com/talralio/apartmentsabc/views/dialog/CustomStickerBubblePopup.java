/*
 * Bottom popup for editing a sticker's bubble text. onCreate fills the input with the text given
 * to the constructor and puts the cursor after it. The save button passes the edited text to the
 * callback and closes the popup. A tap on the outside area only hides the keyboard. Every click
 * first goes through a fast-click check.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.KeyboardUtils;

import unnamed.ClickUtils;

/**
 * @func: 文本气泡
 */
public class CustomStickerBubblePopup extends BottomPopupView implements View.OnClickListener {

    /**
     * May be null. In that case save just closes the popup without reporting the text.
     */
    private OnStickerBubbleCallback mCallback;

    private EditText mEtInputCode;

    /**
     * Must not be null, because onCreate calls content.length() on it.
     */
    private String content;

    public CustomStickerBubblePopup(@NonNull Context context, String content, OnStickerBubbleCallback callback) {
        super(context);
        this.content = content;
        mCallback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_sticker_bubble_dialog;
    }

    @Override
    public int getMaxWidth() {
        // Lets the popup span the full app width.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Repeat taps on the same view id that ClickUtils judges too fast are ignored.
        if (ClickUtils.isFastClick(id)) {
            return;
        }
        if (id == R.id.save) {
            if (mCallback != null) {
                mCallback.onStickerBubble(mEtInputCode.getText().toString());
            }
            dismiss();
        } else if (id == R.id.outside) {
            // Only the keyboard is hidden here. The popup stays open.
            KeyboardUtils.hideSoftInput(mEtInputCode);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mEtInputCode = findViewById(R.id.mEtInputCode);
        mEtInputCode.setText(content);
        // Places the cursor after the existing text, for example at index 5 for "Hello".
        mEtInputCode.setSelection(content.length());
        findViewById(R.id.save).setOnClickListener(CustomStickerBubblePopup.this);
        findViewById(R.id.outside).setOnClickListener(CustomStickerBubblePopup.this);

    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Receives the text exactly as typed, which may be empty.
     */
    public interface OnStickerBubbleCallback {
        void onStickerBubble(String content);
    }
}
