/*
 * Draws each picker entry as centred text whose size and colour depend on how close the entry is
 * to the selected slot, so items grow and change colour as they scroll into the middle. The
 * constructor sets up one TextPaint that every entry reuses and reads optional XML attributes. For
 * each entry, drawItem picks a text size from the entry's relative position and scroll offset,
 * optionally shortens the text, and lays it out with StaticLayout at maxLineWidth. It then has
 * updateTextColor set the paint colour before drawing.
 */
package com.talralio.apartmentsabc.scanidentify.view.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.talralio.apartmentsabc.R;

import java.util.List;

import unnamed.ColorUtils;

public class StringScrollPicker extends ScrollPickerView<CharSequence> {

    public TextPaint textPaint;

    public int minTextSize = 24;
    public int maxTextSize = 32;

    public int startColor = getResources().getColor(R.color.appgreen);
    public int endColor = getResources().getColor(R.color.black);

    /**
     * -1 means not set; onSizeChanged replaces any negative value with the item width.
     */
    public int maxLineWidth = -1;
    /**
     * Static, like fakeBold, so the setter called on any one picker changes the flag for every
     * StringScrollPicker.
     */
    public static boolean ellipsize;

    public static boolean fakeBold;
    public int measuredWidth;
    public int measuredHeight;

    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;


