/*
 * Measuring and layout use the same wrapping rule. onMeasure measures each visible child with its
 * margins, breaks a line when the next child would pass the width available inside the padding,
 * and records each line's height. onLayout walks the children in the same order with the same rule
 * and moves down by those recorded heights. Children come from the adapter, and setAdapter
 * rebuilds them all whenever its data changes.
 */
package com.library.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import unnamed.FlowTagAdapter;

/**
 * 流布局: children are placed left to right and wrap to a new line when the width is used up.
 * onMeasure records the height of each line (lineHeights), their sum (contentHeight, without
 * padding) and the measured width (viewWidth); subclasses read these to size themselves.
 */
public abstract class FlowLayout extends ViewGroup {

    /**
     * The measured size from the latest onMeasure, also passed to setMeasuredDimension.
     */
    public int viewWidth;
    public int viewHeight;
    public int contentHeight;
    public int scrollRange;
    /**
     * The tallest child of each line, margins included, in order from the top. onMeasure clears
     * and refills it, and onLayout reads it.
     */
    public final List<Integer> lineHeights = new ArrayList<>();
    /**
     * Supplies the children. showItems reads it, so it must be set before the data-changed
     * listener fires.
     */
    private FlowTagAdapter<?> adapter;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Runs inside the FlowLayout constructor, before a subclass's field initializers. A
        // subclass field set here that also has an initializer gets overwritten afterwards.
        initAttributes(context, attrs);
    }

    /**
     * Shows one child view per adapter item, and again whenever the adapter's data changes.
     */
    public void setAdapter(FlowTagAdapter<?> adapter) {
        // A null adapter fails at the next line, so the caller must pass a real one.
        this.adapter = adapter;
        adapter.setOnDataChangedListener(new Runnable() {
            @Override
            public void run() {
                showItems();
            }
        });
        showItems();
    }

    private void showItems() {
        // Drops every child before adding new ones, so a data change replaces the views instead of
        // appending to them.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i));
        }
    }

    /**
     * Reads the subclass's own attributes; called once from the constructor.
     */
    public abstract void initAttributes(Context context, AttributeSet attrs);

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // The room for children on one line.
        int available = widthSize - getPaddingLeft() - getPaddingRight();

        lineHeights.clear();
        contentHeight = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int maxLineWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children see the full parent specs with no used space, so each child measures on its
            // own and wrapping is decided here.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 keeps a child wider than the line on a line of its own instead of
            // leaving an empty line first. In UNSPECIFIED mode there is no width limit, so every
            // child stays on one line. Example: with 100 px available and children 40, 40, 40, the
            // third makes 120 > 100 and starts line two.
            if (lineWidth > 0 && widthMode != MeasureSpec.UNSPECIFIED && lineWidth + childWidth > available) {
                lineHeights.add(lineHeight);
                contentHeight += lineHeight;
                maxLineWidth = Math.max(maxLineWidth, lineWidth);
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Closes the last line, which the loop never flushes. With no visible children nothing is
        // added and contentHeight stays 0.
        if (lineWidth > 0) {
            lineHeights.add(lineHeight);
            contentHeight += lineHeight;
            maxLineWidth = Math.max(maxLineWidth, lineWidth);
        }

        // EXACTLY takes the given width. Otherwise the widest line plus the padding is used,
        // capped at widthSize for AT_MOST. Example: lines of 80 and 40 with 8 px of padding on
        // each side give 96.
        viewWidth = widthMode == MeasureSpec.EXACTLY
                ? widthSize : maxLineWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) {
            viewWidth = Math.min(viewWidth, widthSize);
        }
        // resolveSize fits the content height plus the padding to the height spec; under EXACTLY
        // the given height wins.
        viewHeight = resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge in the view's own coordinates, so the wrapping test matches onMeasure's
        // available width.
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int line = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            // Mirrors onMeasure's test: x > paddingLeft means the line already has a child, and x
            // + childWidth > right is the same as lineWidth + childWidth > available.
            if (x > getPaddingLeft() && x + childWidth > right) {
                // The bound check keeps the index in range when layout finds more lines than
                // onMeasure recorded; such lines add 0 to y.
                y += line < lineHeights.size() ? lineHeights.get(line) : 0;
                line++;
                x = getPaddingLeft();
            }
            int left = x + lp.leftMargin;
            // Children sit at the top of their line, offset only by their top margin, and are not
            // centred in the line height.
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // onMeasure and onLayout cast every child's params to MarginLayoutParams, so each way of
        // creating params returns one.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Used when a child is added without params, as adapter views added in showItems may be.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // When this returns false, ViewGroup converts the params through
        // generateLayoutParams(LayoutParams), so the casts in onMeasure and onLayout hold.
        return p instanceof MarginLayoutParams;
    }
}
