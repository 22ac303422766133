/*
 * Wraps the NewExNoScrollSticker inflated from view_new_label_sticker and registers itself for
 * that sticker's text, bubble and sticker callbacks. Each callback is passed on to one
 * OnLabelStrickeViewListener, often with this view added as the source so the host can tell labels
 * apart. Callbacks are dropped while no listener is set. The public getters and setters delegate
 * to the inner sticker, and several return defaults when it is absent. setTypeface applies a saved
 * typeface and font size from PreferenceStore.
 */
package com.talralio.apartmentsabc.mvp.view.sticker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.LabelSize;
import com.talralio.apartmentsabc.mvp.imagePrint.freePiece.FreePieceImagePrintActivity;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.views.orc.OnStickerTextChangeListener;
import com.talralio.common.sp.SPKey;
import com.xiaopo.flying.Sticker;
import com.xiaopo.flying.StickerView;
import com.xiaopo.flying.TextSticker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ClickUtils;
import unnamed.PreferenceStore;

public class NewLabelStrickerView extends LinearLayout implements View.OnClickListener, OnStickerTextChangeListener, NewExNoScrollSticker.OnBubbleClickListener, NewExNoScrollSticker.OnStickerClickListener {
    private NewExNoScrollSticker mSticker;
    private OnLabelStrickeViewListener mListener;
    /**
     * Read by isSelect(); setLabelBg takes a flag of the same name but never assigns this field.
     */
    public boolean isSelect = false;


    public NewLabelStrickerView(Context context) {
        super(context);
        initUI(context);
    }

