package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.util.b;

/**
 * Image viewer with its own layout. Its bounds come straight from b.x and b.v, without the
 * add-user popup's 85% height cap.
 */
public class CustomC50BigImagePopup extends ImageViewerPopupView {

    public CustomC50BigImagePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getMaxWidth() {
        return b.x(getContext());
    }

    @Override
    public int getMaxHeight() {
        return b.v(getContext());
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.ai_pop_big_image;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
