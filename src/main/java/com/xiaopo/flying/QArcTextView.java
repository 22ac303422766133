/*
 * Draws one string, or its hint when the string is empty, along an elliptical arc in a custom
 * View. Setters adjust a shared TextPaint, or updatePaint copies a whole paint into it; setText
 * also runs setupLayoutInfo, which caches font height, text bounds and average glyph width for the
 * minimum-size getters. On each draw, onDraw picks the text or hint color and drawArcText builds
 * an arc path on an oval twice the view's height, flipping the canvas 180 degrees first in DOWN
 * mode. Setters other than setText neither measure nor redraw; callers use requestDrawing or
 * invalidateArcText for that.
 */
package com.xiaopo.flying;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import unnamed.DpConverter;
import unnamed.Logger2;

public class QArcTextView extends View {
    /**
     * Values for mArcMode; drawArcText treats every value other than UP the same way as DOWN.
     */
    public static final int UP = 1;
    public static final int DOWN = 2;
    protected String mText = "";
    protected String mHintText = "双击编辑";
    protected int mTextColor;
    protected int mHintTextColor;
    protected int mArcMode = UP;
    protected Paint.Align mTextAlign = Paint.Align.LEFT;
    protected boolean mUnderLine = false;
    protected boolean mThroughLine = false;
    /**
     * Single paint used for measuring and drawing; updatePaint copies settings into this object.
     */
    protected TextPaint mArcTextPaint = new TextPaint();
    protected Rect mCacheRect = new Rect();
    protected Paint.FontMetrics mFontMetrics = new Paint.FontMetrics();
    /**
     * Refreshed by setupLayoutInfo; the starting value 1 makes getMinimumWidth return 2 before any
     * text is set.
     */
    protected int mFontHeight = 1;
    protected int mFontHeightMeasure = 1;
    protected int mFontWidth = 1;
    protected float mTextWidth = 1;
    protected Paint mLinePaint = new Paint();
    protected Path mArcLinePath = new Path();
    protected final PathMeasure mArcPathMeasure = new PathMeasure();
    protected final Path mArchTextPath = new Path();
    protected Rect mCacheTextRect = new Rect();

    public QArcTextView(Context context) {
        this(context, null);
    }

