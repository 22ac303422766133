// Stand-in for XPopup's ImageViewerPopupView (com.lxj:xpopup): a full-window popup that shows one image, loaded
// by the given XPopupImageLoader into an ImageView placed under the subclass's own layout.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class ImageViewerPopupView extends BasePopupView {
    protected FrameLayout imageViewerContainer;
    protected ImageView imageView;
    protected ImageView srcView;
    protected Object url;
    protected XPopupImageLoader imageLoader;
    protected OnImageViewerLongPressListener longPressListener;
    protected boolean isShowIndicator = true;
    protected boolean isShowPlaceholder = true;
    protected boolean isShowSaveBtn = true;
    protected int bgColor = Color.BLACK;

    public ImageViewerPopupView(Context context) {
        super(context);
    }

    /**
     * This stub shows one plain ImageView with no zooming or paging, unlike XPopup's viewer, which
     * pages through images in zoomable views. isShowIndicator, isShowPlaceholder and isShowSaveBtn
     * are stored but not read here.
     */
    @Override
    protected void initPopupContent() {
        imageViewerContainer = new FrameLayout(getContext());
        imageViewerContainer.setBackgroundColor(bgColor);
        addView(imageViewerContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        imageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longPressListener != null) longPressListener.onLongPressed(ImageViewerPopupView.this, 0);
                return longPressListener != null;
            }
        });
        imageViewerContainer.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), imageViewerContainer, true);
        }
    }

    /**
     * The image is set straight away before show, with no transition from srcView's on-screen
     * position, which XPopup animates.
     */
    @Override
    protected void beforeShow() {
        super.beforeShow();
        if (imageLoader != null && imageView != null && url != null) {
            imageLoader.loadImage(0, url, imageView);
        } else if (imageView != null && srcView != null) {
            imageView.setImageDrawable(srcView.getDrawable());
        }
    }

    public ImageViewerPopupView setSingleSrcView(ImageView srcView, Object url) {
        this.srcView = srcView;
        this.url = url;
        return this;
    }

    public ImageViewerPopupView setXPopupImageLoader(XPopupImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public ImageViewerPopupView setLongPressListener(OnImageViewerLongPressListener listener) {
        this.longPressListener = listener;
        return this;
    }

    public ImageViewerPopupView isShowIndicator(boolean show) {
        this.isShowIndicator = show;
        return this;
    }

    public ImageViewerPopupView isShowPlaceholder(boolean show) {
        this.isShowPlaceholder = show;
        return this;
    }

    public ImageViewerPopupView isShowSaveButton(boolean show) {
        this.isShowSaveBtn = show;
        return this;
    }

    public ImageViewerPopupView setBgColor(int bgColor) {
        this.bgColor = bgColor;
        if (imageViewerContainer != null) imageViewerContainer.setBackgroundColor(bgColor);
        return this;
    }
}
