package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import com.talralio.apartmentsabc.model.freePieceImage.TemplateUrl;
import com.talralio.apartmentsabc.mvp.base.BasePresenterImpl;
import com.talralio.apartmentsabc.mvp.view.sticker.NewExNoScrollSticker;
import com.talralio.apartmentsabc.mvp.view.sticker.NewLabelStrickerView;
import com.google.gson.Gson;
import com.xiaopo.flying.stickerview.TimeNewStickerView;
import java.util.ArrayList;
import java.util.List;
import unnamed.Logger2;

public class FreePieceImagePrintPresenter extends BasePresenterImpl<FreePieceImagePrintContract.View>
        implements FreePieceImagePrintContract.Presenter {
    private Gson gson;

    private void drawText(Context context, float radio, NewExNoScrollSticker sticker, TemplateUrl.DataDTO.ContentDTO info) {
        TemplateUrl.DataDTO.ContentDTO.LocationDTO location = info.getLocation();
        int height = (int) location.getHeight();
        Matrix matrix = new Matrix();
        float[] floats = new float[9];
        int rotateAngle = location.getRotate();
        float ratio = location.getScale();
        //旋转后的实际坐标
        PointF tlf = getLocationXY(radio, info);
        float x = tlf.x;
        float y = tlf.y;
        // Only an angle of exactly 180 flips both scale signs, which is a half-turn scaled by the
        // template scale. getLocationXY shifts the anchor for any non-zero multiple of 180, so 360
        // is shifted but not flipped.
        floats[0] = (rotateAngle == 180 ? -1f : 1f) * ratio;
        floats[1] = 0;
        floats[2] = x;
        floats[3] = 0;
        floats[4] = (rotateAngle == 180 ? -1f : 1f) * ratio;
        floats[5] = y;
        floats[6] = 0;
        floats[7] = 0;
        floats[8] = 1;
        matrix.setValues(floats);
        sticker.addTextNewSticker(info, height, x, y, mView.getViewId(), false, matrix,false,false);
    }

    private PointF getLocationXY(float radio, TemplateUrl.DataDTO.ContentDTO info) {
        TemplateUrl.DataDTO.ContentDTO.LocationDTO location = info.getLocation();
        float width = location.getWidth();
        float height = location.getHeight();
        int rotateAngle = location.getRotate();
        float x = location.getX();
        float y = location.getY();
        float dx1 = x * radio;
        float dy1 = y * radio;
        //旋转的中心点
        float centerX = (dx1 + width) / 2;
        float centerY = (dy1 + height) / 2;
        float labelHeight = 0f;
        //旋转后的实际坐标
        PointF tlf = rotatePoint(rotateAngle, dx1, dy1, centerX, centerY);

        float dx = tlf.x;
        float dy = tlf.y;
        //处理贴纸rotate 属性
        if (rotateAngle != 0 && Math.abs(rotateAngle % 180) == 0) {
            tlf.x = tlf.x + (width * radio);
        }
        if (rotateAngle != 0 && Math.abs(rotateAngle % 180) == 0) {
            tlf.y = tlf.y + (height * radio);
        }
        Logger2.d("x = " + x + "，y = " + y + "，dx1 = " + dx1 + "，dy1 = " + dy1
                + "，dx = " + dx + "，dy = " + dy + "，centerX = " + centerX + "，centerY = " + centerY + "，labelHeight = " + labelHeight + "，width = " + width + "，height = " + height + "，rotateAngle = " + rotateAngle);

        return tlf;
    }

    private void drawText(Context context, float radio, NewExNoScrollSticker sticker, int k, TemplateUrl.ControlInfosDTO info, boolean boo) {
        Logger2.d("printDirection = " + k);

        TemplateUrl.ControlInfosDTO.LocationDTO location = info.getLocation();
        float height = (float) (location.getHeight());
        int rotateAngle = location.getRotateAngle();

        Matrix matrix = new Matrix();
        float[] floats = new float[9];
        float ratio = location.getRatio();
        float dx, dy;
        // When boo is true, the raw location is used unscaled and the matrix carries the full
        // rotation. Positions 0–4 hold scaleX, skewX, transX, skewY and scaleY.
        if (boo) {
            dx = location.getX();
            dy = location.getY();
            // This is a quarter-turn times ratio: [0,-r; r,0].
            if (rotateAngle == 90) {
                floats[0] = 0;
                floats[1] = -1f * ratio;
                floats[2] = dx;
                floats[3] = ratio;
                floats[4] = 0;
            } else if (rotateAngle == 180) {
                floats[0] = -1f * ratio;
                floats[1] = 0f * -1;
                floats[2] = dx;
                floats[3] = 0;
                floats[4] = -1f * ratio;
            } else if (rotateAngle == 270) {
                floats[0] = 0f * -1;
                floats[1] = ratio;
                floats[2] = dx;
                floats[3] = -1f * ratio;
                floats[4] = 0f * -1;
            } else {
                floats[0] = ratio;
                floats[1] = 0;
                floats[2] = dx;
                floats[3] = 0;
                floats[4] = ratio;
            }

        } else {
            //旋转后的实际坐标
            PointF tlf = getLocationXY(radio, info);
            dx = tlf.x;
            dy = tlf.y;
            // On the scaled path only 180 is expressed in the matrix. 90 and 270 keep an unrotated
            // matrix.
            floats[0] = (rotateAngle == 180 ? -1f : 1f) * ratio;
            floats[1] = 0;
            floats[2] = dx;
            floats[3] = 0;
            floats[4] = (rotateAngle == 180 ? -1f : 1f) * ratio;
        }
        // Translation y and the affine bottom row are shared by both branches.
        floats[5] = dy;
        floats[6] = 0;
        floats[7] = 0;
        floats[8] = 1;
        matrix.setValues(floats);
        sticker.addTextNewSticker(info, height, dx, dy, mView.getViewId(), false, matrix, boo,false);
    }

    private PointF getLocationXY(float radio, TemplateUrl.ControlInfosDTO info) {
        TemplateUrl.ControlInfosDTO.LocationDTO location = info.getLocation();
        float width = (float) (location.getWidth());
        float height = (float) (location.getHeight());
        int rotateAngle = location.getRotateAngle();
        float x = location.getX();
        float y = location.getY();
        float x1, y1;
        if (info.getTextInfo() != null) {
            float lineSpace = info.getTextInfo().getLineSpace();
            // This mutates the shared text info. Each call lowers a positive line spacing by 1, so
            // calling it twice for one control lowers it twice.
            info.getTextInfo().setLineSpace(lineSpace > 0 ? lineSpace - 1 : lineSpace);
        }
        // X and y use different divisors before scaling. For example, x 80 and radio 1.5 give 15.
        x1 = (x / 8) * radio;
        y1 = (y / 8.5f) * radio;
        //旋转的中心点
        float centerX = (x1 + width * radio) / 2;
        float centerY = (y1 + height * radio) / 2;
        //处理贴纸rotate 属性
        if (rotateAngle != 0 && Math.abs(rotateAngle % 180) == 0) {
            // For a half-turn, x1 is recomputed with divisor 7 and the width is added unscaled,
            // replacing the value above.
            x1 = x / 7f * radio + width;
            centerX = centerX + width;
        }
        if (rotateAngle != 0 && Math.abs(rotateAngle % 180) == 0) {
            y1 = y / 6f * radio + height;
            centerY = centerY + height;
        }
        //旋转后的实际坐标
        PointF tlf = rotatePoint(rotateAngle, x1, y1, centerX, centerY);
        Logger2.d("x = " + x + "，y = " + y + "，dx1 = " + x1 + "，dy1 = " + y1
                + "，dx = " + tlf.x + "，dy = " + tlf.y + "，centerX = " + centerX + "，centerY = " + centerY + "，labelHeight = " + 0f + "，width = " + width + "，height = " + height + "，rotateAngle = " + rotateAngle);

        return tlf;
    }

    private int getFontHeight(int fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The top metric is negative, so descent minus top is the full glyph extent, and it is
        // added on top of the font size.
        return (int) (fontSize + Math.ceil(fm.descent - fm.top));
    }

    private List<Bitmap> getLabelBitmaps(NewLabelStrickerView labelStrickerView, LinearLayout labelLayout, boolean hasBk) {
        List<Bitmap> bitmaps = new ArrayList<>();
        if (labelStrickerView.getVisibility() == View.VISIBLE) {
            int timeViewHeight = labelStrickerView.getHeight();
            // A zero height means the view is not laid out yet, and creating a 0-pixel bitmap
            // would throw. In that case the list stays empty.
            if (timeViewHeight > 0) {
                NewExNoScrollSticker timeNewStickerView = labelStrickerView.getmSticker();
                // The sticker is switched with false before the snapshot and back with true after,
                // so keep these two calls paired around the capture.
                timeNewStickerView.getStickerBitmap(false);
                Bitmap bitmap = getStickerBitmap(labelLayout, hasBk);
                bitmaps.add(bitmap);
                timeNewStickerView.getStickerBitmap(true);
            }
        }
        return bitmaps;
    }

    private Bitmap getStickerBitmap(View view, boolean hasBk) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A white background is used when hasBk is true, otherwise the bitmap stays transparent.
        canvas.drawColor(hasBk ? Color.WHITE : Color.TRANSPARENT);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        view.draw(canvas);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
        // This returns a mutable copy with the same config.
        return bitmap.copy(bitmap.getConfig(), true);
    }

    @NonNull
    private String getTimeDefaultStr(TimeNewStickerView startTimeStickerView) {
        int year = startTimeStickerView.getYear();
        int month = startTimeStickerView.getMonth();
        int day = startTimeStickerView.getDay();

        int hour = startTimeStickerView.getHour();
        int min = startTimeStickerView.getMin();
        int second = startTimeStickerView.getSecond();
        // Month through second are zero-padded to two digits, and the year is not padded.
        return String.format("%d-%02d-%02d %02d:%02d:%02d", year, month, day, hour, min, second);
    }

}