    public NewLabelStrickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initUI(context);
    }

    public NewLabelStrickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUI(context);
    }

    /**
     * Called by every constructor. Inflating into this layout first ensures vs_sticker exists
     * before the listeners are attached.
     */
    private void initUI(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_new_label_sticker, this);
        mSticker = findViewById(R.id.vs_sticker);
        mSticker.setOnStickerTextChangeListener(this);
        // Tapping the sticker's edit text asks the host to hide its tool panel.
        mSticker.getEditText().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.hideVpTool();
                }
            }
        });
        mSticker.setOnBubbleClickListener(this);
        mSticker.setOnStickerClickListener(this);
    }

    /**
     * 设置文本大小
     */

    private void setTextFont(int textFont) {
        // For a selected TextSticker, textFont is multiplied by screen density to give the maximum
        // text size; 22 at density 2 becomes 44 px. The text is then resized to fit and the
        // sticker refreshed.
        if (mSticker.getCurrentSticker() != null && mSticker.getCurrentSticker() instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) mSticker.getCurrentSticker();
            float textTextSize = textFont * getResources().getDisplayMetrics().density;
            textSticker.setMaxTextSize(textTextSize);
            textSticker.resizeText();
            mSticker.refresh();
        } else {
            // With no text sticker selected, the size goes to the inner view's own text. Only the
            // value 302 chooses centered gravity; any other value left-aligns.
            mSticker.setFontSize(textFont);
            if (textFont == 302) {
                mSticker.setFontGravity(Gravity.CENTER);
            } else {
                mSticker.setFontGravity(Gravity.LEFT);
            }
        }
    }


    public void addStickers(ArrayList<Sticker> strickers) {
        if (mSticker != null) {
            mSticker.addStickers(strickers);
        }
    }

    public int getLabelFontGravity() {
        if (mSticker != null) {
            return mSticker.getFontGravity();
        }
        // Gravity.TOP is the fallback when there is no inner sticker.
        return Gravity.TOP;
    }

    public String[] getSplitByLineFeed(String content) {
        return mSticker.getSplitByLineFeed(content);
    }

    public String getSplitContent() {
        if (mSticker != null) {
            return mSticker.getSplit();
        }
        return "";
    }

    public ArrayList<Sticker> getStickers() {
        if (mSticker != null) {
            return mSticker.getStickers();
        }
        return new ArrayList<>();
    }

    public NewExNoScrollSticker getmSticker() {
        return mSticker;
    }

    public boolean isSelect() {
        return isSelect;
    }

    @Override
    public void onBubbleCancel() {
        if (mListener != null) {
            mListener.onBubbleCancel(this);
        }
    }

    @Override
    public void onBubbleClick(Sticker Sticker) {
        if (mListener != null) {
            mListener.onBubbleClick(this, Sticker);
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick(v)) return;
        v.getId();
    }

    /**
     * Sticker-level click from NewExNoScrollSticker, reported to the host as a label click with
     * this view as the source.
     */
    @Override
    public void onClick() {
        if (mListener != null) {
            mListener.onLabelClick(this);
        }
    }

    /**
     * Add, drag, flip, scale and touch-up events pass through unchanged. The other callbacks add
     * this view so the host knows which label raised them.
     */
    @Override
    public void onStickerAdd(Sticker Sticker) {
        if (mListener != null) {
            mListener.onStickerAdd(Sticker);
        }
    }

    @Override
    public void onStickerClick() {
        if (mListener != null) {
            mListener.onStickerClick(this);
        }
    }

    @Override
    public void onStickerDelete(Sticker Sticker) {
        if (mListener != null) {
            mListener.onStickerDelete(this, Sticker);
        }
    }

    @Override
    public void onStickerDrag(@NonNull StickerView stickerView, @NonNull MotionEvent motionEvent, @NonNull List<Integer> oType) {
        if (mListener != null) {
            mListener.onStickerDrag(stickerView, motionEvent, oType);
        }
    }

    @Override
    public void onStickerFlipped(Sticker sticker) {
        if (mListener != null) {
            mListener.onStickerFlipped(sticker);
        }
    }

    @Override
    public void onStickerScale() {
        if (mListener != null) {
            mListener.onStickerScale();
        }
    }

    @Override
    public void onStickerTextChange(String content) {
        if (mListener != null) {
            mListener.onStickerTextChange(this, content);
        }
    }

    @Override
    public void onStickerTouchUp() {
        if (mListener != null) {
            mListener.onStickerTouchUp();
        }
    }

    @Override
    public void onTouch() {
        if (mListener != null) {
            mListener.onTouch(this);
        }
    }

    /**
     * Focus is shown by swapping the inner sticker's background drawable, not this layout's.
     */
    public void setLabelBg(boolean isSelect) {
        int id;
        if (isSelect) {
            id = R.drawable.shape_label_sticker_focus;
        } else {
            id = R.drawable.shape_label_sticker_unfocus;
        }
        mSticker.setBackgroundResource(id);
    }

    public void setLabelFontGravity(int gravity) {
        if (mSticker != null) {
            mSticker.setFontGravity(gravity);
        }
    }

    public void setLabelSize(LabelSize labelSize) {
        // A width of 0 means the inner sticker is not laid out yet, so the report is postponed by
        // 500 ms. The delayed report reads the width and the listener when it runs, so a listener
        // set during the delay still receives it.
        if (mSticker.getWidth() == 0) {
            mSticker.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onGlobalLayout(NewLabelStrickerView.this, mSticker.getWidth(), labelSize);
                    }
                }
            }, 500);
        } else {
            if (mListener != null) {
                mListener.onGlobalLayout(this, mSticker.getWidth(), labelSize);
            }
        }
    }

    public void setLabelText(String content) {
        if (mSticker != null) {
            mSticker.setEditContent(content);
        }
    }

    public void setOnLabelStrickeViewListener(OnLabelStrickeViewListener listener) {
        this.mListener = listener;
    }

    public void setTypeface() {
        // The stored typeface id defaults to -1, which skips font loading. Both keys are built
        // from FreePieceImagePrintActivity's simple name, so this label reads that screen's saved
        // settings.
        int typefaceId = PreferenceStore.getInt(getContext(), SPKey.TYPE_FACE.getKey(FreePieceImagePrintActivity.class.getSimpleName()), -1);
        if (typefaceId != -1) {
            try {
                String path = FileUtils3.ttfFile(typefaceId).getPath();
                // A missing font file changes nothing. Any exception while loading is printed and
                // swallowed, and the font size below is applied either way.
                if (new File(path).exists()) {
                    Typeface typeface = Typeface.createFromFile(path);
                    // The path, url, id and loaded Typeface are all stored on the inner sticker.
                    mSticker.setTypefacePath(path);
                    mSticker.setTypefaceUrl("");
                    mSticker.setTypefaceId(String.valueOf(typefaceId));
                    mSticker.setTypeface(typeface);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The font size defaults to 22 when none is saved. setTextFont then decides whether it
        // goes to the selected text sticker or to the inner view.
        int textFont = PreferenceStore.getInt(getContext(),
                SPKey.FONT_SIZE.getKey(FreePieceImagePrintActivity.class.getSimpleName()), 22);
        setTextFont(textFont);
    }


    /**
     * Host callbacks, all of which must be implemented except onStickerFlipped, the only one with
     * a default empty body.
     */
    public interface OnLabelStrickeViewListener {
        void onLabelClick(NewLabelStrickerView view);

        void hideVpTool();

        void onGlobalLayout(NewLabelStrickerView view, int lWidth, LabelSize labelSize);

        void onStickerAdd(Sticker Sticker);

        void onStickerClick(NewLabelStrickerView view);

        void onStickerTouchUp();

        void onStickerDrag(@NonNull StickerView stickerView, @NonNull MotionEvent motionEvent, @NonNull List<Integer> oType);

        default void onStickerFlipped(Sticker sticker){}

        void onStickerDelete(NewLabelStrickerView view, Sticker Sticker);

        void onLabelDeleteClick(NewLabelStrickerView view);

        void onStickerTextChange(NewLabelStrickerView view, String content);

        void onBubbleCancel(NewLabelStrickerView view);

        void onBubbleClick(NewLabelStrickerView view, Sticker Sticker);

        void onStickerScale();

        void onTouch(NewLabelStrickerView view);
    }
}
