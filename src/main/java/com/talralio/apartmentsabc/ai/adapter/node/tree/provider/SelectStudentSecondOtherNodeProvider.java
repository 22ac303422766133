/*
 * Alternate student row, also view type 1, used by the int-constructor setup of the student note
 * adapter. It shows only the name, over a circular background. Selected rows get warm white text
 * on circular_blue, and others get gray6 text on circular_black. A row tap is forwarded unchanged
 * to the item-selected listener.
 */
package com.talralio.apartmentsabc.ai.adapter.node.tree.provider;

import android.view.View;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.ai.StudentItemNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SelectStudentSecondOtherNodeProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.select_student_note_item_two_other;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BaseNode item) {
        if(item == null){
            return;
        }
        StudentItemNode entity = (StudentItemNode) item;
        TextView tvCircularSelect = helper.getView(R.id.tvTeachName);
        tvCircularSelect.setText(entity.getName());
        // This gray5 color never lasts, because both branches below set their own text color.
        tvCircularSelect.setTextColor(context.getResources().getColor(R.color.gray5));
        // Both branches set color and background, so a recycled holder never keeps the other
        // state's look.
        if(entity.isSelect()){
            tvCircularSelect.setTextColor(context.getResources().getColor(R.color.warmwhite));
            tvCircularSelect.setBackground(getContext().getResources().getDrawable(R.mipmap.circular_blue));
        }else {
            tvCircularSelect.setTextColor(context.getResources().getColor(R.color.gray6));
            tvCircularSelect.setBackground(getContext().getResources().getDrawable(R.mipmap.circular_black));
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        itemSelectedListener.onItemSelected(data);
    }

    public SelectStudentSecondOtherNodeProvider.OnItemSelectedListener itemSelectedListener;
    /**
     * Set by the caller to receive each tapped student node.
     */
    public void setOnItemSelectedListener(SelectStudentSecondOtherNodeProvider.OnItemSelectedListener listener){
        this.itemSelectedListener = listener ;
    }
    public interface OnItemSelectedListener{
        void onItemSelected(BaseNode baseBQItemNode);
    }

    public OnItemRecordSelectedListener recordSelectedListener;
    public void setOnItemRecordSelectedListener(OnItemRecordSelectedListener listener){
        this.recordSelectedListener = listener ;
    }
    public interface OnItemRecordSelectedListener{
        void onItemRecordSelected(BaseNode node);
    }
}
