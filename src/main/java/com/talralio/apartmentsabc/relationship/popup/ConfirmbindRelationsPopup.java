/*
 * Bottom sheet that shows a scanned child's avatar and nickname and lets the user confirm the
 * binding, optionally after typing a remark name. The popup framework inflates
 * popup_confirmbind_relations, and onCreate then binds views through ButterKnife and fills them
 * from the ScanChildInfoBean given to the constructor. All clicks go through OnClickListener. The
 * edit label opens a SetSchoolDialog whose saved text becomes mRemarkName. Confirm passes that
 * name to OnConfirmListener.onBind, close calls onClose, and both then dismiss, which releases the
 * bindings.
 */
package com.talralio.apartmentsabc.relationship.popup;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.tools.ImageUtil;
import com.talralio.apartmentsabc.utils.ImageUtils;
import com.talralio.common.bean.relationship.ScanChildInfoBean;
import com.talralio.widget.listener.OnGetBitmapListener;
import com.lxj.xpopup.core.BottomPopupView;

public class ConfirmbindRelationsPopup extends BottomPopupView {

    /**
     * Caller callbacks. onBind receives the remark, which is null if the user never saved one.
     */
    public interface OnConfirmListener {
        void onBind(String remarkName);

        void onClose();
    }

    private Unbinder unbinder;

    private OnConfirmListener onListener;

    @BindView(R.id.tv_confirm_bind)
    TextView mTvConfirmBind;
    @BindView(R.id.tv_updata_name)
    TextView mTvUpdataName;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    /**
     * Created on the first edit click and reused after that, so its listener is replaced on every
     * edit click.
     */
    SetSchoolDialog mSetSchoolDialog;
    private ScanChildInfoBean mScanChildInfoBean;
    /**
     * Stays null until a non-empty remark is saved, and is passed unchanged to onBind.
     */
    String mRemarkName;


    public ConfirmbindRelationsPopup(@NonNull Context context, ScanChildInfoBean scanChildInfoBean, OnConfirmListener listener) {
        super(context);
        this.onListener = listener;
        this.mScanChildInfoBean = scanChildInfoBean;

    }


    @OnClick({R.id.tv_updata_name, R.id.tv_confirm_bind, R.id.iv_close})
    public void OnClickListener(View view) {
        switch (view.getId()) {
            case R.id.tv_updata_name:
                if (mSetSchoolDialog == null) {
                    mSetSchoolDialog = new SetSchoolDialog(getContext());
                }
                // The hint is set after show, so it is applied to a dialog that is already on
                // screen.
                if (!mSetSchoolDialog.isShowing()) {
                    mSetSchoolDialog.show();
                }
                mSetSchoolDialog.setInputHint("请输入备注");
                mSetSchoolDialog.setOnSetSchoolListener(new SetSchoolDialog.OnSetSchoolListener() {
                    @Override
                    public void onSave(String content) {
                        // Empty input is ignored, so the label and mRemarkName keep their earlier
                        // values.
                        if (!TextUtils.isEmpty(content)) {
                            mRemarkName = content;
                            mTvUpdataName.setText(content);
                        }
                    }

                    @Override
                    public void onSelectSchool() {

                    }
                });
                break;
            case R.id.tv_confirm_bind:
                if (onListener != null) {
                    onListener.onBind(mRemarkName);
                }
                // The callback runs before dismiss, while the bound views still exist.
                dismiss();
                break;
            case R.id.iv_close:
                if (onListener != null) {
                    onListener.onClose();
                }
                dismiss();
                break;
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Nulling unbinder makes a second dismiss skip unbind, which would otherwise throw
        // "Bindings already cleared".
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_confirmbind_relations;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come before any view access. mScanChildInfoBean must be non-null here.
        unbinder = ButterKnife.bind(this);
        ImageUtil.fetchBitmapWithDiskCache(getContext(), mScanChildInfoBean.getUser_avater(), new OnGetBitmapListener() {
            @Override
            public void onGetBitmap(Bitmap bitmap) {
                // The fetched bitmap arrives through the listener and is cropped to a circle
                // before display.
                mIvHead.setImageBitmap(ImageUtils.toCircle(bitmap));
            }
        });
        mTvName.setText(mScanChildInfoBean.getNickname());
    }

    @Override
    public void onShow() {
        super.onShow();
    }


}
