/*
 * Bottom-anchored print settings dialog that collects a chroma mode, a page mode and, for custom
 * ranges, a start and end page, then hands them to a listener on confirm. It has two views inside
 * one layout: a summary view with radio options and a picker view for editing the range, and the
 * editing flag decides which view the shared cancel and confirm buttons act on. The chroma choice
 * is saved to preferences on every change and restored on construction. A floating tip explaining
 * chroma is shown at most once ever on show, and at most once per day when the user leaves
 * black-and-white mode. Callers should set the page range before showing; showWithOptions does
 * this in the right order.
 */
package com.talralio.apartmentsabc.office.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.sp.SPKey;
import com.shawnlin.numberpicker.NumberPicker;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.PreferenceStore;

public class PrintPageDialog extends Dialog {

    public TextView titleText;

    public RadioGroup layoutGroup;
    public RadioGroup chromaGroup;
    public RadioButton colorModeRadio;
    public RadioButton grayModeRadio;
    public RadioButton bwModeRadio;

    public FrameLayout colorModeContainer;
    public FrameLayout grayModeContainer;
    public FrameLayout bwModeContainer;

    public ImageView chromaTipView;
    public TextView chromaTipAnchor;

    public RadioButton allPagesRadio;
    public RadioButton evenPagesRadio;
    public RadioButton oddPagesRadio;
    public RadioButton rangeRadio;

    public NumberPicker startPicker;
    public NumberPicker endPicker;

    public LinearLayout summaryLayout;
    public LinearLayout pickerLayout;

    /**
     * Receives the dialog's result; null is allowed and then both buttons simply dismiss.
     */
    public OnClickListener listener;

    /**
     * True while the range picker view is visible; it routes the cancel and confirm buttons to
     * cancelEdit/confirmEdit instead of handleCancel/handleConfirm.
     */
    public boolean editing = false;

    public int minPage = 1;
    public int maxPage = 1;

    /**
     * Committed range reported to the listener; it only changes in setPageRange (reset) and
     * confirmEdit, not while the pickers scroll.
     */
    public int startPage = 1;
    public int endPage = 1;

    /**
     * 0 all pages, 1 odd, 2 even, 3 custom range, as set by the page radio click listeners.
     */
    public int pageMode = 0;
    /**
     * 0 colour, 1 gray, 2 black-and-white, matching the chroma radio mapping in initViews.
     */
    public int chromaMode = 0;

    public PrintPageDialog(@NonNull Context context) {
        super(context, R.style.BackgroundDimDialog2);

        initViews(context);
    }

    /**
     * Resets both committed pages to min, so a previously confirmed range is lost; with min 1 and
     * max 10 the summary reads 1 to 1 until the user edits it.
     */
    public PrintPageDialog setPageRange(@IntRange(from = 1) int min, @IntRange(from = 1) int max) {
        minPage = min;
        maxPage = max;

        startPicker.setMinValue(1);
        startPicker.setMaxValue(maxPage);

        // 禁止输入，允许滚动
        startPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        startPicker.setWrapSelectorWheel(false);
        removeDividerLine(startPicker);

        // The end picker's floor is raised again to the start page in showEditor and whenever the
        // start picker moves.
        endPicker.setMinValue(minPage);
        endPicker.setMaxValue(maxPage);

        // 禁止输入，允许滚动
        endPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        endPicker.setWrapSelectorWheel(false);
        removeDividerLine(endPicker);

        startPage = endPage = minPage;

        return this;
    }

    /**
     * Order matters: the range must be set before show(), because show() calls showSummary, which
     * formats startPage and endPage into the range label.
     */
    public void showWithOptions(boolean oddPagesRadioShow, @IntRange(from = 1) int min, @IntRange(from = 1) int max, OnClickListener listener) {
        setOddPagesVisible(oddPagesRadioShow);
        setPageRange(min, max);
        setListener(listener);
        show();
    }

    /**
     * Skips while the tip is already visible, so repeated calls within the 3.5 second window do
     * not queue extra hide callbacks.
     */
    public final void showChromaTip() {

        if (chromaTipView.getVisibility() == View.VISIBLE) {
            return;
        }

        chromaTipView.setVisibility(View.VISIBLE);

        // Posted so the tip has been measured before its height is used. The offset puts the tip's
        // bottom 2dp below the anchor's top: with anchor y 300, tip height 80 and density 3,
        // translationY is 300 - 80 + 6 = 226.
        chromaTipView.post(new Runnable() {
            @Override
            public void run() {
                final float dp2px = getContext().getResources().getDisplayMetrics().density * 2;

                chromaTipView.setTranslationY(chromaTipAnchor.getY() - chromaTipView.getHeight() + dp2px);
            }
        });

        chromaTipView.postDelayed(new Runnable() {
            @Override
            public void run() {
                chromaTipView.setVisibility(View.GONE);
            }
        }, 3500);
    }

