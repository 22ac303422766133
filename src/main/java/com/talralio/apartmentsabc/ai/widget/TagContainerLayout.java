/*
 * Keeps the tag strings and the selected positions, rebuilds one TextView per tag whenever the
 * list or the cross setting changes, and recolors children from the selected set after each
 * rebuild or selection change. Selection is by position, so removeTag shifts the stored positions
 * to follow the tags, while setTags clears it. onMeasure and onLayout walk the children with the
 * same wrap rule and gap, so the measured height matches where children are placed. Tag clicks and
 * long presses only report positions to the listener; taking a tag out is left to the caller
 * invoking removeTag.
 */
package com.talralio.apartmentsabc.ai.widget;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Tags laid out in rows that wrap. A tap on a tag reports its position to the listener (when
 * clickable); with the cross enabled each tag shows "×" and a long press asks to remove it.
 * Selected tags are drawn highlighted.
 */
public class TagContainerLayout extends ViewGroup {

    public interface TagListener {
        void onTagClick(int position);
        void removeTag(int position);
    }

    private final List<String> tags = new ArrayList<>();
    private final Set<Integer> selected = new HashSet<>();
    /**
     * Spacing between tags and between rows, and the horizontal padding inside each tag: 8 dp,
     * e.g. 16 px at density 2.
     */
    private final int gap;
    private boolean enableCross;
    /**
     * Read at click time, so changing it needs no rebuild; starts as true.
     */
    private boolean clickAble = true;
    private TagListener onTagListener;

    public TagContainerLayout(Context context) {
        this(context, null);
    }

    public TagContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void setEnableCross(boolean enableCross) {
        this.enableCross = enableCross;
        // Rebuilds because the cross is part of each tag's text.
        rebuild();
    }

    public void setClickAble(boolean clickAble) {
        this.clickAble = clickAble;
    }

    public boolean isSelect(int position) {
        return selected.contains(position);
    }

    public void unSelect(int position) {
        // Set.remove takes the boxed position, so a position that is not selected is a no-op.
        selected.remove(position);
        refreshStates();
    }

    /**
     * Any int is accepted; a position with no tag is stored but colors nothing, since
     * refreshStates walks only existing children.
     */
    public void setSelect(int position) {
        selected.add(position);
        refreshStates();
    }

    public void removeTag(int position) {
        // Out-of-range positions are ignored, leaving tags and selection as they were.
        if (position < 0 || position >= tags.size()) {
            return;
        }
        tags.remove(position);
        // Renumbers the selection to follow the tags: with selected {1, 3, 4} and tag 3 removed, 1
        // stays, 3 is dropped and 4 becomes 3, giving {1, 3}.
        Set<Integer> moved = new HashSet<>();
        for (int i : selected) {
            if (i < position) {
                moved.add(i);
            } else if (i > position) {
                moved.add(i - 1);
            }
        }
        selected.clear();
        selected.addAll(moved);
        rebuild();
    }

    public void setOnTagListener(TagListener onTagListener) {
        this.onTagListener = onTagListener;
    }

    public void setTags(List<String> newTags) {
        // Null leaves no tags; the items are copied into this view's list, so later edits to the
        // caller's list do not reach it.
        tags.clear();
        if (newTags != null) {
            tags.addAll(newTags);
        }
        // Selection resets because old positions need not match the new tags.
        selected.clear();
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        int padding = gap / 2;
        for (int i = 0; i < tags.size(); i++) {
            // Positions are fixed when the views are built, which is why every change to the list
            // rebuilds.
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(enableCross ? tags.get(i) + " ×" : tags.get(i));
            tv.setPadding(gap, padding, gap, padding);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickAble && onTagListener != null) {
                        onTagListener.onTagClick(position);
                    }
                }
            });
            tv.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (enableCross && onTagListener != null) {
                        onTagListener.removeTag(position);
                        return true;
                    }
                    // Returning false leaves the long press unhandled, so the normal click can
                    // still follow on release.
                    return false;
                }
            });
            addView(tv);
        }
        refreshStates();
    }

    /**
     * Child index equals tag position because rebuild adds one child per tag, in order.
     */
    private void refreshStates() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean on = selected.contains(i);
            child.setSelected(on);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(on ? Color.WHITE : Color.DKGRAY);
                child.setBackgroundColor(on ? 0xFF4A90E2 : 0xFFF2F2F2);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an unspecified width nothing wraps, and the width becomes the widest row plus
        // padding.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // With maxWidth 300, gap 16 and tags of 120, 120 and 100 px, the third starts at 272
            // and 372 > 300, so it wraps; x > 0 keeps an oversized first tag on its row.
            if (bounded && x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += w + gap;
            // x - gap drops the gap counted after the last tag of the row.
            usedWidth = Math.max(usedWidth, x - gap);
            rowHeight = Math.max(rowHeight, h);
        }
        int width = bounded ? MeasureSpec.getSize(widthMeasureSpec) : usedWidth + getPaddingLeft() + getPaddingRight();
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // resolveSize fits the content height to the height spec's exact size or limit.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge in the view's own coordinates: its width minus the right padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Same wrap rule as onMeasure, with x starting at the left padding instead of 0.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
