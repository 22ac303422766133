/*
 * Renders a second-level weak-point node from a course node tree, as view type 1 of a node
 * adapter. convert draws the name with a red bracketed suffix, shows the arrow only when the node
 * has children, and wires the make-paper button to pass a single-node request to the listener.
 * onClick toggles expansion through the shared adapter, so opening this node collapses the others.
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

import org.jetbrains.annotations.NotNull;

public class WeakPointChildProvider extends BaseNodeProvider {

    public int courseId;
    /**
     * Position of the node this provider last expanded, or -1 after a collapse; only onClick
     * updates it.
     */
    public int expandedPosition = -1;
    /**
     * Receives the node name and request list from the make-paper button; while it is null, those
     * clicks do nothing.
     */
    public OnSubItemClickListener listener;

    public WeakPointChildProvider(int courseId) {
        this.courseId = courseId;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_weakpoint_children;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BaseNode item) {
        TextView nameTv = helper.getView(R.id.name_tv);
        OnGetCourseNodesEntity.SubNodesBean entity = (OnGetCourseNodesEntity.SubNodesBean) item;

        // The red span runs from the first "(" to the end, so for a name such as "Fractions" only
        // the appended bracket suffix turns red. If the name itself contains "(", the red starts
        // at that earlier bracket instead.
        String str = String.format("%s(薄弱点)", entity.getName());
        SpannableString styledText = new SpannableString(str);
        int index = str.indexOf("(");
        styledText.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.red)), index, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        nameTv.setText(styledText);

       // The arrow shows only when the node has children, which matches onClick ignoring taps on
       // leaf nodes.
       helper.setVisible(R.id.subnode_arrow_iv, entity.getChildNode().size() > 0);

        View titleLine = helper.getView(R.id.direction_tv);
        titleLine.setBackgroundResource(R.drawable.icon_v_line);


        // The listener is read at click time, so a listener set after binding still receives the
        // click.
        helper.getView(R.id.make_paper_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exactly one entry is built, holding this provider's courseId and this node's id.
                ArrayList<CreateRequestEntity.CreateRequestData> nodeData = new ArrayList<>();
                CreateRequestEntity.CreateRequestData data = new CreateRequestEntity.CreateRequestData();
                data.setCourse_id(courseId);
                data.setNode_id(entity.getId());
                nodeData.add(data);
                if (listener != null) {
                    listener.onSubItemClick(entity.getName(), nodeData);
                }
            }
        });
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        OnGetCourseNodesEntity.SubNodesBean item = (OnGetCourseNodesEntity.SubNodesBean) data;
        // Leaf nodes ignore the click, so their arrow and expansion state never change.
        if (item.getChildNode().size() > 0) {
            if (item.isExpanded()) {
                expandedPosition = -1;
                getAdapter().collapse(position);
                helper.setImageResource(R.id.subnode_arrow_iv, R.drawable.icon_arrow_deep_bottom);
            } else {
                expandedPosition = position;
                // Expands this node and collapses the other expanded nodes, then flips the arrow
                // to point up.
                getAdapter().expandAndCollapseOther(position);
                helper.setImageResource(R.id.subnode_arrow_iv, R.drawable.icon_arrow_deep_top);
            }
        }
    }

    public void setOnSubItemClickListener(OnSubItemClickListener listener) {
        this.listener = listener;
    }
}
