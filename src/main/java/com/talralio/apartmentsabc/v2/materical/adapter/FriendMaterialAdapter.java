/*
 * Binds MaterialInfoV2 items into item_friend_material rows through BaseQuickAdapter, and hands
 * each item to a FriendMaterialItemView for display. The constructor flag fixes the row mode once
 * for the whole adapter. When the flag is false, every row also shows a delete icon, and a click
 * on it goes to the listener set with setOnDeleteARMaterialListener. Implementing LoadMoreModule
 * lets the base adapter attach its load-more support.
 */
package com.talralio.apartmentsabc.v2.materical.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.material.view.FriendMaterialItemView;
import com.talralio.common.bean.material.MaterialInfoV2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FriendMaterialAdapter extends BaseQuickAdapter<MaterialInfoV2, BaseViewHolder> implements LoadMoreModule {
    /**
     * Set only in the constructor, so all recycled rows share one mode and the delete icon never
     * has to be hidden again.
     */
    private boolean isShowUserInfo = true;

    public FriendMaterialAdapter(@Nullable List<MaterialInfoV2> data) {
        super(R.layout.item_friend_material, data);
    }

    public FriendMaterialAdapter(boolean isShowUserInfo ,@Nullable List<MaterialInfoV2> data) {
        super(R.layout.item_friend_material, data);
        this.isShowUserInfo = isShowUserInfo;
    }


    @Override
    public void convert(@NonNull final BaseViewHolder holder, final MaterialInfoV2 item) {
        // An exception from the item view's binding is printed and swallowed, so the delete icon
        // below is still wired for that row.
        try {
            FriendMaterialItemView fmItemView = holder.getView(R.id.friend_material_item_view);
            fmItemView.setData(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When the flag is true, this code does not touch the delete icon's visibility, so the
        // layout decides it.
        if (!isShowUserInfo){
            ImageView ivDelete = holder.getView(R.id.iv_delete);
            ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // The position is read at click time, not captured at bind time, so it
                        // reflects moves or removals since binding; it is -1 when the holder no
                        // longer maps to an item.
                        mListener.onDeleteARMaterial(holder.getAdapterPosition(),item);
                    }
                }
            });
        }
    }

    private OnDeleteARMaterialListener mListener;

    public interface OnDeleteARMaterialListener {
        void onDeleteARMaterial(int position, MaterialInfoV2 item);
    }

    public void setOnDeleteARMaterialListener(OnDeleteARMaterialListener listener) {
        this.mListener = listener;
    }
}
