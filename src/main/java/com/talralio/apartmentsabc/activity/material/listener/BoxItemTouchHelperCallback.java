/*
 * Enables long-press drag reordering in a RecyclerView backed by ImageModel data, forwarding each
 * move, drag start and release to the adapter. getMovementFlags caches the touched holder's
 * adapter position and isLongPressDragEnabled reads that cache, so it relies on the flags query
 * having run for the same holder first; swiping is disabled.
 */
package com.talralio.apartmentsabc.activity.material.listener;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.adapter.box.BoxPictureSettingAdapter;
import com.talralio.common.bean.a4.ImageModel;

public class BoxItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private BoxPictureSettingAdapter mAdapter;
    /**
     * Adapter position from the latest getMovementFlags call; -1 means the holder had no position,
     * which blocks dragging.
     */
    private int mCurrentPosition = 0;
    private RecyclerView.ViewHolder mSource;
    private RecyclerView.ViewHolder mTarget;

    public BoxItemTouchHelperCallback(BoxPictureSettingAdapter adapterMove) {
        mAdapter = adapterMove;
    }

    // 清除交互效果,不是取消交互
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Skipped while RecyclerView is mid-layout, since it rejects adapter change notifications
        // then.
        if (false == recyclerView.isComputingLayout()) {
            mAdapter.onItemClear(viewHolder);
        }
    }

    // 拖拽或侧滑监听
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        mCurrentPosition = viewHolder.getAdapterPosition();
        // All four directions allow drags anywhere in a grid; swipe flags are 0.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    // 不支持侧滑
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    // 长按可拖动
    @Override
    public boolean isLongPressDragEnabled() {
        if (mCurrentPosition == -1) {
            return false;
        }
        // Items whose file id is -1 cannot be dragged.
        return ((ImageModel) mAdapter.getData().get(mCurrentPosition)).getFile_id() != -1;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    // 当拖动元素时回调方法
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(source, target);
        // True tells ItemTouchHelper the swap was applied, so dragging continues from the new
        // position.
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            mAdapter.onItemSelect(viewHolder);
        }
    }

}
