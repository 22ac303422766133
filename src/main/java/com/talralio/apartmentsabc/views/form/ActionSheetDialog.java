/*
 * Builds a centered dialog offering five rows, a text row and four image rows, and highlights
 * exactly one of them at a time. The highlighted row is tracked in selectedLine as 0 to 4. build
 * must be called before selectLine or show, because it inflates the views and creates the dialog
 * those methods use. Tapping a row only moves the highlight. The chosen index reaches the listener
 * when cancelView is tapped, while tapping the space area dismisses without reporting.
 */
package com.talralio.apartmentsabc.views.form;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;

import com.zhy.autolayout.utils.ScreenUtils;

public class ActionSheetDialog {
    public Context context;
    public Dialog dialog;
    public ImageView line1, line2, line3, line4;
    public TextView firstLineText, cancelView;
    /**
     * 0 means firstLineText and 1 to 4 mean line1 to line4. Setting it before build chooses the
     * initial highlight.
     */
    public int selectedLine = 0;

    /**
     * Receives the highlighted row's index when the dialog is closed through cancelView.
     */
    public interface OnLineClickListener{
        void setLine(int index);
    }

    public OnLineClickListener lineClickListener;

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_action_sheet, null);
        firstLineText = view.findViewById(R.id.firstLineText);
        line1 = view.findViewById(R.id.line1);
        line2 = view.findViewById(R.id.line2);
        line3 = view.findViewById(R.id.line3);
        line4 = view.findViewById(R.id.line4);
        // Dismisses without calling the listener, so the current selection is not reported.
        view.findViewById(R.id.space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cancelView = view.findViewById(R.id.cancelView);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; the dialog is dismissed either way.
                if (lineClickListener != null) {
                    lineClickListener.setLine(selectedLine);
                }
                dialog.dismiss();
            }
        });
        firstLineText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row handler gives its own row the rounded drawable and resets the other
                // four, so only one row looks selected, then it records its index.
                firstLineText.setBackgroundResource(R.drawable.dialog_lineround);
                line1.setBackgroundResource(R.drawable.dialog_line);
                line2.setBackgroundResource(R.drawable.dialog_line);
                line3.setBackgroundResource(R.drawable.dialog_line);
                line4.setBackgroundResource(R.drawable.dialog_line);
                selectedLine = 0;
            }
        });
        line1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstLineText.setBackgroundResource(R.drawable.dialog_line);
                line1.setBackgroundResource(R.drawable.dialog_lineround);
                line2.setBackgroundResource(R.drawable.dialog_line);
                line3.setBackgroundResource(R.drawable.dialog_line);
                line4.setBackgroundResource(R.drawable.dialog_line);
                selectedLine = 1;
            }
        });
        line2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstLineText.setBackgroundResource(R.drawable.dialog_line);
                line1.setBackgroundResource(R.drawable.dialog_line);
                line2.setBackgroundResource(R.drawable.dialog_lineround);
                line3.setBackgroundResource(R.drawable.dialog_line);
                line4.setBackgroundResource(R.drawable.dialog_line);
                selectedLine = 2;
            }
        });
        line3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstLineText.setBackgroundResource(R.drawable.dialog_line);
                line1.setBackgroundResource(R.drawable.dialog_line);
                line2.setBackgroundResource(R.drawable.dialog_line);
                line3.setBackgroundResource(R.drawable.dialog_lineround);
                line4.setBackgroundResource(R.drawable.dialog_line);
                selectedLine = 3;
            }
        });
        line4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstLineText.setBackgroundResource(R.drawable.dialog_line);
                line1.setBackgroundResource(R.drawable.dialog_line);
                line2.setBackgroundResource(R.drawable.dialog_line);
                line3.setBackgroundResource(R.drawable.dialog_line);
                line4.setBackgroundResource(R.drawable.dialog_lineround);
                selectedLine = 4;
            }
        });
        // Applies the preset selectedLine by simulating a click, which works only because every
        // row listener is attached above.
        selectLine(selectedLine);
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.CENTER);    //提示框居中显示
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        // Width is set from index 0 of ScreenUtils.getScreenSize.
        mParams.width = ScreenUtils.getScreenSize(context, true)[0];
        mWindow.setAttributes(mParams);
        return this;
    }

    /**
     * Stores index and clicks the matching row, whose handler sets the highlight and selectedLine
     * again. Indexes 0, 1, 2 and 4 map directly, and any other value clicks line3. For example,
     * selectLine(7) ends with selectedLine at 3.
     */
    public void selectLine(int index){
        this.selectedLine = index;
        if (selectedLine == 0) {
            firstLineText.performClick();
        } else if (selectedLine == 1) {
            line1.performClick();
        } else if (selectedLine == 2) {
            line2.performClick();
        } else if (selectedLine == 4) {
            line4.performClick();
        } else {
            line3.performClick();
        }
    }

    /**
     * Requires build to have created dialog.
     */
    public void show() {
        dialog.show();
    }

    public void setOnLineClickListener(OnLineClickListener listener) {
        this.lineClickListener = listener;
    }
}
