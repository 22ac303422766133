/*
 * Renders the top level of the three-level knowledge-point tree, a KnowledgePointBean row with a
 * title, an expand arrow, a check box and a divider line. Tapping the check box applies maxSelect
 * by counting the leaves that selecting would add, then copies the new flag onto every middle node
 * and every leaf beneath it. It refreshes the adapter and posts "KNOWLEDGEPOINT_MESSAGE" with the
 * adapter data and, under "konwledge_points", this node itself as a Parcelable. Tapping the row
 * expands or collapses it, and updateExpandIcon sets the arrow on each bind.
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

public class KnowledgePointProvider extends BaseNodeProvider {
    /**
     * When true, a top-level node that has children hides its check box.
     */
    public boolean leafOnly;
    /**
     * A value of zero or less turns the limit check off.
     */
    public int maxSelect;
    /**
     * Read by the limit check and set from outside; taps here never change it.
     */
    public int selectedCount;

    public KnowledgePointProvider(boolean leafOnly,int maxSelect){
        this.leafOnly=leafOnly;
        this.maxSelect=maxSelect;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_knowledgepoint_root;
    }



    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull BaseNode baseNode) {


        KnowledgePointBean knowledgePointBean=(KnowledgePointBean) baseNode;
        final KnowledgePointBean  entity=knowledgePointBean;

        holder.setText(R.id.title,entity.getName());
        updateExpandIcon(holder, baseNode, false);
        ImageView imageView=holder.getView(R.id.checkRoot);
        final List<BaseNode> childNode = knowledgePointBean.getChildNode();
        if(leafOnly==true){
            //  只显示叶结点
            holder.setVisible(R.id.checkRoot,childNode.size()!=0?false:true);
        }

        imageView.setImageResource(R.mipmap.icon_uncheck);
        if(entity.isSelect()) {
            imageView.setImageResource(R.mipmap.icon_checked);
        }

        // The divider is hidden under the last item in the adapter data. Both branches set
        // visibility because holders are recycled.
        if(holder.getLayoutPosition()==getAdapter().getData().size()-1){
            holder.getView(R.id.line).setVisibility(View.GONE);
        }else{
            holder.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        imageView.setOnClickListener(new View.OnClickListener() {   //全选处理
            @Override
            public void onClick(View v) {
                //设置为可选已经选择数量加上当前选中的数量（包括选中下级结点）之和大于最大可选数量，进行提示
                if(maxSelect>0){
                    if(entity.isSelect()==false) {
                        int currentSelectCount = 0;
                        int selectedCntByChildNode = 0;
                        if (childNode != null && childNode.size() > 0) {
                            for (int i = 0; i < childNode.size(); i++) {
                               KnowledgePointChildrenBean childNode1 = (KnowledgePointChildrenBean) childNode.get(i);
                                if(childNode1!=null && childNode1.getChildNode().size()>0){
                                    for(int k=0;k<childNode1.getChildNode().size();k++){
                                        KnowledgePointChildren2Bean childNode11 =(KnowledgePointChildren2Bean) childNode1.getChildNode().get(k);
                                        if(childNode11!=null){
                                            if(childNode11.isSelect()==false) selectedCntByChildNode++;
                                        }
                                    }
                                }else{
                                    if (childNode1.isSelect() == false) {
                                        selectedCntByChildNode++;
                                    }
                                }
                            }
                        } else {
                            if(entity.isSelect()==false){
                                 currentSelectCount=1;
                            }
                        }
                        currentSelectCount += selectedCntByChildNode;
                        if (getMaxSelect() < getSelectedCount() + currentSelectCount) {
                            ToastUtils.show("最多选择" + getMaxSelect() + "个知识点");
                            return;
                        }
                    }
                }
                // Both branches cast every child to KnowledgePointChildrenBean and every
                // grandchild to KnowledgePointChildren2Bean, so a node of another type under a
                // top-level node throws ClassCastException. Afterwards the node and everything
                // beneath it share one flag.
                if(entity.isSelect()==true) {
                    entity.setSelect(false);
                    //取消选中所有下级结点
                    for (int i = 0; i < childNode.size(); i++) {
                        KnowledgePointChildrenBean knowledgePointChildrenBean = (KnowledgePointChildrenBean) childNode.get(i);
                        knowledgePointChildrenBean.setSelect(false);
                        List<BaseNode> childNode1 =knowledgePointChildrenBean.getChildNode();
                        for(int j=0;j<childNode1.size();j++){
                            KnowledgePointChildren2Bean knowledgePointChildren2Bean =(KnowledgePointChildren2Bean)knowledgePointChildrenBean.getChildNode().get(j);
                            knowledgePointChildren2Bean.setSelect(false);
                        }
                    }
                }else{
                    //循环选中所有下级结点
                    for (int i = 0; i < childNode.size(); i++) {
                        KnowledgePointChildrenBean knowledgePointChildrenBean = (KnowledgePointChildrenBean) childNode.get(i);
                        knowledgePointChildrenBean.setSelect(true);
                        List<BaseNode> childNode1 =knowledgePointChildrenBean.getChildNode();
                        for(int j=0;j<childNode1.size();j++){
                            KnowledgePointChildren2Bean knowledgePointChildren2Bean =(KnowledgePointChildren2Bean)knowledgePointChildrenBean.getChildNode().get(j);
                            knowledgePointChildren2Bean.setSelect(true);
                        }
                    }
                    entity.setSelect(true);
                }

                //保存选择的项目，发送广播
                //保存选择的知识点
                EventKnowledgePointBean eventKnowledgePointBean = new EventKnowledgePointBean();
                eventKnowledgePointBean.setBaseNodes(getAdapter().getData());
                getAdapter().notifyDataSetChanged();
                Bundle bundle = new Bundle();
                bundle.putSerializable("message", eventKnowledgePointBean);
                // putParcelable means KnowledgePointBean must implement Parcelable; this passes
                // the tapped node alongside the whole tree.
                bundle.putParcelable("konwledge_points",entity);
                EventBus.getDefault().post(new EventAyncObject("KNOWLEDGEPOINT_MESSAGE", bundle));
            }
        });
    }

    @Override
    public void onClick(@NotNull BaseViewHolder baseViewHolder, @NotNull View view, BaseNode baseNode, int position) {


        //如果当前结点展开了，则收起
        if(((KnowledgePointBean)baseNode).isExpanded()==true){
            getAdapter().collapse(position);
        }else{
            //展开父节点
            getAdapter().expandOrCollapse(position);
        }
    }

    public int getMaxSelect(){
        return maxSelect;
    }

    public int getSelectedCount() {

        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    /**
     * convert calls this on every bind. The arrow is shown only when the node has children,
     * pointing down while expanded and right while collapsed.
     */
    public final void updateExpandIcon(BaseViewHolder helper, BaseNode baseNode, boolean animate) {
        KnowledgePointBean knowledgePointBean=(KnowledgePointBean) baseNode;
        List<BaseNode> childNode = knowledgePointBean.getChildNode();
        ImageView imageView=helper.getView(R.id.arrow_icon);
        helper.setVisible(R.id.arrow_icon,childNode.size()>0);
        if (knowledgePointBean.isExpanded()) {
            imageView.setImageResource(R.mipmap.arr_down_comcolor);
        } else {
            imageView.setImageResource(R.mipmap.arr_right_comcolor);
        }
    }
}
