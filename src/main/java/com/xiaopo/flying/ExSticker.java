package com.xiaopo.flying;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.mvp.view.sticker.NewExNoScrollSticker;

import unnamed.TempFileUtils;

/**
 * The chat-sticker editor (text box, stickers, drawing, themes): NewExNoScrollSticker with the
 * listener interfaces the chat screen implements, themed backgrounds, OCR text and saving to a
 * draft file.
 */
public class ExSticker extends NewExNoScrollSticker {

    public interface OnGetPrintBitmapListener {
        void onGetPrintBitmap(Bitmap bitmap);
    }

    public interface OnBubbleClickLisener {
        void onBubbleClick(Sticker sticker);

        void onBubbleCancel();
    }

    public interface OnStickerClickLisener {
        void onTouch();

        void onStickerDelete(Sticker sticker);

        void onStickerClick(boolean fromSelection);

        void onClick();
    }

    public ExSticker(Context context) {
        super(context);
    }

    public ExSticker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExSticker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EditText getEdittext() {
        return editTextOf(this);
    }

    /**
     * Puts recognised text into the text box; empty text leaves it as it is.
     */
    public void setOCRContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            setEditContent(content);
        }
    }

    /**
     * Shows the theme image behind the text and keeps the text between the theme's head and tail
     * (pixels at the top and bottom of the image).
     */
    public void changeTheme(String imagePath, int headPx, int middlePx, int tailPx) {
        ImageView background = backgroundImageOf(this);
        background.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        background.setVisibility(View.VISIBLE);
        View textArea = findViewById(R.id.fl_sticker);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textArea.getLayoutParams();
        layoutParams.setMargins(0, headPx, 0, tailPx);
        textArea.setLayoutParams(layoutParams);
        tailDp = tailPx;
    }

    /**
     * Printable when there is a sticker or text.
     */
    public boolean canPrint() {
        return canPrint(getContext());
    }

    /**
     * Renders the canvas and hands the bitmap to the print-bitmap listener.
     */
    public void save() {
        save(null, null);
    }

    public void rotateSticker(Sticker sticker) {
        getStickerView().rotate(sticker);
    }

    /**
     * Saves the canvas as the draft picture of a new draft and returns the draft's time, which
     * names that file.
     */
    public long getSaveFile() {
        long time = System.currentTimeMillis();
        save(TempFileUtils.createPngFileByLong(time));
        return time;
    }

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
            @Override
            public void onStickerAdd(Sticker sticker) {
            }

            @Override
            public void onStickerDelete(Sticker sticker) {
                listener.onStickerDelete(sticker);
            }

            @Override
            public void onStickerClick() {
                listener.onStickerClick(false);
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
