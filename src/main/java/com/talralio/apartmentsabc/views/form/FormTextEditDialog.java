/*
 * Bottom popup that edits one Cell's text and text style, writing each change into the Cell and
 * passing it straight to a FormTextEditListener. onCreate looks up the views, computes the screen
 * scale factor, wires the click and text listeners, then calls init to load the Cell's size and
 * text into the controls. init divides by that scale factor, so it must run after the factor is
 * set. Alignment taps also post a FONT_GRAVITY event on the default EventBus, and dismissing
 * notifies the listener and then drops it.
 */
package com.talralio.apartmentsabc.views.form;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.views.CustomSeekBar;
import com.talralio.apartmentsabc.views.form.bean.Cell;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.KeyboardUtils;
import com.zhy.autolayout.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

public class FormTextEditDialog extends BottomPopupView implements View.OnClickListener {
    private EditText et_form_text_input;
    private CustomSeekBar mSbFont;
    /**
     * Seek bar position from 0 to 40. The font size before scaling is this value plus 10.
     */
    private int mProgress;
    /**
     * Font size before scaling once the seek bar moves. init first loads it with the size stored
     * in the Cell.
     */
    private int mTextSize;
    /**
     * Screen width divided by 720, set in onCreate. It converts between seek bar sizes and the
     * sizes stored in the Cell.
     */
    private float mScaling;
    private Cell mCell;
    /**
     * Toggle states for the style buttons. Each starts off, and a tap flips it and copies it into
     * the Cell.
     */
    private boolean isClickBold = false;
    private boolean isClickItalic = false;
    private boolean isClickUnderline = false;
    /**
     * Receives every edit. It is cleared in onDismiss, and every call site checks it for null.
     */
    private FormTextEditListener formTextEditListener;
    private ImageView mIvBold;
    private ImageView mIvItalic;
    private ImageView mIvUnderline;
    private ImageView mIvAlignLeft;
    private ImageView mIvAlignCenter;
    private ImageView mIvAlignRight;
    private BaseActivity mContext;

    private LinearLayout ll_form_text_input;
    private LinearLayout ll_form_text_controller;

    private LinearLayout ll_bottom_controller;

    public FormTextEditDialog(BaseActivity context, Cell cell) {
        super(context);
        mContext = context;
        mCell = cell;
    }

