/*
 * A bottom-anchored dialog that collects print options: a colour mode (0 to 2), a display mode (0
 * to 2) and a copy count, then passes them to an OnClickListener. initViews runs from the
 * constructor; it restores colour and display mode from PreferenceStore, using PrinterHelper
 * values as fallbacks, and wires listeners that keep these fields and the selected views in step.
 * Colour mode changes and display modes 0 and 1 are written back to the store as soon as they are
 * picked. On OK the copy count is re-read from the input before onConfirm is called, and for both
 * buttons the listener's return value decides whether the dialog stays open.
 */
package com.talralio.apartmentsabc.templates.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.templates.bean.TemplatesBean;
import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.sp.SPKey;

import unnamed.PreferenceStore;

public class PrintTemplatesDialog extends Dialog {


    /**
     * The listener is stored before showing, so it is in place before the user can press either
     * button.
     */
    public void show(OnClickListener listener) {
        setListener(listener);
        show();
    }

    @Override
    public void show() {
        // Widens the window to the full screen width and anchors it to the bottom on every show.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = getContext().getResources().getDisplayMetrics().widthPixels;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
        // Copies reset to 1 each time the dialog opens, while colour and display mode carry over
        // from the last choice.
        copies = 1;
        // Setting the text also fires afterTextChanged, which sets copies to 1 again.
        countInput.setText(copies + "");
        super.show();
    }

    public interface OnClickListener {
        boolean onCancel();

        /**
         * Returning true keeps the dialog open; false, or having no listener, dismisses it.
         */
        boolean onConfirm(int mode, int display, int copies);
    }

    public LinearLayout optionsContainer;
    public RadioGroup printModeGroup;
    public FrameLayout option1Layout, option2Layout, option3Layout;
    public ImageView minusButton, plusButton;
    public EditText countInput;

    public OnClickListener listener;
    /**
     * Values 0, 1 and 2 match colorOptionOne, colorOptionTwo and colorOptionThree.
     */
    public int colorMode = 0;
    public int copies = 1;


    public PrintTemplatesDialog(@NonNull Context context) {

        super(context, 2131951854);
        initViews(context);
    }

