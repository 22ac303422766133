/*
 * Renders a top-level course node in the weak-point tree as view type 0 of a node adapter. convert
 * marks the name with a red bracketed suffix, shows or hides the sub-view area, and picks the
 * arrow and side-line drawables from the node's expanded state and whether it has children. Its
 * make-paper button sends one request entry per sub node to the listener. onClick either expands
 * this node and collapses the others, or collapses it. Unlike the child provider, the toggle runs
 * even when the node has no children.
 */
package com.talralio.apartmentsabc.ai.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnSubItemClickListener;
import com.talralio.common.bean.ai.CreateRequestEntity;
import com.talralio.common.bean.zxxk.OnGetCourseNodesEntity;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class WeakPointParentProvider extends BaseNodeProvider {

    public int courseId;
    public int expandedPosition = -1;
    public OnSubItemClickListener listener;

    public WeakPointParentProvider(int courseId) {
        this.courseId = courseId;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_ai_analyse_subnodes;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode item) {
        OnGetCourseNodesEntity entity = (OnGetCourseNodesEntity) item;
        // A node counts as a parent when its child list is non-empty; this drives the arrow
        // visibility, the line drawable and the arrow icon below.
        boolean isParent = entity.getChildNode().size() > 0 ;
        helper.setVisible(R.id.subnode_arrow_iv, isParent);


        TextView nameTv = helper.getView(R.id.name_tv);
        String str = String.format("%s(薄弱点)", entity.getName());
        SpannableString styledText = new SpannableString(str);
        int index = str.indexOf("(");
        styledText.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.red)), index, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        nameTv.setText(styledText);

        // Collapsed nodes hide sub_sviews entirely (gone, not just invisible), so the row shrinks.
        helper.setGone(R.id.sub_sviews, !entity.isExpanded());

        View titleLine = helper.getView(R.id.direction_tv);
        // The mid line is used only when the node is expanded and has children; every other case
        // gets the plain line.
        if (entity.isExpanded()) {
            if (isParent) {
                titleLine.setBackgroundResource(R.drawable.icon_ai_mid_v_line);
            } else {
                titleLine.setBackgroundResource(R.drawable.icon_ai_v_line);
            }
        } else {
            titleLine.setBackgroundResource(R.drawable.icon_ai_v_line);
        }

        //设置是否有箭头
        if (isParent) {
            // The arrow icon is set only for parents, since the arrow is hidden for the rest.
            helper.setImageResource(R.id.subnode_arrow_iv, entity.isExpanded() ? R.drawable.icon_arrow_top : R.drawable.icon_arrow_bottom);
        }


        helper.getView(R.id.make_paper_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds one entry per sub node, all sharing this provider's courseId. For
                // example, three sub nodes give three entries, each with its own node id. With no
                // sub nodes, the listener still gets an empty list.
                List<OnGetCourseNodesEntity.SubNodesBean> subNodes = entity.getSubNodes();
                ArrayList<CreateRequestEntity.CreateRequestData> nodeData = new ArrayList<>();
                for (OnGetCourseNodesEntity.SubNodesBean subNodesBean: subNodes) {
                    CreateRequestEntity.CreateRequestData data = new CreateRequestEntity.CreateRequestData();
                    data.setCourse_id(courseId);
                    data.setNode_id(subNodesBean.getId());
                    nodeData.add(data);
                }
                if (listener != null) {
                    listener.onSubItemClick(entity.getName(), nodeData);
                }
            }
        });
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        OnGetCourseNodesEntity item = (OnGetCourseNodesEntity) data;
        if (item.isExpanded()) {
            // expandedPosition goes back to -1 on a collapse and holds the clicked position after
            // an expand.
            expandedPosition = -1;
            getAdapter().collapse(position);
            helper.setImageResource(R.id.subnode_arrow_iv, R.drawable.icon_arrow_bottom);
        } else {
            expandedPosition = position;
            getAdapter().expandAndCollapseOther(position);
            helper.setImageResource(R.id.subnode_arrow_iv, R.drawable.icon_arrow_top);
        }
    }

    public void setOnSubItemClickListener(OnSubItemClickListener listener) {
        this.listener = listener;
    }
}
