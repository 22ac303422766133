/*
 * Base fragment that inflates a layout chosen by the subclass and then calls the subclass hooks
 * initView, initData and setListener, in that order. It also offers a loading dialog that is
 * created once and reused, a plain toast, an icon-and-text toast, and the current user id. The
 * toast view is inflated in each onCreateView and shared by every toast shown from it.
 */
package com.talralio.apartmentsabc.views.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talralio.apartmentsabc.R;
import com.talralio.widget.dialog.LoadingDialog;

import unnamed.UserManager;
import unnamed.ToastUtils;

public abstract class BaseSimpleFragment extends Fragment {

    public final int CAMERA_CODE = 136;

    /**
     * The flag decides whether a touch outside dismisses the dialog, and show is skipped while the
     * dialog is already showing, so repeated calls do not stack dialogs.
     */
    public void showLoading(boolean isCancle) {
        if (loadDialog == null) {
            loadDialog = new LoadingDialog(getActivity());
        }
        loadDialog.setCanceledOnTouchOutside(isCancle);
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    public void showLoading(String msg) {
        if (loadDialog == null) {
            loadDialog = new LoadingDialog(getActivity());
        }
        loadDialog.setCanceledOnTouchOutside(true);
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    private LoadingDialog loadDialog;

    /**
     * Does nothing until a loading dialog has been created; dismissLoading behaves the same way.
     */
    public void disLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    public void dismissLoading() {
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    View view = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        // Inflated with no parent so it can be handed to Toast.setView; its icon and text views
        // are cached for showPipcTosat.
        toastView = inflater.inflate(R.layout.layout_toast_view, null);
        ivIcon = (ImageView) toastView.findViewById(R.id.iv_icon);
        tvTip = (TextView) toastView.findViewById(R.id.tv_tip_mag);

        // The hooks run after every view exists, so initView can already use the toast helpers.
        this.initView(view, savedInstanceState);
        this.initData();
        this.setListener();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public abstract int getLayoutId();

    public abstract void initView(View mView, Bundle savedInstanceState);

    public abstract void initData();

    public abstract void setListener();

    public void showToast(String s) {
        if (!TextUtils.isEmpty(s)) {
            ToastUtils.show(s);
        }
    }

    View toastView;
    private ImageView ivIcon;
    private TextView tvTip;

    /**
     * Only works after onCreateView, because the icon and text views are looked up there.
     */
    public void showPipcTosat(int imgId, int msgId) {
        ivIcon.setImageResource(imgId);
        tvTip.setText(msgId);
        tvTip.setVisibility(View.VISIBLE);
        Toast toast = new Toast(getActivity());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastView);
        toast.show();
    }


    public void showPipcTosat(int imgId, String msg) {
        ivIcon.setImageResource(imgId);
        // The shared view keeps whatever visibility the last toast left, so the text is shown or
        // hidden again on every call.
        if (TextUtils.isEmpty(msg)) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(msg);
        }
        Toast toast = new Toast(getActivity());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastView);
        toast.show();
    }

    public String getUsrId() {
        return UserManager.getInstance().getUserId();
    }
}
