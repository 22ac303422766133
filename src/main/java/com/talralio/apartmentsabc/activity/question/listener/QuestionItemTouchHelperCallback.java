/*
 * Supports drag-to-reorder for a list shown by QuestionsListAdapter, with swiping turned off.
 * ItemTouchHelper calls getMovementFlags for the pressed row before it asks
 * isLongPressDragEnabled, and the row's adapter position is passed between them in
 * mCurrentPosition. That is how a row whose QuestionSort id is -1 is kept from starting a drag.
 * Selection, moves and release are passed on to the adapter's onItemSelect, onItemMove and
 * onItemClear.
 */
package com.talralio.apartmentsabc.activity.question.listener;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.activity.question.adapter.QuestionsListAdapter;
import com.talralio.common.bean.question.QuestionSort;

public class QuestionItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private QuestionsListAdapter mAdapter;
    private RecyclerView.ViewHolder mTarget;
    private RecyclerView.ViewHolder mSource;
    /**
     * Adapter position of the row last given to getMovementFlags, and read by
     * isLongPressDragEnabled. It starts at 0, so before any row is pressed it points at the first
     * item.
     */
    private int mCurrentPosition = 0;

    public QuestionItemTouchHelperCallback(QuestionsListAdapter adapter) {
        this.mAdapter = adapter;
    }



    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swipes never start from touch, which agrees with the zero swipe flags in
        // getMovementFlags.
        return false;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        //判断recyclerView是否处于计算状态
        if (!recyclerView.isComputingLayout()) {
            // While a layout pass is running the adapter is not told about the release, and the
            // call is dropped rather than run later.
            mAdapter.onItemClear(viewHolder);
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Recorded here because isLongPressDragEnabled receives no view holder and needs this
        // row's position.
        mCurrentPosition = viewHolder.getAdapterPosition();


        // All four directions are allowed, so items can be dragged sideways as well as up and
        // down.
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // 不支持侧滑
        int swipeFlags = 0;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Returning true tells ItemTouchHelper the move was accepted, so the drag goes on from the
        // target's position.
        mAdapter.onItemMove(viewHolder, target);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

    }

    /**
     * id为-1的条目不允许长按拖动
     */
    @Override
    public boolean isLongPressDragEnabled() {
        // NO_POSITION is returned when the holder has no adapter position.
        if (mCurrentPosition == RecyclerView.NO_POSITION) {
            return false;
        }
        // The recorded position must be a valid index into the adapter data; for example, 3 reads
        // the fourth QuestionSort.
        QuestionSort questionSort = mAdapter.getData().get(mCurrentPosition);
        if (questionSort.getId() == -1) {
            return false;
        }
        return true;
    }


    /**
     * 选择状态改变
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        //不在闲置状态
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            // ItemTouchHelper reports the end of a drag as ACTION_STATE_IDLE with a null holder,
            // so only a real pick-up reaches onItemSelect.
            mAdapter.onItemSelect(viewHolder);
        }
    }


}
