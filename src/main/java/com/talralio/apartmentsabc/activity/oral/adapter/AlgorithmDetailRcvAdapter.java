/*
 * Binds question-text lines to list rows, drawing each with one shared pixel text size. The caller
 * can step that size up or down, or reset it for A4 versus other device modes. The size comes from
 * a dimension resource at construction and in updateDev, and both setTextSize and updateDev redraw
 * every row.
 */
package com.talralio.apartmentsabc.activity.oral.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.common.bean.system.AlgorithmDetailInfo;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class AlgorithmDetailRcvAdapter extends BaseQuickAdapter<AlgorithmDetailInfo, BaseViewHolder> {
    private Context context;
    private boolean isA4;
    /**
     * Pixel value from getDimension, applied with COMPLEX_UNIT_PX in convert.
     */
    private float value;

    public AlgorithmDetailRcvAdapter(Context context, @Nullable List<AlgorithmDetailInfo> data) {
        super(com.talralio.apartmentsabc.R.layout.item_algorithm_detail, data);
        this.context = context;
        this.value = context.getResources().getDimension(R.dimen._30sp);
    }

    public AlgorithmDetailRcvAdapter(Context context, @Nullable List<AlgorithmDetailInfo> data, boolean isA4) {
        super(com.talralio.apartmentsabc.R.layout.item_algorithm_detail, data);
        this.context = context;
        this.isA4 = isA4;
        this.value = context.getResources().getDimension(isA4 ? R.dimen._12sp : R.dimen._30sp);
    }

    public void setTextSize(boolean isAdd) {
        // Shrinks only while above 64 px; for example, 66 becomes 62 and then stops, and 64 stays.
        // Growth by 4 px has no upper bound.
        if (value > 64 && !isAdd) {
            value -= 4;
        } else if (isAdd) {
            value += 4;
        }

        notifyDataSetChanged();
    }

    public void updateDev(boolean isA4) {
        this.isA4 = isA4;
        // Switching mode discards any size steps, going back to 12sp for A4 or 30sp otherwise.
        this.value = isA4 ? context.getResources().getDimension(R.dimen._12sp) : context.getResources().getDimension(R.dimen._30sp);
        notifyDataSetChanged();
    }


    @Override
    public void convert(BaseViewHolder helper, AlgorithmDetailInfo item) {
        TextView tvStem = helper.getView(com.talralio.apartmentsabc.R.id.tvStem);
        // Empty content sets "" explicitly so a recycled row does not keep earlier text.
        if (!TextUtils.isEmpty(item.getContent())) {
            tvStem.setText(item.getContent());
        } else {
            tvStem.setText("");
        }
        tvStem.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
