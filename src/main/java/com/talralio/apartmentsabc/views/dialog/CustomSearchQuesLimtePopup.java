/*
 * A full-width centered popup that shows how many of 3 trial searches remain and offers two
 * actions. The constructor turns a used count into a remaining count. onCreate picks one of two
 * texts and button labels from that count. A click then calls the listener method that matches the
 * label shown. ButterKnife binds the views in onCreate and unbinds them in onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.lxj.xpopup.util.XPopupUtils;

public class CustomSearchQuesLimtePopup extends CenterPopupView {
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_connect_dev)
    TextView mTvConnectDev;
    @BindView(R.id.tv_continue)
    TextView mTvContinue;
    private Unbinder unbinder;
    private OnClickButtomListener mListener;
    /**
     * Remaining uses; a caller passing more than 3 makes it negative.
     */
    private int mTimes;

    public CustomSearchQuesLimtePopup(@NonNull Context context, int mTimes,
                                      OnClickButtomListener listener) {
        super(context);
        // remaining trial uses out of 3
        this.mTimes = 3 - mTimes;
        this.mListener = listener;
    }


    @Override
    public int getMaxWidth() {
        return XPopupUtils.getWindowWidth(getContext());
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_search_ques_limit;
    }

    @Override
    public void onCreate() {
        unbinder = ButterKnife.bind(this);
        // Any count above zero shows the tip with the number and keeps the default button labels;
        // zero or less shows the used-up text and relabels both buttons.
        if (mTimes > 0) {
            mTvTip.setText("你还有" + this.mTimes + "次搜题功能体验次数");
            String txt = mTvTip.getText().toString();
            SpannableString ss = new SpannableString(txt);
            // The red span runs from index 3 up to the first 搜. With 2 left the text starts
            // 你还有2次搜, so 搜 is at 5 and the span covers "2次"; a two-digit count moves 搜 along and
            // still colors every digit.
            int index = txt.indexOf("搜");
            ss.setSpan(new ForegroundColorSpan(
                            getResources().getColor(R.color.color_red)),
                    3, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvTip.setText(ss);
        } else {
            mTvTip.setText("搜题功能体验次数已使用完毕");
            mTvConnectDev.setText("前往商城");
            mTvContinue.setText("连接设备");
        }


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

    @OnClick({R.id.tv_connect_dev, R.id.tv_continue, R.id.iv_close})
    public void onClick(View view) {
        switch (view.getId()) {
            // With uses left this button means connect device; with none it is relabeled and opens
            // the shop.
            case R.id.tv_connect_dev:
                if (mListener != null) {
                    if (mTimes > 0) {
                        mListener.onConnectDev();
                    } else if (mTimes == 0) {
                        mListener.onGoShop();
                    }
                }
                break;
            // With uses left this button continues; once relabeled at zero it connects the device
            // instead.
            case R.id.tv_continue:
                if (mListener != null) {
                    if (mTimes > 0) {
                        mListener.onContinue();
                    } else if (mTimes == 0) {
                        mListener.onConnectDev();
                    }
                }
                break;
        }
        // Every handled click, including iv_close (which has no case), ends here, and the listener
        // is always called before dismissal.
        dismiss();
    }


    public interface OnClickButtomListener {
        void onConnectDev();

        void onContinue();

        void onGoShop();
    }
}
