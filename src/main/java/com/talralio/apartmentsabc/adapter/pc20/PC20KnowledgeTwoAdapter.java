/*
 * Binds one child row beneath a parent knowledge row, showing a truncated title, the three mistake
 * counts, and either the score area or a photo prompt. A row with any positive count shows
 * layout_score; a row where all three counts are zero or below shows tv_photo instead. The title,
 * AI area and score area all call onClickAi with the parent id and this child's id, while tv_photo
 * calls onTakePhoto with the child id. The listener comes from the parent adapter at construction
 * and is never replaced.
 */
package com.talralio.apartmentsabc.adapter.pc20;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.common.bean.pc20.ChildBean;
import com.baidu.netdisk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PC20KnowledgeTwoAdapter extends BaseQuickAdapter<ChildBean, BaseViewHolder> {
    /**
     * May be null. Each click handler checks it before calling.
     */
    PC20KnowledgeFirstAdapter.OnCustomItemClickListener listener;


    public PC20KnowledgeTwoAdapter(@Nullable List<ChildBean> data, PC20KnowledgeFirstAdapter.OnCustomItemClickListener listener) {
        super(R.layout.adapter_item_pc20_knowledge_two, data);
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        // Counts only data rows. Unlike the parent adapter, it does not add header or footer
        // layouts.
        return getData().size();
    }

    @Override
    public void convert(BaseViewHolder holder, ChildBean nodesBean) {

        TextView tv_title=(TextView) holder.getView(2131368186);
        TextView tv_number1=(TextView) holder.getView(2131368372);
        TextView tv_number2=(TextView) holder.getView(2131368374);
        TextView tv_number3=(TextView) holder.getView(2131368007);
        TextView tv_photo=(TextView) holder.getView(R.id.tv_photo);
        LinearLayout layout_score=(LinearLayout) holder.getView(2131365212);
        LinearLayout layout_ai=(LinearLayout) holder.getView(2131365075);
        String name = nodesBean.getName();
        // Applies the same 13-character cut as the parent rows.
        if(!TextUtils.isEmpty(name) && name.length()>13) {
            name=name.substring(0, 13) + "...";
        }
        tv_title.setText(name);
        // Each count label is hidden when its value is zero. For example, medium 0, hard 2 and
        // easy 1 show only the 2 and the 1.
        tv_number1.setText(nodesBean.getMistake_stats().getMedium_count()+"");
        tv_number1.setVisibility(nodesBean.getMistake_stats().getMedium_count()==0?View.GONE:View.VISIBLE);
        tv_number2.setText(nodesBean.getMistake_stats().getHard_count()+"");
        tv_number2.setVisibility(nodesBean.getMistake_stats().getHard_count()==0?View.GONE:View.VISIBLE);
        tv_number3.setText(nodesBean.getMistake_stats().getEasy_count()+"");
        tv_number3.setVisibility(nodesBean.getMistake_stats().getEasy_count()==0?View.GONE:View.VISIBLE);
        // One positive count is enough to show the score area. For example, 0, 0 and 1 show the
        // score, while 0, 0 and 0 show the photo prompt.
        if (nodesBean.getMistake_stats().getHard_count()>0||nodesBean.getMistake_stats().getMedium_count()>0||nodesBean.getMistake_stats().getEasy_count()>0){
            tv_photo.setVisibility(View.GONE);
            layout_score.setVisibility(View.VISIBLE);
        }else {
            tv_photo.setVisibility(View.VISIBLE);
            layout_score.setVisibility(View.GONE);
        }
        // The title, the AI area and the score area all send the same parent and child ids to
        // onClickAi.
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onClickAi(nodesBean.getParent_id(),nodesBean.getId());
                }
            }
        });
        layout_ai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onClickAi(nodesBean.getParent_id(),nodesBean.getId());
                }
            }
        });
        layout_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onClickAi(nodesBean.getParent_id(),nodesBean.getId());
                }
            }
        });
        // Sends only the child id, unlike the three handlers above.
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onTakePhoto(nodesBean.getId());
                }
            }
        });
    }
}
