/*
 * Draws a second-level knowledge node (view type 2) with its title, question count and expand
 * arrow, and keeps selection consistent across the tree when its select icon is tapped. Selecting
 * a sub node selects all its leaves, then selects the top-level parent only if every sibling sub
 * node is selected too. Deselecting clears the leaves and always clears the parent. The parent is
 * found by scanning the adapter's data for a SuperNodeBean whose id equals the sub node's
 * parentId. Afterwards the adapter refreshes and posts its data list on EventBus under
 * KNOWLEDGEPOINT_MESSAGE, and a plain row tap goes to the second record listener.
 */
package com.talralio.apartmentsabc.ai.adapter.node.tree.provider;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.common.bean.ai.EventKnowledgePointBean;
import com.talralio.common.bean.ai.KnowledgePointChildren2Bean;
import com.talralio.common.bean.ai.SuperNodeBean;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class SuperWrongBookKnowledgeSecondProvider extends BaseNodeProvider {

    /**
     * When true, the select icon shows only on sub nodes that have no leaves.
     */
    public boolean showSelectToggle = false;

    public SuperWrongBookKnowledgeSecondProvider(){

    }
    public SuperWrongBookKnowledgeSecondProvider(boolean showSelectToggle){
        this.showSelectToggle = showSelectToggle;
    }

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.superwrongbookknowledgepointsecond_item;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode item) {
        SuperNodeBean.SubNodesBean entity = (SuperNodeBean.SubNodesBean) item;
        helper.setText(R.id.tvTitle, entity.getName());
        TextView tvThreePaperNum = helper.getView(R.id.tvPaperNum);
        // Color is set on every bind so a recycled holder does not keep a stale value.
        tvThreePaperNum.setTextColor(getContext().getResources().getColor(R.color.gray_666666));
        // Appending an empty string passes text; a bare int to setText would be read as a string
        // resource id.
        tvThreePaperNum.setText(entity.getPaper_num()+"");
        List<BaseNode> childNode = entity.getChildNode();
        // The arrow is hidden for sub nodes without leaves, and its image follows the expanded
        // flag.
        helper.setVisible(R.id.ivExpand, childNode.size() > 0);
        if(entity.isExpanded()){
            helper.setImageResource(R.id.ivExpand, R.mipmap.uparrow_blackone);
        }else {
            helper.setImageResource(R.id.ivExpand, R.mipmap.bottomarrow_blackone);
        }
        ImageView ivRightSelect = helper.getView(R.id.ivRightSelect);
        if(showSelectToggle){
            helper.setVisible(R.id.ivRightSelect, childNode.size() == 0?true:false);
        }
        // The icon is reset to unselected before the selected check because of holder reuse.
        ivRightSelect.setImageResource(R.mipmap.uneraserne);
        if(entity.isSelect()){
            ivRightSelect.setImageResource(R.mipmap.eraserne);
        }
        ivRightSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read once before branching; this id is the only link from the sub node to its
                // top-level parent.
                int parentId = entity.getParentId();
                if (entity.isSelect()) {
                    entity.setSelect(false);
                    for (int i = 0; i < childNode.size(); i++) {
                        KnowledgePointChildren2Bean nodesBeans = (KnowledgePointChildren2Bean) childNode.get(i);
                        nodesBeans.setSelect(false);
                    }
                    // Every top-level row in the data list whose id matches is cleared, whatever
                    // the state of the other siblings.
                    for (int i = 0; i < getAdapter().getData().size(); i++) {
                        if(getAdapter().getData().get(i) instanceof SuperNodeBean){
                            SuperNodeBean superNodeBean = (SuperNodeBean) getAdapter().getData().get(i);
                            if(superNodeBean.getId() == parentId){
                                superNodeBean.setSelect(false);
                            }
                        }
                    }
                } else {
                    entity.setSelect(true);
                    for (int i = 0; i < childNode.size(); i++) {
                        KnowledgePointChildren2Bean nodesBeans = (KnowledgePointChildren2Bean) childNode.get(i);
                        nodesBeans.setSelect(true);
                    }
                    getAdapter().notifyDataSetChanged();
                    // the parent becomes selected once all of its sub nodes are selected
                    for (int i = 0; i < getAdapter().getData().size(); i++) {
                        if(getAdapter().getData().get(i) instanceof SuperNodeBean){
                            SuperNodeBean superNodeBean = (SuperNodeBean) getAdapter().getData().get(i);
                            if(superNodeBean.getId() == parentId){
                                // Starts true and becomes false at the first unselected sibling,
                                // so true means every SubNodesBean child is selected and children
                                // of other classes are ignored. For example, with siblings A
                                // selected, this one just selected and C unselected, it ends
                                // false.
                                boolean isHaveNoSelected = true;
                                for (int j = 0; j < superNodeBean.getChildNode().size() ; j++) {
                                    if(superNodeBean.getChildNode().get(j) instanceof SuperNodeBean.SubNodesBean){
                                        SuperNodeBean.SubNodesBean curSubNodesBean = (SuperNodeBean.SubNodesBean) superNodeBean.getChildNode().get(j);
                                        if(!curSubNodesBean.isSelect()){
                                            isHaveNoSelected = false;
                                            break;
                                        }
                                    }
                                }
                                // The parent is only ever set here, never cleared, so with an
                                // unselected sibling it keeps its earlier value.
                                if(isHaveNoSelected){
                                    superNodeBean.setSelect(true);
                                }
                            }
                        }
                    }
                }
                getAdapter().notifyDataSetChanged();
                EventKnowledgePointBean message = new EventKnowledgePointBean();
                // The event carries the adapter's data list after all the selection changes above.
                message.setBaseNodes(getAdapter().getData());
                getAdapter().notifyDataSetChanged();
                Bundle bundle = new Bundle();
                bundle.putSerializable("message",message);
                EventBus.getDefault().post(new EventAyncObject("KNOWLEDGEPOINT_MESSAGE", bundle));
            }
        });

    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        SuperNodeBean.SubNodesBean pumpkinBean = (SuperNodeBean.SubNodesBean) data;
        secondRecordListener.onItemSecondRecordSelected(pumpkinBean);
    }

    public OnItemSecondRecordSelectedListener secondRecordListener;
    /**
     * Set by the caller to receive each tapped sub node.
     */
    public void setOnItemRecordSelectedListener(OnItemSecondRecordSelectedListener listener){
        this.secondRecordListener = listener ;
    }
    public interface OnItemSecondRecordSelectedListener{
        void onItemSecondRecordSelected(SuperNodeBean.SubNodesBean node);
    }
}
