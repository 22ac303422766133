/*
 * Renders the middle level of a three-level knowledge-point tree: a KnowledgePointChildrenBean row
 * with a title, an expand arrow and a check box. Tapping the check box first applies the maxSelect
 * limit against the selectedCount supplied from outside. It then pushes the new flag down to every
 * grandchild and up to the top-level KnowledgePointBean whose id equals this row's parentId, which
 * is found by scanning the adapter's flat data list. After each change the adapter is refreshed
 * and "KNOWLEDGEPOINT_MESSAGE" is posted with the adapter data wrapped in an
 * EventKnowledgePointBean. Tapping the row itself expands or collapses it.
 */
package com.talralio.apartmentsabc.ai.adapter.node.tree.provider;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.common.bean.ai.EventKnowledgePointBean;
import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.bean.ai.KnowledgePointChildren2Bean;
import com.talralio.common.bean.ai.KnowledgePointChildrenBean;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import unnamed.ToastUtils;

public class KnowledgePointChildProvider extends BaseNodeProvider {
    /**
     * When true, a row that has children hides its check box, so only leaves can be picked.
     */
    public boolean leafOnly;
    /**
     * A value of zero or less turns the limit check off.
     */
    public int maxSelect;
    /**
     * The click handler reads this but never changes it; the limit check uses whatever was last
     * passed to setSelectedCount.
     */
    public int selectedCount;
    public KnowledgePointChildProvider(boolean leafOnly,int maxSelect){
        this.leafOnly=leafOnly;
        this.maxSelect=maxSelect;
    }

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_knowledgepoint_child;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull BaseNode baseNode) {
        KnowledgePointChildrenBean knowledgePointBean=(KnowledgePointChildrenBean) baseNode;

        final KnowledgePointChildrenBean  entity=knowledgePointBean;
        holder.setText(R.id.title,entity.getName());
        final List<BaseNode> childNode = knowledgePointBean.getChildNode();
        // The arrow is shown only when there are children. It points down while expanded and right
        // while collapsed.
        holder.setVisible(R.id.arrow_icon,childNode.size()>0);
        if(knowledgePointBean.isExpanded()) {
            holder.setImageResource(R.id.arrow_icon, R.mipmap.arr_down_comcolor);
        }else {
            holder.setImageResource(R.id.arrow_icon, R.mipmap.arr_right_comcolor);
        }
        ImageView imageView=holder.getView(R.id.checkRoot);
        if(leafOnly==true){
            //  只显示叶结点
            holder.setVisible(R.id.checkRoot,childNode.size()!=0?false:true);
        }
        // The image is reset on every bind because holders are recycled.
        imageView.setImageResource(R.mipmap.icon_uncheck);
        if(entity.isSelect()) {
            imageView.setImageResource(R.mipmap.icon_checked);
        }
        imageView.setOnClickListener(new View.OnClickListener() {   //选择处理
            @Override
            public void onClick(View v) {
                // The limit applies only when selecting, never when deselecting. Selecting this
                // row selects all its grandchildren, so only those not yet selected are counted; a
                // row with no children counts as one. Example: maxSelect 10, selectedCount 8 and 3
                // of 4 grandchildren unselected gives 10 < 8 + 3, so a toast shows and nothing
                // changes.
                if(maxSelect>0){
                    if(entity.isSelect()==false) {
                        int currentSelectCount = 0;

                        if(childNode!=null && childNode.size()>0){
                            for(int i=0;i<childNode.size();i++) {
                                KnowledgePointChildren2Bean knowledgePointChildren2Bean =(KnowledgePointChildren2Bean) childNode.get(i);
                                if(knowledgePointChildren2Bean.isSelect()==false) currentSelectCount++;
                            }
                        }else{
                            if(entity.isSelect()==false) currentSelectCount++;
                        }
                        if (getMaxSelect() < getSelectedCount() + currentSelectCount) {
                            ToastUtils.show("最多选择" + getMaxSelect() + "个知识点");
                            return;
                        }
                    }
                }
                // parentId is the id of the top-level KnowledgePointBean that holds this row; it
                // is matched with == against each top-level id in the adapter data.
                int parentId=entity.getParentId();
                // Deselecting clears this row and all its grandchildren, then clears the matching
                // top-level node so it no longer shows as fully checked.
                if(entity.isSelect()==true) {
                    entity.setSelect(false);
                    for(int i=0;i<childNode.size();i++){
                        KnowledgePointChildren2Bean consultBean1 =(KnowledgePointChildren2Bean) childNode.get(i);
                        consultBean1.setSelect(false);
                    }
                    //反选父级被选中项目
                    for(int i=0;i<getAdapter().getData().size();i++){
                        if(getAdapter().getData().get(i) instanceof KnowledgePointBean){
                            KnowledgePointBean consultBean1 =(KnowledgePointBean) getAdapter().getData().get(i);
                            if(consultBean1.getId()==parentId){
                                consultBean1.setSelect(false);
                            }
                        }
                    }
                }else{
                    //选中所有下级结点
                    entity.setSelect(true);
                    for(int i=0;i<childNode.size();i++) {
                        KnowledgePointChildren2Bean consultBean1 =(KnowledgePointChildren2Bean) childNode.get(i);
                        consultBean1.setSelect(true);
                    }
                    getAdapter().notifyDataSetChanged();
                    // The top-level node becomes checked only if every KnowledgePointChildrenBean
                    // under it is now selected; otherwise its flag is left as it was. Example:
                    // with siblings A and B and A already selected, selecting B checks the parent.
                    for(int i=0;i<getAdapter().getData().size();i++){
                        if(getAdapter().getData().get(i) instanceof KnowledgePointBean){
                            KnowledgePointBean consultBean1 =(KnowledgePointBean) getAdapter().getData().get(i);
                            if(consultBean1.getId()==parentId){
                               // 判断父级下级结点是否已经选中
                                boolean checked=true;
                                for(int j=0;j<consultBean1.getChildNode().size();j++){
                                    if(consultBean1.getChildNode().get(j) instanceof KnowledgePointChildrenBean){

                                        KnowledgePointChildrenBean knowledgePointChildrenBean=(KnowledgePointChildrenBean)consultBean1.getChildNode().get(j);
                                        if(knowledgePointChildrenBean.isSelect()==false){
                                            checked=false;
                                            break;
                                        }
                                    }
                                }
                                if(checked==true){
                                    consultBean1.setSelect(true);
                                }
                            }
                        }
                    }
                }
                // The refresh redraws the parent, sibling and grandchild check images that were
                // changed above.
                getAdapter().notifyDataSetChanged();
                //保存选择的知识点
                EventKnowledgePointBean eventKnowledgePointBean = new EventKnowledgePointBean();
                // The event receives the adapter's current data list, so the receiver sees the
                // selection flags on every node in the tree.
                eventKnowledgePointBean.setBaseNodes(getAdapter().getData());
                getAdapter().notifyDataSetChanged();
                Bundle bundle = new Bundle();
                bundle.putSerializable("message", eventKnowledgePointBean);
                EventBus.getDefault().post(new EventAyncObject("KNOWLEDGEPOINT_MESSAGE", bundle));
            }
        });
    }

    public int getMaxSelect(){
        return maxSelect;
    }
    /**
     * An expanded row is collapsed; otherwise expandOrCollapse expands it. Both calls use the
     * adapter position of the tapped row.
     */
    @Override
    public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, BaseNode baseNode, int position) {
        //如果当前结点展开了，则收起
        if(((KnowledgePointChildrenBean)baseNode).isExpanded()==true){
            getAdapter().collapse(position);
        }else{
            //展开父节点
            getAdapter().expandOrCollapse(position);
        }
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * Sets the already-selected total that the next limit check adds to.
     */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }
}
