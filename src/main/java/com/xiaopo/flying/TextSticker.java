/*
 * Draws a text sticker, either bare or inside a bubble drawable, and works out its size.
 * resizeText() does the work: it writes the bold, italic and underline flags into the shared
 * TextPaint and resets the text size to maxTextSize. When the bubble has a size, it then shrinks
 * the text one pixel at a time until the layout fits inside the padded bubble. Otherwise it
 * measures the widest line and sizes the sticker around the text. draw() builds a layout only when
 * none exists yet. The setters do not lay the text out again, so a caller must call resizeText()
 * after changing text, size, style or padding. setScale() and scaleFinish() drive maxTextSize
 * during a zoom gesture.
 */
package com.xiaopo.flying;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A text sticker: the text is laid out with a StaticLayout, optionally inside a bubble drawable
 * whose padding keeps the text off the bubble's edge. resizeText() shrinks the text from the
 * maximum size until it fits the bubble, or sizes the sticker to the text when there is none.
 */
public class TextSticker extends Sticker {

    /**
     * Lower bound, in pixels, for the shrink loop in resizeText() and for setScale().
     */
    private static final float MIN_TEXT_SIZE = 6f;

    private final Context context;
    /**
     * One paint serves both measuring and drawing. resizeText() rewrites its style and size before
     * each layout, so the paint's state must match the last layout built.
     */
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    private StaticLayout staticLayout;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private String text = "";
    /**
     * Size the text starts from on every resizeText(), in pixels. With a bubble it is an upper
     * bound; without one it is the size used.
     */
    private float maxTextSize;
    /**
     * Caps the layout width of a sticker without a bubble; 0 or less means no cap.
     */
    private int screenWidth;
    /**
     * With a bubble this comes from setSize() or from init(). Without one, resizeText() overwrites
     * it with the text size plus padding.
     */
    private int width;
    private int height;
    private int paddingLeft;
    private int paddingTop;
    private int paddingRight;
    private int paddingBottom;
    private String bubbleId;
    private String bubblePath;
    private String textTypefacePath;
    private String textTypefaceUrl;
    private String textTypefaceId;
    private boolean firstText;
    private boolean fontBold;
    private boolean fontItalic;
    private boolean fontUnderline;
    private boolean locked;
    /**
     * A negative value means no zoom gesture is running; otherwise it holds the text size at the
     * start of the gesture.
     */
    private float scaleBaseTextSize = -1;

