/*
 * Shows a bottom sheet of print settings: answer inclusion as two exclusive options,
 * whole-document or custom printing, a color mode and a page range picked with two NumberPickers.
 * One layout holds two modes, told apart only by the title text: the settings panel and the range
 * panel that the range row opens. In range mode Cancel and Sure return to the settings panel, and
 * Sure also stores the picker values. In settings mode Cancel dismisses, and Sure saves the color
 * mode to preferences, reports every choice to the listener and dismisses. setPageRange supplies
 * the page bounds and works before or after onCreate.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talralio.apartmentsabc.R;
import com.talralio.common.sp.SPKey;
import com.lxj.xpopup.core.BottomPopupView;

import java.lang.reflect.Field;

import unnamed.ClickUtils;
import unnamed.PreferenceStore;

public class CustomAiPaperPrintSetPopup extends BottomPopupView {
    private OnAiPaperPrintListener mListener;
    /**
     * Confirmed range. Both start at 1, so the pickers span 1..1 until setPageRange gives real
     * bounds. Sure in range mode overwrites both with the picker values.
     */
    private int leftPage = 1;
    private int rightPage = 1;
    /**
     * Color mode 0, 1 or 2, as the comment on rgPrintChroma lists. onCreate loads it from
     * preferences and the radio group listener updates it.
     */
    private int chromaType;

    /**
     * Receives the final choices: the selected state of tvOnlyPaper, chromaType, whether print-all
     * is selected and the confirmed bounds. The bounds are passed even when print-all is selected.
     */
    public interface OnAiPaperPrintListener{
        void onAiPaperPrintClick(boolean isIncludingCode, int type, boolean isAllPrint, int leftPage, int rightPage);
    }

    @BindView(R.id.tvCustomPrint)
    TextView tvCustomPrint;

    @BindView(R.id.tvIncludingCode)
    TextView tvIncludingCode;

    @BindView(R.id.tvOnlyPaper)
    TextView tvOnlyPaper;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPrintRange)
    TextView tvPrintRange;

    @BindView(R.id.tvPrintAll)
    TextView tvPrintAll;

    @BindView(R.id.ll_print_parameters)
    LinearLayout llPrintParameters;

    @BindView(R.id.ll_page_define)
    LinearLayout ll_page_define;

    @BindView(R.id.view_range)
    View lineRange;

    @BindView(R.id.np_left)
    NumberPicker npLeft;

    @BindView(R.id.np_right)
    NumberPicker npRight;
    //颜色类型 0-单色，1-彩色，2-混合
    @BindView(R.id.rg_print_chroma)
    RadioGroup rgPrintChroma;

    @BindView(R.id.rb_chroma_single)
    RadioButton rbChromaOne;

    @BindView(R.id.rb_chroma_color)
    RadioButton rbChromaTwo;

    @BindView(R.id.rb_chroma_mixed)
    RadioButton rbChromaThree;

    @BindView(R.id.fl_chroma_single)
    FrameLayout flChromaOne;

    @BindView(R.id.fl_chroma_color)
    FrameLayout flChromaTwo;

    @BindView(R.id.fl_chroma_mixed)
    FrameLayout flChromaThree;

    /**
     * The views are bound later in onCreate; the constructor only keeps the listener.
     */
    public CustomAiPaperPrintSetPopup(@NonNull Context context, OnAiPaperPrintListener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_handwriting_print_set;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // Initial state is tvIncludingCode and print-all selected. The click handlers test these
        // flags, so they must be set before any tap.
        tvIncludingCode.setSelected(true);
        tvPrintAll.setSelected(true);
        tvCustomPrint.setSelected(false);
        //获取上次保存的打印类型是彩色还是单色
        chromaType = PreferenceStore.getInt(getContext(),
                SPKey.CHROMA.getKey() + 66, 1);
        // A stored value other than 0 or 1 selects mixed. With nothing stored the default 1
        // selects color.
        if (chromaType == 0) {
            rgPrintChroma.check(R.id.rb_chroma_single);
        } else if (chromaType == 1) {
            rgPrintChroma.check(R.id.rb_chroma_color);
        } else {
            rgPrintChroma.check(R.id.rb_chroma_mixed);
        }
        // Registered after the initial check, so restoring the saved mode does not pass through
        // this listener; chromaType already holds that value.
        rgPrintChroma.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_chroma_single) {
                    chromaType = 0;
                } else if (checkedId == R.id.rb_chroma_color) {
                    chromaType = 1;
                } else if (checkedId == R.id.rb_chroma_mixed) {
                    chromaType = 2;
                }
            }
        });
        // Each frame around a radio button forwards taps to the group, and the group's change
        // listener then updates chromaType.
        flChromaOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rgPrintChroma.check(R.id.rb_chroma_single);
            }
        });
        flChromaTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rgPrintChroma.check(R.id.rb_chroma_color);
            }
        });
        flChromaThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rgPrintChroma.check(R.id.rb_chroma_mixed);
            }
        });
        flChromaThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rgPrintChroma.check(R.id.rb_chroma_mixed);
            }
        });
        // Keeps right from going below left. Choosing left 5 while right shows 3 raises right's
        // minimum to 5 and moves its value to 5.
        npLeft.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                //动态设置最小值
                npRight.setMinValue(newVal);
                if (npRight.getValue() < newVal) {
                    npRight.setValue(newVal);
                }
            }
        });

        // Makes the selection divider lines transparent.
        setDividerColor(npLeft);
        // 不可编辑
        npLeft.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        //设置数据范围及当前值
        npLeft.setMinValue(leftPage);
        // With the default fields both pickers span 1..1 here, and setPageRange later widens them.
        npLeft.setMaxValue(rightPage);
        npLeft.setValue(leftPage);
        //通过对NumberPicker的分析，得到他的选中效果其实是放置了两个分割线，我们只需要得到这两个分割线并将它设置为透明色，就可以达到去除分割线的需求
        //去除选中项前后分割线
        //Color.TRANSPARENT:透明色
        //设置分割线的颜色值
        setDividerColor(npRight);
        // 不可编辑
        npRight.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        //设置数据范围
        npRight.setMinValue(leftPage);
        npRight.setMaxValue(rightPage);
        //设置当前值
        npRight.setValue(rightPage);
        // The label shows the confirmed range, which starts as 1 and 1.
        tvPrintRange.setText(String.format(getContext().getString(R.string.rang_print_range), leftPage, rightPage));
    }

    /**
     * Swaps the picker's private divider drawable for a transparent one by reflection. If that
     * field is missing or access is refused, the stack trace is printed and the picker keeps its
     * default divider.
     */
    private void setDividerColor(NumberPicker picker) {
        try {
            //找到 mSelectionDivider 这个成员变量
            Field declaredField = NumberPicker.class.getDeclaredField("mSelectionDivider");
            if (declaredField != null) {
                //因为设置了权限为私有，所以需要打开访问权，不然不能赋值
                declaredField.setAccessible(true);
                //给分割线设置一个透明颜色
                declaredField.set(picker, new ColorDrawable(Color.TRANSPARENT));
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     *  是否包含答案
     */
    @OnClick(R.id.tvOnlyPaper)
    public void  onIncludingCodeClick(){
        // ClickUtils.isFastClick, keyed by this view's id, decides whether to skip a repeated tap.
        if (ClickUtils.isFastClick(R.id.tvOnlyPaper)) {
            return;
        }
        // Acts only when the other option is selected. Tapping the already selected option changes
        // nothing, so exactly one of the pair stays selected.
        if (tvIncludingCode.isSelected()){
            tvIncludingCode.setSelected(false);
            tvIncludingCode.setBackgroundResource(R.drawable.shape_classify_bg_normal);
            tvIncludingCode.setTextColor(getResources().getColor(2131099735));
            tvOnlyPaper.setSelected(true);
            tvOnlyPaper.setBackgroundResource(R.drawable.shape_modular_setting_bg_pre);
            tvOnlyPaper.setTextColor(getResources().getColor(R.color.c_ff3183FF));
        }
    }

    /**
     * 仅纸版
     */
    @OnClick(R.id.tvIncludingCode)
    public void onOnlyPaperClick(){
        if (ClickUtils.isFastClick(R.id.tvIncludingCode)) {
            return;
        }
        // Mirror of the handler above: it switches back only when the other option is the selected
        // one.
        if (tvOnlyPaper.isSelected()){
            tvIncludingCode.setSelected(true);
            tvIncludingCode.setBackgroundResource(R.drawable.shape_modular_setting_bg_pre);
            tvIncludingCode.setTextColor(getResources().getColor(R.color.c_ff3183FF));
            tvOnlyPaper.setSelected(false);
            tvOnlyPaper.setBackgroundResource(R.drawable.shape_classify_bg_normal);
            tvOnlyPaper.setTextColor(getResources().getColor(2131099735));
        }
    }

    @OnClick(R.id.tvPrintAll)
    public void onAllPrintClick(){
        if (ClickUtils.isFastClick(R.id.tvPrintAll)) {
            return;
        }
        // Print-all and custom are exclusive flags. Selecting custom here does not open the range
        // panel; only the range row does that.
        if (!tvPrintAll.isSelected()){
            tvPrintAll.setSelected(true);
            tvCustomPrint.setSelected(false);
        }
    }

    @OnClick(R.id.tvCustomPrint)
    public void onCustomPrintClick(){
        if (ClickUtils.isFastClick(R.id.tvCustomPrint)) {
            return;
        }
        if (!tvCustomPrint.isSelected()){
            tvPrintAll.setSelected(false);
            tvCustomPrint.setSelected(true);
        }
    }

    /**
     * 打印范围
     */
    @OnClick(R.id.llRange)
    public void onPrintRangeClick(){
        if (ClickUtils.isFastClick(R.id.llRange)) {
            return;
        }
        // Opening the range panel implies custom printing. The title text set here is the mode
        // flag that onCancelClick and onSureClick compare against, so changing it means changing
        // both comparisons.
        tvPrintAll.setSelected(false);
        tvCustomPrint.setSelected(true);
        tvTitle.setText("打印范围");
        llPrintParameters.setVisibility(View.GONE);
        lineRange.setVisibility(View.VISIBLE);
        ll_page_define.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tvCancel)
    public void onCancelClick(){
        if (ClickUtils.isFastClick(R.id.tvCancel)) {
            return;
        }
        // In range mode Cancel keeps leftPage and rightPage at their last confirmed values. The
        // pickers still show the discarded choice when the panel opens again.
        if ("打印范围".equals(tvTitle.getText().toString())) {
            llPrintParameters.setVisibility(View.VISIBLE);
            lineRange.setVisibility(View.GONE);
            ll_page_define.setVisibility(View.GONE);
            tvTitle.setText(getContext().getString(R.string.title_handwriting_print_set));
        }else {
            dismiss();
        }
    }

    /**
     * 确定
     */
    @OnClick(R.id.tvSure)
    public void onSureClick(){
        if (ClickUtils.isFastClick(R.id.tvSure)) {
            return;
        }
        if ("打印范围".equals(tvTitle.getText().toString())) {
            llPrintParameters.setVisibility(View.VISIBLE);
            lineRange.setVisibility(View.GONE);
            ll_page_define.setVisibility(View.GONE);
            // Only this branch copies picker values into the confirmed range. For example, pickers
            // at 2 and 7 make the label show 2 and 7, and the listener later receives them.
            leftPage = npLeft.getValue();
            rightPage = npRight.getValue();
            tvTitle.setText(getContext().getString(R.string.title_handwriting_print_set));
            tvPrintRange.setText(String.format(getContext().getString(R.string.rang_print_range),
                    leftPage ,rightPage));
        }else {
            //保存打印类型（单色、彩色、混合）
            PreferenceStore.putInt(getContext(), SPKey.CHROMA.getKey()+66, chromaType);
            // The color mode is saved under the same key onCreate reads before the listener is
            // called, so the next sheet starts with this mode.
            if (mListener != null){
                mListener.onAiPaperPrintClick(tvOnlyPaper.isSelected(),chromaType,tvPrintAll.isSelected(),leftPage,rightPage);
            }
            dismiss();
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Picker bounds always follow left and right. Stored pages and picker values change only when
     * the new left or right differs from the stored pages. Before onCreate the views are null, and
     * onCreate later applies the stored pages. left must not be negative, since NumberPicker
     * rejects a negative minimum.
     */
    public void setPageRange(int left, int right){
        // Stored 1..1 and setPageRange(1, 10) give valueChanged true: both pickers get bounds
        // 1..10, left shows 1 and right shows 10. Repeating the call with 1 and 10 resets the
        // bounds only and keeps the user's picks.
        boolean valueChanged = leftPage!=left || rightPage!=right;
        if (valueChanged){
            leftPage = left;
            rightPage = right;
        }
        if (npLeft!=null){
            // Bounds are set even when unchanged.
            npLeft.setMinValue(left);
            npLeft.setMaxValue(right);
            if (valueChanged)
                npLeft.setValue(leftPage);
        }
        if (npRight!=null){
            // Resetting npRight's minimum to left undoes any higher minimum that the npLeft
            // listener set.
            npRight.setMinValue(left);
            npRight.setMaxValue(right);
            if (valueChanged)
                npRight.setValue(rightPage);
        }
        // The label changes only with the stored values, so an unchanged call leaves it as it is.
        if (tvPrintRange!=null && valueChanged){
            tvPrintRange.setText(String.format(
                    getContext().getString(R.string.rang_print_range), leftPage, rightPage));
        }
    }
}
