/*
 * Image viewer popup that keeps the parent viewer's behaviour and only supplies its own layout
 * resource through getImplLayoutId.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.ai.widget.ImageViewerPopupView;

public class CustomImageViewerPopup extends ImageViewerPopupView {
    // 构造方法and 设置布局
    public CustomImageViewerPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return 2131558986;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
