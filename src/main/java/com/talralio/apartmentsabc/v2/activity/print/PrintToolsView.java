/*
 * A print-settings panel: it inflates its own layout and turns taps on the density buttons,
 * print-mode tabs, copy-count controls and print button into calls on OnPrintClickListener,
 * OnChromaDownListener and OnCancelPrintListener. setPrintId loads the density and print mode
 * saved for a printer id, and onClick and setTextOrPicModeBg save any change back under the same
 * id, so setPrintId must run before the stored values mean anything; initView runs it once with
 * -1. The printing flag and printStatus are set from outside and together decide whether clicks
 * change anything and whether the print button starts or cancels a job.
 */
package com.talralio.apartmentsabc.v2.activity.print;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.ai.utils.PrinterHelper;
import com.talralio.apartmentsabc.v2.activity.listener.OnCancelPrintListener;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.talralio.common.sp.SPKey;
import com.talralio.widget.listener.NoDoubleClickListener;

import java.util.HashMap;
import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.ThreadUtils;
import unnamed.ToastUtils;
import unnamed.UserManager;

public class PrintToolsView extends RelativeLayout implements View.OnClickListener,View.OnTouchListener,TextWatcher {
    /**
     * Constant starting values: the print type that getPrintType begins with and a copy count of
     * one.
     */
    public final int defaultPrintType = 0;
    public final int defaultCount = 1;

    public boolean printing = false;  //正在打印
    /**
     * Stays 0 until enablePrintState sets it to 1; only at 1 can the print button both start and
     * cancel a job and show its printing icon.
     */
    public int printStatus = 0;    //按钮状态

    /**
     * Every listener may be null, and each call site checks for that first.
     */
    public OnPrintClickListener printClickListener;
    public OnChromaDownListener chromaDownListener;
    public OnCancelPrintListener cancelPrintListener;

    public EditText countInput;
    public ImageView chromaButton0;
    public ImageView chromaButton1;
    public ImageView chromaButton2;
    public ImageView printButton;

    public TextView textModeLabel;
    public TextView picModeLabel;
    public ImageView textModeIcon;
    public ImageView picModeIcon;

    public LinearLayout textModeLayout;
    public LinearLayout picModeLayout;  //图片打印
    public int printId;
    /**
     * Density level, 0 to 2, mirrored by the three chroma buttons and saved per printer id under
     * the CHROMA key.
     */
    public int chroma = 1;
    /**
     * Print mode as loaded by setPrintId; clicks update the layouts' selected states and storage
     * but not this field.
     */
    public int textMode = 0;
    public LinearLayout mixModeLayout;   //图文混排
    public TextView textPrintHint;
    public LinearLayout textPrintContainer;
    /**
     * Time of the last press on a count button, compared against touchUpTime in onTouch.
     */
    public long touchDownTime;
    public long touchUpTime;
    public TextView titleView;
    public LinearLayout selectorLayout;

    public PrintToolsView(Context context) {
        super(context);
        initView(context);
    }

