/*
 * Renders the leaf level of the knowledge-point tree, a KnowledgePointChildren2Bean row with a
 * title and a check box but no arrow. Tapping the check box applies the maxSelect limit and flips
 * this leaf. It then walks the adapter's data to find, inside some top-level KnowledgePointBean,
 * the KnowledgePointChildrenBean whose id equals the leaf's parentId, and recomputes the flags of
 * that parent and grandparent. Finally it refreshes the adapter and posts "KNOWLEDGEPOINT_MESSAGE"
 * carrying the adapter data, the same event the other knowledge-point providers send.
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

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

import unnamed.ToastUtils;

public class KnowledgePointGrandChildProvider extends BaseNodeProvider {
    /**
     * A value of zero or less turns the limit check off.
     */
    public  int  maxSelect;
    /**
     * Set from outside through setSelectedCount; the click handler reads this value but never
     * updates it.
     */
    public int selectedCount;
    public KnowledgePointGrandChildProvider(int maxSelect){
        this.maxSelect=maxSelect;
    }

    @Override
    public int getItemViewType() {
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_knowledgepoint_grandchild;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, @NotNull BaseNode baseNode) {
        KnowledgePointChildren2Bean knowledgePointBean=(KnowledgePointChildren2Bean) baseNode;
        final KnowledgePointChildren2Bean  entity=knowledgePointBean;

        holder.setText(R.id.title,entity.getName());
        // A leaf never shows an arrow, so the arrow is hidden on every bind.
        holder.setVisible(R.id.arrow_icon,false);

        ImageView imageView=holder.getView(R.id.checkRoot);
        // The image is reset on every bind because a recycled holder keeps its previous row's
        // image.
        imageView.setImageResource(R.mipmap.icon_uncheck);
        if(entity.isSelect()) {
            imageView.setImageResource(R.mipmap.icon_checked);
        }
        imageView.setOnClickListener(new View.OnClickListener() {   //选择处理
            @Override
            public void onClick(View v){
                // Selecting one leaf adds exactly one, so the check reduces to whether
                // selectedCount + 1 exceeds maxSelect. Example: maxSelect 5 with selectedCount 5
                // gives 5 < 6, so a toast shows and the tap is ignored; with selectedCount 4 the
                // tap goes ahead.
                if(maxSelect>0){
                    if(entity.isSelect()==false) {
                        int currentSelectCount = 0;

                        if(entity.isSelect()==false) currentSelectCount++;
                        if (getMaxSelect() < getSelectedCount() + currentSelectCount) {
                            ToastUtils.show("最多选择" + getMaxSelect() + "个知识点");
                            return;
                        }
                    }
                }
                // parentId matches the id of a middle-level node, not a top-level one, so each
                // search below looks one level down inside every KnowledgePointBean.
                int parentId=entity.getParentId();
                // When deselecting, if the parent middle node was checked, both it and its
                // top-level node are cleared; if it was not checked, nothing above changes. The
                // break ends the search inside one top-level node, but the outer loop still visits
                // every top-level node.
                if(entity.isSelect()==true) {
                    entity.setSelect(false);
                    //反选父级被选中项目
                    for(int i=0;i<getAdapter().getData().size();i++){
                        if(getAdapter().getData().get(i) instanceof KnowledgePointBean){
                            KnowledgePointBean knowledgePointBean =(KnowledgePointBean) getAdapter().getData().get(i);
                            //查找父级结点
                            for(int j=0;j<knowledgePointBean.getChildNode().size();j++){
                                if(knowledgePointBean.getChildNode().get(j) instanceof KnowledgePointChildrenBean){
                                    KnowledgePointChildrenBean knowledgePointChildrenBean =(KnowledgePointChildrenBean) knowledgePointBean.getChildNode().get(j);
                                    if(knowledgePointChildrenBean.getId()==parentId){
                                        //父级结点已选中时，取消父级和祖父级结点的选中
                                        if(knowledgePointChildrenBean.isSelect()==true){
                                            knowledgePointChildrenBean.setSelect(false);
                                            knowledgePointBean.setSelect(false);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }else {
                    //选中当前结点
                    entity.setSelect(true);
                    getAdapter().notifyDataSetChanged();
                    for(int i=0;i<getAdapter().getData().size();i++){
                        if(getAdapter().getData().get(i) instanceof KnowledgePointBean){
                            KnowledgePointBean knowledgePointBean =(KnowledgePointBean) getAdapter().getData().get(i);
                            //查找父级结点
                            for(int j=0;j<knowledgePointBean.getChildNode().size();j++){
                                if(knowledgePointBean.getChildNode().get(j) instanceof KnowledgePointChildrenBean){
                                    KnowledgePointChildrenBean knowledgePointChildrenBean =(KnowledgePointChildrenBean) knowledgePointBean.getChildNode().get(j);
                                    if(knowledgePointChildrenBean.getId()==parentId){
                                        // 判断父级下级结点是否已经选中
                                        boolean checked=true;
                                        // The parent is checked only when every leaf under it is
                                        // selected; otherwise its flag is left unchanged. Example:
                                        // with leaves L1, L2 and L3, and L1 and L2 already
                                        // selected, selecting L3 checks the parent.
                                        for(int k=0;k<knowledgePointChildrenBean.getChildNode().size();k++){
                                            if(knowledgePointChildrenBean.getChildNode().get(k) instanceof KnowledgePointChildren2Bean){

                                                KnowledgePointChildren2Bean knowledgePointChildren2Bean=(KnowledgePointChildren2Bean)knowledgePointChildrenBean.getChildNode().get(k);
                                                if(knowledgePointChildren2Bean.isSelect()==false){
                                                    checked=false;
                                                    break;
                                                }
                                            }
                                        }
                                        if(checked==true){
                                            knowledgePointChildrenBean.setSelect(true);
                                         }
                                        //判断祖父级结点是否选中
                                        boolean allChecked=true;
                                        for(int index=0;index<knowledgePointBean.getChildNode().size();index++) {
                                            if(knowledgePointBean.getChildNode().get(index) instanceof KnowledgePointChildrenBean){
                                                KnowledgePointChildrenBean knowledgePointChildrenBeanR=(KnowledgePointChildrenBean)knowledgePointBean.getChildNode().get(index);
                                                if(knowledgePointChildrenBeanR.isSelect()==false){
                                                    allChecked=false;
                                                    break;
                                                }else{
                                                    for(int k1=0;k1<knowledgePointChildrenBeanR.getChildNode().size();k1++){
                                                        if(knowledgePointChildrenBeanR.getChildNode().get(k1) instanceof  KnowledgePointChildren2Bean){
                                                            KnowledgePointChildren2Bean knowledgePointChildren2Bean =(KnowledgePointChildren2Bean)knowledgePointChildrenBeanR.getChildNode().get(k1);
                                                            if(knowledgePointChildren2Bean.isSelect()==false){
                                                                allChecked=false;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        if(allChecked==true){
                                            knowledgePointBean.setSelect(true);
                                         }else{
                                            knowledgePointBean.setSelect(false);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The refresh redraws the parent and grandparent check images changed above, and
                // the event that follows hands the adapter's data to listeners.
                getAdapter().notifyDataSetChanged();
                //保存选择的知识点
                EventKnowledgePointBean eventKnowledgePointBean = new EventKnowledgePointBean();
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

    public int getSelectedCount() {
        return selectedCount;
    }

    /**
     * Sets the already-selected total that the next limit check adds one to.
     */
    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }
}
