package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.util.XPopupUtils;

/**
 * Image viewer with its own layout. Its bounds come straight from XPopupUtils.getAppWidth and XPopupUtils.getScreenHeight, without the
 * add-user popup's 85% height cap.
 */
public class CustomC50BigImagePopup extends ImageViewerPopupView {

    public CustomC50BigImagePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public int getMaxHeight() {
        return XPopupUtils.getScreenHeight(getContext());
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
