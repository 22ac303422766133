/*
 * Print-option dialog for oral arithmetic sheets, offering the same mode, question-count and
 * column choices as the other print dialog but driven by constructor flags instead of a model
 * check. alternateLabels decides two things: whether show() labels the column buttons 3–5 or 1–3,
 * and whether OK saves the count and column to preferences. initView sets up the views and
 * listeners. show() then relabels the column buttons and presets all three groups from the fields,
 * and the listeners keep mode, subjectNum and subjectColumn in step with the user's picks. OK
 * posts the picks as a PageInfo event and closes the dialog.
 */
package com.talralio.apartmentsabc.activity.oral.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.IEventBus;

import unnamed.BaseDialog;
import unnamed.PageInfo;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

/**
 *  口算-打印选项Dialog
 */
public class AlgorithmPrintOptionDialog extends BaseDialog implements View.OnClickListener {

    /**
     * 横向列数
     */
    public RadioGroup columnGroup;
    public RadioButton columnRadio1;
    public RadioButton columnRadio2;
    public RadioButton columnRadio3;

    /**
     * 类型，1 或 2
     */
    public RadioGroup modeGroup;
    public RadioButton modeOneRadio;
    public RadioButton modeTwoRadio;

    /**
     *  题目数量
     */
    public com.talralio.apartmentsabc.activity.oral.utils.RadioGroup subjectNumGroup;
    public RadioButton num20Radio;
    public RadioButton num30Radio;
    public RadioButton num50Radio;
    public RadioButton num60Radio;
    public RadioButton num100Radio;

    /**
     * Only the value 1 matters here: it hides the hint block in initView and in hideHintLater.
     */
    public int variant;

    public int mode;//1 or 2
    public int subjectNum;
    public int subjectColumn;
    /**
     * Set from the isNormal constructor argument. When true, the column labels are 3–5 and OK
     * saves the picks.
     */
    public boolean alternateLabels;
    public boolean showHint;
    /**
     * Remembers the mode asked for through setModeSelection, so show() can apply it even if the
     * groups did not exist at that call.
     */
    public boolean useModeTwo;



    /**
     * Defaults are 20 questions, 2 columns and mode 1, with labels 1–3 and nothing saved on OK.
     */
    public AlgorithmPrintOptionDialog(@NonNull Context context) {
        super(context);
        subjectNum = 20;
        subjectColumn = 2;
        mode = 1;
    }

    public AlgorithmPrintOptionDialog(@NonNull Context context, int variant) {
        super(context);
        subjectNum = 20;
        subjectColumn = 2;
        mode = 1;
        this.variant = variant;
    }
    public AlgorithmPrintOptionDialog(@NonNull Context context, int variant, boolean show) {
        super(context);
        subjectNum = 20;
        subjectColumn = 2;
        mode = 1;
        this.variant = variant;
        this.showHint = show;
    }
    /**
     * isNormal is stored as alternateLabels, which switches the column labels to 3–5 and enables
     * saving on OK.
     */
    public AlgorithmPrintOptionDialog(@NonNull Context context, boolean isNormal, int variant, boolean show) {
        super(context);
        subjectNum = 20;
        subjectColumn = 2;
        mode = 1;
        this.variant = variant;
        this.showHint = show;
        this.alternateLabels = isNormal;
    }
    /**
     * Restores earlier counts and the label and saving switch in one call; show() preselects the
     * radios from these values.
     */
    public AlgorithmPrintOptionDialog(@NonNull Context context, boolean isNormal, int variant, int subjectNum, int subjectColumn, boolean show) {
        super(context);
        mode = 1;
        this.variant = variant;
        this.subjectNum = subjectNum;
        this.subjectColumn = subjectColumn;
        this.showHint = show;
        this.alternateLabels = isNormal;
    }

    public AlgorithmPrintOptionDialog(@NonNull Context context, int variant, int subjectNum, int subjectColumn) {
        super(context);
        mode = 1;
        this.variant = variant;
        this.subjectNum = subjectNum;
        this.subjectColumn = subjectColumn;
    }
    public AlgorithmPrintOptionDialog(@NonNull Context context, int variant, int subjectNum, int subjectColumn, boolean show) {
        super(context);
        mode =1;
        this.variant = variant;
        this.subjectNum = subjectNum;
        this.subjectColumn = subjectColumn;
        this.showHint = show;
    }