    /**
     * Loads the Cell's size and text into the controls. Example with mScaling 1.5 (a
     * 1080-pixel-wide screen): a stored size of 30 gives 30 / 1.5 = 20, so progress is 10.
     * Dragging to 14 gives mTextSize 24 and stores 24 * 1.5 = 36 in the Cell.
     */
    private void init(Cell cell) {
        mTextSize = cell.getFontSize();
        mProgress = (int) (mTextSize / mScaling) - 10;
        if (mSbFont != null) {
            mSbFont.setMax(40);
            mSbFont.setValue(String.valueOf(cell.getFontSize()));
            // The progress is set before the listener below is attached, so this first value does
            // not write back into the Cell.
            mSbFont.setProgress(mProgress);
            mSbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    mProgress = progress;
                    // Seek bar values 0..40 map to sizes 10..50 before scaling.
                    mTextSize = mProgress + 10;
                    mSbFont.setValue(String.valueOf(mTextSize));
                    // The int cast truncates the scaled size, so 24 * 1.33 stores 31.
                    mCell.setFontSize((int) (mTextSize * mScaling));
                    if (formTextEditListener != null) {
                        formTextEditListener.setTextSize(mCell);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        }
        if (et_form_text_input != null) {
            String text = cell.getText();
            // Empty text, or any text containing a line break, leaves the field untouched and puts
            // the cursor at 0.
            if (TextUtils.isEmpty(text) || text.contains("\n")) {
                text = "";
            } else {
                // The text watcher is already attached in onCreate, so this also copies the text
                // back into the Cell and calls the listener's setText.
                et_form_text_input.setText(text);
            }
            et_form_text_input.setSelection(text.length());
        }
        if (mContext != null) {
            mContext.disLoading();
        }
    }

    /**
     * Flips bold and sets the icon alpha to 0.85 when on and 0.3 when off. Italic and underline
     * below use 0.4 for off.
     */
    private void onClickBold() {
        isClickBold = !isClickBold;
        mIvBold.setAlpha(isClickBold ? 0.85f : 0.3f);
    }

    private void onClickItalic() {
        isClickItalic = !isClickItalic;
        mIvItalic.setAlpha(isClickItalic ? 0.85f : 0.4f);
    }

    private void onClickUnderline() {
        isClickUnderline = !isClickUnderline;
        mIvUnderline.setAlpha(isClickUnderline ? 0.85f : 0.4f);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.view_form_top_line;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_form_text_font_increase: {
                // Bounded to 0..40, the seek bar's max. setProgress fires onProgressChanged, which
                // updates the Cell and notifies the listener.
                if (mProgress < 40) {
                    mProgress++;
                    mSbFont.setProgress(mProgress);
                }
                break;
            }
            case R.id.iv_form_text_font_reduction:
                if (mProgress > 0) {
                    mProgress--;
                    mSbFont.setProgress(mProgress);
                }
                break;
            // Align codes stored in the Cell are 0 for left, 1 for center and 2 for right. The
            // icon highlight and the EventBus post happen even with no listener, but the Cell
            // changes only when a listener is set.
            case R.id.iv_form_text_align_left:
                onClickAlignLeft();
                if (formTextEditListener != null) {
                    mCell.setAlign(0);
                    formTextEditListener.setTextAlign(mCell);
                }
                break;
            case R.id.iv_form_text_align_center:
                onClickAlignCenter();
                if (formTextEditListener != null) {
                    mCell.setAlign(1);
                    formTextEditListener.setTextAlign(mCell);
                }
                break;
            case R.id.iv_form_text_align_right:
                onClickAlignRight();
                if (formTextEditListener != null) {
                    mCell.setAlign(2);
                    formTextEditListener.setTextAlign(mCell);
                }
                break;
            // The Cell's style flag follows the toggled field. As with alignment, the flag is
            // written only when a listener is set.
            case R.id.iv_form_text_font_bold:
                onClickBold();
                if (formTextEditListener != null) {
                    mCell.setBold(isClickBold);
                    formTextEditListener.setTextBold(mCell);
                }
                break;
            case R.id.iv_form_text_font_italic:
                onClickItalic();
                if (formTextEditListener != null) {
                    mCell.setItalic(isClickItalic);
                    formTextEditListener.setTextItalic(mCell);
                }
                break;
            case R.id.iv_form_text_font_underline:
                onClickUnderline();
                if (formTextEditListener != null) {
                    mCell.setUnderline(isClickUnderline);
                    formTextEditListener.setTextUnderline(mCell);
                }
                break;
            // The done label dismisses the popup, as the ll_form_select_style_done row also does.
            case R.id.tv_form_select_style_done:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Scale factor of the screen width against a 720px-wide design
        mScaling = ScreenUtils.getScreenSize(getContext(), true)[0] / 720f;
        et_form_text_input = findViewById(R.id.et_form_text_input);
        View ll_form_select_style_done = findViewById(R.id.ll_form_select_style_done);
        mSbFont = findViewById(R.id.sb_font);
        ImageView iv_form_text_font_increase = findViewById(R.id.iv_form_text_font_increase);
        ImageView iv_form_text_font_reduction = findViewById(R.id.iv_form_text_font_reduction);
        mIvAlignLeft = findViewById(R.id.iv_form_text_align_left);
        mIvAlignCenter = findViewById(R.id.iv_form_text_align_center);
        mIvAlignRight = findViewById(R.id.iv_form_text_align_right);
        mIvBold = findViewById(R.id.iv_form_text_font_bold);
        mIvItalic = findViewById(R.id.iv_form_text_font_italic);
        mIvUnderline = findViewById(R.id.iv_form_text_font_underline);
        ll_form_text_input = findViewById(R.id.ll_form_text_input);

        ll_bottom_controller = findViewById(R.id.ll_bottom_controller);
        ll_form_text_controller = findViewById(R.id.ll_form_text_controller);
        LinearLayout ll_form_text_aa = findViewById(R.id.ll_form_text_aa);
        // Tapping this row opens the text input panel: it hides the bottom controls, focuses the
        // field, shades the controller background and shows the keyboard.
        ll_form_text_aa.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_form_text_input.setVisibility(VISIBLE);
                ll_bottom_controller.setVisibility(View.GONE);
                et_form_text_input.requestFocus();
                et_form_text_input.setFocusableInTouchMode(true);
                ll_form_text_controller.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_transparent_33));
                KeyboardUtils.showSoftInput(et_form_text_input);
            }
        });
        // Tapping the shaded controller reverses that: the input panel closes, the bottom controls
        // return and the keyboard hides.
        ll_form_text_controller.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_form_text_input.setVisibility(GONE);
                ll_bottom_controller.setVisibility(View.VISIBLE);
                ll_form_text_controller.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transparent));
                KeyboardUtils.hideSoftInput(et_form_text_input);
            }
        });
        et_form_text_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the whole field on every change, so the Cell holds the current text at
                // all times.
                mCell.setText(et_form_text_input.getText().toString());
                if (formTextEditListener != null) {
                    formTextEditListener.setText(mCell);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ll_form_select_style_done.setOnClickListener(view -> dismiss());
        iv_form_text_font_reduction.setOnClickListener(this);
        iv_form_text_font_increase.setOnClickListener(this);
        mIvBold.setOnClickListener(this);
        mIvItalic.setOnClickListener(this);
        mIvUnderline.setOnClickListener(this);
        mIvAlignLeft.setOnClickListener(this);
        mIvAlignCenter.setOnClickListener(this);
        mIvAlignRight.setOnClickListener(this);
        findViewById(R.id.tv_form_select_style_done).setOnClickListener(this);
        // Runs last so that mScaling and every view are ready.
        init(mCell);
    }

    /**
     * Highlights only the left icon and posts START gravity. The center and right variants below
     * follow the same pattern with CENTER and END.
     */
    private void onClickAlignLeft() {
        mIvAlignLeft.setAlpha(0.85f);
        mIvAlignCenter.setAlpha(0.4f);
        mIvAlignRight.setAlpha(0.4f);
        EventBus.getDefault().post(new EventBusEntity("FONT_GRAVITY", GravityCompat.START));
    }

    private void onClickAlignCenter() {
        mIvAlignLeft.setAlpha(0.4f);
        mIvAlignCenter.setAlpha(0.85f);
        mIvAlignRight.setAlpha(0.4f);
        EventBus.getDefault().post(new EventBusEntity("FONT_GRAVITY", Gravity.CENTER));
    }

    private void onClickAlignRight() {
        mIvAlignLeft.setAlpha(0.4f);
        mIvAlignCenter.setAlpha(0.4f);
        mIvAlignRight.setAlpha(0.85f);
        EventBus.getDefault().post(new EventBusEntity("FONT_GRAVITY", GravityCompat.END));
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public FormTextEditDialog setFormTextEditListener(FormTextEditListener formTextEditListener) {
        this.formTextEditListener = formTextEditListener;
        return this;
    }

    @Override
    public void onDismiss() {
        if (formTextEditListener != null) {
            formTextEditListener.onDismiss();
        }
        super.onDismiss();
        formTextEditListener = null;
    }
}
