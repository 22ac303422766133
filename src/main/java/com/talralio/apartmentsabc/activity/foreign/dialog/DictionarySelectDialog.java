/*
 * Lets the user pick one of four dictionaries on a non-looping wheel and reports the choice to a
 * listener when it is confirmed. labels and dictCodes are matched by index, so the wheel index
 * selects both the shown label and the code. Cancel closes the dialog without reporting.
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

public class DictionarySelectDialog extends BaseDialog implements View.OnClickListener{

    /**
     * These defaults match wheel index 0, so confirming without moving the wheel reports index 0,
     * the first label and "eng".
     */
    public String  selectedLabel = "中英";
    public String  selectedCode = "eng";
    public int selectedIndex;
    public LoopView loopView;
    public List<String> labels;
    /**
     * Must stay in the same order and length as the labels added in initView; index 2, for
     * example, gives the third label and "ko".
     */
    public String[] dictCodes = new String[]{
            "eng",
            "jap",
            "ko",
            "fr"
    };
    public OnDictSelectListener listener;

    public DictionarySelectDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dic_select_type;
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
        labels.add("中英");
        labels.add("中日");
        labels.add("中韩");
        labels.add("中法");
        loopView.setItems(labels);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);

        loopView.setListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(int index) {
                selectedIndex = index;
                selectedLabel = labels.get(index);
                // The selection fields keep their values after dismiss, so a reused dialog reports
                // the previous choice until the wheel moves again.
                selectedCode = dictCodes[index];
            }
        });

        loopView.setInitPosition(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                if (listener != null){
                    listener.onDictSelect(selectedIndex, selectedLabel, selectedCode);
                }
                dismiss();
                break;

        }
    }

    public void setOnDictSelectListener(OnDictSelectListener listener) {
        this.listener = listener;
    }

    public interface OnDictSelectListener{

        void onDictSelect(int index, String label, String code);
    }
}
