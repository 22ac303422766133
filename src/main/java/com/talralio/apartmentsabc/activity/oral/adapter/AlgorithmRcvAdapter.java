/*
 * Binds arithmetic item titles and examples into list rows and routes a row tap by device. On
 * machine type 4 the item goes to the listener set by the hosting fragment. Other devices start an
 * Android preview activity chosen by a stored preference.
 */
package com.talralio.apartmentsabc.activity.oral.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.activity.oral.AlgorithmDetailActivity;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.system.AlgorithmInfo;
import com.baidu.ocr.ui.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import unnamed.PreferenceStore;

/***
 * @Description:口算列表适配器
 */
public class AlgorithmRcvAdapter extends BaseQuickAdapter<AlgorithmInfo, BaseViewHolder> implements LoadMoreModule {

    private Context context;
    /**
     * Must be set before rows are tapped on machine type 4, because the click handler calls it
     * without a check.
     */
    public OnCustomItemClickListener<AlgorithmInfo> onCustomItemClickListener;

    private int margin;

    public AlgorithmRcvAdapter(Context context, @Nullable List<AlgorithmInfo> data) {
        super(com.talralio.apartmentsabc.R.layout.item_algorithm, data);
        this.context = context;
        this.margin = (int) context.getResources().getDimension(R.dimen._16dp);
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener<AlgorithmInfo> onCustomItemClickListener) {
        this.onCustomItemClickListener = onCustomItemClickListener;
    }

    @Override
    public void convert(BaseViewHolder helper, AlgorithmInfo item) {
        // An empty title or example leaves the view with whatever text it already held.
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(com.talralio.apartmentsabc.R.id.item_algorithm_title, item.getTitle());
        }
        if (!TextUtils.isEmpty(item.getExample())) {
            helper.setText(com.talralio.apartmentsabc.R.id.item_algorithm_subtitle, item.getExample());
        }
        RelativeLayout layout = helper.getView(com.talralio.apartmentsabc.R.id.mLayoutAll);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppHelper.getMachineType(getContext()) == 4) {
                    //默认打开flutter界面预览
                    onCustomItemClickListener.onCustomItemClick(item);
                } else {
                    //其它跳转到预览界面
                    boolean model = PreferenceStore.getBoolean(context, "ILEADTEK_COMMON_MODEL", true);
                    // The preference defaults to true when unset, choosing
                    // CommonPrintPreviewActivity; false chooses AlgorithmDetailActivity. Both
                    // receive the title, id and grade extras.
                    Intent intent = new Intent(context, model ? CommonPrintPreviewActivity.class : AlgorithmDetailActivity.class);
                    intent.putExtra("algorithm_detail_title", item.getTitle());
                    intent.putExtra("algorithm_detail_id", item.getId());
                    intent.putExtra("algorithm_detail_grade", item.getGrade());
                    // The editModel extra of 104 is added only for the common preview screen.
                    if (model) {
                        intent.putExtra("editModel", 104);
                    }

                    context.startActivity(intent);
                }
            }
        });
    }


}
