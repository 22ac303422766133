/*
 * Lists child profiles for selection, drawing a placeholder "添加孩子" entry for a grade_id of -2 and
 * a profile with avatar, name and learn type for every other entry. The highlighted row is the one
 * whose child_id equals the value stored under KEY_NAME_CHILD_ID_NEW in PreferenceStore, read
 * again on each bind. A tap only passes the bind-time position and the entry to the listener; the
 * adapter changes no state, so the highlight moves only when the stored id changes and the rows
 * are rebound.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.PreferenceStore;
import unnamed.UserManager;

public class HomeChildsAdapter extends BaseQuickAdapter<ToolsHomeCardEntity, BaseViewHolder> {

    private OnCustomItemClickListener<ToolsHomeCardEntity> mListener;

    public HomeChildsAdapter(@Nullable List<ToolsHomeCardEntity> data) {
        super(R.layout.tools7_item_home_childs, data);
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<ToolsHomeCardEntity> listener) {
        mListener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, ToolsHomeCardEntity item) {
        // Captured at bind time, so the position sent on tap is the index the row had when last
        // bound.
        final int position = getItemPosition(item);
        // A grade_id of -2 marks the add-child entry, which has no learn type line.
        if(item.getGrade_id() == -2) {
            holder.setGone(R.id.learn_type_tv, true);
            holder.setText(R.id.name_tv, "添加孩子");
            holder.setImageResource(R.id.child_icon_iv, R.mipmap.ic_add_child_avatar);
        } else {
            holder.setGone(R.id.learn_type_tv, true);
            ImageUtil.loadUrlImageCircleWithPlaceholder(getContext(), item.getImg_url(), (ImageView) holder.getView(R.id.child_icon_iv), R.mipmap.ic_user_card_default_img);
            // The entry is shown as the user when its note_num string equals the current user id
            // and its role_id is not 1; e.g. user id 42 with note_num "42" and role_id 2 shows
            // "本人", while role_id 1 always shows the name and learn type.
            if(!item.getNote_num().equals(String.valueOf(UserManager.getInstance().getUserId())) || item.getRole_id() == 1) {
                holder.setText(R.id.name_tv, item.getName());
                holder.setText(R.id.learn_type_tv, PrinterHelper.getInstance().getLearnTypeName(item.getClass_id()));
                holder.setGone(R.id.learn_type_tv, false);
            } else {
                holder.setText(R.id.name_tv, "本人");
                holder.setGone(R.id.learn_type_tv, true);
            }
        }

        // Defaults to -1 when nothing is stored, so then no row is highlighted unless an entry's
        // child_id is -1.
        long child_id = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
        ImageView select_iv = holder.getView(R.id.select_iv);
        select_iv.setSelected(child_id == item.getChild_id());

        LinearLayout content_ll = holder.getView(R.id.content_fl);
        content_ll.setSelected(child_id == item.getChild_id());

        content_ll.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // No selection is stored here, so the listener decides what a tap does.
                if (mListener != null) {
                    mListener.onCustomItemClick(position, item);
                }
            }
        });
    }
}
