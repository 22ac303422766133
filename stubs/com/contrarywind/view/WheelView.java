// Stand-in for Android-PickerView's WheelView (com.contrarywind:wheelview): a vertical wheel of texts from a
// WheelAdapter. The middle row is the selected item; dragging scrolls by rows and, on release, snaps to the nearest
// row and reports it to the OnItemSelectedListener. "i" is the minified name the app calls: enable/disable touch.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.Locale;

/**
 * Unlike the library, this stub draws its rows flat, with no fling or settle animation.
 */
public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentItem;
    private boolean cyclic = true;
    private float textSize;
    private float lineSpacingMultiplier = 1.6f;
    private int itemsVisibleCount = 7;
    private int textColorOut = 0xFFA8A8A8;
    private int textColorCenter = 0xFF2A2A2A;
    private int dividerColor = 0xFFD5D5D5;
    private DividerType dividerType = DividerType.FILL;
    private boolean alphaGradient;
    private boolean isOptions;
    private int textXOffset;
    private String label;
    private int gravity = Gravity.CENTER;
    private boolean touchEnabled = true;
    private float scrollOffset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = 20 * context.getResources().getDisplayMetrics().scaledDensity;
        paintDivider.setStrokeWidth(1f);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        if (currentItem >= getItemsCount()) currentItem = Math.max(0, getItemsCount() - 1);
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCurrentItem(int currentItem) {
        int count = getItemsCount();
        if (count == 0) {
            this.currentItem = 0;
        } else {
            this.currentItem = Math.max(0, Math.min(currentItem, count - 1));
        }
        scrollOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setTextSize(float size) {
        if (size > 0) {
            textSize = getContext().getResources().getDisplayMetrics().scaledDensity * size;
            requestLayout();
            invalidate();
        }
    }

    /**
     * Any nonzero value is used as given, whereas the library clamps the multiplier to between 1.0
     * and 4.0.
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier != 0) this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
    }

    public void setItemsVisibleCount(int visibleCount) {
        if (visibleCount % 2 == 0) visibleCount += 1;
        this.itemsVisibleCount = Math.max(1, visibleCount);
        requestLayout();
    }

    public void setTextColorOut(int textColorOut) {
        this.textColorOut = textColorOut;
        invalidate();
    }

    public void setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        invalidate();
    }

    public void setTypeface(Typeface font) {
        paintOuter.setTypeface(font);
        paintCenter.setTypeface(font);
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setDividerType(DividerType dividerType) {
        this.dividerType = dividerType;
        invalidate();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    public void setIsOptions(boolean options) {
        isOptions = options;
    }

    public void setTextXOffset(int textXOffset) {
        this.textXOffset = textXOffset;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void i(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public String getContentText(Object item) {
        if (item == null) return "";
        if (item instanceof IPickerViewData) return ((IPickerViewData) item).getPickerViewText();
        if (item instanceof Integer) return String.format(Locale.getDefault(), "%02d", (Integer) item);
        return item.toString();
    }

    private float itemHeight() {
        return textSize * lineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (itemHeight() * itemsVisibleCount) + getPaddingTop() + getPaddingBottom();
        int w = (int) (textSize * 4) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getItemsCount();
        float itemH = itemHeight();
        float centerY = getHeight() / 2f;
        float top = centerY - itemH / 2f;
        float bottom = centerY + itemH / 2f;
        paintDivider.setColor(dividerColor);
        if (dividerType == DividerType.CIRCLE) {
            paintDivider.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(getWidth() / 2f, centerY, itemH / 2f, paintDivider);
        } else {
            float left = 0;
            float right = getWidth();
            if (dividerType == DividerType.WRAP) {
                left = getWidth() / 2f - textSize * 2;
                right = getWidth() / 2f + textSize * 2;
            }
            canvas.drawLine(left, top, right, top, paintDivider);
            canvas.drawLine(left, bottom, right, bottom, paintDivider);
        }
        if (count == 0) return;
        int half = itemsVisibleCount / 2 + 1;
        paintOuter.setTextSize(textSize);
        paintCenter.setTextSize(textSize);
        paintOuter.setColor(textColorOut);
        paintCenter.setColor(textColorCenter);
        int shift = (int) Math.floor(scrollOffset / itemH);
        float rest = scrollOffset - shift * itemH;
        // Rows are drawn flat at even spacing, whereas the library draws them on a curved,
        // cylinder-like wheel.
        for (int k = -half; k <= half; k++) {
            int index = currentItem - shift + k;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = getContentText(adapter.getItem(index));
            float y = centerY + k * itemH + rest;
            boolean center = Math.abs(y - centerY) < itemH / 2f;
            Paint p = center ? paintCenter : paintOuter;
            if (center && label != null && !isOptions) text = text + label;
            if (alphaGradient && !center) {
                float f = 1f - Math.min(1f, Math.abs(y - centerY) / (getHeight() / 2f));
                p.setAlpha((int) (255 * Math.max(0.2f, f)));
            } else {
                p.setAlpha(255);
            }
            float textW = p.measureText(text);
            float x;
            int g = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (g == Gravity.LEFT || g == Gravity.START) {
                x = getPaddingLeft();
            } else if (g == Gravity.RIGHT || g == Gravity.END) {
                x = getWidth() - getPaddingRight() - textW;
            } else {
                x = (getWidth() - textW) / 2f;
            }
            Paint.FontMetrics fm = p.getFontMetrics();
            canvas.drawText(text, x + textXOffset, y - (fm.ascent + fm.descent) / 2f, p);
        }
        if (label != null && isOptions) {
            paintCenter.setAlpha(255);
            canvas.drawText(label, getWidth() - paintCenter.measureText(label) - getPaddingRight(),
                    centerY - (paintCenter.getFontMetrics().ascent + paintCenter.getFontMetrics().descent) / 2f,
                    paintCenter);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || getItemsCount() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                if (!cyclic) {
                    float itemH = itemHeight();
                    float max = currentItem * itemH;
                    float min = -(getItemsCount() - 1 - currentItem) * itemH;
                    scrollOffset = Math.max(min, Math.min(max, scrollOffset));
                }
                invalidate();
                return true;
            // Release snaps at once with no fling or animation and calls the listener right away;
            // the library flings with the drag's velocity and reports the item after scrolling
            // stops.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap without a drag gives zero rows here, so the current item is reported
                // again; the library instead scrolls to the tapped row.
                int rows = Math.round(scrollOffset / itemHeight());
                int count = getItemsCount();
                int target = currentItem - rows;
                if (cyclic) {
                    target = ((target % count) + count) % count;
                } else {
                    target = Math.max(0, Math.min(count - 1, target));
                }
                scrollOffset = 0;
                currentItem = target;
                invalidate();
                if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(currentItem);
                return true;
            default:
                return true;
        }
    }
}
