/*
 * Binds each language entry to a row of a recycler list, showing its OCR label as the row text and
 * marking the row selected when the entry is flagged, while for one app type a specific entry's
 * row and divider are collapsed instead.
 */
package com.talralio.apartmentsabc.scanidentify.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.system.LanguageInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class LanguageSelectListAdapter extends BaseQuickAdapter<LanguageInfo.LanguageModel, BaseViewHolder> {

    /**
     * Holds the text view of whichever row was bound last; it is reassigned on every bind, so
     * afterwards it points to no particular row.
     */
    private TextView mLangName;

    public LanguageSelectListAdapter(@Nullable List<LanguageInfo.LanguageModel> data) {
        super(R.layout.item_recycler_language_select, data);
    }

    @Override
    public void convert(BaseViewHolder helper, LanguageInfo.LanguageModel lang) {
        mLangName = helper.getView(R.id.item_3_tv_language_name);
        mLangName.setText(lang.getOcr());
        mLangName.setSelected(lang.isSelect());

        // App type 4 hides the Thai entry
        if (AppHelper.getAppType(getContext()) == 4 && lang.getName().equals("泰语")) {
            mLangName.setVisibility(View.GONE);
            helper.getView(R.id.item_divide).setVisibility(View.GONE);
        } else {
            // Both branches set visibility explicitly because rows are recycled: a row collapsed
            // for the skipped entry would otherwise stay collapsed when reused for another
            // language.
            mLangName.setVisibility(View.VISIBLE);
            helper.getView(R.id.item_divide).setVisibility(View.VISIBLE);
        }
    }

}
