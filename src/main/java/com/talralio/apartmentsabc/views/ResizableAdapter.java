/*
 * Binds ResizableItem objects to rows sized from each item's stored width and height, tracks one
 * selected row, and lets a touch on each row's resize handle change widths. Dragging a handle
 * widens the touched row and shifts the next row's width by the same horizontal delta. Both
 * changes go through updateItemSize, which writes the sizes into the items and rebinds those rows.
 * The listener then receives the touched row's new size. The items list is shared by reference
 * with ResizableItemTouchHelper, which reorders it in place.
 */
package com.talralio.apartmentsabc.views;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talralio.apartmentsabc.R;

import java.util.List;

import unnamed.ResizableItem;

public class ResizableAdapter extends RecyclerView.Adapter<ResizableAdapter.ViewHolder> {
    /**
     * Package-private so ResizableItemTouchHelper can swap entries directly.
     */
    List<ResizableItem> items;
    private OnItemResizeListener resizeListener;
    /**
     * Stays NO_POSITION until the first click.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;
    private float scaleFactor = 1.2f;
    /**
     * One value shared by all rows, reset on each ACTION_DOWN.
     */
    private float lastTouchX;

    public interface OnItemResizeListener {
        void onItemResize(int position, int width, int height);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView resizeHandle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            resizeHandle = itemView.findViewById(R.id.resize_handle);
        }
    }

    public ResizableAdapter(List<ResizableItem> items, OnItemResizeListener resizeListener) {
        this.items = items;
        this.resizeListener = resizeListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_resizable, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ResizableItem item = items.get(position);
        holder.title.setText(item.getTitle());
        holder.itemView.setTag(position);

        // 设置初始尺寸
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();

        int width = item.getWidth();
        int height = item.getHeight();

        // 根据RecyclerView类型设置参数
        if (params instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams sparams = (StaggeredGridLayoutManager.LayoutParams) params;
            sparams.width = width;
            sparams.height = height;
        } else if (params instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams gParams = (GridLayoutManager.LayoutParams) params;
            gParams.width = width;
            gParams.height = height;
        } else if (params instanceof GridLayoutManager.LayoutParams) {
            GridLayoutManager.LayoutParams gParams = (GridLayoutManager.LayoutParams) params;
            gParams.width = width;
            gParams.height = height;
        }

        holder.itemView.setLayoutParams(params);
        holder.itemView.setSelected(position == selectedPosition);

        // The position is read at click time, as a drag may have moved the row. The previous
        // selection is refreshed too, so both rows rebind.
        holder.itemView.setOnClickListener(v -> {
            // 取消上一个选中项
            int previousSelected = selectedPosition;
            selectedPosition = holder.getAdapterPosition();

            // 局部刷新选中状态
            notifyItemChanged(previousSelected);
            notifyItemChanged(selectedPosition);
        });

        holder.resizeHandle.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                lastTouchX = event.getRawX();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                int pos = holder.getAdapterPosition();
                // 计算新的宽度
                int dx = (int) (event.getRawX() - lastTouchX);
                lastTouchX += dx;
                // Moving left widens the row: width 300 with dx −10 gives 310.
                int newWidth = holder.itemView.getWidth() - dx;
                // item was captured at bind time, and its stored width is the floor, so the row
                // never narrows below its stored size.
                int minWidth = item.getWidth();

                // 边界检查：新宽度不小于当前宽度
                newWidth = Math.max(newWidth, minWidth);

                // 同步调整下一个item
                if (pos < items.size() - 1) {
                    ResizableItem nextItem = items.get(pos + 1);

                    // The next row gets the same dx added, floored at the touched row's stored
                    // width.
                    updateItemSize(pos + 1, Math.max(nextItem.getWidth() + dx, minWidth), nextItem.getHeight());
                }

                // 更新当前item的尺寸
                updateItemSize(pos, newWidth, item.getHeight());

                // 通知回调
                if (resizeListener != null) {
                    resizeListener.onItemResize(pos, newWidth, item.getHeight());
                }
            }
            // Returning true for every action, DOWN included, keeps the following MOVE events
            // coming to this handle.
            return true; // 事件已处理
        });
    }

    /**
     * Positions outside the list are ignored. notifyItemChanged makes onBindViewHolder apply the
     * new size.
     */
    public void updateItemSize(int position, int width, int height) {
        if (position >= 0 && position < items.size()) {
            ResizableItem item = items.get(position);
            item.setWidth(width);
            item.setHeight(height);
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
