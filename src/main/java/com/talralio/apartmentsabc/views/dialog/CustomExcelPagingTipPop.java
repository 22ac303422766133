/*
 * Shows a centered tip popup whose description highlights three bracketed terms and whose confirm
 * view runs a listener supplied by the caller. onCreate binds the views through ButterKnife, fills
 * the description, then puts the caller's listener on the confirm view. onDismiss releases the
 * bindings. The cancel view dismisses the popup through onClick.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CustomExcelPagingTipPop extends CenterPopupView {

    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * The caller's handler for the confirm view. It is kept from construction until onCreate
     * attaches it.
     */
    View.OnClickListener listener;

    private Unbinder unbinder;


    @Override
    public int getImplLayoutId() {
        return R.layout.layout_excel_paging_tip_dialog;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    public CustomExcelPagingTipPop(@NonNull Context context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        // Only the cancel id is handled here. onCreate replaces the confirm view's binding
        // listener, so clicks on that view never reach this method.
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        setDescriptionText();
        // This call must follow the bind call. tvConfirm is null until the bind runs, and calling
        // this afterwards replaces the binding's listener with the caller's.
        setOnConfirmClickListener(listener);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    //描述
    private void setDescriptionText() {
        String s = "你也可以在右上角的「排版设置」中调整「页面排版」或「内容排版」后再打印";
        int mainColor = Color.parseColor("#FF9C3AE6");
        SpannableString spanContent = new SpannableString(s);
        // Spans are end-exclusive, so 9 to 15 colors characters 9 through 14: the first bracketed
        // term with its corner brackets. The ranges 18 to 24 and 25 to 31 do the same for the
        // second and third terms. Editing the string shifts these offsets.
        spanContent.setSpan(new ForegroundColorSpan(mainColor), 9, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanContent.setSpan(new ForegroundColorSpan(mainColor), 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanContent.setSpan(new ForegroundColorSpan(mainColor), 25, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvDescription.setText(spanContent);
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        tvConfirm.setOnClickListener(listener);
    }

}
