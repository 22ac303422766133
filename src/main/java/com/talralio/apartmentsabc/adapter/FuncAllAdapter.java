/*
 * Shows function categories, each with a title and a nested four-column grid of icons backed by a
 * new FuncIconAdapter. Edit mode is held here and handed to each child adapter when its row binds,
 * so setEditMode redraws all rows to rebuild the children with the new flag. Icon taps and edit
 * toggles from every child are relayed to this adapter's single listener.
 */
package com.talralio.apartmentsabc.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.home.listener.OnItemEditClickListener;
import com.talralio.apartmentsabc.model.FuncType;
import com.talralio.apartmentsabc.model.HomeFuncInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FuncAllAdapter extends BaseQuickAdapter<FuncType, BaseViewHolder> {

    private Context context;
    private boolean isEdit = false;
    public OnItemEditClickListener mListener;

    public FuncAllAdapter(Context context, @Nullable List<FuncType> data) {
        super(R.layout.adapter_func_all, data);
        this.context = context;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, FuncType funcInfo) {
        baseViewHolder.setText(R.id.tvTypeName, funcInfo.getName());
        RecyclerView recyclerView = baseViewHolder.getView(R.id.rvIcons);
        // A fresh layout manager and child adapter are built on each bind, so a recycled row never
        // keeps another category's icons or an old edit flag; dragging is switched on for each
        // child.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        FuncIconAdapter adapter = new FuncIconAdapter(isEdit, funcInfo.getInfos());
        adapter.getDraggableModule().setDragEnabled(true);
        adapter.setOnItemEditClickListener(new OnItemEditClickListener() {
            @Override
            public void onItemClick(HomeFuncInfo info) {
                mListener.onItemClick(info);
            }

            @Override
            public void onItemEditClick(boolean isEdit, HomeFuncInfo info) {
                mListener.onItemEditClick(isEdit, info);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEditMode(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public void setOnItemEditClickListener(OnItemEditClickListener listener) {
        mListener = listener;
    }
}
