/*
 * Bottom sheet of page actions (add remark, crop, delete, cancel): each tap forwards to the
 * matching OnActionListener method and then dismisses. Settings may arrive before or after
 * onCreate binds the views. For that reason the remark label is applied in both setReamrkType and
 * onCreate, and setRecordType posts its change to the UI thread and skips it if the view is
 * unbound.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;

import unnamed.ThreadUtils;

public class CustomMoreActionsDialog extends BottomPopupView {

    public interface OnActionListener {
        void onAddRemark();

        void onCancel();

        void onCropThisPage();

        void onDeleteThisPage();
    }


    private OnActionListener mlistener;

    /**
     * A value of 1 switches the add-remark label to the edit-remark text; any other value keeps
     * the layout's label.
     */
    public int mReamrkType = 0;
    public boolean mCanCorp = true;
    private Unbinder mUnbinder;

    @BindView(R.id.tv_add_remark)
    TextView mTvAddRemark;
    @BindView(R.id.tv_crop)
    TextView mTvCrop;


    public CustomMoreActionsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return 2131559047;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mUnbinder = ButterKnife.bind(this);

        if (1 == mReamrkType) {
            if (null != mTvAddRemark) {
                mTvAddRemark.setText("修改备注");
            }
        }
    }

    @OnClick({R.id.tv_cancel_action, R.id.tv_add_remark, R.id.tv_crop, R.id.tv_delete})
    public void OnClickViewListener(View view) {

        // With no listener registered, a tap does nothing and the sheet stays open, because the
        // dismiss below is skipped too.
        if (null == mlistener) return;

        switch (view.getId()) {
            case R.id.tv_cancel_action: {
                mlistener.onCancel();
                break;
            }

            case R.id.tv_add_remark: {
                mlistener.onAddRemark();
                break;
            }

            case R.id.tv_crop: {
                mlistener.onCropThisPage();
                break;
            }

            case R.id.tv_delete: {
                mlistener.onDeleteThisPage();
                break;
            }

            default: {
                break;
            }
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ButterKnife.bind returns Unbinder.EMPTY when it finds no binding class, and that object
        // has nothing to release. Nulling the field keeps a second onDestroy from unbinding twice.
        if (null != mUnbinder && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * Needs the views bound, because mTvCrop is dereferenced without a null check. Clickable false
     * stops taps on crop from reaching OnClickViewListener.
     */
    public void setIsCorp(boolean isCorp){
        mCanCorp = isCorp;
        mTvCrop.setClickable(mCanCorp);
    }

    public void setOnActionListener(OnActionListener listener) {
        mlistener = listener;
    }

    public void setReamrkType(int type) {
        mReamrkType = type;
        if (1 == mReamrkType) {
            if (null != mTvAddRemark) {
                mTvAddRemark.setText("修改备注");
            }
        }
    }

    /**
     * Only record type 3 changes anything: it hides the add-remark entry. If the view is not bound
     * when the runnable runs, the call has no effect, and onCreate does not repeat it.
     */
    public void setRecordType(int recordType) {

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (recordType == 3) {
                    if (null != mTvAddRemark) {
                        mTvAddRemark.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


}