    /**
     * The flag is written before the tip is shown, so the tip appears at most once across all
     * dialogs using this preference key.
     */
    public final void showChromaTipOnce() {
        Context context = getContext();
        boolean show = PreferenceStore.getBoolean(context, SPKey.PRINT_CHROMA_TIP_SHOWN.getKey(), false);

        if (show) {
            return;
        }

        PreferenceStore.putBoolean(context, SPKey.PRINT_CHROMA_TIP_SHOWN.getKey(), true);

        showChromaTip();
    }
    /**
     * Compares today's yyyy-MM-dd string with the last stored date, so the tip shows at most once
     * per calendar day; on first use the stored value is the empty default and never equals a
     * formatted date.
     */
    public final void showChromaTipDaily() {
        Context context = getContext();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        String date = PreferenceStore.getStringWithDefault(context, SPKey.PRINT_CHROMA_TIP_SWITCH_DATE.getKey(), "");

        if (today.equals(date)) {
            return;
        }

        PreferenceStore.putString2(context, SPKey.PRINT_CHROMA_TIP_SWITCH_DATE.getKey(), today);

        showChromaTip();
    }

    /**
     * Seeds the pickers from the committed range. Setting the end picker's floor to startPage
     * keeps the end at or after the start, for example start 4 and end 7 gives an end picker
     * limited to 4 and above.
     */
    public final void showEditor() {
        editing = true;
        titleText.setText(getContext().getString(R.string.custom_page_range));

        startPicker.setValue(startPage);
        endPicker.setMinValue(startPage);
        endPicker.setValue(endPage);

        summaryLayout.setVisibility(View.GONE);
        pickerLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Also restores the title and refreshes the custom range label from the committed startPage
     * and endPage.
     */
    public final void showSummary() {
        editing = false;
        titleText.setText(getContext().getString(R.string.print_settings));
        rangeRadio.setText(String.format(getContext().getString(R.string.custom_range), startPage, endPage));

        pickerLayout.setVisibility(View.GONE);
        summaryLayout.setVisibility(View.VISIBLE);
    }

    public final void initViews(Context context) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_print_page, null);

        setContentView(view);
        // Back and outside touches do not close the dialog; only the cancel and confirm buttons,
        // through the listener, decide when it is dismissed.
        setCancelable(false);

