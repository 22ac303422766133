/*
 * Lists a family's children as single-choice cards, each with an avatar, name, class and school,
 * and a gender icon. Tapping a card that is not selected makes that child the only selected one by
 * child id, refreshes the whole list, then passes the child to an optional listener. Tapping the
 * selected card does nothing.
 */
package com.talralio.apartmentsabc.adapter.identity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.FamilyDetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.ImageLoader2;

public class InheritedIdentityAdapter extends BaseQuickAdapter<FamilyDetailBean.Childrens, BaseViewHolder> {

    private OnCustomItemClickListener<FamilyDetailBean.Childrens> mListener;

    public InheritedIdentityAdapter(@Nullable List<FamilyDetailBean.Childrens> data) {
        super(R.layout.rv_item_inherited_identity, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FamilyDetailBean.Childrens item) {
        ImageView ivAvator = helper.getView(R.id.iv_avator);
        // The avatar URL is loaded through ImageLoader2, with img_student_profile given for both
        // trailing drawable arguments.
        ImageLoader2.loadImage(getContext(), item.getUser_avatar(), ivAvator,
                R.mipmap.img_student_profile, R.mipmap.img_student_profile);
        helper.setText(R.id.tv_name, item.getScreen_name());
        // Joins class and school with a spaced bar, so "A" and "B" show as "A | B".
        String text = String.format("%s | %s", item.getClass_name(), item.getSchool());
        helper.setText(R.id.tv_class_name, text);
        // Only gender 2 gets the girl icon. Any other value, including 0 or an unset one, shows
        // the boy icon.
        helper.setImageResource(R.id.iv_gender,
                item.getGender() == 2 ? R.mipmap.ic_gender_girl : R.mipmap.ic_gender_boy);
        LinearLayout mLlContainer = helper.getView(R.id.ll_container);
        mLlContainer.setSelected(item.isSelected());
        mLlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comparing child ids lets one pass both set the new choice and clear the previous
                // one. notifyDataSetChanged then redraws both cards.
                if (!item.isSelected()) {
                    for (FamilyDetailBean.Childrens childrens : getData()) {
                        childrens.setSelected(childrens.getChild_id() == item.getChild_id());
                    }
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.onCustomItemClick(item);
                    }
                }
            }
        });
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<FamilyDetailBean.Childrens> listener) {
        this.mListener = listener;
    }
}
