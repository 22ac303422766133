/*
 * Binds the class-level row of a class and student tree list, showing the title, an expand arrow,
 * a check icon, a count of selected students and a count of students with academic value 1.
 * Tapping the check icon selects or clears the class and every child StudentItemNode together,
 * redraws the whole adapter and posts "SELECTSTUDENT_MESSAGE" on EventBus. Tapping the row itself
 * expands or collapses it through the adapter. Both counts are rebuilt from the child list on
 * every bind, so they follow child selection changed anywhere else as soon as the adapter redraws.
 */
package com.talralio.apartmentsabc.ai.adapter.node.tree.provider;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.common.bean.ai.ClassRootNode;
import com.talralio.common.bean.ai.StudentItemNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ClassRootNodeProvider extends BaseNodeProvider {

    /**
     * When true, hides the check icon and the selection count label, though showSubmitCount can
     * still force the label visible.
     */
    public boolean hideCheckBox;//隐藏复选框
    public boolean showSubmitCount;

    public ClassRootNodeProvider(boolean hideCheckBox, boolean showSubmitCount) {
        this.hideCheckBox = hideCheckBox;
        this.showSubmitCount = showSubmitCount;
    }

    /**
     * Leaves both flags false, so the check icon is shown and the submit label stays hidden.
     */
    public ClassRootNodeProvider() {

    }

    @Override
    public int getItemViewType() {
        // The node adapter routes items to this provider by this number, so it must not clash with
        // another provider registered on the same adapter.
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_class_root_node_item;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BaseNode item) {
        // The cast assumes only ClassRootNode items reach this provider; any other node type
        // throws ClassCastException.
        ClassRootNode entity = (ClassRootNode) item;
        helper.setText(R.id.normal_tv, entity.getTitle());
        TextView tvBottom = helper.getView(R.id.bottom_tv);
        // Expanded rows get the "down" icon and collapsed rows the "up" icon; setBounds is
        // required because setCompoundDrawables draws nothing for a drawable without bounds.
        if (entity.isExpanded()) {
            Drawable drawable_uu = getContext().getResources().getDrawable(R.drawable.icon_item_down);
            drawable_uu.setBounds(0, 0, drawable_uu.getMinimumWidth(), drawable_uu.getMinimumHeight());
            tvBottom.setCompoundDrawables(null, null, drawable_uu, null);
        } else {
            Drawable drawable_uu = getContext().getResources().getDrawable(R.drawable.icon_item_up);
            drawable_uu.setBounds(0, 0, drawable_uu.getMinimumWidth(), drawable_uu.getMinimumHeight());
            tvBottom.setCompoundDrawables(null, null, drawable_uu, null);
        }

        ImageView imgIcon = helper.getView(R.id.img_icon);
        imgIcon.setVisibility(hideCheckBox ? View.GONE : View.VISIBLE);
        // Reset to the unchecked image first, because a recycled holder would otherwise keep the
        // previous row's checked image.
        imgIcon.setImageResource(R.drawable.item_check_normal);
        if (entity.isSelect()) {
            imgIcon.setImageResource(R.drawable.item_check_select);
        }

        imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing unselects every child and selecting selects every child, so the class
                // flag and its children always change together; each child is cast to
                // StudentItemNode and any other type throws.
                if (entity.isSelect()) {
                    entity.setSelect(false);
                    for (int i = 0; i < entity.getChildNode().size(); i++) {
                        StudentItemNode studentItemNode = (StudentItemNode) entity.getChildNode().get(i);
                        studentItemNode.setSelect(false);
                    }
                } else {
                    for (int i = 0; i < entity.getChildNode().size(); i++) {
                        StudentItemNode studentItemNode = (StudentItemNode) entity.getChildNode().get(i);
                        studentItemNode.setSelect(true);
                    }

                    entity.setSelect(true);
                }
                // A full refresh is needed because the student rows below this one changed as
                // well.
                getAdapter().notifyDataSetChanged();
                EventBus.getDefault().post(new EventAyncObject("SELECTSTUDENT_MESSAGE", null));
            }
        });


        TextView tvSubmitInfo = helper.getView(R.id.tv_submit_info);
        tvSubmitInfo.setVisibility(showSubmitCount ? View.VISIBLE : View.GONE);

        TextView tvSelect = helper.getView(R.id.tv_select);
        tvSelect.setVisibility(hideCheckBox ? View.GONE : View.VISIBLE);
        // showSubmitCount overrides hideCheckBox for this label.
        if (showSubmitCount) {
            tvSelect.setVisibility(View.VISIBLE);
        }

        // For example, 3 of 5 children selected shows "(已选3人)", and 0 selected shows an empty
        // label.
        int selectCount = 0;
        for (int i = 0; i < entity.getChildNode().size(); i++) {
            StudentItemNode studentItemNode = (StudentItemNode) entity.getChildNode().get(i);
            if (studentItemNode.isSelect()) {
                selectCount++;
            }
        }
        if (selectCount == 0) {
            tvSelect.setText("");
        } else {
            tvSelect.setText("(已选" + selectCount + "人)");
        }

        int submitCount = 0;
        for (int i = 0; i < entity.getChildNode().size(); i++) {
            StudentItemNode studentItemNode = (StudentItemNode) entity.getChildNode().get(i);
            if (studentItemNode.getAcademic() == 1) {
                submitCount++;
            }
        }
        // The label's original colors are cached in a tag under its own id on first bind and
        // restored on each bind, so a recycled view does not keep the highlight color from another
        // row.
        ColorStateList submitDefaultColors = (ColorStateList) tvSubmitInfo.getTag(R.id.tv_submit_info);
        if (submitDefaultColors == null) {
            submitDefaultColors = tvSubmitInfo.getTextColors();
            tvSubmitInfo.setTag(R.id.tv_submit_info, submitDefaultColors);
        }
        tvSubmitInfo.setTextColor(submitDefaultColors);
        // With 5 children: 0 pushed shows nothing, 5 shows "已全部推送(5/5)" in the highlight color,
        // and 2 shows "已推送(2/5)"; an empty child list hits the first branch, so "0/0" never
        // appears.
        if (submitCount == 0) {
            tvSubmitInfo.setText("");
        } else if (submitCount == entity.getChildNode().size()) {
            tvSubmitInfo.setText("已全部推送(" + submitCount + "/" + entity.getChildNode().size() + ")");
            tvSubmitInfo.setTextColor(getContext().getResources().getColor(R.color.colorFEA03F));
        } else {
            tvSubmitInfo.setText("已推送(" + submitCount + "/" + entity.getChildNode().size() + ")");
        }


    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        // The adapter toggles the row at this position between expanded and collapsed, which
        // triggers convert again and swaps the arrow.
        getAdapter().expandOrCollapse(position);
        ClassRootNode classRootNode = (ClassRootNode) data;
    }

}
