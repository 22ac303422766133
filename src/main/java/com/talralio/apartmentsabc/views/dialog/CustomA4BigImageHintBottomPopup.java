/*
 * Shows a partial-shadow popup that lets the user choose between full-size and wrap-content
 * display of an image. onCreate binds the two option rows and preselects one based on the given
 * ImageModel. onClick swaps the selection, reports it to the listener as a Boolean (true for
 * wrap-content, false for full size) and then dismisses. onDismiss releases the bindings.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.a4.ImageModel;
import com.lxj.xpopup.impl.PartShadowPopupView;

public class CustomA4BigImageHintBottomPopup extends PartShadowPopupView {
    private OnCustomItemClickListener<Boolean> mListener;
    private ImageModel mCurrentImageModel;

    public CustomA4BigImageHintBottomPopup(@NonNull Context context,
                                           ImageModel mCurrentImageModel,
                                           OnCustomItemClickListener<Boolean> listener) {
        super(context);
        this.mListener = listener;
        this.mCurrentImageModel = mCurrentImageModel;
    }

    @Override
    public int getImplLayoutId() {
        // The layout behind this id must contain ll_full_size and ll_wrap_content, or
        // ButterKnife.bind in onCreate throws.
        return 2131560321;
    }

    @Override
    public int getMaxWidth() {
        // Caps the width at the full app width, so the popup can span the screen.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding has to come first, because the next lines use the bound rows.
        unbinder = ButterKnife.bind(this);

        // With a null model, wrap-content is selected and full size is not. For example, a model
        // whose isWrapContent() returns false selects only the full-size row.
        mLlFullSize.setSelected(mCurrentImageModel != null && !mCurrentImageModel.isWrapContent());

        mLlWrapContent.setSelected(mCurrentImageModel == null || mCurrentImageModel.isWrapContent());
    }


    @Override
    public void onShow() {
        super.onShow();
    }

    private Unbinder unbinder;
    @BindView(R.id.ll_full_size)
    LinearLayout mLlFullSize;
    @BindView(R.id.ll_wrap_content)
    LinearLayout mLlWrapContent;

    @OnClick({R.id.ll_full_size, R.id.ll_wrap_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_full_size: {
                mLlFullSize.setSelected(true);
                mLlWrapContent.setSelected(false);
                if (mListener != null)
                    mListener.onCustomItemClick(mLlWrapContent.isSelected());
                dismiss();
            }
            break;
            case R.id.ll_wrap_content: {
                mLlFullSize.setSelected(false);
                mLlWrapContent.setSelected(true);
                if (mListener != null)
                    mListener.onCustomItemClick(mLlWrapContent.isSelected());
                dismiss();
            }
            break;
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // unbinder is still null if onCreate never ran, and in that case this check skips
        // unbinding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