    public TextSticker(Context context) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;
        // 22 dp converted to pixels; for example, density 3 gives 66 px.
        maxTextSize = 22 * density;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        textPaint.setColor(0xFF000000);
        textPaint.setTextSize(maxTextSize);
    }

    public TextSticker init() {
        // Fills the size only when one side is still zero, so a size given by setSize() wins over
        // the drawable's intrinsic size.
        if (drawable != null && (width == 0 || height == 0)) {
            width = drawable.getIntrinsicWidth();
            height = drawable.getIntrinsicHeight();
        }
        return this;
    }

    /**
     * Lays the text out again with the current size, style and alignment.
     */
    public TextSticker resizeText() {
        // Style goes first so fake bold and skew count in the measurements below.
        applyStyle();
        String content = text == null ? "" : text;
        float size = maxTextSize;
        // Starting over from the maximum lets text that became shorter grow back instead of
        // staying at an earlier, smaller size.
        textPaint.setTextSize(size);
        // A drawable with a zero width or height takes the plain-text branch, which then
        // overwrites width and height with the text's size.
        if (drawable != null && width > 0 && height > 0) {
            // Keeps the layout width at least 1 when the padding is as wide as the bubble or
            // wider.
            int availWidth = Math.max(1, width - paddingLeft - paddingRight);
            int availHeight = Math.max(1, height - paddingTop - paddingBottom);
            staticLayout = layout(content, availWidth);
            // Example: start at 66 px, available height 100, layout 150 tall. The size steps to
            // 65, 64 and so on until the layout fits or the size reaches 6. At 6 the loop stops
            // even if the text is still taller than the box.
            while (staticLayout.getHeight() > availHeight && size > MIN_TEXT_SIZE) {
                // The clamp lands a fractional size on exactly 6; for example, 6.5 - 1 = 5.5
                // becomes 6.
                size = Math.max(MIN_TEXT_SIZE, size - 1);
                textPaint.setTextSize(size);
                staticLayout = layout(content, availWidth);
            }
        } else {
            float textWidth = 0;
            // Each line is measured on its own, so the width is that of the widest line, not the
            // sum of all lines. The limit -1 keeps trailing empty lines.
            for (String line : content.split("\n", -1)) {
                textWidth = Math.max(textWidth, textPaint.measureText(line));
            }
            int maxWidth = screenWidth > 0 ? screenWidth : (int) Math.ceil(textWidth);
            int layoutWidth = Math.max(1, Math.min((int) Math.ceil(textWidth), maxWidth));
            staticLayout = layout(content, layoutWidth);
            width = layoutWidth + paddingLeft + paddingRight;
            height = staticLayout.getHeight() + paddingTop + paddingBottom;
        }
        return this;
    }

    private StaticLayout layout(String content, int layoutWidth) {
        // Line spacing (0, 1) adds no extra space between lines. Include-pad adds the font's top
        // and bottom padding to getHeight(), which the fit test and draw() rely on.
        return StaticLayout.Builder.obtain(content, 0, content.length(), textPaint, layoutWidth)
                .setAlignment(alignment)
                .setLineSpacing(0f, 1f)
                .setIncludePad(true)
                .build();
    }

    private void applyStyle() {
        textPaint.setFakeBoldText(fontBold);
        // A negative skew slants the glyphs to the right, imitating italic.
        textPaint.setTextSkewX(fontItalic ? -0.25f : 0f);
        textPaint.setUnderlineText(fontUnderline);
    }

    /**
     * Zooms a sticker without a bubble by its text size: scale is relative to the size at the
     * start of the gesture, which scaleFinish() ends.
     */
    public void setScale(float scale) {
        // The first call of a gesture records the starting size, so every scale is relative to it
        // rather than compounding.
        if (scaleBaseTextSize < 0) {
            scaleBaseTextSize = maxTextSize;
        }
        // Example: base 66 and scale 1.5 give 99; scale 0.05 gives 3.3, which is raised to 6. A
        // bubble keeps its width and height, and only the text is fitted again.
        maxTextSize = Math.max(MIN_TEXT_SIZE, scaleBaseTextSize * scale);
        resizeText();
    }

    /**
     * Called when a zoom gesture on this sticker ends; the text is laid out again.
     */
    public void scaleFinish() {
        // Clears the base so the next gesture starts from the size this one ended at.
        scaleBaseTextSize = -1;
        resizeText();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The first draw builds the layout if nothing has called resizeText() yet.
        if (staticLayout == null) {
            resizeText();
        }
        canvas.save();
        // From here on everything is drawn in the sticker's own coordinates, with (0, 0) at its
        // top-left corner.
        canvas.concat(getMatrix());
        if (drawable != null) {
            drawable.setBounds(new Rect(0, 0, width, height));
            drawable.draw(canvas);
        }
        int textHeight = staticLayout.getHeight();
        // With a bubble, the text is centred vertically in the padded area. Example: height 300,
        // top and bottom padding 20, text 100 gives 20 + (300 - 40 - 100) / 2 = 100. Text taller
        // than the area gets an offset above paddingTop.
        float dy = drawable != null
                ? paddingTop + (height - paddingTop - paddingBottom - textHeight) / 2f
                : paddingTop;
        // Horizontal alignment happens inside the layout width, so only the left padding is
        // applied here.
        canvas.translate(paddingLeft, dy);
        staticLayout.draw(canvas);
        // Pairs with save() so the sticker's matrix does not carry over to what is drawn after it.
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public TextSticker setDrawable(@NonNull Drawable drawable) {
        // Width and height stay as they are; init() or setSize() gives the bubble its size.
        this.drawable = drawable;
        return this;
    }

    /**
     * The bubble drawable, or null for plain text.
     */
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @NonNull
    @Override
    public TextSticker setAlpha(int alpha) {
        // Alpha applies to both the text and the bubble.
        textPaint.setAlpha(alpha);
        if (drawable != null) {
            drawable.setAlpha(alpha);
        }
        return this;
    }

    @Override
    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    /**
     * Delete, zoom, rotate and edit, as on the time sticker; edit opens the bubble text.
     */
    @Override
    public List<BitmapStickerIcon> getIcons() {
        // Creates a new TimeSticker on every call only to take its icon list.
        return new TimeSticker().getIcons();
    }

    public TextSticker setText(String text) {
        // Takes effect at the next resizeText(); a null text is laid out as empty.
        this.text = text;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setMaxTextSize(float maxTextSize) {
        // Also the value setScale() takes as its base when a gesture starts.
        this.maxTextSize = maxTextSize;
        return this;
    }

    public float getMaxTextSize() {
        return maxTextSize;
    }

    public TextSticker setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
        return this;
    }

    public TextSticker setSize(int width, int height) {
        // The size of the bubble box. A zero on either side lets init() take both sides from the
        // drawable.
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Applies in both branches of resizeText(): it is space inside the bubble, or added around
     * bare text.
     */
    public TextSticker setPadding(int left, int top, int right, int bottom) {
        this.paddingLeft = left;
        this.paddingTop = top;
        this.paddingRight = right;
        this.paddingBottom = bottom;
        return this;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public TextSticker setTypeface(Typeface typeface) {
        // Changes measurements, so resizeText() must run before the new face fits correctly.
        textPaint.setTypeface(typeface);
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        // Used by layout() the next time the text is laid out.
        this.alignment = alignment;
        return this;
    }

    /**
     * This and the following bubble and typeface fields are only stored and returned; layout and
     * drawing never read them.
     */
    public TextSticker setBubbleId(String bubbleId) {
        this.bubbleId = bubbleId;
        return this;
    }

    public String getBubbleId() {
        return bubbleId;
    }

    public TextSticker setBubblePath(String bubblePath) {
        this.bubblePath = bubblePath;
        return this;
    }

    public String getBubblePath() {
        return bubblePath;
    }

    public void setTextTypefacePath(String textTypefacePath) {
        this.textTypefacePath = textTypefacePath;
    }

    public String getTextTypefacePath() {
        return textTypefacePath;
    }

    public void setTextTypefaceUrl(String textTypefaceUrl) {
        this.textTypefaceUrl = textTypefaceUrl;
    }

    public String getTextTypefaceUrl() {
        return textTypefaceUrl;
    }

    public void setTextTypefaceId(String textTypefaceId) {
        this.textTypefaceId = textTypefaceId;
    }

    public String getTextTypefaceId() {
        return textTypefaceId;
    }

    public boolean isFirstText() {
        return firstText;
    }

    public void setFirstText(boolean firstText) {
        this.firstText = firstText;
    }

    /**
     * The style flags are read only by applyStyle() at the next resizeText().
     */
    public void setFontBold(boolean fontBold) {
        this.fontBold = fontBold;
    }

    public void setFontItalic(boolean fontItalic) {
        this.fontItalic = fontItalic;
    }

    public void setFontUnderline(boolean fontUnderline) {
        this.fontUnderline = fontUnderline;
    }
}
