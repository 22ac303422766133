/*
 * Holds the data list, the selected index and a drag offset, and turns them into draw calls.
 * onDraw asks drawItem for the selected item and two neighbours on each side, each shifted by the
 * offset. onTouchEvent grows the offset as the finger moves and steps the selection each time the
 * offset passes half an item. Item size comes from onSizeChanged, which splits the view into three
 * slots along the scroll axis.
 */
package com.talralio.apartmentsabc.scanidentify.view.wiget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling picker: shows the selected item in the middle with one item on each side (vertical
 * by default). Dragging moves the items; on release the nearest item is selected. Subclasses
 * draw each visible item in drawItem.
 */
public abstract class ScrollPickerView<T> extends View {
    private static final int VISIBLE_COUNT = 3;
    private List<T> mData = new ArrayList<>();
    private int mSelected;
    /**
     * Drag offset in pixels along the scroll axis; positive means items moved down or right. It
     * stays within half an item of zero while neighbours remain, but can grow further at the first
     * or last item.
     */
    private float mMoveLength;
    /**
     * Last touch coordinate, so each ACTION_MOVE adds only the change since the previous event.
     */
    private float mLastTouch;
    private boolean mHorizontal;
    private int mItemWidth;
    private int mItemHeight;
    private OnSelectedListener mListener;

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView scrollPickerView, int position, boolean isSilentScroll);
    }

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Draws the item at {@code position}: {@code relative} is its place relative to the selected
     * item (-1, 0, 1), {@code moveLength} how far the items are dragged, {@code top} where the
     * item starts (x when horizontal, y when vertical).
     */
    public abstract void drawItem(Canvas canvas, List<T> data, int position, int relative, float moveLength, float top);

    @SuppressWarnings("unchecked")
    public void setData(List<? extends T> data) {
        // The caller's list is kept by reference, not copied, so its later changes show on the
        // next redraw; null becomes an empty list.
        mData = data != null ? (List<T>) data : new ArrayList<T>();
        // Clamps the old selection into the new range. With an empty list, min gives -1 and max
        // lifts it to 0, so the index is 0 while getSelectedItem returns null. With 3 items and an
        // old index of 7, it becomes 2.
        mSelected = Math.max(0, Math.min(mSelected, mData.size() - 1));
        invalidate();
    }

    public List<T> getData() {
        return mData;
    }

    public void setHorizontal(boolean horizontal) {
        mHorizontal = horizontal;
        // Before the first layout, width and height are 0, so items stay unsized until
        // onSizeChanged runs.
        updateItemSize(getWidth(), getHeight());
        requestLayout();
        invalidate();
    }

    public boolean isHorizontal() {
        return mHorizontal;
    }

    public int getItemWidth() {
        return mItemWidth;
    }

    public int getItemHeight() {
        return mItemHeight;
    }

    /** The size of one item along the scroll direction. */
    public int getItemSize() {
        return mHorizontal ? mItemWidth : mItemHeight;
    }

    public int getSelectedPosition() {
        return mSelected;
    }

    public T getSelectedItem() {
        return mSelected < mData.size() ? mData.get(mSelected) : null;
    }

    public void setSelectedPosition(int position, boolean notify) {
        // Out-of-range positions, including any position on an empty list, are ignored without
        // notifying.
        if (position < 0 || position >= mData.size()) {
            return;
        }
        mSelected = position;
        mMoveLength = 0;
        invalidate();
        if (notify && mListener != null) {
            mListener.onSelected(this, position, false);
        }
    }

    public void setSelectedPosition(int position) {
        setSelectedPosition(position, true);
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateItemSize(w, h);
    }

    private void updateItemSize(int w, int h) {
        // For example, a 300-pixel-high vertical picker gets 100-pixel items; any remainder of a
        // size not divisible by 3 is unused.
        mItemWidth = mHorizontal ? w / VISIBLE_COUNT : w;
        mItemHeight = mHorizontal ? h : h / VISIBLE_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = getItemSize();
        if (mData.isEmpty() || size == 0) {
            return;
        }
        int middle = VISIBLE_COUNT / 2;
        // With middle 1 this runs relative from -2 to 2, one item past each visible edge, so an
        // item sliding in during a drag is already drawn.
        for (int relative = -middle - 1; relative <= middle + 1; relative++) {
            int position = mSelected + relative;
            if (position < 0 || position >= mData.size()) {
                continue;
            }
            // Slot index times size plus drag: with size 100 and a drag of 30, relative -1 starts
            // at 30, the selected item at 130, and relative -2 at -70, partly visible.
            float top = (middle + relative) * size + mMoveLength;
            drawItem(canvas, mData, position, relative, mMoveLength, top);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pos = mHorizontal ? event.getX() : event.getY();
        int size = getItemSize();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouch = pos;
                // Returning true on DOWN is what lets the view receive the following MOVE and UP
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                mMoveLength += pos - mLastTouch;
                mLastTouch = pos;
                // Once past half an item, the previous item becomes selected and one size is taken
                // off the offset, so nothing jumps. With size 100 and offset 60, the offset
                // becomes -40 and the new selected item sits at 100 - 40 = 60, where it was drawn
                // as relative -1. The loops cover fast moves across several items.
                while (size > 0 && mMoveLength > size / 2f && mSelected > 0) {
                    mSelected--;
                    mMoveLength -= size;
                }
                while (size > 0 && mMoveLength < -size / 2f && mSelected < mData.size() - 1) {
                    mSelected++;
                    mMoveLength += size;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the centred layout with no settle animation; the listener is told even
                // if the selection did not change.
                mMoveLength = 0;
                invalidate();
                if (mListener != null) {
                    mListener.onSelected(this, mSelected, false);
                }
                return true;
            default:
                return true;
        }
    }
}