    public PrintToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PrintToolsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field sends nothing, so a user can clear it while typing; getCount then treats
        // it as 1.
        String text = s.toString();
        if (!TextUtils.isEmpty(text)){
            int input = Integer.valueOf(text);
            // A count of 0 is replaced by 1, and setText re-enters this method with the text "1".
            if (input == 0) {
                countInput.setText("1");
                countInput.setSelection(countInput.getText().length());
                input = 1;
            }
            if (printClickListener != null) {
                printClickListener.onCountChange(input);
            }
        }
    }


    public int getChroma() {
        return chroma;
    }

    /**
     * Reads the count straight from the text field, giving 1 when it is empty, for example ""
     * gives 1 and "12" gives 12.
     */
    public int getCount() {
        String text = countInput.getText().toString();
        int count = 1;
        if (!TextUtils.isEmpty(text)) {
            count = Integer.valueOf(text);
        }
        return count;
    }

    public void setPrintId(int printId) {
        this.printId = printId;
        // A model counts as high density if it uses high density by default or is a high-density
        // printer; that picks a fallback of 2, otherwise 1.
        boolean p21 = PrintManager2.getInstance().usesHighChromaByDefault();
        boolean ch = p21 || PrintManager2.getInstance().isHighChromaPrinter();
        int defChromo = ch ? 2 : 1;
        // The saved density for this printer id wins; only when none is saved does the fallback
        // from PrinterHelper.keepValue for that model default apply.
        int chr = PreferenceStore.getInt(getContext(), SPKey.CHROMA.getKey() + printId, PrinterHelper.getInstance().keepValue(getContext(), defChromo));
        chroma = chr;
        chromaButton0.setImageResource(chr == 0 ? R.drawable.chroma_0_selected : R.drawable
                .chroma_0);
        chromaButton1.setImageResource(chroma == 1 ? R.drawable.chroma_1_selected : R.drawable
                .chroma_1);
        chromaButton2.setImageResource(chroma == 2 ? R.drawable.chroma_2_selected : R.drawable
                .chroma_2);

        // The saved mode for this id is used first, falling back to the machine category
        // PrinterHelper reports for it.
        textMode = PreferenceStore.getInt(getContext(), SPKey.TEXTMODE.getKey() + printId,
                PrinterHelper.getInstance().getMachineCategory(getContext(), this.printId));
        // 0 文字 1 图片 2 图文混排
        // 这几种机型不显示图文混排
        if (printId == 49
                || printId == 17
                || printId == 66) {
            // For these ids the mix option is hidden but keeps its place in the layout, and
            // textMode is not changed here.
            mixModeLayout.setVisibility(View.INVISIBLE);
        }else {
            // The mix-mode check runs only when the view is hosted in PrintActivity; in other
            // hosts mix mode keeps whatever visibility it had.
            if (getContext() instanceof  PrintActivity){
                Logger2.d("PrintActivity"+ printId);
                boolean showMiX = PrintManager2.getInstance().supportsMixMode();
                mixModeLayout.setVisibility(showMiX?View.VISIBLE:View.INVISIBLE);
                if (!showMiX&&textMode==2){//混排不支持，则使用机型默认模式
                    textMode= PrinterHelper.getInstance().getMachineCategory(getContext(), this.printId);
                }
            }
        }
        // Exactly one mode layout ends up selected, and getPrintType later reads these selected
        // states, not textMode.
        textModeLayout.setSelected(textMode == 0);
        picModeLayout.setSelected(textMode == 1);
        mixModeLayout.setSelected(textMode == 2);

        // Writing the current text back runs afterTextChanged, so the listener hears the count
        // again, and the cursor moves to the end.
        String count = countInput.getText().toString();
        if (!TextUtils.isEmpty(count)) {
            countInput.setText(count);
            countInput.setSelection(count.length());
        }

    }

    /**
     * Called from every constructor; the views must be found before setPrintId(-1) at the end,
     * because it writes to them.
     */
    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_print_tools, this);
        titleView = this.findViewById(R.id.ad_tv_print_title);
        selectorLayout = this.findViewById(R.id.ll_printer_selector);
        picModeIcon = this.findViewById(R.id.iv_pic_mode);
        textModeIcon = this.findViewById(R.id.iv_text_mode);
        chromaButton0 = this.findViewById(R.id.iv_chroma_0);
        chromaButton1 = this.findViewById(R.id.iv_chroma_1);
        countInput = this.findViewById(R.id.et_print_count);
        chromaButton2 = this.findViewById(R.id.iv_chroma_2);
        textModeLabel = this.findViewById(R.id.tv_text_mode);
        printButton = this.findViewById(R.id.iv_print);

        picModeLabel = this.findViewById(R.id.tv_pic_mode);
        picModeLayout = this.findViewById(R.id.ll_pic_mode);
        textModeLayout = findViewById(R.id.ll_text_mode);
        mixModeLayout = this.findViewById(R.id.ll_mix_mode);
        textPrintHint = this.findViewById(R.id.text_print_hint);
        textPrintContainer = findViewById(R.id.ll_text_print_container);

        chromaButton0.setOnClickListener(this);
        chromaButton1.setOnClickListener(this);
        chromaButton2.setOnClickListener(this);

        countInput.addTextChangedListener(this);

        picModeLayout.setOnClickListener(this);
        textModeLayout.setOnClickListener(this);

        // The count buttons use touch instead of click so that onTouch can time each press.
        findViewById(R.id.iv_count_minus).setOnTouchListener(this);
        findViewById(R.id.iv_count_plus).setOnTouchListener(this);
        mixModeLayout.setOnClickListener(this);

        // The print button goes through a listener that blocks fast repeat taps, not through
        // onClick.
        printButton.setOnClickListener(noDoubleClickListener);
        // Loads state for id -1 until a caller sets the real printer id.
        setPrintId(-1);
    }

    public boolean isPrinting(){//打印机是否处于打印状态
        return printing;
    }

    public void hidePrintButton() {
        printButton.setVisibility(GONE);
    }

    public void showPrintButton() {
        printButton.setVisibility(VISIBLE);
        printButton.setClickable(true);
        printButton.setAlpha(1.0f);
    }

    /**
     * There is no call here that sets it back to 0.
     */
    public void enablePrintState() {
        printStatus = 1;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Saved first so a drop from the highest density can be noticed after the chroma branches
        // run.
        int former = chroma;

        if (id == R.id.iv_chroma_0) {
            if (!isPrinting()) {
                chroma = 0;
                setChromaBg(0);
            }
        } else if (id == R.id.iv_chroma_1) {
            if (!isPrinting()) {
                chroma = 1;
                setChromaBg(1);
            }
        } else if (id == R.id.iv_chroma_2) {
            if (!isPrinting()) {
                chroma = 2;
                setChromaBg(2);
            }
        }

        //浓度由 2 改为其他浓度时通知监听
        if (former == 2 && chroma != 2) {
            // For example, chroma 2 and a tap on the 0 button makes former 2 and chroma 0, so the
            // listener fires. A tap on 2 again, a tap while printing, or a mode tap leaves chroma
            // unchanged, so nothing fires.
            if (chromaDownListener != null) {
                chromaDownListener.onChromaDown();
            }
        }

        // All three mode branches are ignored while printing; each selects one layout, asks the
        // listener to load a bitmap for that mode, and saves the mode for this printer id.
        if (id == R.id.ll_text_mode) {
            if (!isPrinting()) {
                mixModeLayout.setSelected(false);
                picModeLayout.setSelected(false);
                textModeLayout.setSelected(true);
                if (printClickListener != null) {
                    printClickListener.onLoadBitmap(0);
                }
                PreferenceStore.putInt(getContext(), SPKey.TEXTMODE.getKey() + printId, 0);
            }
        } else if (id == R.id.ll_pic_mode) {
            if (!isPrinting()) {
                mixModeLayout.setSelected(false);
                picModeLayout.setSelected(true);
                textModeLayout.setSelected(false);
                if (printClickListener != null) {
                    printClickListener.onLoadBitmap(1);
                }
                PreferenceStore.putInt(getContext(), SPKey.TEXTMODE.getKey() + printId, 1);
            }
        } else if (id == R.id.ll_mix_mode) {
            if (!isPrinting()) {
                mixModeLayout.setSelected(true);
                picModeLayout.setSelected(false);
                textModeLayout.setSelected(false);
                if (printClickListener != null) {
                    printClickListener.onLoadBitmap(2);
                }
                PreferenceStore.putInt(getContext(), SPKey.TEXTMODE.getKey() + printId, 2);
            }
        }
    }

    /**
     * Updates the three button images, saves the level for the current printer id, then tells the
     * listener the new level.
     */
    private void setChromaBg(int selected) {
        chromaButton0.setImageResource(selected == 0 ? R.drawable.chroma_0_selected : R.drawable.chroma_0);
        chromaButton1.setImageResource(selected == 1 ? R.drawable.chroma_1_selected : R.drawable.chroma_1);
        chromaButton2.setImageResource(selected == 2 ? R.drawable.chroma_2_selected : R.drawable.chroma_2);
        PreferenceStore.putInt(getContext(), SPKey.CHROMA.getKey() + printId, selected);
        if (printClickListener != null) {
            printClickListener.onThickness(selected);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true below consumes the press, so the UP event reaches this view and the
        // timing can be measured.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchDownTime = System.currentTimeMillis();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            touchUpTime = System.currentTimeMillis();

            // Only a press shorter than 500 ms counts as a step; for example, down at 1000 ms and
            // up at 1300 ms gives 300, so the count changes, while a press held for 600 ms does
            // nothing.
            if (touchUpTime - touchDownTime < 500) {
                setCountTouch(v);
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

        }
        return true;
    }

    public void setHasTextPrint(boolean hasTextPrint) {
        textPrintHint.setVisibility(hasTextPrint ? VISIBLE : INVISIBLE);
        textPrintContainer.setVisibility(hasTextPrint ? VISIBLE : INVISIBLE);
    }

    public void setOnCancelPrintListener(OnCancelPrintListener cancelPrintListener) {
        this.cancelPrintListener = cancelPrintListener;
    }

    public void setOnChromaDownListener(OnChromaDownListener listener) {
        this.chromaDownListener = listener;
    }

    public void setOnPrintClickListener(OnPrintClickListener listener) {
        printClickListener = listener;
    }

    public void setPicModeVisible(final int visible) {
        if (picModeLayout != null) {
            // Posted to the UI thread so callers on other threads can change visibility.
            ThreadUtils.runOnUiThread(() -> {
                picModeLayout.setVisibility(visible);
            });
        }
    }

    public void setPrinting(boolean printing) {
        this.printing = printing;
        // With printStatus 1 the icon shows stop while printing and print otherwise. With any
        // other status the button is made unclickable and dimmed to 0.3 whatever the flag is,
        // until showPrintButton restores it.
        if (printStatus == 1) {
            printButton.setImageResource(printing ? R.mipmap.btn_stop_selected : R.drawable.btn_print_selected);
        } else {
            printButton.setClickable(false);
            printButton.setAlpha(0.3f);
        }
    }

    /**
     * 显示选择器时隐藏标题
     */
    public void setSelectorModelStatus(boolean show) {
        titleView.setVisibility(show ? GONE : VISIBLE);
        selectorLayout.setVisibility(show ? VISIBLE : GONE);
    }

    public void setTextModeVisible(final int visible) {
        if (textModeLayout != null) {
            ThreadUtils.runOnUiThread(() -> {
                textModeLayout.setVisibility(visible);
            });
        }
    }

    /**
     * True stores and loads text mode (0) and false picture mode (1); the mode layouts' selected
     * states are left as they are, so getPrintType does not follow this call.
     */
    public void setTextOrPicModeBg(boolean selected) {

        int textSelectColor = getResources().getColor(R.color.color_121422);
        int textColor = getResources().getColor(R.color.color_818193);
        textModeIcon.setImageResource(selected ? R.drawable.icon_text_print : R.drawable.icon_text_print_selected);
        picModeIcon.setImageResource(selected ? R.drawable.icon_text_print_selected : R.drawable.icon_text_print);
        picModeLabel.setTextColor(selected ? textSelectColor : textColor);
        textModeLabel.setTextColor(selected ? textColor : textSelectColor);

        PreferenceStore.putInt(getContext(), SPKey.TEXTMODE.getKey() + printId, selected ? 0 : 1);

        if (printClickListener != null) {
            printClickListener.onLoadBitmap(selected ? 0 : 1);
        }
    }

    private void setCountTouch(View target) {
        // The count is locked while printing.
        if (isPrinting()) {
            return;
        }
        int id = target.getId();
        int count = getCount();
        if (id == R.id.iv_count_minus) {
            // The count stays within 1 to 99: at 1 minus leaves 1, at 99 plus leaves 99, and for
            // example 5 becomes 4 or 6.
            if (count > 1) {//至少打印一份
                count -= 1;
            }
        } else if (id == R.id.iv_count_plus) {
            if (count < 99) {//至多打印99份
                count += 1;
            }
        }
        // The text is rewritten and the listener told even when the count hit a limit and did not
        // change.
        String s = String.valueOf(count);
        countInput.setText(s);
        countInput.setSelection(s.length());

        if (printClickListener != null) {
            printClickListener.onCountChange(count);
        }
    }

    /**
     * Reports analytics first, then starts or cancels printing after a short delay.
     */
    public NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        public void onViewClick(View view) {
            //打印事件上报
            if (!TextUtils.isEmpty(UserManager.getInstance().getPrintEvent())&&!TextUtils.isEmpty(UserManager.getInstance().getPrintSource())){
                // The analytics event is sent only when both a print event and a source are set;
                // photo printers send two events with the connection type, others send one event
                // with the source.
                if (PrintManager2.getInstance().isPhotoPrinter()){
                    Map<String, Object> parm=new HashMap<>();
                    // Connection type is checked in order 4G, then WiFi, and anything else is
                    // reported as the Bluetooth version.
                    String deviceName = PrintManager2.getInstance().is4GModel()?"4G版":PrintManager2.getInstance().isWifiModel()?"WiFi版":"蓝牙版";
                    parm.put("shebei", deviceName);
                    EventTracker.getInstance().onEvent(UserManager.getInstance().getPrintEvent(), parm);
                    parm.put("leixing", UserManager.getInstance().getPrintSource());
                    EventTracker.getInstance().onEvent("拍印机_打印", parm);
                }else {
                    AnalyticsTracker.getInstance().onEvent(getContext(),UserManager.getInstance().getPrintEvent(),"laiyuan",UserManager.getInstance().getPrintSource());
                }
            }
            if (view.getId() == R.id.iv_print) {
                // While printing with printStatus other than 1 the button does nothing, since only
                // status 1 allows cancelling.
                if (isPrinting() && printStatus != 1) {
                    return;
                }
                String count = countInput.getText().toString();
                // An empty field is filled with "1"; the local string stays empty, so the "0"
                // check passes and the delayed task reads 1 through getCount.
                if (TextUtils.isEmpty(count)) {
                    countInput.setText("1");
                    countInput.setSelection(countInput.getText().length());
                }

                // A literal "0" stops here with a toast, though afterTextChanged normally replaces
                // typed zeros first.
                if ("0".equals(count)) {
                    ToastUtils.show("打印份数需要大于0");
                    return;
                }
                // The job runs 200 ms later and reads printStatus, printing, density, count and
                // print type at that moment, not at the tap.
                printButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Status 0 always prints; status 1 cancels if printing and prints
                        // otherwise; any other status does nothing.
                        if (printStatus == 0) {
                            if (printClickListener != null) {
                                printClickListener.onPrintClick(getChroma(), getCount(), getPrintType());
                            }
                        } else if (printStatus == 1) {
                            if (printing) {
                                if (cancelPrintListener != null) {
                                    cancelPrintListener.onCancelPrint();
                                }
                            } else {
                                if (printClickListener != null) {
                                    printClickListener.onPrintClick(getChroma(), getCount(), getPrintType());
                                }
                            }
                        }
                    }
                }, 200);
            }
        }
    };

    /**
     * printType and onLoadBitmap use 0 for text, 1 for picture and 2 for mix; chroma is 0 to 2 and
     * count is the field's value.
     */
    public interface OnPrintClickListener {
        void onPrintClick(int chroma, int count, int printType);

        void onLoadBitmap(int printType);

        void onThickness(int chroma);

        void onCountChange(int count);
    }

    /**
     * Fires only when density moves from 2 to a lower level through a button tap.
     */
    public interface OnChromaDownListener {
        void onChromaDown();
    }

    /**
     * Derives the type from which mode layout is selected rather than from textMode.
     */
    private int getPrintType() {
        int printType = defaultPrintType; //默认文字打印

        // Text is checked first, so it wins if several layouts are selected.
        if (textModeLayout.isSelected()) {
            printType = 0;
        } else if (picModeLayout.isSelected()) {
            printType = 1;
        } else {
            // When neither text nor picture is selected the type is mix, even if the mix layout is
            // not selected or hidden.
            printType = 2;
        }
        return printType;
    }
}
