package com.xiaopo.flying;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.xiaopo.flying.stickerview.TextNewStickerView;

import java.util.List;

/**
 * Sticker whose content is drawn by an attached TextNewStickerView (a text control of the free
 * layout editor). setTextNewStickerView must be called before draw, getWidth or getHeight.
 */
public class TextNewSticker extends Sticker {

    private TextNewStickerView mTextStickerView;
    private int id;
    private boolean locked;

    public TextNewStickerView getTextNewStickerView() {
        return mTextStickerView;
    }

    public void setTextNewStickerView(TextNewStickerView textStickerView) {
        mTextStickerView = textStickerView;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    @NonNull
    @Override
    public Drawable getDrawable() {
        return null;
    }

    /**
     * Content comes from the attached view, so the drawable passed in is ignored and only this is
     * returned.
     */
    @Override
    public Sticker setDrawable(@NonNull Drawable drawable) {
        return this;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The sticker matrix applies only between save and restore, so other stickers on the same
        // canvas are unaffected. Any exception while drawing is printed and swallowed.
        try {
            canvas.save();
            canvas.concat(getMatrix());
            mTextStickerView.draw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            canvas.restore();
        }
    }

    /**
     * Alpha is not applied; the call only returns this for chaining.
     */
    @NonNull
    @Override
    public Sticker setAlpha(int alpha) {
        return this;
    }

    @Override
    public int getWidth() {
        return mTextStickerView.getWidth();
    }

    @Override
    public int getHeight() {
        return mTextStickerView.getHeight();
    }



    /**
     * The same icons as a code control of the free layout editor.
     */
    @Override
    public List<BitmapStickerIcon> getIcons() {
        return new CodeNewSticker().getIcons();
    }

}
