/*
 * Draws a top-level knowledge node (view type 1) with its title, question count and expand arrow,
 * and handles two interactions. Tapping the row expands or collapses it when it has children, and
 * otherwise hands the node to the record listener. Tapping the select icon sets one selected value
 * on the node, every sub node and every leaf under it. After that toggle the adapter is fully
 * refreshed and its data list is posted on the default EventBus under KNOWLEDGEPOINT_MESSAGE, so
 * subscribers elsewhere can read the new selection state.
 */
package com.talralio.apartmentsabc.ai.adapter.node.tree.provider;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.common.bean.ai.EvenKnowledgePointBean;
import com.talralio.common.bean.ai.KnowledgePointChildren2Bean;
import com.talralio.common.bean.ai.SuperNodeBean;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class SuperWrongBookKnowledgeFirstProvider extends BaseNodeProvider {

    /**
     * When true, the select icon is visible only on nodes without children. When false, bind
     * leaves its visibility as the layout or an earlier bind set it.
     */
    public boolean showSelectToggle = false;

    public SuperWrongBookKnowledgeFirstProvider(){

    }
    public SuperWrongBookKnowledgeFirstProvider(boolean showSelectToggle){
        this.showSelectToggle = showSelectToggle;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.superwrongbookknowledgepointfirst_item;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode item) {
        SuperNodeBean entity = (SuperNodeBean) item;
        helper.setText(R.id.tvTitle, entity.getName());
        // The count sits between the two fixed characters, e.g. a paper_num of 12 shows 共12题.
        helper.setText(R.id.tvPaperNum, "共" + entity.getPaper_num()+"题");
        // The arrow follows the bean's own expanded flag, which updateExpandState reads directly.
        updateExpandState(helper, item, false);
        ImageView ivRightSelect = helper.getView(R.id.ivRightSelect);
        List<BaseNode> childNode = entity.getChildNode();
        if(showSelectToggle){
            // For example, a node with three sub nodes hides the icon, while one with none shows
            // it.
            helper.setVisible(R.id.ivRightSelect, childNode.size() == 0?true:false);
        }
        // The icon is reset to unselected first because the holder may come from a selected row.
        ivRightSelect.setImageResource(R.mipmap.uneraserne);
        if(entity.isSelect()){
            ivRightSelect.setImageResource(R.mipmap.eraserne);

        }

        // toggles the selection of this node together with all of its descendants
        ivRightSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The casts require every child to be a SubNodesBean and every grandchild a
                // KnowledgePointChildren2Bean. Deselect clears the node before its descendants,
                // and select sets the descendants before the node; both leave the same final
                // state.
                if(entity.isSelect()){
                    entity.setSelect(false);
                    for (int i = 0; i <childNode.size() ; i++) {
                        SuperNodeBean.SubNodesBean threeTags = (SuperNodeBean.SubNodesBean) childNode.get(i);
                        threeTags.setSelect(false);
                        for (int j = 0; j <threeTags.getChildNode().size() ; j++) {
                            KnowledgePointChildren2Bean children2NodesBeans = (KnowledgePointChildren2Bean) threeTags.getChildNode().get(j);
                            children2NodesBeans.setSelect(false);
                        }
                    }
                }else {
                    for (int i = 0; i <childNode.size() ; i++) {
                        SuperNodeBean.SubNodesBean secondTags = (SuperNodeBean.SubNodesBean) childNode.get(i);
                        secondTags.setSelect(true);
                        for (int j = 0; j <secondTags.getChildNode().size(); j++) {
                            KnowledgePointChildren2Bean children2NodesBeans = (KnowledgePointChildren2Bean) secondTags.getChildNode().get(j);
                            children2NodesBeans.setSelect(true);
                        }
                    }
                    entity.setSelect(true);
                }

                EvenKnowledgePointBean message = new EvenKnowledgePointBean();
                // The message carries the adapter's whole data list, not just the toggled node.
                message.setBaseNodes(getAdapter().getData());
                // A full refresh is used because rows for sub nodes and leaves may have changed
                // wherever they sit in the list.
                getAdapter().notifyDataSetChanged();
                Bundle bundle = new Bundle();
                bundle.putSerializable("message",message);
                EventBus.getDefault().post(new EventAyncObject("KNOWLEDGEPOINT_MESSAGE", bundle));
            }
        });

    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        SuperNodeBean pumpkinBean = (SuperNodeBean) data;
        if (pumpkinBean.getChildNode().size() > 0) {
            if (pumpkinBean.isExpanded()) {
                getAdapter().collapse(position);
            } else {
                getAdapter().expandOrCollapse(position);
            }
        } else {
            recordListener.onItemRecordSelected(pumpkinBean);
        }
    }

    /**
     * Hides the arrow for childless nodes and colors the count graytwo when children exist,
     * otherwise gray_666666. For example, two children show the arrow with graytwo text. The arrow
     * image is uparrow when the bean is expanded and bottomarrow otherwise.
     */
    public final void updateExpandState(@NotNull BaseViewHolder helper, @NotNull BaseNode item, boolean isExpanded) {
        SuperNodeBean pumpkinBean = (SuperNodeBean) item;
        List<BaseNode> subItems = pumpkinBean.getChildNode();
        ImageView ivExpand = helper.getView(R.id.ivExpand);
        int subItemsCount = subItems.size();
        helper.setVisible(R.id.ivExpand, subItemsCount > 0);
        if (subItemsCount > 0) {
            helper.setTextColor(R.id.tvPaperNum, getContext().getResources().getColor(R.color.graytwo));
        } else {
            helper.setTextColor(R.id.tvPaperNum, getContext().getResources().getColor(R.color.gray_666666));
        }
        if (pumpkinBean.isExpanded()) {
            ivExpand.setImageResource(R.mipmap.uparrow);
        } else {
            ivExpand.setImageResource(R.mipmap.bottomarrow);
        }
    }

    public OnItemRecordSelectedListener recordListener;
    /**
     * Receives the childless top-level nodes tapped in onClick.
     */
    public void setOnItemRecordSelectedListener(OnItemRecordSelectedListener listener){
        this.recordListener = listener ;
    }
    public interface OnItemRecordSelectedListener{
        void onItemRecordSelected(SuperNodeBean node);
    }
}
