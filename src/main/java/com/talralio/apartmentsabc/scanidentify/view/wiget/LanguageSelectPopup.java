/*
 * Bottom XPopup sheet that lists OCR languages in a RecyclerView through a
 * LanguageSelectListAdapter. On creation it reads the saved language id from PreferenceStore,
 * falls back to "1" if none is stored, and marks the matching entry as selected. Tapping an entry
 * saves that entry's id under the same key, reports the entry's ocr code and id to the
 * OnLanguageSelectListener, and closes the sheet. The next time the sheet opens, the saved entry
 * is highlighted.
 */
package com.talralio.apartmentsabc.scanidentify.view.wiget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.scanidentify.R;
import com.talralio.apartmentsabc.scanidentify.view.adapter.LanguageSelectListAdapter;
import com.talralio.apartmentsabc.scanidentify.view.listener.OnLanguageSelectListener;
import com.talralio.common.bean.system.LanguageInfo;
import com.talralio.common.sp.SPKey;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.PreferenceStore;

public class LanguageSelectPopup extends BottomPopupView {

    private Context mContext;
    /**
     * This is the caller's list, and the selection flags are written onto its model objects. It is
     * replaced by a new empty list when it is null or empty.
     */
    private List<LanguageInfo.LanguageModel> languageModels;
    private RecyclerView lv_language_data;
    private OnLanguageSelectListener languageSelectListener;
    private LanguageSelectListAdapter selectListAdapter;

    private final String[] LANGS = {
            "中文&英文",
            "English",
            "日本語",
            "한국어",
            "русский",
            "Español",
            "Português",
            "Français",
            "Deutsch",
            "In Italiano",
    };
    /**
     * 可识别字符对应的语言
     */
    private final String[] LANG_CODES = {
            "CHN_ENG",
            "ENG",
            "JAP",
            "KOR",
            "RUS",
            "SPA",
            "POR",
            "FRE",
            "GER",
            "ITA"
    };
    /**
     * Id used when nothing has been stored; it selects the first entry.
     */
    private String mStringCache = "1";

    public LanguageSelectPopup(Context context, List<LanguageInfo.LanguageModel> languageModels, OnLanguageSelectListener languageSelectListener) {
        super(context);
        this.mContext = context;
        this.languageModels = languageModels;
        this.languageSelectListener = languageSelectListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_language_select;
    }

    @Override
    public int getMaxHeight() {
        // 85% of XPopupUtils.getScreenHeight, truncated toward zero; for example, 2000 gives 1700.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.85F);
    }

    @Override
    public int getMaxWidth() {
        return (int) (XPopupUtils.getAppWidth(getContext()));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        lv_language_data = findViewById(R.id.lv_language_data);
        // The cancel view only closes the sheet; no selection is saved or reported.
        TextView tv_cancel_pop = findViewById(2131368398);
        tv_cancel_pop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        initData();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    private void initData() {
        // The empty default lets the check below tell a missing value apart from a stored one.
        String cache = PreferenceStore.getStringWithDefault(mContext, SPKey.OCR_LANGUAGE.getKey(), "");
        if (!TextUtils.isEmpty(cache)) {
            mStringCache = cache;
        }

        lv_language_data.setLayoutManager(new LinearLayoutManager(mContext));

        // Every flag is cleared first so that only the stored language ends up selected. The
        // stored id must parse as an integer from 1 to size: for example, "3" selects position 2.
        // Any other value makes Integer.valueOf or get throw.
        if (languageModels != null && languageModels.size() > 0) {
            for (int i = 0; i < languageModels.size(); i++) {
                languageModels.get(i).setSelect(false);
            }
            // the stored language id is 1-based
            languageModels.get(Integer.valueOf(mStringCache) - 1).setSelect(true);
        } else {
            // An empty list gives the adapter a non-null list when no models were passed.
            languageModels = new ArrayList<>();
        }

        selectListAdapter = new LanguageSelectListAdapter(languageModels);
        lv_language_data.setAdapter(selectListAdapter);
        selectListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Without a listener, a tap does nothing: nothing is saved and the sheet stays
                // open.
                if (languageSelectListener != null) {
                    // The id is stored as text, the same form that initData reads back as a
                    // 1-based position, so ids are expected to follow the list order.
                    String xx = languageModels.get(position).getId() + "";
                    PreferenceStore.saveString(getContext(), SPKey.OCR_LANGUAGE.getKey(), xx);
                    languageSelectListener.languageSelectListener(languageModels.get(position).getOcr(), xx);
                    dismiss();
                }
            }
        });
    }


}
