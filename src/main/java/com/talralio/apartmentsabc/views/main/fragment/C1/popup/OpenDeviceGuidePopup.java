/*
 * Shows a bottom popup that walks through a two-step guide, with views bound through ButterKnife
 * in onCreate and released in dismiss. The next button is the only state holder: its label decides
 * whether a press advances to step two or closes the popup. Step two is shown by rewriting the
 * index, tip text, tip image and button label in place.
 */
package com.talralio.apartmentsabc.views.main.fragment.C1.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;

public class OpenDeviceGuidePopup extends BottomPopupView {


    private OnConfirmListener onListener;
    /**
     * Set in onCreate and cleared in dismiss; null means there is no live binding to release.
     */
    private Unbinder unbinder;

    /**
     * Filled by OpenDeviceGuidePopup_ViewBinding and set back to null when it is unbound.
     */
    @BindView(R.id.tv_cancel)
    ImageView mTvCancel;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.tv_index)
    TextView mTvIndex;
    @BindView(R.id.tv_index_tip)
    TextView mTvIndexTip;
    @BindView(R.id.iv_tip)
    ImageView mIvTip;

    public OpenDeviceGuidePopup(@NonNull Context context, OnConfirmListener onConfirmListener) {
        super(context);
        this.onListener = onConfirmListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_open_device_guide;
    }

    /**
     * unbind throws once the bindings are cleared, so the unbinder is dropped after its unbind.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // ButterKnife resolves the companion binding class by its name, so this call builds
        // OpenDeviceGuidePopup_ViewBinding and routes clicks on both buttons to OnClickView.
        unbinder = ButterKnife.bind(this);
    }

    public interface OnConfirmListener {
        void onSetModel(String model);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_next})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_next:
                // The step is read from the button's own text. If the layout's first label
                // differs, the first press swaps in step two and changes the label to this text,
                // so the second press takes this branch and dismisses.
                if (mTvNext.getText().toString().equals("我知道了")) {
                    dismiss();
                } else {
                    // These four writes together make up step two; leaving one out would mix
                    // content from the two steps.
                    mTvIndex.setText("2.");
                    mTvIndexTip.setText("底部功能");
                    mTvNext.setText("我知道了");
                    mIvTip.setImageResource(R.mipmap.ic_popup_open_device_tip_2);
                }
                break;
            default:
                break;

        }
    }


}
