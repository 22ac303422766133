/*
 * A custom Android view that draws one string, or a hint string when the text is empty, through a
 * StaticLayout built from one shared TextPaint. Each setter changes a field or the paint and then
 * calls requestDrawing, which rebuilds the layout at the current measured width and asks for a new
 * measure and redraw. onMeasure can shrink-wrap the view to the text and also rebuilds the layout,
 * while draw builds one only if none exists and can center it vertically. The paint color is
 * switched between the text and hint colors every time the layout is built.
 */
package com.xiaopo.flying;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class QTextView extends View {

    protected String mText = "";
    protected String mHintText = "";

    protected int mTextColor = Color.BLACK;
    protected int mHintTextColor = Color.GRAY;

    /**
     * Stays null until the first makeLayout call, so draw builds one itself when it runs before
     * any measure.
     */
    protected StaticLayout mLayout;
    /**
     * Setters change this paint in place, and makeLayout overwrites its color on every build.
     */
    protected TextPaint mTextPaint = new TextPaint();

    protected Alignment mTextAlignment = Alignment.ALIGN_NORMAL;

    protected float mLineSpacingMul = 1f;
    protected float mLineSpacingAdd = 0.0F;
    protected boolean mIncludePadding = false;
    protected boolean mVerticalCenter = false;

    public QTextView(Context context) {
        this(context, null);
    }

    public QTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    /**
     * Reset returns the paint to its defaults, so calling initialize again drops any size,
     * typeface or style set before.
     */
    private void initTextPaint() {
        // set default
        mTextPaint.reset();
        mTextPaint.setStyle(Style.FILL);
        mTextPaint.setAntiAlias(true);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.save();
        if (mLayout == null) {
            // Before the view is measured the width is 0, so the layout wraps at zero width.
            makeLayout(getMeasuredWidth());
        }
        //vertical center
        if (mVerticalCenter) {
            final int layoutHeight = mLayout.getHeight();
            final int thisHeight = getHeight();
            if (layoutHeight < thisHeight) {
                // Subtraction binds tighter than the shift, so this halves the free space: a 100
                // px view with a 40 px layout shifts down by 30 px. A taller layout is not shifted
                // and starts at the top.
                canvas.translate(0, thisHeight - layoutHeight >> 1);
            }
        }
        mLayout.draw(canvas);
        canvas.restore();
    }

    public String getHint() {
        return mHintText;
    }

    public int getHintTextColor() {
        return mHintTextColor;
    }

    public float getLineSpacingAdd() {
        return mLineSpacingAdd;
    }

    public float getLineSpacingMul() {
        return mLineSpacingMul;
    }

    @Override
    public int getMinimumHeight() {
        // The text size in pixels, truncated, so the view is never asked to be smaller than one
        // glyph height.
        return (int) mTextPaint.getTextSize();
    }

    @Override
    public int getMinimumWidth() {
        return (int) mTextPaint.getTextSize();
    }

    public TextPaint getPaint() {
        return mTextPaint;
    }

    public String getText() {
        return mText;
    }

    /**
     * View already defines an int getTextAlignment, so this accessor for Layout.Alignment uses
     * another name.
     */
    public Alignment getTextAlignmentRaw() {
        return mTextAlignment;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getTextSize() {
        return (int) mTextPaint.getTextSize();
    }

    public int getViewWidth() {
        //make sure you have measured the view
        return getMeasuredWidth();
    }

    public void initialize() {
        setWillNotDraw(false); // the view draws its own content
        initTextPaint();
    }

    public boolean isBold() {
        return mTextPaint.isFakeBoldText();
    }

    public boolean isIncludePadding() {
        return mIncludePadding;
    }

    public boolean isItalic() {
        // Any non-zero skew counts as italic, including a skew set directly on the paint from
        // getPaint.
        return mTextPaint.getTextSkewX() != 0;
    }

    public boolean isLineThrough() {
        return mTextPaint.isStrikeThruText();
    }

    public boolean isUnderLine() {
        return mTextPaint.isUnderlineText();
    }

    public boolean isVerticalCenter() {
        return mVerticalCenter;
    }


    public void makeLayout(int width) {
        String showText = mText;
        // A null or empty text falls back to the hint and its color.
        if (!TextUtils.isEmpty(mText)) {
            mTextPaint.setColor(mTextColor);
        } else {
            showText = mHintText;
            mTextPaint.setColor(mHintTextColor);
        }

        // Layout rejects a negative width.
        mLayout = new StaticLayout(showText, mTextPaint, width, mTextAlignment, mLineSpacingMul, mLineSpacingAdd, mIncludePadding);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSie = MeasureSpec.getSize(widthMeasureSpec);

        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Under AT_MOST the width becomes the unwrapped width of the shown text, rounded up, so
        // 83.2 px becomes 84.
        if (widthMode == MeasureSpec.AT_MOST) {
            String showText = mText;
            if (TextUtils.isEmpty(mText)) {
                showText = mHintText;
            }
            double desireWidth = Math.ceil(mTextPaint.measureText(showText));
            widthSie = (int) desireWidth;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSie, MeasureSpec.AT_MOST);
        }

        // The layout is built for the chosen width so its height is known for the height step
        // below.
        makeLayout(widthSie);

        // Only AT_MOST takes the layout height; EXACTLY and UNSPECIFIED keep the given spec.
        if (heightMode == MeasureSpec.AT_MOST) {
            final int desiredHeight = mLayout.getHeight();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(desiredHeight, heightMode);
        }

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    public void requestDrawing() {
        // Until measured, the layout is left for onMeasure to build.
        if (getViewWidth() > 0) {
            makeLayout(getViewWidth());
        }
        // A new text or style can change the view's size, so a fresh measure is needed as well as
        // a redraw.
        requestLayout();
        invalidate();
    }

    public void setBold(boolean bold) {
        mTextPaint.setFakeBoldText(bold);
        requestDrawing();
    }

    public void setHint(String hintText) {
        this.mHintText = hintText;
        requestDrawing();
    }

    public void setHintTextColor(int hintTextColor) {
        this.mHintTextColor = hintTextColor;
        requestDrawing();
    }

    public void setIncludePadding(boolean mIncludePadding) {
        this.mIncludePadding = mIncludePadding;
        requestDrawing();
    }

    public void setItalic(boolean italic) {
        if (italic) {
            // A negative skew leans the glyphs to the right, giving a synthetic italic.
            mTextPaint.setTextSkewX(-0.25f);
        } else {
            mTextPaint.setTextSkewX(0f);
        }
        requestDrawing();
    }

    public void setLetterSpacing(float letterSpacing) {
        mTextPaint.setLetterSpacing(letterSpacing);
        requestDrawing();
    }

    public void setLineSpacingAdd(float mLineSpacingAdd) {
        this.mLineSpacingAdd = mLineSpacingAdd;
        requestDrawing();
    }

    public void setLineSpacingMul(float mLineSpacingMul) {
        this.mLineSpacingMul = mLineSpacingMul;
        requestDrawing();
    }

    public void setStrikeThruText(boolean flag) {
        mTextPaint.setStrikeThruText(flag);
        requestDrawing();
    }

    public void setText(String text) {
        this.mText = text;
        requestDrawing();
    }

    public void setTextAlignmentRaw(Alignment textAlignment) {
        this.mTextAlignment = textAlignment;
        requestDrawing();
    }

    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
        requestDrawing();
    }

    public void setTextSize(float textSizeSP) {
        // NOTE! you should use this method to set textSize!!
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSP, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(textSizePx);
        requestDrawing();
    }

    public void setTypeface(Typeface font) {
        mTextPaint.setTypeface(font);
        requestDrawing();
    }

    public void setUnderlineText(boolean flag) {
        mTextPaint.setUnderlineText(flag);
        requestDrawing();
    }

    public void setVerticalCenter(boolean flag) {
        this.mVerticalCenter = flag;
        requestDrawing();
    }
}
