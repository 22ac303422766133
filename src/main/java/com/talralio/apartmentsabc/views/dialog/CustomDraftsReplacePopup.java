/*
 * Centered confirmation popup with cancel and sure buttons. By default it shows the drafts-full
 * message from its layout; with type 1 it is relabelled to ask whether to leave practice. Only
 * sure reaches the listener, with position 1 and the text right, before the popup closes, while
 * cancel only closes it. ButterKnife binds the views in onCreate and unbinds them in onDismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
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

/***
 * @content 草稿值满提示框
 */
public class CustomDraftsReplacePopup extends CenterPopupView {

    private OnSelectListener mListener;

    @BindView(R.id.tv_hint_title)
    TextView mTvHintTitle;

    @BindView(R.id.tv_cancel)
    TextView mTvCancel;

    @BindView(R.id.tv_sure)
    TextView mTvSure;

    /**
     * Defaults to 0 with the two-argument constructor, and only the value 1 changes any text.
     */
    private int type;

    private Unbinder unbinder;

    public CustomDraftsReplacePopup(@NonNull Context context, OnSelectListener listener){
        super(context);
        this.mListener = listener;
    }

    public CustomDraftsReplacePopup(@NonNull Context context, int type,OnSelectListener listener){
        super(context);
        this.type = type;
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId(){
        return R.layout.layout_custom_drafts_replace_hint_dialog;
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                
                if (mListener != null){
                    // The listener gets the same fixed pair for either type, so the arguments do
                    // not tell the two uses apart.
                    mListener.onSelect(1, "right");
                }
                
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(){
        super.onCreate();
        unbinder = ButterKnife.bind(this);

        // Any other type keeps the texts defined in the layout.
        if (type == 1){
            mTvHintTitle.setText("确认退出练习？");
            mTvCancel.setText("取消");
            mTvSure.setText("确定");
        }

    }

    @Override
    public void onDismiss(){
        super.onDismiss();
        if (unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public void onShow(){
        super.onShow();

    }
}
