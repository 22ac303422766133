/*
 * Renders the top-level rows of a two-level knowledge list: each row shows a title, mistake counts
 * summed over the parent and its children, a score, and a nested PC20KnowledgeTwoAdapter for the
 * child rows. Every convert call builds a fresh child adapter. It fills that adapter only when the
 * adapter-wide expand switch is on and the parent has children, and it shows the nested list
 * according to the bean's own isExpand flag. Tapping either arrow view flips that flag and rebinds
 * the whole list, so the bean holds the only per-row expand state. The shared listener is also
 * handed to each new child adapter, so setListener must run before binding for child rows to
 * report clicks.
 */
package com.talralio.apartmentsabc.adapter.pc20;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.common.bean.pc20.BookKnowledgeBean;
import com.talralio.common.bean.pc20.ChildBean;
import com.baidu.netdisk.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class PC20KnowledgeFirstAdapter extends BaseQuickAdapter<BookKnowledgeBean, BaseViewHolder> {
    /**
     * Captured by each child adapter when it is created in convert. A listener set later reaches
     * only rows bound after that point.
     */
    private OnCustomItemClickListener mListener;
    /**
     * When true, convert shows the empty layout on every row and returns before any text, counts
     * or listeners are set.
     */
    private boolean isEmptyItem;
    /**
     * Adapter-wide switch. When false, every click handler on these rows returns at once and the
     * nested child lists are never filled.
     */
    private boolean expand=true;
    /**
     * Picks the stroke drawable for layout_new_wrong_book. When true, it also makes every row use
     * drawable_pc20_knowledge as its root background, whatever the row's position.
     */
    private boolean isNewAiWrongBook;

    /**
     * Holds the child adapter from the most recent convert call only. It is replaced on every
     * bind, so it never refers to more than one row.
     */
    PC20KnowledgeTwoAdapter adapter;

    public PC20KnowledgeFirstAdapter(@Nullable List<BookKnowledgeBean> data, boolean isNewAiWrongBook) {
        super(R.layout.adapter_item_pc20_knowledge_first, data);
        this.isNewAiWrongBook=isNewAiWrongBook;
    }
    /**
     * Leaves isNewAiWrongBook at its default of false.
     */
    public PC20KnowledgeFirstAdapter(@Nullable List<BookKnowledgeBean> data) {
        super(R.layout.adapter_item_pc20_knowledge_first, data);
    }

    @Override
    public int getItemCount() {
        // Adds header and footer layouts to the data size. For example, 3 beans with one header
        // give 4.
        return getData().size() + getHeaderLayoutCount() + getFooterLayoutCount();
    }

    @Override
    public void convert(BaseViewHolder holder, BookKnowledgeBean nodesBean) {
        LinearLayout ll_nomal = (LinearLayout) holder.getView(R.id.ll_nomal);
        LinearLayout ll_empty = (LinearLayout) holder.getView(R.id.ll_empty);
        View layoutNewWrongBook = holder.getView(R.id.layout_new_wrong_book);
        // Set before the empty check, so empty rows get this background too.
        layoutNewWrongBook.setBackgroundResource(isNewAiWrongBook?R.drawable.drawable_new_wrong_stroke:R.drawable.drawable_new_wrong_stroke_n);
        if (isEmptyItem) {
            ll_empty.setVisibility(View.VISIBLE);
            ll_nomal.setVisibility(View.GONE);
        } else {
            ll_nomal.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
        }
        // Empty mode and null beans stop after the visibility swap. Views in a recycled holder
        // keep whatever the previous bind left in them.
        if (isEmptyItem || nodesBean==null) return;
        LinearLayout layout_root=(LinearLayout) holder.getView(R.id.layout_root);
        LinearLayout layout_ai=(LinearLayout) holder.getView(R.id.layout_ai);
        RecyclerView recyclerView=(RecyclerView) holder.getView(R.id.recyclerView);
        ImageView imageView=(ImageView) holder.getView(R.id.image_icon);
        // A new layout manager and child adapter are made per bind. The child adapter starts with
        // null data and is filled only in the expanded branch below.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter=new PC20KnowledgeTwoAdapter(null,mListener);
        recyclerView.setAdapter(adapter);
        // With the switch off, the arrow stays fully visible, but the child list stays empty even
        // if the bean is marked expanded.
        if (!expand){
            imageView.setAlpha(1);
            imageView.setVisibility(View.VISIBLE);
        }else {
            if (nodesBean.getChild() != null && nodesBean.getChild().size()>0){
                adapter.setList(nodesBean.getChild());
                imageView.setAlpha(1);
                imageView.setVisibility(View.VISIBLE);
            }else {
                imageView.setAlpha(0.3f);
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        // Follows the bean's own flag, not the adapter-wide switch.
        recyclerView.setVisibility(nodesBean.isExpand()?View.VISIBLE:View.GONE);
        imageView.setImageResource(nodesBean.isExpand()?R.mipmap.ic_knowledge_up:R.mipmap.ic_knowledge_down);
        int itemPosition = getItemPosition(nodesBean);
        // Hides the divider under the last row and under any expanded row. With 4 beans, the row
        // at index 3 never shows it.
        holder.setGone(R.id.view_line,itemPosition==getData().size()-1||nodesBean.isExpand());
        TextView tv_title=(TextView) holder.getView(R.id.tv_title);
        TextView tv_number1=(TextView) holder.getView(R.id.tv_number1);
        TextView tv_number2=(TextView) holder.getView(R.id.tv_number2);
        TextView tv_number3=(TextView) holder.getView(R.id.tv_number3);
        TextView tv_score=(TextView) holder.getView(R.id.tv_score);
        LinearLayout layout_score=(LinearLayout) holder.getView(R.id.layout_score);
        TextView tv_photo=(TextView) holder.getView(R.id.tv_photo);
        View imageview=holder.getView(R.id.image_icon1);
        String name = nodesBean.getName();
        // Names longer than 13 characters keep their first 13 characters followed by "...". Names
        // of 13 or fewer are shown whole.
        if(!TextUtils.isEmpty(name) && name.length()>13) {
            name=name.substring(0, 13) + "...";
        }
        tv_title.setText(name);
        int number1=0;
        int number2=0;
        int number3=0;
        // Each count is the parent's own value plus every child's value. Children with null stats
        // are skipped. For example, parent medium 2 and children 1 and 3 show 6. A total of 0
        // hides that number. If the parent has no stats, every count and the score are hidden,
        // even when children have stats.
        if (nodesBean.getMistake_stats()!=null) {
            number1 = nodesBean.getMistake_stats().getMedium_count();
            if(nodesBean.getChild()!=null){
                for (ChildBean bean : nodesBean.getChild()) {
                    if(bean.getMistake_stats()!=null){
                        number1=number1+ bean.getMistake_stats().getMedium_count();
                    }
                }
            }
            tv_number1.setText(number1 + "");
            tv_number1.setVisibility(number1==0?View.GONE:View.VISIBLE);
            number2 = nodesBean.getMistake_stats().getHard_count();
            if(nodesBean.getChild()!=null){
                for (ChildBean bean : nodesBean.getChild()) {
                    if(bean.getMistake_stats()!=null){
                        number2=number2+ bean.getMistake_stats().getHard_count();
                    }
                }
            }
            tv_number2.setText(number2 + "");
            tv_number2.setVisibility(number2==0?View.GONE:View.VISIBLE);
            number3 = nodesBean.getMistake_stats().getEasy_count();
            if(nodesBean.getChild()!=null){
                for (ChildBean bean : nodesBean.getChild()) {
                    if(bean.getMistake_stats()!=null){
                        number3=number3+ bean.getMistake_stats().getEasy_count();
                    }
                }
            }
            tv_number3.setText(number3 + "");
            tv_number3.setVisibility(number3==0?View.GONE:View.VISIBLE);
            // The score gets the 分 suffix. The score layout is hidden only when total_score is -1
            // or lower, so a score of 0 still shows.
            tv_score.setText(nodesBean.getMistake_stats().getTotal_score()+"分");
            layout_score.setVisibility(nodesBean.getMistake_stats().getTotal_score()>-1?View.VISIBLE:View.GONE);
        } else {
            tv_number1.setVisibility(View.GONE);
            tv_number2.setVisibility(View.GONE);
            tv_number3.setVisibility(View.GONE);
            layout_score.setVisibility(View.GONE);
        }
        // Parent rows pass their own id with 0 as the second argument, while child rows pass their
        // parent id and their own id.
        layout_ai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!expand) return;
                if (null != mListener) {
                    mListener.onClickAi(nodesBean.getId(),0);
                }
            }
        });
        // image_icon1 and image_icon share one toggle. It flips isExpand only when children exist,
        // then rebinds the whole list so convert recomputes list visibility, arrow icon and
        // divider.
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!expand) return;
                if (nodesBean.getChild()!=null&&nodesBean.getChild().size()>0) {
                    nodesBean.setExpand(!nodesBean.isExpand());
                    PC20KnowledgeFirstAdapter.this.notifyDataSetChanged();
                }
            }
        });
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!expand) return;
                if(null != mListener){
                    mListener.onTakePaperPhoto(nodesBean.getId());
                }
            }
        });
        // A tap on the score goes to the same paper-photo callback as tv_photo.
        tv_score.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!expand) return;
                if(null != mListener){
                    mListener.onTakePaperPhoto(nodesBean.getId());
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!expand) return;
                if (nodesBean.getChild()!=null&&nodesBean.getChild().size()>0) {
                    nodesBean.setExpand(!nodesBean.isExpand());
                    PC20KnowledgeFirstAdapter.this.notifyDataSetChanged();
                }
            }
        });
        boolean isLast=false;
        // Uses the same last-row test as the divider above.
        if (itemPosition==getData().size()-1){
            isLast=true;
        }
        // drawable_pc20_knowledge2 is used only for rows that are not last when isNewAiWrongBook
        // is false. For example, with 3 beans in normal mode, rows 0 and 1 get knowledge2 and row
        // 2 gets knowledge.
        int res=!isNewAiWrongBook&&!isLast?R.drawable.drawable_pc20_knowledge2:R.drawable.drawable_pc20_knowledge;
        layout_root.setBackground(getContext().getResources().getDrawable(res));
    }

    /**
     * Only stores the flag. Rows change at their next bind, so the caller must refresh the list.
     */
    public void setEmptyItem(boolean isEmptyItem) {
        this.isEmptyItem = isEmptyItem;
    }

    /**
     * Stores the flag without notifying. Existing rows keep their old child lists and click
     * behaviour until they are rebound.
     */
    public void setExpand(boolean expand) {
        this.expand = expand;
    }
    /**
     * Parent rows call onClickAi and onTakePaperPhoto. Child rows, which receive this same
     * listener, call onClickAi with their parent id and own id, and call onTakePhoto.
     */
    public interface OnCustomItemClickListener {
        void onClickAi(int  parentId,int id);
        void onTakePhoto(int id);

        void onTakePaperPhoto(int id);
    }
    public void setListener(OnCustomItemClickListener listener) {
        this.mListener = listener;
    }
}
