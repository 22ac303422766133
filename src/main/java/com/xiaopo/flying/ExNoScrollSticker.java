/*
 * Adapts NewExNoScrollSticker to two shorter listener interfaces for the label screen. Each setter
 * wraps the caller's listener in the parent's listener type and forwards every call, dropping any
 * argument the short form lacks. getEdittext and setHandlingSticker reach the parent's text box
 * and sticker view.
 */
package com.xiaopo.flying;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.mvp.view.sticker.NewExNoScrollSticker;

/**
 * The label editor's sticker area (text box plus stickers): NewExNoScrollSticker with the
 * shorter listener interfaces that the label view implements.
 */
public class ExNoScrollSticker extends NewExNoScrollSticker {

    public interface OnBubbleClickLisener {
        void onBubbleClick(Sticker sticker);

        void onBubbleCancel();
    }

    public interface OnStickerClickLisener {
        void onStickerClick();

        void onTouch();

        void onStickerDelete();

        void onClick();
    }

    public ExNoScrollSticker(Context context) {
        super(context);
    }

    public ExNoScrollSticker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExNoScrollSticker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Looks the text box up through editTextOf on every call rather than keeping it in a field.
     */
    public EditText getEdittext() {
        return editTextOf(this);
    }

    public void setHandlingSticker() {
        getStickerView().setHandlingSticker();
    }

    /**
     * The argument is not checked; a null listener still installs a wrapper, and that wrapper
     * throws on the first bubble event.
     */
    public void setOnBubbleClickLisener(final OnBubbleClickLisener listener) {
        setOnBubbleClickListener(new OnBubbleClickListener() {
            @Override
            public void onBubbleClick(Sticker sticker) {
                listener.onBubbleClick(sticker);
            }

            @Override
            public void onBubbleCancel() {
                listener.onBubbleCancel();
            }
        });
    }

    public void setOnStickerClickLisener(final OnStickerClickLisener listener) {
        setOnStickerClickListener(new OnStickerClickListener() {
            // Added stickers are not passed on, because the short interface has no callback for
            // them.
            @Override
            public void onStickerAdd(Sticker sticker) {
            }

            @Override
            public void onStickerDelete(Sticker sticker) {
                // The deleted sticker is dropped here, so the short listener only learns that a
                // delete happened, not which sticker was removed.
                listener.onStickerDelete();
            }

            @Override
            public void onStickerClick() {
                listener.onStickerClick();
            }

            @Override
            public void onTouch() {
                listener.onTouch();
            }

            @Override
            public void onClick() {
                listener.onClick();
            }
        });
    }
}
