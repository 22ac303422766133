/*
 * A bottom popup with a close view and three share views. ButterKnife binds those views in
 * onCreate, and each tap goes through onClick. onClick forwards the tap to the matching
 * OnClickListener callback when one is set, then dismisses the popup. onDestroy releases the
 * binding.
 */
package com.talralio.apartmentsabc.ai.widget.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.lxj.xpopup.core.BottomPopupView;

public class ShareReportDialog extends BottomPopupView {


    private ShareReportDialog.OnClickListener listener;

    private Unbinder mUnbinder;


    public ShareReportDialog(@NonNull Context context) {
        super(context);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_share_report;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The Unbinder is kept so that onDestroy can remove the click listeners the binding
        // installed.
        mUnbinder = ButterKnife.bind(this);


    }

    /**
     * Every tap ends in dismiss(), including a share tap. With no listener set, a share tap only
     * closes the popup.
     */
    @OnClick({R.id.iv_close, R.id.share_qq, R.id.share_wx, R.id.share_dingding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close: //取消
                break;
            case R.id.share_dingding:
                if (listener != null) {
                    listener.onClickDD();
                }
                break;
            case R.id.share_qq:
                if (listener != null) {
                    listener.onClickQQ();
                }
                break;
            case R.id.share_wx:
                if (listener != null) {
                    listener.onClickWX();
                }
                break;
        }
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinder.EMPTY is skipped because it has nothing to unbind. Clearing the field stops a
        // second onDestroy from calling unbind again, which the binding class rejects with
        // IllegalStateException.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public void onShow() {
        super.onShow();
    }


    public void setOnClickListener(ShareReportDialog.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * The dialog calls only onClickQQ, onClickWX and onClickDD. onClickPrint and onClickBD have
     * empty defaults, so implementers need not provide them.
     */
    public interface OnClickListener {
        void onClickQQ();

        default void onClickPrint() {
        }

        void onClickWX();

        default void onClickBD() {
        }

        void onClickDD();
    }


}
