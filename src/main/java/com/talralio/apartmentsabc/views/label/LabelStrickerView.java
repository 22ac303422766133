/*
 * Wraps one inflated ExNoScrollSticker and passes its callbacks (text change, tap, touch, bubble
 * click or cancel, delete, label click) on to a single OnLabelStrickeViewListener, with this view
 * as the source. It also applies a saved typeface and font size, read from PreferenceStore under
 * keys built from LabelActivity's simple name. Every constructor calls initView, which assigns the
 * sticker field that nearly every other method uses. The curLabel flag and the sticker background
 * together show whether this label is the selected one.
 */
package com.talralio.apartmentsabc.views.label;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.LabelSize;
import com.talralio.apartmentsabc.utils.FileUtils3;
import com.talralio.apartmentsabc.views.orc.OnStickerTextChangeListener;
import com.talralio.common.sp.SPKey;
import com.xiaopo.flying.ExNoScrollSticker;
import com.xiaopo.flying.Sticker;
import com.xiaopo.flying.TextSticker;

import java.io.File;
import java.util.ArrayList;

import unnamed.PreferenceStore;

public class LabelStrickerView extends LinearLayout implements View.OnClickListener, OnStickerTextChangeListener
        , ExNoScrollSticker.OnBubbleClickLisener, ExNoScrollSticker.OnStickerClickLisener {

    /**
     * Assigned in initView from the inflated layout. Some accessors null-check it, but most
     * methods assume it is set.
     */
    public ExNoScrollSticker sticker;
    /**
     * May stay null. Every forwarding callback checks it first, so events that arrive before
     * setOnLabelStrickeViewListener are dropped.
     */
    public OnLabelStrickeViewListener listener;

    public LabelStrickerView(Context context) {
        super(context);
        initView(context);
    }

    public LabelStrickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LabelStrickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Changed only by setCurLabelBg. setLabelBg swaps the same backgrounds but leaves this flag as
     * it is.
     */
    public boolean curLabel = false;

    public final void initView(Context context) {
        // Inflating into this view must come first, because findViewById below searches the
        // children it adds.
        LayoutInflater.from(context).inflate(R.layout.view_label_sticker, this);
        sticker = findViewById(R.id.sticker);
        sticker.setOnStickerTextChangeListener(this);
        // A tap on the sticker's edit field asks the listener to hide its tool panel, if a
        // listener is set.
        sticker.getEdittext().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.hideVpTool();
                }
            }
        });
        sticker.setOnBubbleClickLisener(this);
        sticker.setOnStickerClickLisener(this);
        sticker.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Default size of 22, applied first. setTypeface(true) then replaces it with the stored
        // size, which also defaults to 22.
        sticker.setFontSize(22);
        setTypeface(true);
    }

    public boolean isCurLabel() {
        return curLabel;
    }

    /**
     * Records the selected state, picks the matching background and passes the same flag to the
     * sticker as its focus request.
     */
    public void setCurLabelBg(boolean isCur) {
        curLabel = isCur;
        sticker.setBackgroundResource(isCur ? R.drawable.shape_main_corners_solid_line : R.drawable.label_selector_bg);
        sticker.setRequestFocus(isCur);
    }

    /**
     * Changes only the background. Selection state and focus stay as they were.
     */
    public void setLabelBg(boolean haveContent) {
        sticker.setBackgroundResource(haveContent ? R.drawable.shape_main_corners_solid_line : R.drawable.label_selector_bg);
    }

    @Override
    public void onStickerTextChange(String text) {
        if (listener != null) {
            listener.onStickerTextChange(this, text);
        }
    }

    @Override
    public void onStickerClick() {
        if (listener != null) {
            listener.onStickerClick(this);
        }
    }

    @Override
    public void onBubbleCancel() {
        if (listener != null) {
            listener.onBubbleCancel(this);
        }
    }

    /**
     * The listener hears first. Then the edit field is made focusable in both modes before
     * requestFocus, because a view that is not focusable does not take focus.
     */
    @Override
    public void onTouch() {
        if (listener != null) {
            listener.onTouch(this);
        }
        View editText = sticker.getEdittext();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }


    /**
     * A stored id of -1 (the default) means no font was chosen, so the current typeface stays. The
     * font is applied only when the file for that id exists. Any exception is printed and the
     * earlier typeface is kept. When isInit is true, the stored font size is applied as well.
     */
    public void setTypeface(boolean isInit) {
        int id = PreferenceStore.getInt(getContext(), SPKey.TYPE_FACE.getKey(LabelActivity.class.getSimpleName()), -1);
        if (id != -1) {
                try {
                    String path = FileUtils3.ttfFile(id).getPath();
                    if (new File(path).exists()) {
                        Typeface typeface = Typeface.createFromFile(path);
                        sticker.setTypefacePath(path);
                        // The local path and id fully describe the font, so the URL is set to an
                        // empty string.
                        sticker.setTypefaceUrl("");
                        sticker.setTypefaceId(String.valueOf(id));
                        sticker.setTypeface(typeface);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        if (isInit) {
            setTextFont(PreferenceStore.getInt(getContext(), SPKey.FONT_SIZE.getKey(LabelActivity.class.getSimpleName()), 22));
        }
    }

    /**
     * Passes the request straight to the sticker's setHandlingSticker.
     */
    public void activateHandling() {
        sticker.setHandlingSticker();
    }

    /**
     * Returns a new empty list when the sticker is missing, so callers never get null.
     */
    public ArrayList<Sticker> getStickers() {
        if (sticker != null) {
            return sticker.getStickers();
        }
        return new ArrayList<>();
    }

    /**
     * If the current sticker is a TextSticker, the size is scaled by screen density to set its
     * maximum text size, then the text is resized and redrawn. For example, 22 at density 2.0
     * gives 44. Otherwise the sticker view's own font size is set.
     */
    private void setTextFont(int size) {
        if (sticker.getCurrentSticker() != null && sticker.getCurrentSticker() instanceof TextSticker) {
            TextSticker sticker = (TextSticker) this.sticker.getCurrentSticker();
            sticker.setMaxTextSize(size * getResources().getDisplayMetrics().density);
            sticker.resizeText();
            this.sticker.refresh();
        } else {
            this.sticker.setFontSize(size);
        }
    }

    @Override
    public void onBubbleClick(Sticker currentSticker) {
        if (listener != null) {
            listener.onBubbleClick(this, currentSticker);
        }
    }

    public String getSplitContent() {
        if (sticker != null) {
            return sticker.getSplit();
        }
        return "";
    }

    /**
     * A width of zero means the sticker has not been laid out yet. The report is then delayed by
     * 500 ms, and both the width and the listener are read again when it runs.
     */
    public void setLabelSize(final LabelSize size) {
        if (sticker.getWidth() == 0) {
            sticker.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onGlobalLayout(LabelStrickerView.this, sticker.getWidth(), size);
                    }
                }
            }, 500);
        } else {
            if (listener != null) {
                listener.onGlobalLayout(LabelStrickerView.this, sticker.getWidth(), size);
            }
        }
    }

    public ExNoScrollSticker getmSticker() {
        return sticker;
    }

    public void setLabelText(String s) {
        if (sticker != null) {
            sticker.setEditContent(s);
        }
    }

    /**
     * Falls back to Gravity.TOP when there is no sticker.
     */
    public int getLabelFontGravity() {
        if (sticker != null) {
            return sticker.getFontGravity();
        }
        return Gravity.TOP;
    }

    @Override
    public void onStickerDelete() {
        if (listener != null) {
            listener.onStickerDelete(this);
        }
    }

    public void setLabelFontGravity(int gravity) {
        if (sticker != null) {
            sticker.setFontGravity(gravity);
        }
    }

    public String[] splitByLine(String text) {
        return sticker.getSplitByLineFeed(text);
    }

    /**
     * Each callback passes the LabelStrickerView that raised it, so one listener can serve several
     * labels.
     */
    public interface OnLabelStrickeViewListener {
        void onGlobalLayout(LabelStrickerView sticker, int stickerWidth, LabelSize size);

        void onStickerTextChange(LabelStrickerView sticker, String text);

        void onTouch(LabelStrickerView sticker);

        void onStickerClick(LabelStrickerView sticker);


        void onStickerDelete(LabelStrickerView sticker);

        void hideVpTool();

        void onBubbleClick(LabelStrickerView sticker, Sticker currentSticker);

        void onBubbleCancel(LabelStrickerView sticker);

        void onLabelClick(LabelStrickerView sticker);
    }

    public void setOnLabelStrickeViewListener(OnLabelStrickeViewListener listener) {
        this.listener = listener;
    }

    /**
     * The no-argument onClick from the sticker's listener interfaces, which is reported as a label
     * click.
     */
    @Override
    public void onClick() {
        if (listener != null) {
            listener.onLabelClick(this);
        }
    }
}
