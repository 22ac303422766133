/*
 * Lists the parent/child relationships in ParentsAndChildsBean items, showing each person's name,
 * role label, rounded avatar and an edit control that opens UpdataNameActivity for that item.
 * setStudent switches between two views of the list: a student sees the edit control hidden and
 * their own entry labelled as themselves, while a parent sees the control only on student entries.
 */
package com.talralio.apartmentsabc.relationship.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.relationship.activity.UpdataNameActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.bean.relationship.ParentsAndChildsBean;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class RelationAdapter extends BaseQuickAdapter<ParentsAndChildsBean, BaseViewHolder> {
    /**
     * This is a boxed Boolean that is unboxed in convert, so it must not be set to null.
     */
    Boolean isStudent = false;

    public RelationAdapter(@Nullable List<ParentsAndChildsBean> data) {
        super(2131559808, data);
    }

    public void setStudent(Boolean student) {
        isStudent = student;
    }

    @Override
    public void convert(BaseViewHolder helper, ParentsAndChildsBean item) {
        helper.setText(2131367139, item.getUser_name());
        // 用户 role_id 角色 1-学生 2-家长
        helper.setText(2131367439, item.getRole_id() == 2 ? "家长" : "孩子");
        ImageView iv_head = helper.getView(2131363436);
        // The corner radius comes from a dimension resource and is truncated to whole pixels for
        // the image loader.
        float imgRadius = getContext().getResources().getDimension(R.dimen._36dp);
        ImageUtil.loadRoundedImage(getContext(), item.getUser_avatar(), iv_head, (int) imgRadius);
        // In student mode the edit control is always hidden, and a role-1 entry is relabelled as
        // the viewer.
        if (isStudent) {
            helper.setGone(2131363402, isStudent);
            if (item.getRole_id() == 1) {
                helper.setText(2131367439, "你自己");
            }
        } else {
            // In parent mode the control is hidden for role 2 and shown for role 1.
            if (item.getRole_id() == 2) {
                helper.setGone(2131363402, true);
            }
            if (item.getRole_id() == 1) {
                helper.setGone(2131363402, false);
            }
        }
        // Tapping the edit control opens UpdataNameActivity with the bound item.
        helper.getView(2131363402).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdataNameActivity.newInstance(getContext(), item);
            }
        });
        // Only a role-1 entry shows the student name, wrapped in full-width parentheses. Other
        // roles get empty text, and when the name is empty the view is left as it is.
        if (!TextUtils.isEmpty(item.getStudent_name())) {
            helper.setText(2131367447, item.getRole_id() == 1 ? "（" + item.getStudent_name() + "）" : "");
        }
    }
}