        View cancelButton = view.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editing) {
                    cancelEdit();
                } else {
                    handleCancel();
                }
            }
        });

        View confirmButton = view.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editing) {
                    confirmEdit();
                } else {
                    handleConfirm();
                }
            }
        });

        layoutGroup = view.findViewById(R.id.layout_group);
        allPagesRadio = view.findViewById(R.id.all_pages_radio);
        oddPagesRadio = view.findViewById(R.id.odd_page_radio);
        evenPagesRadio = view.findViewById(R.id.even_page_radio);

        chromaGroup = view.findViewById(R.id.chroma_group);
        colorModeRadio = view.findViewById(R.id.color_chroma_radio);
        grayModeRadio = view.findViewById(R.id.gray_chroma_radio);
        bwModeRadio = view.findViewById(R.id.bw_chroma_radio);
        colorModeContainer = view.findViewById(R.id.color_mode_container);
        grayModeContainer = view.findViewById(R.id.gray_mode_container);
        bwModeContainer = view.findViewById(R.id.bw_mode_container);

        rangeRadio = view.findViewById(R.id.custom_page_range_radio);
        pickerLayout = view.findViewById(R.id.picker_container);
        summaryLayout = view.findViewById(R.id.summary_container);

        startPicker = view.findViewById(R.id.start_picker);
        endPicker = view.findViewById(R.id.end_picker);

        titleText = view.findViewById(R.id.title_text);

        chromaTipView = view.findViewById(R.id.chroma_tip);
        chromaTipAnchor = view.findViewById(R.id.color_title);

        boolean isP21 = PrintManager2.getInstance().isP21Device() || PrintManager2.getInstance().isP22Device();

        // Read and write both use the CHROMA key with "388" appended, so they must stay identical.
        // When no value is stored, the fallback comes from keepValue, given 2 when isP21Device or
        // isP22Device reports true and 1 otherwise.
        chromaMode = PreferenceStore.getInt(getContext(), SPKey.CHROMA.getKey() + "388", PrinterHelper.getInstance().keepValue(getContext(), isP21 ? 2 : 1));

        // Any stored value other than 0 or 1 selects black-and-white. This initial check runs
        // before the change listener is attached, so restoring the state neither rewrites the
        // preference nor triggers the tip.
        if (chromaMode == 0) {
            chromaGroup.check(R.id.color_chroma_radio);
        } else if (chromaMode == 1) {
            chromaGroup.check(R.id.gray_chroma_radio);
        } else {
            chromaGroup.check(R.id.bw_chroma_radio);
        }

        chromaGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int oldChromaMode = chromaMode;

                if (i == R.id.color_chroma_radio) {
                    chromaMode = 0;
                } else if (i == R.id.gray_chroma_radio) {
                    chromaMode = 1;
                } else if (i == R.id.bw_chroma_radio) {
                    chromaMode = 2;
                }

                PreferenceStore.putInt(getContext(), SPKey.CHROMA.getKey() + "388", chromaMode);

                // The daily tip fires only when moving away from black-and-white (2) to colour or
                // gray.
                if (oldChromaMode == 2 && chromaMode != 2) {
                    showChromaTipDaily();
                }
            }
        });

        // The larger containers forward taps to the group, which fires the change listener above
        // exactly as a direct radio tap would.
        colorModeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chromaGroup.check(R.id.color_chroma_radio);

            }
        });

        grayModeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chromaGroup.check(R.id.gray_chroma_radio);
            }
        });

        bwModeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chromaGroup.check(R.id.bw_chroma_radio);
            }
        });

        startPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
                // Keeps the end picker from going below the new start. If start moves to 5 while
                // end shows 3, the end picker's floor becomes 5 and its value is pushed to 5.
                endPicker.setMinValue(newVal);

                // 如果结束页小于起始页，则结束页默认为起始页
                if (endPicker.getValue() < newVal) {
                    endPicker.setValue(newVal);
                }
            }
        });

        // 默认选中全部页
        allPagesRadio.setChecked(true);

        // Each page radio sets its own checked state and pageMode together, so pageMode always
        // matches the last radio tapped.
        allPagesRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allPagesRadio.setChecked(true);
                pageMode = 0;
            }
        });
        oddPagesRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                oddPagesRadio.setChecked(true);
                pageMode = 1;
            }
        });
        evenPagesRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                evenPagesRadio.setChecked(true);
                pageMode = 2;
            }
        });
        // Choosing a custom range immediately opens the picker view, and pageMode stays 3 whether
        // the edit is confirmed or cancelled.
        rangeRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rangeRadio.setChecked(true);
                pageMode = 3;

                showEditor();
            }
        });
    }

    @Override
    public void show() {
        // Stretches the window to the full screen width and pins it to the bottom before showing.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) getContext().getResources().getDisplayMetrics().widthPixels;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(layoutParams);

        // Resets to the summary view, so a dialog closed mid-edit reopens on the summary.
        showSummary();

        super.show();

        // Runs after super.show so the tip appears over a dialog that is already on screen.
        showChromaTipOnce();
    }

    /**
     * A listener returning true keeps the dialog open; false, or no listener, dismisses it.
     */
    public final void handleCancel() {
        if (listener == null || !listener.onCancel()) {
            dismiss();
        }
    }

    public final void handleConfirm() {
        // Passes the current chromaMode, pageMode and committed range. startPage and endPage are
        // sent even when pageMode is not 3.
        if (listener == null || !listener.onConfirm(chromaMode, pageMode, startPage, endPage)) {
            dismiss();
        }
    }

    /**
     * Picker values are discarded; the summary keeps showing the previously committed range.
     */
    public final void cancelEdit() {
        showSummary();
    }

    public final void confirmEdit() {
        startPage = startPicker.getValue();
        endPage = endPicker.getValue();
        showSummary();
    }

    /**
     * Replaces the library picker's private selection divider with a transparent drawable through
     * reflection. If the field is not found or not accessible, the stack trace is printed and the
     * divider stays as it is.
     */
    public final void removeDividerLine(NumberPicker picker) {
        try {
            Field selectionDivider = NumberPicker.class.getDeclaredField("mSelectionDivider");
            if (selectionDivider != null) {
                selectionDivider.setAccessible(true);
                selectionDivider.set(picker, new ColorDrawable(Color.TRANSPARENT));
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * When hidden, the odd-pages option cannot be tapped, so pageMode 1 cannot be chosen.
     */
    public PrintPageDialog setOddPagesVisible(boolean visible) {
        if (!visible) {
            oddPagesRadio.setVisibility(View.GONE);
        } else {
            oddPagesRadio.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public PrintPageDialog setListener(OnClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Returning true from either method keeps the dialog showing; false lets the dialog dismiss
     * itself.
     */
    public interface OnClickListener {

        boolean onCancel();

        /**
         * 点击确认按钮
         *
         * @param chromaMode 色彩模式
         * @param pageMode   页码模式
         * @param startPage  起始页
         * @param endPage    结束页
         */
        boolean onConfirm(int chromaMode, int pageMode, int startPage, int endPage);
    }
}
