/*
 * Renders function icons in colour or gray depending on whether HomeFuncManager reports their id
 * as selected. In edit mode each icon also shows an edit badge, and a tap asks the listener to
 * flip the selection instead of opening the function. Implementing DraggableModule lets a host
 * enable dragging through getDraggableModule.
 */
package com.talralio.apartmentsabc.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.home.listener.OnItemEditClickListener;
import com.talralio.apartmentsabc.model.HomeFuncInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.HomeFuncManager;

public class FuncIconAdapter extends BaseQuickAdapter<HomeFuncInfo, BaseViewHolder> implements DraggableModule {

    /**
     * Stays false when the one-argument constructor is used.
     */
    private boolean isEdit = false;
    public OnItemEditClickListener mListener;

    public FuncIconAdapter(@Nullable List<HomeFuncInfo> data) {
        super(R.layout.adapter_func_icon, data);
    }

    public FuncIconAdapter(boolean isEdit, @Nullable List<HomeFuncInfo> data) {
        super(R.layout.adapter_func_icon, data);
        this.isEdit = isEdit;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, HomeFuncInfo funcInfo) {
        boolean isSelect = HomeFuncManager.getInstance().isSelected(funcInfo.getId());
        baseViewHolder.setText(R.id.tvName, funcInfo.getName());
        baseViewHolder.setImageResource(R.id.ivIcon, isSelect ? funcInfo.getImg_id() : funcInfo.getGray_img_id());
        ImageView ivEdit = baseViewHolder.getView(R.id.ivEdit);
        ivEdit.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        // The badge reflects selection, ic_edit when selected and ic_un_edit otherwise; it is set
        // only in edit mode because the view is hidden otherwise.
        if (isEdit) {
            ivEdit.setImageResource(isSelect ? R.mipmap.ic_edit : R.mipmap.ic_un_edit);
        }
        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit){
                    // Selection is read again at tap time rather than taken from the bind, and its
                    // inverse is sent: tapping a selected icon produces onItemEditClick(false,
                    // info).
                    boolean isSet = HomeFuncManager.getInstance().isSelected(funcInfo.getId());
                    mListener.onItemEditClick(!isSet, funcInfo);
                }
                else
                    mListener.onItemClick(funcInfo);
            }
        });
    }

    public void setEditMode(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public void setOnItemEditClickListener(OnItemEditClickListener listener) {
        mListener = listener;
    }
}
