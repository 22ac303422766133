/*
 * An ItemTouchHelper callback that reorders a ResizableAdapter's rows by drag and fades the
 * dragged row while it moves. It also holds a resizing flag and position: startResizing and
 * endResizing set them, and updateResize reads them.
 */
package com.talralio.apartmentsabc.views;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

/**
 * Allows dragging in all four directions and no swiping. onMove swaps the two items in the
 * adapter's list and notifies the adapter.
 */
public class ResizableItemTouchHelper extends ItemTouchHelper.Callback {
    private ResizableAdapter adapter;
    /**
     * Changed only by startResizing and endResizing.
     */
    private boolean isResizing = false;
    private int resizingPosition = RecyclerView.NO_POSITION;

    public ResizableItemTouchHelper(ResizableAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView,
                                @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView,
                          @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();

        // ItemTouchHelper calls onMove each time the dragged row passes another, so a long drag is
        // a chain of pair swaps on the shared list.
        Collections.swap(adapter.items, fromPosition, toPosition);
        adapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // 可选：实现删除功能
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // Also called with the idle state and a null holder when a drag ends; checking the state
        // first keeps that null away from the alpha call.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder.itemView.setAlpha(0.7f);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Restores full opacity once the drag or its settle animation is over.
        viewHolder.itemView.setAlpha(1.0f);
    }

    public void startResizing(int position) {
        isResizing = true;
        resizingPosition = position;
    }

    public void endResizing() {
        isResizing = false;
        resizingPosition = RecyclerView.NO_POSITION;
    }

    public boolean isResizing() {
        return isResizing;
    }

    /**
     * dx and dy are not read; between startResizing and endResizing this only rebinds the stored
     * position.
     */
    public void updateResize(int dx, int dy) {
        if (isResizing && resizingPosition >= 0) {
            adapter.notifyItemChanged(resizingPosition);
        }
    }
}
