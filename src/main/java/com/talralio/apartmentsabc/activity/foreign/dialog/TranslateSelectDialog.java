/*
 * Lets the user pick one of twelve translation directions on a non-looping wheel. On confirm it
 * reports the chosen code and the code for the opposite direction. labels, codes and reverseCodes
 * are matched by index, and selectByCode moves the wheel to a known code, for example to show an
 * earlier choice again.
 */
package com.talralio.apartmentsabc.activity.foreign.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialog;

public class TranslateSelectDialog extends BaseDialog implements View.OnClickListener{

    public int selectedIndex;
    /**
     * These are set in initView and updated by selectByCode and onItemSelected.
     */
    public String  selectedCode = "";
    public String  selectedReverseCode = "";
    public LoopView loopView;
    public List<String> labels;
    /**
     * The first six codes translate from Chinese and the last six into Chinese, in the same
     * language order as the labels.
     */
    public String[] codes = new String[]{
            "ZH_CN2EN",
            "ZH_CN2JA",
            "ZH_CN2KR",
            "ZH_CN2FR",
            "ZH_CN2RU",
            "ZH_CN2SP",
            "EN2ZH_CN",
            "JA2ZH_CN",
            "KR2ZH_CN",
            "FR2ZH_CN",
            "RU2ZH_CN",
            "SP2ZH_CN"
    };
    /**
     * Entry i is the reverse of codes[i], which equals codes[(i + 6) % 12]; for index 2, codes
     * gives "ZH_CN2KR" and this array gives "KR2ZH_CN".
     */
    public String[] reverseCodes = new String[]{
            "EN2ZH_CN",
            "JA2ZH_CN",
            "KR2ZH_CN",
            "FR2ZH_CN",
            "RU2ZH_CN",
            "SP2ZH_CN",
            "ZH_CN2EN",
            "ZH_CN2JA",
            "ZH_CN2KR",
            "ZH_CN2FR",
            "ZH_CN2RU",
            "ZH_CN2SP"
    };
    public OnLanguageSelectListener listener;

    public TranslateSelectDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_translate_selsect_type;
    }

    @Override
    public boolean isFullWidth() {
        return true;
    }

    @Override
    public void initView() {
        loopView = findViewById(R.id.loop_view);
        loopView.setNotLoop();
        labels = new ArrayList<>();

        labels.add("中译英");
        labels.add("中译日");
        labels.add("中译韩");
        labels.add("中译法");
        labels.add("中译俄");
        labels.add("中译西");

        labels.add("英译中");
        labels.add("日译中");
        labels.add("韩译中");
        labels.add("法译中");
        labels.add("俄译中");
        labels.add("西译中");

        loopView.setItems(labels);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);

        loopView.setListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                selectedIndex = index;
                selectedCode = codes[index];
                selectedReverseCode = reverseCodes[index];
            }
        });

        loopView.setInitPosition(0);
        // The fields are set here directly, without waiting for a wheel callback, so confirming
        // straight away reports "ZH_CN2EN" and "EN2ZH_CN".
        selectedIndex = 0;
        selectedCode = codes[0];
        selectedReverseCode = reverseCodes[0];
    }

    /**
     * Matches without regard to case, so "zh_cn2en" selects index 0. code must be non-null, and
     * loopView must already be assigned by initView. An unknown code leaves both the selection and
     * the wheel position as they were.
     */
    public void selectByCode(String code){
        for (int i = 0; i < codes.length; i++) {
            if (code.equalsIgnoreCase(codes[i])){
                loopView.setCurrentPosition(i);
                selectedIndex = i;
                selectedCode = codes[i];
                selectedReverseCode = reverseCodes[i];
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                // Without a listener, the confirm button only closes the dialog.
                if (listener != null)listener.onLanguageSelect(selectedIndex, selectedCode, selectedReverseCode);
                dismiss();
                break;

        }
    }

    public void setOnLanguageSelectListener(OnLanguageSelectListener listener) {
        this.listener = listener;
    }

    public interface OnLanguageSelectListener{
        void onLanguageSelect(int index, String code, String reverseCode);
    }
}
