/*
 * Full-width centred popup asking whether to migrate draft data. Its migrate and cancel buttons
 * each report to OnMigrateListener and then close the popup. show() turns off back-key dismissal,
 * outside-touch dismissal and auto-dismiss, so closing is left to the two button handlers, each of
 * which calls dismiss() itself. Views are bound in onCreate and released in onDismiss.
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

import unnamed.PopupBuilder;

public class DraftDataMigratePopup extends CenterPopupView {
    private Unbinder unbinder;
    private final OnMigrateListener mListener;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_migrate)
    TextView mTvMigrate;

    public DraftDataMigratePopup(@NonNull Context context, OnMigrateListener listener) {
        super(context);
        mListener = listener;
    }

    public static void show(@NonNull Context context, OnMigrateListener listener) {
        new PopupBuilder.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoDismiss(false)
                .asCustom(new DraftDataMigratePopup(context, listener))
                .show();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_draft_data_migrate;
    }

    @Override
    public int getMaxWidth() {
        // Allows the popup to be as wide as the app window.
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }

    @OnClick({R.id.tv_cancel, R.id.tv_migrate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // The listener is optional; the popup closes either way.
                if (mListener != null) mListener.onCancel();
                dismiss();
                break;
            case R.id.tv_migrate:
                if (mListener != null) mListener.onMigrate();
                dismiss();
                break;
        }

    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding happens here because this is when the implementation layout has been inflated
        // into this view.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Releases the bound views; the binding's unbind throws if it is called a second time.
        if (unbinder != null) unbinder.unbind();
    }

    public interface OnMigrateListener {
        void onMigrate();

        void onCancel();
    }
}