    /**
     * Runs on the UI thread and needs the view inflated in initView; it does nothing unless
     * variant is 1.
     */
    public void hideHintLater() {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (variant == 1) {
                    findViewById(R.id.ll_dialog_common_hint).setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void initView() {
        findViewById(R.id.tv_dialog_common_cancel).setOnClickListener(this);
        findViewById(R.id.tv_dialog_common_ok).setOnClickListener(this);
        modeGroup = findViewById(R.id.rg_algorithm_print_dialog_mode);
        modeOneRadio = findViewById(R.id.rg_algorithm_print_dialog_mode_1);
        modeTwoRadio = findViewById(R.id.rg_algorithm_print_dialog_mode_2);

        subjectNumGroup = findViewById(R.id.rg_algorithm_print_dialog_subject_num);
        num20Radio = findViewById(R.id.rg_algorithm_print_dialog_subject_20);
        num30Radio = findViewById(R.id.rg_algorithm_print_dialog_subject_30);
        num50Radio = findViewById(R.id.rg_algorithm_print_dialog_subject_50);
        num60Radio = findViewById(R.id.rg_algorithm_print_dialog_subject_60);
        num100Radio = findViewById(R.id.rg_algorithm_print_dialog_subject_100);

        columnGroup = findViewById(R.id.rg_algorithm_print_dialog_column);
        columnRadio1 = findViewById(R.id.rg_algorithm_print_dialog_column_1);
        columnRadio2 = findViewById(R.id.rg_algorithm_print_dialog_column_2);
        columnRadio3 = findViewById(R.id.rg_algorithm_print_dialog_column_3);


        // Listeners are bound after every field above is assigned, because each listener body
        // reads those fields.
        bindModeListener();
        bindSubjectNumListener();
        bindColumnListener();
        if (variant == 1) {
            findViewById(R.id.ll_dialog_common_hint).setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_algorithm_print_option;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_common_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_common_ok:
                // Saving depends only on the constructor flag. When it is false, the picks still
                // go out in the event but are not stored.
                if(alternateLabels) {
                    PreferenceStore.putInt(getContext(), "SP_KEY_ALGORITHM_PRINT_SUBJECT_NUM", subjectNum);
                    PreferenceStore.putInt(getContext(), "SP_KEY_ALGORITHM_PRINT_SUBJECT_COLUMN", subjectColumn);
                }
                // Sent even if the user changed nothing, in which case the constructor values are
                // used.
                IEventBus.postSticky(10000, new PageInfo(mode, subjectNum, subjectColumn));
                dismiss();
                break;
            default:
                break;
        }
    }

    public final void bindModeListener() {
        modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rg_algorithm_print_dialog_mode_1:
                        mode = 1;
                        break;
                    case R.id.rg_algorithm_print_dialog_mode_2:
                        mode = 2;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Stores the choice first, then checks the group only if initView has already run. show()
     * re-applies the stored value either way, so calling this before show() is enough.
     */
    public void setModeSelection(boolean selectSingleColumn) {
        useModeTwo = selectSingleColumn;
        if (modeGroup != null) {
            // true selects the second mode button and false the first. When the selection changes,
            // check() fires the mode listener, which updates mode.
            modeGroup.check(selectSingleColumn ? R.id.rg_algorithm_print_dialog_mode_2
                    : R.id.rg_algorithm_print_dialog_mode_1);
        }
    }

    public final void bindSubjectNumListener() {
        subjectNumGroup.setOnCheckedChangeListener(new com.talralio.apartmentsabc.activity.oral.utils.RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(com.talralio.apartmentsabc.activity.oral.utils.RadioGroup group, int checkedId) {
                // Each button maps to a fixed count; an unknown id leaves subjectNum as it was.
                switch (checkedId) {
                    case R.id.rg_algorithm_print_dialog_subject_20:
                        subjectNum = 20;
                        break;
                    case R.id.rg_algorithm_print_dialog_subject_30:
                        subjectNum = 30;
                        break;
                    case R.id.rg_algorithm_print_dialog_subject_50:
                        subjectNum = 50;
                        break;
                    case R.id.rg_algorithm_print_dialog_subject_60:
                        subjectNum = 60;
                        break;
                    case R.id.rg_algorithm_print_dialog_subject_100:
                        subjectNum = 100;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public final void bindColumnListener() {
        columnGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rg_algorithm_print_dialog_column_1:
                        // The column value comes from the label text, so the first button gives 1
                        // or 3 depending on alternateLabels.
                        subjectColumn = Integer.valueOf(columnRadio1.getText().toString());
                        break;
                    case R.id.rg_algorithm_print_dialog_column_2:
                        subjectColumn = Integer.valueOf(columnRadio2.getText().toString());
                        break;
                    case R.id.rg_algorithm_print_dialog_column_3:
                        subjectColumn = Integer.valueOf(columnRadio3.getText().toString());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();

        // Labels are set on every show, before the column preset below, so the column listener
        // parses the new labels when check() selects a button.
        if(alternateLabels){
            columnRadio1.setText("3");
            columnRadio2.setText("4");
            columnRadio3.setText("5");
        }else{
            columnRadio1.setText("1");
            columnRadio2.setText("2");
            columnRadio3.setText("3");
        }

        // Applies the mode from setModeSelection. Without an earlier call useModeTwo is false, so
        // the first mode button is chosen.
        modeGroup.check(useModeTwo ? R.id.rg_algorithm_print_dialog_mode_2 : R.id.rg_algorithm_print_dialog_mode_1);
        // One count radio is set when subjectNum is 20, 30, 50, 60 or 100; for any other value
        // none is checked here.
        num20Radio.setChecked(subjectNum == 20);
        num30Radio.setChecked(subjectNum == 30);
        num50Radio.setChecked(subjectNum == 50);
        num60Radio.setChecked(subjectNum == 60);
        num100Radio.setChecked(subjectNum == 100);
        if(alternateLabels) {
            // With labels 3–5, the value 3 maps to the first button and 4 to the second. Any other
            // value, including the default 2, falls to the third, which is labelled 5.
            columnGroup.check(subjectColumn == 3 ? R.id.rg_algorithm_print_dialog_column_1 :
                    subjectColumn == 4 ? R.id.rg_algorithm_print_dialog_column_2 :
                            R.id.rg_algorithm_print_dialog_column_3);
        }else{
            // With labels 1–3 the value equals the button position: for example, 2 checks the
            // second button. Anything outside 1 and 2 selects the third.
            columnGroup.check(subjectColumn == 1 ? R.id.rg_algorithm_print_dialog_column_1 :
                    subjectColumn == 2 ? R.id.rg_algorithm_print_dialog_column_2 :
                            R.id.rg_algorithm_print_dialog_column_3);
        }
    }
}
