/*
 * Print-option dialog for oral arithmetic sheets: the user picks a mode, a question count and a
 * column count, and the picks are posted as a PageInfo event. initView looks up the views and
 * binds three listeners, which write the picks into mode, subjectNum and subjectColumn; show() can
 * preset these and onClick reads them. The column buttons are labelled 1–3 or 3–5, depending on a
 * print-model check and a stored preference, and the column value is parsed back from the chosen
 * label. The same check decides whether onClick saves the counts to preferences and whether show
 * preselects the given values.
 */
package com.talralio.apartmentsabc.activity.oral.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.sp.SPKey;

import unnamed.BaseDialog;
import unnamed.PageInfo;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;

public class AlgorithmPrintDialog extends BaseDialog implements View.OnClickListener {

    public RadioGroup modeGroup;
    public RadioButton modeOneRadio;
    public RadioButton modeTwoRadio;

    public com.talralio.apartmentsabc.activity.oral.utils.RadioGroup subjectNumGroup;
    public RadioButton num20Radio;
    public RadioButton num30Radio;
    public RadioButton num50Radio;
    public RadioButton num60Radio;
    public RadioButton num100Radio;

    public RadioGroup columnGroup;
    public RadioButton columnRadio1;
    public RadioButton columnRadio2;
    public RadioButton columnRadio3;

    /**
     * Only the value 1 has an effect here: it hides the hint block, both in initView and in
     * hideHintLater.
     */
    public int variant;

    /**
     * Picks made in the dialog. The constructors set the defaults, the listeners overwrite them,
     * and OK sends all three.
     */
    public int mode;
    public int subjectNum;
    /**
     * Holds the number read from the chosen column label, so with labels 3–5 the second button
     * gives 4, not 2.
     */
    public int subjectColumn;

    /**
     * Defaults used when nothing is restored are 20 questions, 2 columns and mode 1. variant stays
     * 0, so the hint stays visible.
     */
    public AlgorithmPrintDialog(@NonNull Context context) {
        super(context);
        subjectNum = 20;
        subjectColumn = 2;
        mode = 1;
    }

    public AlgorithmPrintDialog(@NonNull Context context, int variant) {
        super(context);
        subjectNum = 20;
        subjectColumn = 2;
        mode = 1;
        this.variant = variant;
    }

    /**
     * Lets the caller pass earlier counts, which show() uses to preselect the radios when the
     * model check passes.
     */
    public AlgorithmPrintDialog(@NonNull Context context, int variant, int subjectNum, int subjectColumn) {
        super(context);
        mode = 1;
        this.variant = variant;
        this.subjectNum = subjectNum;
        this.subjectColumn = subjectColumn;
    }


    /**
     * Posts the hide to the UI thread, so this can be called from another thread. It needs the
     * view inflated in initView and does nothing unless variant is 1.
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
        // Labels 3–5 are used only when the print model is supported or the machine type is 3, and
        // the wrong-machine hint flag is not set; in every other case the labels are 1–3. The
        // column listener parses these labels, so they decide the column value that gets sent.
        if(!((PrintManager2.getInstance().isCurrentModelSupported()||AppHelper.getMachineType(getContext())==3)&&
                !PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false))){
            columnRadio1.setText("1");
            columnRadio2.setText("2");
            columnRadio3.setText("3");
        }else{
            columnRadio1.setText("3");
            columnRadio2.setText("4");
            columnRadio3.setText("5");
        }
        // Listeners are bound after the fields are assigned, since each one uses the group fields
        // set just above.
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
        return R.layout.algorithm_print_dialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_dialog_common_cancel:
                dismiss();
                break;
            case R.id.tv_dialog_common_ok:
                // The flag is read again at click time, so the save decision follows the currently
                // stored value rather than the one seen in initView.
                boolean needUpgrade=PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
                if ((PrintManager2.getInstance().isCurrentModelSupported()||AppHelper.getMachineType(getContext())==3)&&!needUpgrade) {
                    // Counts are saved only under the same condition that selects the 3–5 labels.
                    // In the other case the picks are posted but not stored.
                    PreferenceStore.putInt(getContext(), "SP_KEY_ALGORITHM_PRINT_SUBJECT_NUM", subjectNum);
                    PreferenceStore.putInt(getContext(), "SP_KEY_ALGORITHM_PRINT_SUBJECT_COLUMN", subjectColumn);
                }
                // The event carries the current fields even if no radio was touched, in which case
                // the constructor values are sent. The dialog closes right after.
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

    public final void bindSubjectNumListener() {
        subjectNumGroup.setOnCheckedChangeListener(new com.talralio.apartmentsabc.activity.oral.utils.RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(com.talralio.apartmentsabc.activity.oral.utils.RadioGroup group, int checkedId) {
                // Each button maps to a fixed count; any other id leaves subjectNum unchanged.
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
                        // Integer.valueOf parses the label text set in initView, so the value
                        // follows the labels: for example, the first button yields 1 or 3.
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

        // The presets below run after super.show() on each call and use the same model check and
        // flag as onClick.
        boolean needUpgrade=PreferenceStore.getBoolean(getContext(), SPKey.KEY_NAME_A4_2_WRONG_MACHINE_HINT.getKey(), false);
        // Saved counts are preselected only when the model check passes and the flag is unset.
        // Otherwise the radios keep the state they already had.
        if ((PrintManager2.getInstance().isCurrentModelSupported()||AppHelper.getMachineType(getContext())==3)&&!needUpgrade) {
            num20Radio.setChecked(subjectNum == 20);
            num30Radio.setChecked(subjectNum == 30);
            num50Radio.setChecked(subjectNum == 50);
            num60Radio.setChecked(subjectNum == 60);
            num100Radio.setChecked(subjectNum == 100);
            // Maps the column value back to a button by its label: 3 selects the first button and
            // 4 the second. Any other value, including the default 2, selects the third, which is
            // labelled 5 in this branch.
            columnGroup.check(subjectColumn==3 ? R.id.rg_algorithm_print_dialog_column_1 : subjectColumn==4?R.id.rg_algorithm_print_dialog_column_2:R.id.rg_algorithm_print_dialog_column_3);
        }
    }
}
