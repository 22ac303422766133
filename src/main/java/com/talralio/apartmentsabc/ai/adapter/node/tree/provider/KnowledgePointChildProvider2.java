/*
 * Binds third-level knowledge-point rows (KnowledgePointChildren2Bean) with a check icon and keeps
 * the selection of the levels above consistent. A tap toggles the row, then scans each
 * KnowledgePointBean in the adapter's data for the second-level KnowledgePointChildrenBean whose
 * id equals this row's parentId. Clearing a row also clears that parent and its top-level item if
 * the parent was selected. Selecting marks the parent once all its third-level rows are selected
 * and recomputes the top-level flag from the whole subtree. The adapter's data list is then
 * wrapped in an EvenKnowledgePointBean, put in a Bundle under "message" and posted as
 * "KNOWLEDGEPOINT_MESSAGE".
 */
package com.talralio.apartmentsabc.ai.adapter.node.tree.provider;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventAyncObject;
import com.talralio.common.bean.ai.EvenKnowledgePointBean;
import com.talralio.common.bean.ai.KnowledgePointBean;
import com.talralio.common.bean.ai.KnowledgePointChildren2Bean;
import com.talralio.common.bean.ai.KnowledgePointChildrenBean;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class KnowledgePointChildProvider2 extends BaseNodeProvider {
    @Override
    public int getItemViewType() {
        // View type 3 identifies this level to the node adapter and must differ from the types of
        // the other providers on it.
        return 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.adapter_knowledge_point_children_item2;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull BaseNode item) {
        KnowledgePointChildren2Bean entity = (KnowledgePointChildren2Bean) item;

        helper.setText(R.id.normal_tv, entity.getName());
        // This level never shows the bottom divider.
        helper.setVisible(R.id.bottom_line, false);

        ImageView imageView = helper.getView(R.id.img_icon);
        // Reset to the unchecked image first so a recycled holder does not keep another row's
        // checked state.
        imageView.setImageResource(R.drawable.knowledge_check_normal);
        if (entity.isSelect()) {
            imageView.setImageResource(R.drawable.knowledge_check_select);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // parentId is matched against getId of second-level nodes; only KnowledgePointBean
                // entries in the adapter data are searched, and only their
                // KnowledgePointChildrenBean children.
                int parentId = entity.getParentId();
                // Once a child is cleared its parent and grandparent can no longer be fully
                // selected, so both are cleared, but only if the parent was selected; break stops
                // at the first id match inside one top-level item, while the outer loop still
                // checks the others.
                if (entity.isSelect()) {
                    entity.setSelect(false);
                    for (int i = 0; i < getAdapter().getData().size(); i++) {
                        if (getAdapter().getData().get(i) instanceof KnowledgePointBean) {
                            KnowledgePointBean knowledgePointBean = (KnowledgePointBean) getAdapter().getData().get(i);
                            for (int j = 0; j < knowledgePointBean.getChildNode().size(); j++) {
                                if (knowledgePointBean.getChildNode().get(j) instanceof KnowledgePointChildrenBean) {
                                    KnowledgePointChildrenBean knowledgePointChildrenBean = (KnowledgePointChildrenBean) knowledgePointBean.getChildNode().get(j);
                                    if (knowledgePointChildrenBean.getId() == parentId) {
                                        if (knowledgePointChildrenBean.isSelect()) {
                                            knowledgePointChildrenBean.setSelect(false);
                                            knowledgePointBean.setSelect(false);
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    entity.setSelect(true);
                    getAdapter().notifyDataSetChanged();
                    for (int i = 0; i < getAdapter().getData().size(); i++) {
                        if (getAdapter().getData().get(i) instanceof KnowledgePointBean) {
                            KnowledgePointBean knowledgePointBean = (KnowledgePointBean) getAdapter().getData().get(i);
                            for (int j = 0; j < knowledgePointBean.getChildNode().size(); j++) {
                                if (knowledgePointBean.getChildNode().get(j) instanceof KnowledgePointChildrenBean) {
                                    KnowledgePointChildrenBean knowledgePointChildrenBean = (KnowledgePointChildrenBean) knowledgePointBean.getChildNode().get(j);
                                    if (knowledgePointChildrenBean.getId() == parentId) {
                                        // allSelect stays true only if every
                                        // KnowledgePointChildren2Bean sibling, this row included,
                                        // is selected; other child types are ignored and an empty
                                        // list counts as all selected. With 3 siblings where 2
                                        // were already selected, this tap makes it true. This
                                        // branch can set the parent but never clears it.
                                        boolean allSelect = true;
                                        for (int k = 0; k < knowledgePointChildrenBean.getChildNode().size(); k++) {
                                            if (knowledgePointChildrenBean.getChildNode().get(k) instanceof KnowledgePointChildren2Bean) {
                                                KnowledgePointChildren2Bean knowledgePointChildren2Bean = (KnowledgePointChildren2Bean) knowledgePointChildrenBean.getChildNode().get(k);
                                                if (!knowledgePointChildren2Bean.isSelect()) {
                                                    allSelect = false;
                                                    break;
                                                }
                                            }
                                        }

                                        if (allSelect) {
                                            knowledgePointChildrenBean.setSelect(true);
                                        }

                                        // The top-level item counts as fully selected only when
                                        // every second-level child is selected and each of their
                                        // third-level children is too. A break inside the inner
                                        // loop leaves the outer loop running, but firstSelect
                                        // stays false once set, so the result is unchanged.
                                        boolean firstSelect = true;
                                        for (int m = 0; m < knowledgePointBean.getChildNode().size(); m++) {
                                            if (knowledgePointBean.getChildNode().get(m) instanceof KnowledgePointChildrenBean) {
                                                KnowledgePointChildrenBean kn = (KnowledgePointChildrenBean) knowledgePointBean.getChildNode().get(m);
                                                if (!kn.isSelect()) {
                                                    firstSelect = false;
                                                    break;
                                                } else {
                                                    for (int n = 0; n < kn.getChildNode().size(); n++) {
                                                        if (kn.getChildNode().get(n) instanceof KnowledgePointChildren2Bean) {
                                                            KnowledgePointChildren2Bean knowledgePointChildren2Bean = (KnowledgePointChildren2Bean) kn.getChildNode().get(n);
                                                            if (!knowledgePointChildren2Bean.isSelect()) {
                                                                firstSelect = false;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        // Both branches assign, so selecting a row can also clear
                                        // a top-level flag that no longer holds.
                                        if (firstSelect) {
                                            knowledgePointBean.setSelect(true);
                                        } else {
                                            knowledgePointBean.setSelect(false);
                                        }

                                    }
                                }
                            }
                        }
                    }

                }

                // Redraws every row so the parent and top-level check icons show the new state.
                getAdapter().notifyDataSetChanged();
                EvenKnowledgePointBean evenKnowledgePointBean = new EvenKnowledgePointBean();
                evenKnowledgePointBean.setBaseNodes(getAdapter().getData());
                getAdapter().notifyDataSetChanged();

                Bundle bundle = new Bundle();
                // putSerializable needs a Serializable value, so the event bean and the nodes it
                // carries must be serializable for the Bundle to be written out.
                bundle.putSerializable("message", evenKnowledgePointBean);
                EventBus.getDefault().post(new EventAyncObject("KNOWLEDGEPOINT_MESSAGE", bundle));
            }
        });
    }
}
