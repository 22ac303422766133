/*
 * Gives drag-only reordering for a RecyclerView of ImageModel items: the helper's queries and
 * events are answered here and passed to the adapter as moves, selection and clear. The position
 * cached by getMovementFlags decides in isLongPressDragEnabled whether a long press may start a
 * drag, so that query must come first.
 */
package com.talralio.apartmentsabc.activity.material.listener;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.activity.material.adapter.GridUploadImgAdapter;
import com.talralio.common.bean.a4.ImageModel;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private GridUploadImgAdapter mAdapter;
    /**
     * Starts at 0; becomes -1 when the queried holder was not bound to an adapter position.
     */
    private int mCurrentPosition = 0;
    private RecyclerView.ViewHolder mSource;
    private RecyclerView.ViewHolder mTarget;

    public SimpleItemTouchHelperCallback(GridUploadImgAdapter adapterMove) {
        mAdapter = adapterMove;
    }

    // 清除交互效果,不是取消交互
    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // RecyclerView refuses adapter notifications during layout, so the clear callback is
        // dropped then.
        if (false == recyclerView.isComputingLayout()) {
            mAdapter.onItemClear(viewHolder);
        }
    }

    // 拖拽或侧滑监听
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        mCurrentPosition = viewHolder.getAdapterPosition();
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
        } else {
            // Drag is refused if there is no adapter, the cached position is past the end (for
            // example position 3 with 3 items), or the item's file id is -1.
            return mAdapter != null && mAdapter.getData().size() > mCurrentPosition && ((ImageModel) mAdapter.getData().get(mCurrentPosition)).getFile_id() != -1;
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    // 当拖动元素时回调方法
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(source, target);
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // With swipe flags 0, any non-idle state here is a drag start.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            mAdapter.onItemSelect(viewHolder);
        }
    }

}
