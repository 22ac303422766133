/*
 * Shows a centered dialog whose title, hint and two button labels are chosen by an integer status
 * given to the constructor. The constructor only stores status, organization and listener.
 * onCreate binds the views through ButterKnife, styles both buttons, then fills the texts for
 * status 0 to 3; any other status keeps the layout's own texts. The confirm button reports
 * onSelect(0, "Activated") to the listener before dismissing, while the other button only
 * dismisses. onDismiss releases the bindings and drops the listener, so no callback arrives after
 * dismissal.
 */
package com.talralio.apartmentsabc.ai.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class CustomAiNonActivatedPopup extends CenterPopupView {

    /**
     * Selects the text set in onCreate: 0, 1 and 3 are activation prompts with their own wording,
     * and 2 is the cancel-authorization question built around organization.
     */
    private final int status;
    /**
     * Read only when status is 2. There it is formatted into the hint and its length sets the span
     * end, so it must not be null in that case.
     */
    private final String organization;
    /**
     * Not final because onDismiss clears it.
     */
    private OnSelectListener mListener;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvHintContent)
    TextView mTvHintContent;
    @BindView(R.id.ttvGiveUp)
    TextView mTtvGiveUp;
    @BindView(R.id.ttvActivated)
    TextView mTtvActivated;
    private Unbinder unbinder;

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_enable_notice;
    }

    public CustomAiNonActivatedPopup(@NonNull Context context, int status, String organization, OnSelectListener listener) {
        super(context);
        this.status = status;
        this.organization = organization;
        this.mListener = listener;
    }

    @OnClick({R.id.ttvGiveUp, R.id.ttvActivated})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ttvGiveUp:
                dismiss();
                break;

            case R.id.ttvActivated:
                // The listener may be null, and then the button only closes the dialog.
                if (mListener != null) {
                    // The listener gets the same index 0 and text for every status.
                    mListener.onSelect(0, "Activated");
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Every bound view field stays null until this call, so it must come before the styling
        // below.
        unbinder = ButterKnife.bind(this);
        // Default look: the confirm button is highlighted and the other uses the disabled style.
        // Status 2 applies the same values again.
        mTtvActivated.setBackgroundResource(R.drawable.shape_submit_enable_bg);
        mTtvActivated.setTextColor(getResources().getColor(R.color.c_FFFFFF));
        mTtvGiveUp.setBackgroundResource(R.drawable.shape_submit_disable_bg);
        mTtvGiveUp.setTextColor(getResources().getColor(R.color.c_475679));
        if (status == 0) {
            mTvTitle.setText("AI助教功能未激活");
            mTvHintContent.setText("激活学习卡开通AI助教，即可享用该功能");
            mTtvActivated.setText("去激活");
            mTtvGiveUp.setText("再看看");
        } else if (status == 1) {
            mTvTitle.setText("AI助教会员功能已到期");
            mTvHintContent.setText("开通AI助教，即可使用该功能");
            mTtvActivated.setText("去激活");
            mTtvGiveUp.setText("取消");
        }else if (status == 2) {
            mTvTitle.setText("是否取消授权");
            // For status 2 the title is hidden, so only the question in the hint is visible.
            mTvTitle.setVisibility(View.GONE);
            mTvHintContent.setTextColor(getResources().getColor(R.color.c_474747));
            String  hintContent = String.format("是否取消%s的授权？", organization);
            SpannableString ss = new SpannableString(hintContent);
            ForegroundColorSpan  span = new ForegroundColorSpan(getResources().getColor(R.color.c_3183FF));
            // The format string has four characters before %s, so the span runs from 4 to 4 plus
            // the name length. With organization "ABC" the hint is 10 characters and indices 4 to
            // 7 cover exactly "ABC".
            ss.setSpan(span,4,4+organization.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            StyleSpan style = new StyleSpan(Typeface.BOLD);
            // Bold covers the same range as the color.
            ss.setSpan(style,4,4+organization.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvHintContent.setText(ss);
            mTtvActivated.setText("是");
            mTtvGiveUp.setText("否");
            mTtvGiveUp.setBackgroundResource(R.drawable.shape_submit_disable_bg);
            mTtvGiveUp.setTextColor(getResources().getColor(R.color.c_475679));
            mTtvActivated.setBackgroundResource(R.drawable.shape_submit_enable_bg);
            mTtvActivated.setTextColor(getResources().getColor(R.color.c_FFFFFF));



        }else if (status==3){
            mTvTitle.setText("还未激活AI助教会员");
            mTvHintContent.setText("开通AI助教，即可使用该功能");
            mTtvActivated.setText("确定");
            mTtvGiveUp.setText("取消");
        }


    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbinder is null if onCreate never ran, for example when the dialog is dismissed before
        // it was created.
        if (unbinder != null) {
            unbinder.unbind();
        }
        mListener = null;
    }

    @Override
    public void onShow() {
        super.onShow();
    }

}
