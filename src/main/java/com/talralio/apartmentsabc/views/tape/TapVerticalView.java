/*
 * Builds a label from multi-line text, one TapSingleView per line, and saves a capture of it as a
 * JPEG. Each line gets equal weight. No orientation is set in code, so LinearLayout's horizontal
 * default applies unless the inflating XML sets one.
 */
package com.talralio.apartmentsabc.views.tape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.utils.ImageUtils;

import java.io.File;

import unnamed.AppStoragePaths;

public class TapVerticalView extends LinearLayout {

    public String bannerText;
    public int textSize = 120;
    public Typeface typeface;

    public TapVerticalView(Context context) {
        super(context);
    }

    public TapVerticalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TapVerticalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the File object even when nothing was captured or saving threw, so the file on disk
     * may be from an earlier call or missing.
     */
    public File getPrintFile() {
        File file = new File(AppStoragePaths.defaultDir, "shooting");
        try {
            Bitmap bitmap = ImageUtils.captureView(this);
            if (bitmap != null) {
                ImageUtils.saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.JPEG, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public int getTextsize() {
        return textSize;
    }

    public void setBannerText(String bannerText) {
        this.bannerText = bannerText;
        removeAllViews();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
        String[] split = bannerText.split("\\n");
        int othercount = split.length;
        for (String txt : split) {
            TapSingleView singleView = new TapSingleView(getContext());
            singleView.setTypeface(typeface);
            singleView.showText(txt, getTextsize());
            addView(singleView, params);
        }

    }

    /**
     * Only stores the size, which is used on the next setBannerText; setTypeface, by contrast,
     * rebuilds at once.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        // Skips the rebuild while bannerText is still null, that is, before any text has been set.
        if (bannerText != null) {
            setBannerText(bannerText);
        }
    }
}
