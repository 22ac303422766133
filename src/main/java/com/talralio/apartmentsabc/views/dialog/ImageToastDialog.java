/*
 * Toast-like dialog that shows an icon and an optional message and closes itself 2000 ms after
 * each show. The constructors bind the views, so setIcon and setMessage can be used right after
 * construction.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.talralio.apartmentsabc.R;

public class ImageToastDialog extends Dialog {
    public TextView messageText;
    public ImageView iconImage;

    /**
     * Bound to the looper of the thread that constructs the dialog; any message it receives
     * dismisses the dialog, whatever its what value.
     */
    public Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismiss();
        }
    };

    public ImageToastDialog(@NonNull Context context) {
        super(context, R.style.base_dialog);
        initViews();
    }

    public ImageToastDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initViews();
    }

    public void setIcon(int resId) {
        iconImage.setImageResource(resId);
    }

    public void setMessage(String message) {
        messageText.setText(message);
        // Null or empty text hides the view, so only the icon shows.
        messageText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public final void initViews() {
        setContentView(R.layout.layout_image_toast);
        setCanceledOnTouchOutside(true);
        iconImage = findViewById(R.id.img_icon);
        messageText = findViewById(R.id.tv_message);
    }

    @Override
    public void show() {
        try {
            // Clears any pending dismiss first, so showing again restarts the full 2000 ms. If
            // show fails, the error is printed and no dismiss is scheduled.
            dismissHandler.removeMessages(1);
            super.show();
            dismissHandler.sendEmptyMessageDelayed(1, 2000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
