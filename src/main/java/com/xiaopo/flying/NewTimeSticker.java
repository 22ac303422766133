package com.xiaopo.flying;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.xiaopo.flying.stickerview.NewTimeStickerView;

import java.util.List;

/**
 * Sticker drawn by a NewTimeStickerView (date and time in one of several styles). The time fields
 * are read from the view, so setTimeStickerView must be called first.
 */
public class NewTimeSticker extends Sticker {

    private NewTimeStickerView timeStickerView;

    public void setTimeStickerView(NewTimeStickerView timeStickerView) {
        this.timeStickerView = timeStickerView;
    }

    public NewTimeStickerView getTimeStickerView() {
        return timeStickerView;
    }

    public int getTimeType() {
        return timeStickerView.getTimeType();
    }

    public int getYear() {
        return timeStickerView.getYear();
    }

    public int getMonth() {
        return timeStickerView.getMonth();
    }

    public int getDay() {
        return timeStickerView.getDay();
    }

    public int getHour() {
        return timeStickerView.getHour();
    }

    public int getMin() {
        return timeStickerView.getMin();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        timeStickerView.draw(canvas);
        canvas.restore();
    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        return null;
    }

    @Override
    public Sticker setDrawable(@NonNull Drawable drawable) {
        return this;
    }

    @NonNull
    @Override
    public Sticker setAlpha(int alpha) {
        return this;
    }

    @Override
    public int getWidth() {
        return timeStickerView.getWidth();
    }

    @Override
    public int getHeight() {
        return timeStickerView.getHeight();
    }

    /**
     * The same icons as the older time sticker: delete, zoom, rotate and edit.
     */
    @Override
    public List<BitmapStickerIcon> getIcons() {
        return new TimeSticker().getIcons();
    }
}
