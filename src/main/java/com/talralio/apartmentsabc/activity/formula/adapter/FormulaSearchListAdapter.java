/*
 * Shows formula search results with the same two row kinds as the formula list: print records,
 * marked by a non-empty create date, and ordinary formulas with collect and print counts. The
 * isAll flag decides whether ordinary rows also show collect status and subject type. Tapping the
 * collect-count view toggles "collected" through FormulaApi. Tapping any row opens
 * FormulaPreviewActivity and records the formula id in MaterialImageCache.
 */
package com.talralio.apartmentsabc.activity.formula.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.formula.FormulaPreviewActivity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.api.FormulaApi;
import com.talralio.common.bean.formula.FormulaInfo;
import com.talralio.common.listener.ResultListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Locale;

import unnamed.ApiUrls;
import unnamed.MaterialImageCache;

/**
 * 功能：查询公式列表adapter
 */
public class FormulaSearchListAdapter extends BaseQuickAdapter<FormulaInfo, BaseViewHolder> implements LoadMoreModule {
    private Context context;
    /**
     * Read only while binding ordinary rows; setAll assigns it without refreshing, so rows already
     * shown keep their visibility until rebound.
     */
    private boolean isAll = false;
    public FormulaSearchListAdapter(Context context, @Nullable List<FormulaInfo> data) {
        super(R.layout.item_formula_search, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, FormulaInfo item) {
        holder.setText(R.id.tv_formula_name, item.getTitle());
        holder.setText(R.id.tv_formula_type, item.getSubject_name());
        ImageUtil.loadUrlImage(context, ApiUrls.getUploadUrl(item.getContent_image()), (ImageView) holder.getView(R.id.iv_formula_content));
        // A non-empty create date means a print record. Its print-status and print-count views are
        // hidden, while ordinary rows hide the collect-status view here.
        boolean isRecordType = !TextUtils.isEmpty(item.getCreate_date());
        holder.setGone(R.id.tv_formula_print_status, isRecordType);
        holder.setGone(R.id.tv_formula_print_times, isRecordType);
        holder.setGone(R.id.tv_formula_collect_status, !isRecordType);
        if (isRecordType) {
            holder.setText(R.id.tv_formula_type, item.getSubject_name());
            holder.setText(R.id.tv_formula_print_time, item.getCreate_date());
        } else {
            // For ordinary rows this overrides the earlier visibility choice: collect status and
            // subject type show only when isAll is true, and the print time is always hidden.
            holder.setGone(R.id.tv_formula_collect_status, !isAll);
            holder.setGone(R.id.tv_formula_print_time, true);
            holder.setGone(R.id.tv_formula_type, !isAll);
            // The collect count lives in the view with the print-status id, and its selected state
            // reflects whether the item is collected.
            TextView tvCollectNum = holder.getView(R.id.tv_formula_print_status);
            tvCollectNum.setText(caculateCount(item.getCollect_num()));
            tvCollectNum.setSelected(item.getIs_collect() == 1);
            holder.setText(R.id.tv_formula_print_times, caculateCount(item.getPrint_num()));
            tvCollectNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An is_collect of 0 means the request collects; any other value uncollects.
                    // The item's flag and count change only after a successful result, moving by
                    // one and being re-rendered through caculateCount.
                    boolean isCollect = item.getIs_collect() == 0;
                    new FormulaApi(getContext()).collectFormula(
                            item.getId(),
                            isCollect,
                            new ResultListener() {
                                @Override
                                public void onResult(boolean isSuccess) {
                                    if (isSuccess) {
                                        item.setIs_collect(isCollect ? 1 : 0);
                                        tvCollectNum.setSelected(isCollect);
                                        item.setCollect_num(isCollect ? (item.getCollect_num() + 1) : (item.getCollect_num() - 1));
                                        tvCollectNum.setText(caculateCount(item.getCollect_num()));
                                    }
                                }
                            });
                }
            });
        }
        // Unlike the formula list, a row tap here always opens FormulaPreviewActivity; there is no
        // delete mode or preference check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FormulaPreviewActivity.start(context, item.getTitle(), item.getContent_image());
                MaterialImageCache.getInstance().recordFormula(item.getId());
            }
        });
    }

    /**
     * Clamps negatives to 0, then abbreviates strictly above 10000 with "w" and above 1000 with
     * "k". For example, 25000 gives "2.5w", 1001 gives "1.0k", and 999 gives "999".
     */
    private String caculateCount(int count) {
        if (count < 0) {
            count = 0;
        }
        if (count > 10000) {
            return String.format(Locale.CHINA, "%.1fw", count / 10000f);
        } else if (count > 1000) {
            return String.format(Locale.CHINA, "%.1fk", count / 1000f);
        } else {
            return count + "";
        }
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }
}
