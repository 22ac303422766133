/*
 * Vertical label that stacks one TapSingleView per text line and captures itself for printing.
 * setBannerText picks a size from the line count when the count changes or no size is set, and
 * otherwise keeps the current size. A manual setTextSize therefore lasts only until the number of
 * lines changes. setTextSize and setTypeface both rebuild the rows at once.
 */
package com.talralio.apartmentsabc.views.tape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.utils.ImageUtils;
import com.baidu.ocr.ui.R;

import java.io.File;

import unnamed.AppStoragePaths;

/**
 * 竖向标签View
 */
public class TapVerticalView2 extends LinearLayout {

    public int textSize = 0;
    public String bannerText = "";
    public Typeface typeface;
    /**
     * The line count the current textSize was chosen for. It starts at 1, matching the single line
     * of the empty initial text.
     */
    public int lineCount = 1;

    public TapVerticalView2(Context context) {
        super(context);
        initOrientation();
    }

    public TapVerticalView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initOrientation();
    }

    public TapVerticalView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initOrientation();
    }

    /**
     * Uses the same table as TapTextView: 2 lines give 60 and 3 give 43. Counts outside 1 to 15
     * fall back to 120.
     */
    public int getTextSizeForLines(int lineCount) {
        int[] textSizeArray = {120, 60, 43, 31, 25, 22, 20, 17, 15, 13, 12, 11, 10, 9, 8};
        for (int i = 0; i < textSizeArray.length; i++) {
            if (lineCount == i + 1) {
                return textSizeArray[i];
            }
        }
        return 120;
    }

    public final void initOrientation() {
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 获取打印文件
     */
    public File getPrintFile() {
        File file = new File(AppStoragePaths.defaultDir, "shooting");
        try {
            Bitmap bitmap = ImageUtils.captureView(this);
            if (bitmap != null) {
                int height = bitmap.getHeight();
                float firDP = getResources().getDimension(R.dimen._375dp);
                // Short captures are scaled up to the _375dp height before the 90-degree rotation.
                // The result is saved as JPEG, and the file is returned even when capture or
                // saving fails.
                if (height < firDP) {
                    float scale = firDP / height;
                    bitmap = ImageUtils.scaleBitmap(bitmap, scale, scale);
                }
                bitmap = ImageUtils.rotateBitmap(bitmap, 90, false);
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
        try {
            this.bannerText = bannerText;
            removeAllViews();
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
            params.gravity = Gravity.CENTER_VERTICAL;
            String[] split = bannerText.split("\\n");
            int othercount = split.length;

            textSize = getTextsize();
            // Trace: with lineCount 1, text A\nB has 2 lines, so the size becomes 60.
            // setTextSize(50) then rebuilds with 2 lines and keeps 50. Text A\nB\nC changes the
            // count and resets the size to 43.
            if (othercount != lineCount || textSize == 0) {
                lineCount = othercount;
                textSize = getTextSizeForLines(lineCount);
            }
            for (String txt : split) {
                TapSingleView singleView = new TapSingleView(getContext());
                singleView.setTypeface(typeface);
                singleView.showText(txt, textSize);
                addView(singleView, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置文本的大小后, 强制刷新
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        if (bannerText != null) {
            setBannerText(bannerText);
        }
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (bannerText != null) {
            setBannerText(bannerText);
        }
    }
}
