package com.talralio.apartmentsabc.scanidentify.view.doodle;

public class DoodleParams {
    public enum DialogType {
        SAVE
    }

    public Object isFullScreen;

    public Object paintColor;

    public Object supportScaleItem;

    public Object imagePath;

    public Object paintUnitSize;

    public Object mImagePath;

    public Object mOptimizeDrawing;

    public Object mPaintColor;

    public Object mZoomerScale;

    public Object mItemScaleEnabled;

    public Object mIsDrawableOutside;

    public Object mMinScale;

    public Object mMaxScale;

    private static Object dialogInterceptor;

    public static Object getDialogInterceptor() {
        return dialogInterceptor;
    }
}
