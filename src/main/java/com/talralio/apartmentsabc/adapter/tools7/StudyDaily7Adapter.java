/*
 * Binds each daily sentence to a list row showing its content, note and dateline, and wires the
 * row's print button. A press first records an analytics event tagged with a label for the current
 * machine type. It then opens one of two print screens, chosen by a stored mode flag.
 */
package com.talralio.apartmentsabc.adapter.tools7;

import android.view.View;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.common.activity.CommonPrintPreviewActivity;
import com.talralio.apartmentsabc.mvp.daily.home.Daily6Activity;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.web.DailySentenceNew;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.EventTracker;
import unnamed.PreferenceStore;

public class StudyDaily7Adapter extends BaseQuickAdapter<DailySentenceNew, BaseViewHolder> {

    public StudyDaily7Adapter(@Nullable List<DailySentenceNew> data) {
        super(R.layout.item_daily_sentence, data);
    }

    /**
     * Runs for each bound row. The click listener captures this row's item, so a recycled view
     * gets a fresh listener pointing at the new sentence.
     */
    @Override
    public void convert(BaseViewHolder helper, final DailySentenceNew item) {
        int position = getItemPosition(item);
        int headerLayoutCount = getHeaderLayoutCount();
        helper.setText(R.id.text_content_en, item.getContent());
        helper.setText(R.id.text_content_cn, item.getNote());
        helper.setText(R.id.text_dateline_value, item.getDateline());


        helper.getView(R.id.to_print).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listed code maps to its own label. Code 3 and any unlisted code, such as 9,
                // fall through to the default label.
                int machineType = AppHelper.getMachineType(getContext());
                String typeStr;
                switch (machineType) {
                    case 15:
                        typeStr = "拍印机";
                        break;
                    case 0:
                        typeStr = "错题机";
                        break;
                    case 5:
                        typeStr = "全科辅导笔";
                        break;
                    case 1:
                        typeStr = "标签机";
                        break;
                    case 2:
                        typeStr = "智能云盒";
                        break;
                    case 6:
                        typeStr = "背多分";
                        break;
                    case 7:
                        typeStr = "自律手机";
                        break;
                    case 8:
                        typeStr = "惠普";
                        break;
                    case 4:
                        typeStr = "迷你彩喷机";
                        break;
                    case 3:
                    default:
                        typeStr = "A4打印机";
                }
                // The event is sent before navigation, so it is recorded whichever screen opens.
                Map<String, Object> map = new HashMap<>();
                map.put("机型", typeStr);
                EventTracker.getInstance().trackEvent("新首页_每日一句", map);

                // The flag defaults to true when it was never stored, so the common print preview
                // opens unless the preference is set to false.
                boolean isCommonMode = PreferenceStore.getBoolean(getContext(), "ILEADTEK_COMMON_MODEL", true);
                if (isCommonMode) {
                    CommonPrintPreviewActivity.launch(getContext(), 1001, item);
                } else {
                    Daily6Activity.launch(getContext(), item);
                }
            }
        });
    }
}
