/*
 * Draws one student row (view type 1) with avatar, name, an optional record button and an optional
 * academic badge, switching to blue styling when the student is selected. Taps are only forwarded.
 * A row tap goes to the item-selected listener and a record-button tap goes to the record
 * listener, so all selection changes happen in the caller.
 */
package com.talralio.apartmentsabc.ai.adapter.node.tree.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.views.CircleImageView;
import com.talralio.common.bean.ai.StudentItemNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SelectStudentSecondNodeProvider extends BaseNodeProvider {
    /**
     * When true, every bound row shows the record button; the no-argument constructor leaves it
     * false.
     */
    public boolean showRecordButton = false;

    public SelectStudentSecondNodeProvider(){

    }
    /**
     * isRecommend alone decides whether the record button appears.
     */
    public SelectStudentSecondNodeProvider(boolean isRecommend){
        this.showRecordButton = isRecommend;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.select_student_note_item_two;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @Nullable BaseNode item) {
        if(item == null){
            return;
        }
        StudentItemNode entity = (StudentItemNode) item;
        CircleImageView civTeacherImg = helper.getView(R.id.civTeacherImg);
        civTeacherImg.setBorderColor(context.getResources().getColor(R.color.moregraytwo));
        ImageUtil.loadUrlImage(context,entity.getHead_img(), (ImageView) helper.getView(R.id.civTeacherImg));
        TextView tvTeachTitle = helper.getView(R.id.tvTeachName);
        tvTeachTitle.setText(entity.getName());
        tvTeachTitle.setTextColor(context.getResources().getColor(R.color.gray6));
        ImageView ivTeachSelect = helper.getView(R.id.ivSelectCheck);
        // INVISIBLE rather than GONE keeps the check mark's space, so the row layout does not
        // shift when selection changes.
        ivTeachSelect.setVisibility(View.INVISIBLE);
        if(entity.isSelect()){
            civTeacherImg.setBorderColor(context.getResources().getColor(R.color.blue));
            tvTeachTitle.setTextColor(context.getResources().getColor(R.color.blue));
            ivTeachSelect.setVisibility(View.VISIBLE);
        }

        TextView tvRecord = helper.getView(R.id.tv_record);
        tvRecord.setVisibility(showRecordButton?View.VISIBLE:View.GONE);
        // A new listener is attached on each bind so it captures this row's item rather than the
        // one the holder showed before.
        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recordSelectedListener.onItemRecordSelected(item);
            }
        });

        TextView tvAcademic = helper.getView(R.id.tvAcademic);
        tvAcademic.setVisibility(View.GONE);
        // The badge shows only when academic is exactly 1; any other value leaves it hidden.
        if(entity.getAcademic() == 1){
            tvAcademic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, BaseNode data, int position) {
        StudentItemNode entity = (StudentItemNode) data;
        itemSelectedListener.onItemSelected(data);
    }

    public OnItemSelectedListener itemSelectedListener;
    /**
     * Must be set by the caller; it receives every student row tap from onClick.
     */
    public void setOnItemSelectedListener(OnItemSelectedListener listener){
        this.itemSelectedListener = listener ;
    }
    public interface OnItemSelectedListener{
        void onItemSelected(BaseNode baseBQItemNode);
    }

    public OnItemRecordSelectedListener recordSelectedListener;
    /**
     * Receives the node whose record button was tapped.
     */
    public void setOnItemRecordSelectedListener(OnItemRecordSelectedListener listener){
        this.recordSelectedListener = listener ;
    }
    public interface OnItemRecordSelectedListener{
        void onItemRecordSelected(BaseNode node);
    }
}
