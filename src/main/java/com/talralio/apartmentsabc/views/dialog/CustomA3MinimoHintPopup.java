/*
 * A centred popup offers two mutually exclusive options and stores the choice as a boolean
 * preference, true meaning the second option. onCreate binds the views and restores the stored
 * choice, so one option starts selected. The OK button saves the current choice, reports it to the
 * listener and dismisses. onDismiss releases the bindings.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.PreferenceStore;

/**
 * A3 Minimo 提示弹窗，选择结果保存到本地
 */
public class CustomA3MinimoHintPopup extends CenterPopupView {

    @BindView(R.id.llA3Minimo1)
    LinearLayout llA3Minimo1;
    @BindView(R.id.llA3Minimo2)
    LinearLayout llA3Minimo2;
    @BindView(R.id.tvOk)
    TextView mTvOk;
    /**
     * Optional listener that receives true when the second option is confirmed; a null value is
     * allowed.
     */
    private OnCustomItemClickListener<Boolean> mListener;
    private Unbinder unbinder;


    public CustomA3MinimoHintPopup(@NonNull Context context, OnCustomItemClickListener<Boolean> listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_customize_a3_minimo_hint_popup;
    }


    @Override
    public int getMaxWidth() {
        // Returns the full app width, so the popup can span the screen instead of using the
        // library's default maximum width.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext()); //最大宽
    }


    @OnClick({R.id.llA3Minimo1,R.id.llA3Minimo2,R.id.tvOk})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.llA3Minimo1:
                // A tap on the option that is already selected is ignored; otherwise the selection
                // moves here and the other option is cleared.
                if (!llA3Minimo1.isSelected()) {
                    llA3Minimo1.setSelected(true);
                    llA3Minimo2.setSelected(false);

                    mTvOk.setClickable(true);
                    mTvOk.setAlpha(1.0f);
                }
                break;
            case R.id.llA3Minimo2:
                if (!llA3Minimo2.isSelected()) {
                    llA3Minimo1.setSelected(false);
                    llA3Minimo2.setSelected(true);

                    mTvOk.setClickable(true);
                    mTvOk.setAlpha(1.0f);
                }
                break;
            case R.id.tvOk:
                // Saves and reports only when one option is selected; the stored value and the
                // listener argument both read from llA3Minimo2.
                if (llA3Minimo1.isSelected() || llA3Minimo2.isSelected()) {
                    PreferenceStore.putBoolean(getContext(), "KEY_NAME_SHOW_A3_MINIMO_2_A4_HINT", llA3Minimo2.isSelected());
                    if (mListener != null) {
                        mListener.onCustomItemClick(llA3Minimo2.isSelected());
                    }
                    dismiss();
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onShow() {
        super.onShow();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The Unbinder is kept so onDismiss can release the views.
        unbinder = ButterKnife.bind(this);

        // Defaults to false when nothing is stored, which preselects the first option.
        boolean selected = PreferenceStore.getBoolean(getContext(), "KEY_NAME_SHOW_A3_MINIMO_2_A4_HINT", false);

        llA3Minimo1.setSelected(!selected);
        llA3Minimo2.setSelected(selected);

        mTvOk.setClickable(true);
        mTvOk.setAlpha(1.0f);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            // Released on dismiss because onCreate created the binding; the null check covers a
            // dismiss that happens before onCreate ran.
            unbinder.unbind();
        }
    }
}