    public QArcTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QArcTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public QArcTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Text and hint colors start from the same color resource; setTextColor and
        // setHintTextColor change them separately.
        mTextColor = getResources().getColor(2131099763);
        mHintTextColor = getResources().getColor(2131099763);
        init();
    }

    private void init() {
        mLinePaint.setColor(
            getResources()
                .getColor(2131099763));
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStrokeWidth(2);
        mLinePaint.setStyle(Paint.Style.STROKE);
    }

    // 计算视图宽高
    public int[] calculateViewSize() {
        String textStr = mText;
        if (TextUtils.isEmpty(textStr)) {
            textStr = mHintText;
        }
        mArcTextPaint.getTextBounds(textStr, 0, 1, mCacheTextRect);

        // Width is the full advance of the text or hint rounded up, e.g. 123.4 gives 124; height
        // uses the bounds of the first character only, plus a fixed margin.
        return new int[] {(int) Math.ceil(mArcTextPaint.measureText(textStr)),
            mCacheTextRect.height() + DpConverter.toPx(20)};
    }

    public void drawArcText(Canvas canvas) {
        int width, height;

        float viewPadding = DpConverter.toPx(10);
        float pointX = 0;
        float pointY = DpConverter.toPx(15);

        if (mArcMode == UP) {
            canvas.save();
            // The oval is twice the view height, so the arc's upper half spans the view and the
            // rest lies below it.
            width = (int) (getWidth() + pointX);
            height = getHeight() * 2;
        } else {
            canvas.save();
            canvas.rotate(180);
            height = getHeight() * 2;
            width = (int) (getWidth() + pointX);
            // Rotating 180 degrees about the origin and then translating by minus the measured
            // size maps a point (x, y) to (w - x, h - y), flipping the drawing in place within the
            // view.
            canvas.translate(-getMeasuredWidth(), -getMeasuredHeight());
        }

        RectF rectF;
        if (mArcMode == UP) {
            // Oval bounds: inset horizontally by viewPadding, top at half of pointY, bottom at
            // twice the view height less viewPadding.
            rectF =
                new RectF(
                    pointX + viewPadding,
                    pointY / 2f,
                    width - viewPadding,
                    height - viewPadding);
        } else {
            rectF =
                new RectF(
                    pointX + viewPadding,
                    pointY / 2f,
                    width - viewPadding,
                    height - viewPadding);
        }

        Logger2.d("rectFWidth = " + rectF.width() + "，rectFHeight = " + rectF.height());

        final Path path = new Path();
        // 180度弧线 + 120度弧线/2
        if (mArcMode == UP) {
            // Starts at the oval's leftmost point (180 degrees) and sweeps 240 degrees clockwise
            // over the top, ending at 60 degrees on the lower right, so text runs left to right
            // across the top.
            path.addArc(rectF, 180, 240);
        } else {
            // Starts at the rightmost point and sweeps 240 degrees the other way over the top to
            // 120 degrees; after the canvas flip this runs left to right along the bottom of the
            // view.
            path.addArc(rectF, 0, -240);
        }

        float longAxis; // 长轴
        float shortAxis; // 短轴
        if (rectF.width() > rectF.height()) {
            longAxis = rectF.width() / 2;
            shortAxis = rectF.height();
        } else {
            longAxis = rectF.height() / 2;
            shortAxis = rectF.width();
        }

        float arcLong = (float) ((longAxis - pointX) * 4 + (shortAxis / 2) * Math.PI);
        float hOffset = arcLong / 2;

        String textStr = mText;
        if (TextUtils.isEmpty(textStr)) {
            textStr = mHintText;
        }
        Logger2.d("hOffset = " + hOffset);
        // hOffset 0 starts the text at the beginning of the path; a positive vertical offset of
        // half the text size places it below the path, toward the inside of the upper arc.
        canvas.drawTextOnPath(textStr, path, 0, mArcTextPaint.getTextSize() / 2f, mArcTextPaint);
        canvas.restore();
    }

    public int getArcMode() {
        return mArcMode;
    }

    public int getFontHeight() {
        return mFontHeight;
    }

    public int getFontWidth() {
        return mFontWidth;
    }

    public String getHint() {
        return mHintText;
    }

    public int getHintTextColor() {
        return mHintTextColor;
    }

    @Override
    public int getMinimumHeight() {
        // Depends only on the text size plus a fixed margin, not on the current text.
        int height = (int) (mArcTextPaint.getTextSize() + DpConverter.toPx(20));
        Logger2.d("height = " + height);
        return height;
    }

    @Override
    public int getMinimumWidth() {
        // e.g. a cached text width of 200 and font width of 25 give max(100, 50) = 100.
        int width = Math.max((int) (mTextWidth / 2f), mFontWidth * 2);
        Logger2.d("textWidth = " + mTextWidth / 2f + "，fontWidth = " + mFontWidth * 2f + "，width = " + width);
        return width;
    }

    public String getText() {
        return mText;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getTextSize() {
        return (int) mArcTextPaint.getTextSize();
    }

    public float getTextWidth() {
        return mTextWidth;
    }

    public void invalidateArcText() {
        invalidate();

    }

    @Override
    public void onDraw(Canvas canvas) {
        // Chosen on every draw because neither setText nor the color setters touch the paint.
        if (TextUtils.isEmpty(getText())) {
            mArcTextPaint.setColor(getHintTextColor());
        } else {
            mArcTextPaint.setColor(getTextColor());
        }

        drawArcText(canvas);
    }

    public void requestDrawing() {
        // Relayout first so a changed minimum size is measured before the redraw.
        requestLayout();
        invalidate();
    }

    public void setArcMode(int arcMode) {
        mArcMode = arcMode;
    }

    public void setBold(boolean isBold) {
        mArcTextPaint.setFakeBoldText(isBold);
    }

    public void setHint(String hint) {
        mHintText = hint;
    }

    public void setHintTextColor(int hintColor) {
        mHintTextColor = hintColor;
    }

    public void setItalic(boolean isItalic) {
        if (isItalic) {
            // A negative skew slants glyphs to the right; 0 restores upright text.
            mArcTextPaint.setTextSkewX(-0.25f);
        } else {
            mArcTextPaint.setTextSkewX(0.0f);
        }
    }

    public void setLetterSpacing(float spacing) {
        mArcTextPaint.setLetterSpacing(spacing);
    }

    public void setStrikeThruText(boolean strike) {
        mThroughLine = strike;
    }

    public void setText(String text) {
        mText = text;
        // Only recomputes the cached metrics; the view is not redrawn until a caller invalidates
        // it.
        setupLayoutInfo();
    }

    public void setTextAlignmentRaw(Paint.Align align) {
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public void setTextSize(float size) {
        // The value is taken as sp, e.g. 16 with a scaled density of 2.0 becomes 32 px.
        size =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics());
        mArcTextPaint.setTextSize(size);
    }

    public void setTypeface(Typeface typeface) {
        mArcTextPaint.setTypeface(typeface);
    }

    public void setUnderlineText(boolean underline) {
        mUnderLine = underline;
    }

    public void setupLayoutInfo() {
        mArcTextPaint.getFontMetrics(mFontMetrics);
        Logger2.d(
            "setupLayoutInfo: "
                + mFontMetrics.top
                + ", "
                + mFontMetrics.ascent
                + ", "
                + mFontMetrics.descent
                + ", "
                + mFontMetrics.bottom
                + ", "
                + mFontMetrics.leading);
        // e.g. ascent -37.1 and descent 9.8 give 46.9, stored as 47.
        mFontHeight = Math.round(mFontMetrics.descent + -mFontMetrics.ascent);

        String textStr = mText;
        if (TextUtils.isEmpty(textStr)) {
            textStr = mHintText;
        }
        int length = textStr.length();
        float letterSpacing = mArcTextPaint.getLetterSpacing();

        // Letter spacing is zeroed for the bounds measurement and restored right after, so the
        // cached width covers the glyphs without extra tracking.
        mArcTextPaint.setLetterSpacing(0);
        mArcTextPaint.getTextBounds(textStr, 0, length, mCacheRect);
        mArcTextPaint.setLetterSpacing(letterSpacing);

        mTextWidth = mCacheRect.width();
        mFontHeightMeasure = mCacheRect.height();
        // Average glyph width truncated to an int, e.g. 205 px over 4 characters gives 51.
        mFontWidth = (int) (mTextWidth / length);

        Logger2.d(
            "setupLayoutInfo: text width --> " + mTextWidth + "，text height --> " + mFontHeight + ", " + mFontHeightMeasure);
    }

    public void updatePaint(TextPaint paint) {
        if (mArcTextPaint == null) {
            mArcTextPaint = new TextPaint(paint);
        } else {
            // Copies the given paint's settings into the existing object instead of adopting the
            // caller's instance, then reapplies this view's alignment.
            mArcTextPaint.reset();
            mArcTextPaint.set(paint);
        }
        mArcTextPaint.setTextAlign(mTextAlign);
    }
}
