/*
 * A print-options dialog offers three toggles: full, category and dynasty. It reports the chosen
 * combination to a listener when the print button is pressed. The two enable flags decide which
 * optional toggles are shown. initView reads those flags when the layout is built, so values set
 * through updateOptions before that take effect then. Calls made afterwards update the
 * already-bound views directly.
 */
package com.talralio.apartmentsabc.activity.chinese.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

import unnamed.BaseDialog;

public class GushiPrintSelectDialog extends BaseDialog implements View.OnClickListener {
    public OnWebSelectPrintListener listener;
    public TextView fullOption;
    public TextView cateOption;
    public TextView dynastyOption;
    /**
     * Visibility switches for the category and dynasty toggles; the full toggle is always shown.
     */
    public boolean cateEnabled;
    public boolean dynastyEnabled;
    public TextView bottomBar;

    public GushiPrintSelectDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_select_print_dialog;
    }

    @Override
    public void initView() {
        fullOption = findViewById(R.id.pop_print_file_all);
        dynastyOption = findViewById(R.id.pop_print_file_dynasty);
        cateOption = findViewById(R.id.pop_print_file_cate);
        bottomBar = findViewById(R.id.pop_print_file_bottom_bg);
        // The bottom bar is hidden only when both optional toggles are disabled; if either one
        // stays visible, the bar stays too.
        bottomBar.setVisibility(View.VISIBLE);
        if(!cateEnabled && !dynastyEnabled){
            bottomBar.setVisibility(View.GONE);
        }
        if(!cateEnabled){
            cateOption.setSelected(false);
            cateOption.setVisibility(View.GONE);
        }
        if(!dynastyEnabled){
            dynastyOption.setSelected(false);
            dynastyOption.setVisibility(View.GONE);
        }
        findViewById(R.id.print_dialog_close).setOnClickListener(this);
        findViewById(R.id.pop_print_file_btn).setOnClickListener(this);
        fullOption.setOnClickListener(this);
        cateOption.setOnClickListener(this);
        dynastyOption.setOnClickListener(this);
        // The full option starts selected, so pressing print right away reports (true, false,
        // false).
        fullOption.setSelected(true);
    }

    /**
     * Can run before or after initView: the view null checks skip the view updates while the
     * layout is not yet bound, and the stored flags are then applied by initView.
     */
    public void updateOptions(boolean cate, boolean dynasty){
        cateEnabled = cate;
        dynastyEnabled = dynasty;
        if (bottomBar != null) bottomBar.setVisibility(View.VISIBLE);
        if(!cate && !dynasty){
            if (bottomBar != null) bottomBar.setVisibility(View.GONE);
        }
        if (cateOption != null){
            // A hidden toggle is also deselected so it cannot be reported as chosen while
            // invisible.
            if(!cate){
                cateOption.setSelected(false);
                cateOption.setVisibility(View.GONE);
            } else {
                cateOption.setVisibility(View.VISIBLE);
            }
        }
        if (dynastyOption != null){
            if(!dynasty){
                dynastyOption.setSelected(false);
                dynastyOption.setVisibility(View.GONE);
            } else {
                dynastyOption.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    public void setOnWebSelectPrintListener(OnWebSelectPrintListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.print_dialog_close:
                dismiss();
                break;
            case R.id.pop_print_file_all:
                // Each option toggles independently, so any mix of the three can be selected,
                // including none.
                fullOption.setSelected(!fullOption.isSelected());
                break;
            case R.id.pop_print_file_cate:
                cateOption.setSelected(!cateOption.isSelected());
                break;
            case R.id.pop_print_file_dynasty:
                dynastyOption.setSelected(!dynastyOption.isSelected());
                break;
            case R.id.pop_print_file_btn:
                // With nothing selected, print does nothing and the dialog stays open; the
                // listener is never told of an empty choice.
                if (!fullOption.isSelected() && !cateOption.isSelected() && !dynastyOption.isSelected()) {
                    return;
                }
                if (listener != null) {
                    listener.onSelectPrint(fullOption.isSelected(), cateOption.isSelected(), dynastyOption.isSelected());
                }
                dismiss();
                break;
        }
    }

    /**
     * Receives the three selection states at the moment print is pressed.
     */
    public interface OnWebSelectPrintListener{
        void onSelectPrint(boolean isAll, boolean isCate, boolean isDynasty);
    }
}
