/*
 * Horizontal text label whose content can be saved as an image for printing. setTapText picks a
 * text size from the number of lines, while setTapTextWithTextSize takes the size directly.
 * getPrintFile captures the view, enlarges short captures, rotates by 90 degrees and writes a PNG.
 */
package com.talralio.apartmentsabc.views.tape;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.talralio.apartmentsabc.utils.ImageUtils;
import com.baidu.ocr.ui.R;

import java.io.File;

import unnamed.AppStoragePaths;

public class TapTextView extends AppCompatTextView {

    public TapTextView(Context context) {
        super(context);
        initUI();
    }

    public TapTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    public TapTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI();
    }

    private void initUI() {
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(Color.BLACK);
    }

    /**
     * 获取待打印文件
     */
    public File getPrintFile() {
        // Always the same "shooting" file in defaultDir, overwritten on each call. Returns null
        // if capture yields no bitmap or capture or save throws.
        File file = new File(AppStoragePaths.defaultDir, "shooting");
        try {
            Bitmap bitmap = ImageUtils.captureView(this);
            if (bitmap != null) {
                int height = bitmap.getHeight();
                float firDP = getResources().getDimension(R.dimen._375dp);
                // Short captures are scaled up evenly to the height of the _375dp dimension; a
                // capture half that height is scaled by 2 on both axes. Taller captures keep their
                // size.
                if (height < firDP) {
                    float scale = firDP / height;
                    bitmap = ImageUtils.scaleBitmap(bitmap, scale, scale);
                }
                bitmap = ImageUtils.rotateBitmap(bitmap, 90, false);
                ImageUtils.saveBitmapToFile(bitmap, file, Bitmap.CompressFormat.PNG, true);
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return file;
    }

    public void setTapText(String text) {
        try {
            // split drops trailing empty strings, so a\nb\n counts as 2 lines. Null text throws
            // here and is caught before setText, which leaves the old text in place.
            String[] pages = text.split("\\n");
            setWordTextSize(pages.length);
            setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置文字(带文字大小)
     */
    public void setTapTextWithTextSize(String text, int line) {
        try {
            // line is used directly as the size in sp, not as a line count.
            float textSize = (float) line;
            setTextSize(textSize);
            setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置文字(不带文字大小)
     */
    public void setTapTextWithoutTextSize(String text) {
        try {
            String[] pages = text.split("\\n");
            setText(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据带页数, 动态计算合适的文本大小
     */
    public void setWordTextSize(int pages) {
        // Picks the size by line count: 1 line gives 120, and 3 lines give 43. Counts outside 1 to
        // 15 match nothing and leave the current size unchanged.
        int[] textsize = {120, 60, 43, 31, 25, 22, 20, 17, 15, 13, 12, 11, 10, 9, 8};
        for (int i = 0; i < textsize.length; i++) {
            if (pages == i + 1) {
                setTextSize(textsize[i]);
                break;
            }
        }
    }

}