    public StringScrollPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StringScrollPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StringScrollPicker);
            // Each attribute falls back to the field's current value, so the defaults above apply
            // when the attribute is absent.
            this.minTextSize = typedArray.getDimensionPixelSize(R.styleable.StringScrollPicker_ssp_min_text_size, minTextSize);
            this.maxTextSize = typedArray.getDimensionPixelSize(R.styleable.StringScrollPicker_ssp_max_text_size, maxTextSize);
            this.startColor = typedArray.getColor(R.styleable.StringScrollPicker_ssp_start_color, startColor);
            this.endColor = typedArray.getColor(R.styleable.StringScrollPicker_ssp_end_color, endColor);
            this.maxLineWidth = typedArray.getDimensionPixelSize(R.styleable.StringScrollPicker_ssp_max_line_width, maxLineWidth);
            // Alignment codes: 2 is normal, 3 is opposite, and anything else, including the
            // default 1, is centred.
            int align = typedArray.getInt(R.styleable.StringScrollPicker_ssp_align, 1);
            if (align == 2) {
                alignment = Layout.Alignment.ALIGN_NORMAL;
            } else if (align == 3) {
                alignment = Layout.Alignment.ALIGN_OPPOSITE;
            } else {
                alignment = Layout.Alignment.ALIGN_CENTER;
            }
            typedArray.recycle();
        }
    }

    // Relative position: -1 previous item, 0 current item, 1 next item
    public final void updateTextColor(int selectedPosition, int virtualSum, float virtualOffset) {
        // Entries more than one slot away, and neighbours moving away from the centre, keep
        // endColor.
        int targetColor = endColor;
        if (selectedPosition == -1 || selectedPosition == 1) {
            if ((selectedPosition != -1 || !(virtualOffset < 0)) && (selectedPosition != 1 || !(virtualOffset > 0))) {
                // A neighbour moving toward the centre gets (size − |offset|) / size; for example,
                // size 100 and offset 25 give 0.75, and an entry at rest gives 1.
                float percent = (virtualSum - Math.abs(virtualOffset)) / (float) virtualSum;
                targetColor = ColorUtils.blend(startColor, endColor, percent);
            }
        } else if (selectedPosition == 0) {
            // The selected entry uses the mirror fraction |offset| / size: 0 when centred, 0.25 at
            // an offset of 25 out of 100.
            float percent = Math.abs(virtualOffset) / (float) virtualSum;
            targetColor = ColorUtils.blend(startColor, endColor, percent);
        }
        textPaint.setColor(targetColor);
        // Fake bold follows the current style flag, and the paint is shared by every item.
        textPaint.setFakeBoldText(fakeBold);
    }

    public void setColors(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    public Layout.Alignment getAlignment() {
        return alignment;
    }

    public int getEndColor() {
        return endColor;
    }

    public int getMaxLineWidth() {
        return maxLineWidth;
    }

    public int getMaxTextSize() {
        return maxTextSize;
    }

    public int getMinTextSize() {
        return minTextSize;
    }

    public int getStartColor() {
        return startColor;
    }

    @Override
    public void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        // Fills maxLineWidth only while it is still unset, so a width from XML or from
        // setMaxLineWidth is kept.
        if (maxLineWidth < 0) {
            maxLineWidth = getItemWidth();
        }
    }

    public void setAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    public void setMaxLineWidth(int maxLineWidth) {
        this.maxLineWidth = maxLineWidth;
    }

    public void setTextLine(boolean textLine) {
        this.ellipsize = textLine;
        invalidate();
    }

    public void setTextStyle(boolean textStyle) {
        this.fakeBold = textStyle;
        invalidate();
    }

    @Override
    public void drawItem(Canvas canvas, List<CharSequence> data, int position, int virtualSum, float virtualOffset, float offset) {
        CharSequence text = data.get(position);

        // virtualSum carries the entry's position relative to the selection (-1, 0 or 1), while
        // the item size is the distance that turns an offset into a fraction.
        int virtualDistance = getItemSize();
        if (virtualSum == -1) {
            // The previous entry stays at minTextSize while moving away (negative offset) and
            // grows toward maxTextSize as a positive offset brings it in; the next-entry branch
            // below mirrors this.
            if (virtualOffset < 0) {
                textPaint.setTextSize(minTextSize);
            } else {
                textPaint.setTextSize(minTextSize + (maxTextSize - minTextSize) * virtualOffset / virtualDistance);
            }
        } else if (virtualSum == 0) {
            // The selected entry shrinks linearly from maxTextSize at offset 0 to minTextSize at a
            // full item of offset; with sizes 24/32 and an offset of 25 out of 100, it gets 24 +
            // 8·75/100 = 30.
            textPaint.setTextSize(minTextSize + (maxTextSize - minTextSize) * (virtualDistance - Math.abs(virtualOffset)) / virtualDistance);
        } else if (virtualSum == 1) {
            if (virtualOffset > 0) {
                textPaint.setTextSize(minTextSize);
            } else {
                textPaint.setTextSize(minTextSize + (maxTextSize - minTextSize) * -virtualOffset / virtualDistance);
            }
        } else {
            // Entries two or more slots away use the minimum size.
            textPaint.setTextSize(minTextSize);
        }


        // For example, "abcdefg" becomes "abcde..."; the cut happens before layout, so the
        // measured width reflects the shortened text.
        if (ellipsize && text.length() > 5) {
            //设置最大是5个，超过就显示省略号
            text = text.toString().substring(0, 5) + "...";
        }
        // Lines wrap at maxLineWidth and are aligned within that width; the whole block is then
        // centred in the item cell.
        StaticLayout staticLayout = new StaticLayout(text, 0, text.length(), textPaint, maxLineWidth, alignment, 1, 0, false, null, 0);
        float layoutWidth = staticLayout.getWidth();
        float startX;
        float startY;
        // The scroll offset is added only along the scrolling axis; the other axis is simply
        // centred.
        if (isHorizontal()) {
            startX = offset + (getItemWidth() - layoutWidth) / 2;
            startY = (getItemHeight() - staticLayout.getHeight()) / 2;
        } else {
            startX = (getItemWidth() - layoutWidth) / 2;
            startY = offset + (getItemHeight() - staticLayout.getHeight()) / 2;
        }
        updateTextColor(virtualSum, virtualDistance, virtualOffset);
        // save/restore keeps the translate from shifting later entries drawn on the same canvas.
        canvas.save();
        canvas.translate(startX, startY);
        staticLayout.draw(canvas);
        canvas.restore();
    }

}
