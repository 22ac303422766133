/*
 * Step-by-step prompt for two-sided printing that cannot be cancelled by the back key or by
 * touching outside it. initView binds the views, records in preferences that the tip has been
 * shown, and colours the 【双面分页纸】 phrase in the tip text. show() widens the window and loads one of
 * two sets of step images, chosen by whether PrintManager2 reports a P85 device, before the dialog
 * appears. The print button calls OnPrintListener.onPrint.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.print.PrintManager2;
import com.zhy.autolayout.utils.ScreenUtils;

import unnamed.BaseDialog;
import unnamed.PreferenceStore;
import unnamed.ViewUtils;

// 双面打印步骤提示弹框
public class DeviceDoublePrintDialog extends BaseDialog implements View.OnClickListener {
    public Unbinder unbinder;
    public OnPrintListener listener;
    public boolean twoSided;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_step_one)
    TextView mTvStepOne;
    @BindView(R.id.tv_step_two)
    TextView mTvStepTwo;
    @BindView(R.id.tv_step_three)
    TextView mTvStepThree;

    public DeviceDoublePrintDialog(@NonNull Context context, OnPrintListener listener) {
        super(context);
        this.listener = listener;
    }

    public DeviceDoublePrintDialog(@NonNull Context context, boolean twoSided, OnPrintListener listener) {
        super(context);
        this.listener = listener;
        this.twoSided = twoSided;
    }

    @Override
    public void initView() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        unbinder = ButterKnife.bind(this);

        // 标记双面提示已显示
        PreferenceStore.putBoolean(getContext(), "is_first_search_twosided_tip", true);

        // 提示文本中的【双面分页纸】要高亮显示
        SpannableString spannableString = new SpannableString(mTvTips.getText().toString());
        // Example: for the tip text 请使用【双面分页纸】打印 the phrase starts at 3 and is 7 characters long,
        // so characters 3 to 9 are coloured. INCLUSIVE_EXCLUSIVE means text inserted at the start
        // would take the colour, while text inserted at the end would not.
        int start = mTvTips.getText().toString().indexOf("【双面分页纸】");
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(2131099871)), start, start + "【双面分页纸】".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvTips.setText(spannableString);
    }

    @Override
    public int getLayoutId() {
        return 2131559085;
    }

    @OnClick({R.id.tv_cancel, 2131367032})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case 2131367032:
                // The dialog closes here only when a listener is set; without one this button
                // leaves it open.
                if (listener != null) {
                    listener.onPrint();
                    dismiss();
                }
                break;
            default:
        }
    }

    @Override
    public void show() {
        // The width and centred gravity are applied before super.show(), so the dialog opens with
        // them.
        if (getWindow() != null) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // The first element of the returned size array becomes the window width.
            layoutParams.width = ScreenUtils.getScreenSize(getContext(), true)[0];
            layoutParams.gravity = Gravity.CENTER;
            getWindow().setAttributes(layoutParams);
        }

        try {
            // Any failure while loading the step images is caught and logged, so the dialog still
            // opens, possibly without its images.
            int radius = (int) getContext().getResources().getDimension(com.baidu.ocr.ui.R.dimen._6dp);
            ViewUtils.setRoundedImage(getContext(), radius, PrintManager2.getInstance().isP85Device() ? 2131692769 : 2131692772, mTvStepOne);
            ViewUtils.setRoundedImage(getContext(), radius, PrintManager2.getInstance().isP85Device() ? 2131692770 : 2131692773, mTvStepTwo);
            ViewUtils.setRoundedImage(getContext(), radius, PrintManager2.getInstance().isP85Device() ? 2131692771 : 2131692774, mTvStepThree);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.show();
    }

    public interface OnPrintListener {
        void onPrint();
    }
}
