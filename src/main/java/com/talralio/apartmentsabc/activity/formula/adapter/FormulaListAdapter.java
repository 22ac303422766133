/*
 * Shows formulas in a paged list whose rows come in two kinds: print records, marked by a
 * non-empty create date, and ordinary formulas with collect and print counts. Ordinary rows let
 * the user toggle "collected" through FormulaApi and update the count in place. The isDeleteMode
 * flag, set through setDelModel or setSelectAll, changes what a row tap does. In delete mode a tap
 * toggles the row's selection and posts an EventBus event saying whether every item is now
 * selected. Otherwise a tap opens a preview and records the formula id in MaterialImageCache.
 */
package com.talralio.apartmentsabc.activity.formula.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.formula.FormulaPreviewActivity;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.common.api.FormulaApi;
import com.talralio.common.bean.formula.FormulaInfo;
import com.talralio.common.listener.ResultListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import unnamed.ApiUrls;
import unnamed.MaterialImageCache;
import unnamed.PreferenceStore;

/**
 * 功能：查询公式适配器
 */
public class FormulaListAdapter extends BaseQuickAdapter<FormulaInfo, BaseViewHolder> implements LoadMoreModule {
    private Context context;
    /**
     * Read during every bind and inside click handlers, so a change only shows after
     * notifyDataSetChanged.
     */
    private boolean isDeleteMode = false;
    public FormulaListAdapter(Context context, @Nullable List<FormulaInfo> data) {
        super(R.layout.item_formula, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, FormulaInfo item) {
        helper.setText(R.id.tv_formula_name, item.getTitle());
        ImageUtil.loadUrlImage(context, ApiUrls.getUploadUrl(item.getContent_image()), (ImageView) helper.getView(R.id.iv_formula_content));
        // A non-empty create date marks a print record: its print-status and print-count views are
        // hidden, and the collect-status view is shown only for ordinary rows.
        boolean isRecordType = !TextUtils.isEmpty(item.getCreate_date());
        helper.setGone(R.id.tv_formula_print_status, isRecordType);
        helper.setGone(R.id.tv_formula_print_times, isRecordType);
        helper.setGone(R.id.tv_formula_collect_status, !isRecordType);
        ImageView ivSelect = helper.getView(R.id.iv_delete_select);
        // The selection checkbox shows only in delete mode, and its state mirrors the item's
        // select flag.
        helper.setGone(R.id.iv_delete_select, !isDeleteMode);
        if (isDeleteMode) {
            ivSelect.setSelected(item.isSelect());
        }
        if (isRecordType) {
            helper.setText(R.id.tv_formula_type, item.getSubject_name());
            helper.setText(R.id.tv_formula_print_time, item.getCreate_date());
        } else {
            // For ordinary rows, the view with the print-status id holds the collect count, and
            // its selected state reflects whether the item is collected.
            TextView tvCollectNum = helper.getView(R.id.tv_formula_print_status);
            tvCollectNum.setText(caculateCount(item.getCollect_num()));
            tvCollectNum.setSelected(item.getIs_collect() == 1);
            helper.setText(R.id.tv_formula_print_times, caculateCount(item.getPrint_num()));
            tvCollectNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An is_collect of 0 means "not yet collected", so the request collects; any
                    // other value makes it uncollect. This value is captured before the call so
                    // the callback applies the same direction.
                    boolean isCollect = item.getIs_collect() == 0;
                    new FormulaApi(getContext()).collectFormula(
                            item.getId(),
                            isCollect,
                            new ResultListener() {
                                @Override
                                public void onResult(boolean isSuccess) {
                                    // Local state changes only when the server reports success.
                                    // For example, a count of 1000 becomes 1001 after collecting,
                                    // shown as "1.0k". On failure the view stays as it was.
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

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The select flag is toggled from the checkbox's current state. All items are then
                // scanned, so the event carries true only when none is left unselected. An empty
                // list also yields true.
                if (isDeleteMode) {
                    ivSelect.setSelected(!ivSelect.isSelected());
                    item.setSelect(ivSelect.isSelected());
                    boolean isSelectAll = true;
                    for (FormulaInfo info : getData()) {
                        if (!info.isSelect()) {
                            isSelectAll = false;
                            break;
                        }
                    }
                    EventBus.getDefault().post(new EventBusEntity("EVENT_FORMULA_DEL_SELECT_ALL", isSelectAll));
                } else {
                    // A stored boolean preference, true by default, chooses between the common
                    // print preview, opened with request value 100, and FormulaPreviewActivity.
                    boolean isCommonModel = PreferenceStore.getBoolean(context, "ILEADTEK_COMMON_MODEL", true);
                    if (isCommonModel) {
                        CommonPrintPreviewActivity.launch(context, 100, item.getContent_image());
                    } else {
                        FormulaPreviewActivity.start(context, item.getTitle(), item.getContent_image());
                    }
                    MaterialImageCache.getInstance().recordFormula(item.getId());
                }
            }
        });
    }

    /**
     * Turns a count into a short label after clamping negatives to 0. For example, 12345 gives
     * "1.2w", 1500 gives "1.5k", and 1000 gives "1000". Exactly 10000 falls into the k branch and
     * gives "10.0k", because both tests are strict. Locale.CHINA keeps the decimal point as a dot.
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

    /**
     * Leaving delete mode clears every item's select flag, so the next entry starts with nothing
     * selected.
     */
    public void setDelModel(boolean selectModel) {
        this.isDeleteMode = selectModel;
        if (!isDeleteMode) {
            for (FormulaInfo info : getData()) {
                info.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Always turns delete mode on, whatever the argument, then sets every item's flag to selectAll
     * and rebinds all rows.
     */
    public void setSelectAll(boolean selectAll) {
        isDeleteMode = true;
        for (FormulaInfo info : getData()) {
            info.setSelect(selectAll);
        }
        notifyDataSetChanged();
    }
}
