/*
 * A centred confirmation dialog for saving a label, with cancel, confirm and close controls.
 * Cancel posts a cancel-save action on the event bus and closes. Close only dismisses and posts
 * nothing. Confirm first asks PermissionRequester for a permission. Only a true result posts the
 * save action and closes the dialog; on a false result the dialog stays open. Views are bound in
 * onCreate and unbound in dismiss.
 */
package com.talralio.apartmentsabc.views.dialog;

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
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.lxj.xpopup.core.CenterPopupView;

import unnamed.PermissionRequester;

public class CustomEditorSavePopup extends CenterPopupView {
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    /**
     * Set to null after unbinding, so that a repeated dismiss does not unbind twice.
     */
    private Unbinder bind;

    public CustomEditorSavePopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.customer_editor_save_popup_layout;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bind = ButterKnife.bind(this);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void dismiss() {
        // The popup is closed before the views are released.
        super.dismiss();
        if (null != bind) {
            bind.unbind();
            bind = null;
        }
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                IEventBus.post("action_fuction_id", "EDITOR_CANCEL_SAVE_LABEL");
                dismiss();
                break;
            case R.id.tv_sure:

                // The save is gated on this callback: nothing is posted and the dialog does not
                // close until the request reports true.
                PermissionRequester.getInstance().requestPermission(getContext(), 2, new OnCustomItemClickListener<Boolean>() {
                    @Override
                    public void onCustomItemClick(boolean data) {
                        if (data) {
                            IEventBus.post("action_fuction_id", "EDITOR_SAVE_LABEL");
                            // The qualified this reaches the popup's dismiss from inside the
                            // anonymous listener.
                            CustomEditorSavePopup.this.dismiss();
                        }
                    }
                });

                break;
            case R.id.iv_close:
                // Close dismisses without posting anything, unlike cancel, which posts its own
                // action first.
                dismiss();
                break;
        }
    }
}