    public final void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(2131559151, null);
        setContentView(view);
        // Neither the back key nor a touch outside closes the dialog, so it closes only through
        // the cancel and OK handlers.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The stored value takes precedence; PrinterHelper.keepValue supplies the fallback passed
        // to getInt.
        colorMode = PreferenceStore.getInt(getContext(), SPKey.CHROMA.getKey() + 29, PrinterHelper.getInstance().keepValue(getContext(), 1));
        view.findViewById(R.id.cancelButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleCancel();
            }
        });
        view.findViewById(R.id.okButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleConfirm();
            }
        });
        optionsContainer = view.findViewById(R.id.colorOptionsContainer);
        printModeGroup = view.findViewById(R.id.printModeGroup);
        option1Layout = view.findViewById(R.id.colorOptionOneLayout);
        option2Layout = view.findViewById(R.id.colorOptionTwoLayout);
        option3Layout = view.findViewById(R.id.colorOptionThreeLayout);
        plusButton = view.findViewById(R.id.plusButton);
        minusButton = view.findViewById(R.id.minusButton);
        countInput = view.findViewById(R.id.countInput);
        // Any stored value other than 0 or 1 selects the third option. The listener is attached
        // only afterwards, so restoring the selection does not write to the store again.
        if (colorMode == 0) {
            printModeGroup.check(R.id.colorOptionOne);
        } else if (colorMode == 1) {
            printModeGroup.check(R.id.colorOptionTwo);
        } else {
            printModeGroup.check(R.id.colorOptionThree);
        }
        // Also fires for the programmatic check calls made by the option frames, so every path
        // that changes the colour is persisted.
        printModeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.colorOptionOne) {
                colorMode = 0;
            } else if (checkedId == R.id.colorOptionTwo) {
                colorMode = 1;
            } else if (checkedId == R.id.colorOptionThree) {
                colorMode = 2;
            }
            PreferenceStore.putInt(getContext(), SPKey.CHROMA.getKey() + 29, colorMode);
        });
        // Taps on each option's frame are forwarded to the radio group, so the whole row selects
        // that option.
        option1Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printModeGroup.check(R.id.colorOptionOne);
            }
        });
        option2Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printModeGroup.check(R.id.colorOptionTwo);
            }
        });
        option3Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                printModeGroup.check(R.id.colorOptionThree);
            }
        });
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at 1 and plus stops at 9; for example, pressing plus at 9 leaves the
                // count at 9.
                if (copies > 1) {
                    copies--;
                }
                // The new text passes through afterTextChanged, which assigns the same value; the
                // cursor moves to the end and the keyboard is hidden.
                countInput.setText(copies + "");
                countInput.setSelection(countInput.getText().length());
                AppHelper.hideSoftKeyboard(getContext(), countInput);
            }
        });
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (copies < 9) {
                    copies++;
                }
                countInput.setText(copies + "");
                countInput.setSelection(countInput.getText().length());
                AppHelper.hideSoftKeyboard(getContext(), countInput);
            }
        });
        TextView tv_text = view.findViewById(R.id.tv_text);
        TextView tv_picture = view.findViewById(R.id.tv_picture);
        tvLabel_printMode = view.findViewById(R.id.tvLabel_printMode);
        // The restored value is assigned to displayMode inside the condition; 0 highlights the
        // text option and any other value highlights the picture option.
        if ((displayMode = PreferenceStore.getInt(getContext(), SPKey.TEXTMODE.getKey() + 29, PrinterHelper.getInstance().getMachineCategory(getContext(), 29))) == 0) {
            tv_text.setSelected(true);
        } else {
            tv_picture.setSelected(true);
        }
        tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayMode = 0;
                PreferenceStore.putInt(getContext(), SPKey.TEXTMODE.getKey() + 29, displayMode);
                tv_text.setSelected(true);
                tv_picture.setSelected(false);
                tvLabel_printMode.setSelected(false);
            }
        });
        tv_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayMode = 1;
                PreferenceStore.putInt(getContext(), SPKey.TEXTMODE.getKey() + 29, displayMode);
                tv_text.setSelected(false);
                tv_picture.setSelected(true);
                tvLabel_printMode.setSelected(false);

            }
        });
        // Mode 2 is only held in the field and never stored, so the next restore yields the last 0
        // or 1 saved or the fallback.
        tvLabel_printMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                displayMode = 2;
                tv_text.setSelected(false);
                tv_picture.setSelected(false);
                tvLabel_printMode.setSelected(true);

            }
        });
        countInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = s.toString();
                if (TextUtils.isEmpty(s1)) {
                    copies = 1;
                    return;
                }
                // Leading zeros parse away, so "07" gives 7; no upper bound is applied here, so
                // typed values above 9 are kept.
                int i = Integer.valueOf(s1);
                if (i == 0) {
                    // Replacing "0" with "1" fires this watcher again, which then sets copies to
                    // 1.
                    countInput.setText("1");
                    countInput.setSelection(countInput.getText().length());
                    i = 1;
                }
                copies = i;
            }
        });
    }

    /**
     * Field initializers run before the constructor body, so the value restored in initViews
     * replaces this 1.
     */
    public int displayMode = 1;
    public TextView tvLabel_printMode;

    public final void handleCancel() {
        if (listener != null && listener.onCancel()) {
            return;
        }
        dismiss();
    }

    public final void handleConfirm() {
        // Copies are parsed again from the text so the count sent matches what is shown; for
        // example, "3" calls onConfirm(colorMode, displayMode, 3), and empty text sends 1.
        String s = countInput.getText().toString();
        if (TextUtils.isEmpty(s)) {
            copies = 1;
        } else {
            copies = Integer.valueOf(s);
        }
        if (listener != null && listener.onConfirm(colorMode, displayMode, copies)) {
            return;
        }
        dismiss();
    }

    public PrintTemplatesDialog setListener(OnClickListener listener) {
        this.listener = listener;
        // Returns the dialog so setListener can be chained with other calls.
        return this;
    }

    public void updateExtraModeVisibility(int templatesId) {
        boolean supported = PrintManager2.getInstance().isExtraModeSupported();

        // The third display option is shown only when PrintManager2 reports support, and the three
        // timetable card ids hide it regardless; only visibility changes, not displayMode.
        tvLabel_printMode.setVisibility(supported ? View.VISIBLE : View.GONE);
        if (templatesId == TemplatesBean.ID_TIMETABLE_CARD_1 || templatesId == TemplatesBean.ID_TIMETABLE_CARD_2 || templatesId == TemplatesBean.ID_TIMETABLE_CARD_3) {
            tvLabel_printMode.setVisibility(View.GONE);
        }


    }
}
