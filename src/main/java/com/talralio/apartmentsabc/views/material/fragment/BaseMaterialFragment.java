/*
 * Base fragment that inflates the subclass layout and then calls initView, initData and
 * setListener in that fixed order, so data setup can use views found in initView. It keeps one
 * toast view with an icon and a text line for showPipcTosat. It also manages a loading overlay
 * placed in the activity's content frame, and it passes permission results to PermissionHelper.
 */
package com.talralio.apartmentsabc.views.material.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.talralio.apartmentsabc.R;

import unnamed.PermissionHelper;
import unnamed.UserManager;

public abstract class BaseMaterialFragment extends Fragment {

    private ImageView ivIcon;
    private TextView tvTip;
    /**
     * Inflated on each onCreateView and reused by every toast. ivIcon and tvTip point into it, so
     * the toast methods work only after onCreateView.
     */
    View toastView;

    /**
     * Always shows the text, unlike the String overload, which hides the text when it is empty.
     */
    public void showPipcTosat(int resId, int txtId) {
        ivIcon.setImageResource(resId);
        tvTip.setText(txtId);
        tvTip.setVisibility(View.VISIBLE);
        Toast toast = new Toast(getActivity());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastView);
        toast.show();
    }

    public void showPipcTosat(int resId, String txt) {
        ivIcon.setImageResource(resId);
        // Hiding the text keeps a message left on the shared view from showing next to the new
        // icon.
        if (TextUtils.isEmpty(txt)) {
            tvTip.setVisibility(View.GONE);
        } else {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(txt);
        }
        Toast toast = new Toast(getActivity());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * 布局的id
     */
    public abstract int getLayoutId();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 初始化控件
     */
    public abstract void initView(View view, Bundle savedInstanceState);

    /**
     * 初始化各种监听
     */
    public abstract void setListener();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(getLayoutId(), container, false);
        toastView = inflater.inflate(R.layout.layout_toast_tip, null);
        ivIcon = toastView.findViewById(R.id.iv_icon);
        tvTip = toastView.findViewById(R.id.tv_tip);
        initView(view, savedInstanceState);
        initData();
        setListener();
        return view;
    }

    View view = null;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper handles the result before the default handling in super.
        PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    public String getUsrId() {
        return UserManager.getInstance().getUserId();
    }

    private View mLoadingView;
    private RelativeLayout rlContent;

    /**
     * Returns quietly when the activity or its content frame is missing, and removes nothing when
     * no overlay was ever created.
     */
    public void dismissLoading() {
        if (getActivity() == null) {
            return;
        }
        if (getActivity().findViewById(android.R.id.content) == null) {
            return;
        }
        View content = getActivity().findViewById(android.R.id.content);
        if (content != null && content instanceof FrameLayout) {
            if (mLoadingView != null)
                ((FrameLayout) content).removeView(mLoadingView);

        }
    }

    /**
     * Works only when the activity's content view is a FrameLayout. The overlay is inflated once
     * and reused with the new message on later calls.
     */
    public void showLoading(String message) {
        View content = getActivity().findViewById(android.R.id.content);
        if (content != null && content instanceof FrameLayout) {
            if (mLoadingView == null)
                mLoadingView = View.inflate(getContext(), R.layout.loading_layout, null);

            rlContent = mLoadingView.findViewById(R.id.rl_contentView);
            // Tapping the inner content area closes the overlay.
            rlContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissLoading();
                }
            });
            // swallow clicks so they don't reach the views underneath
            mLoadingView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            ((TextView) mLoadingView.findViewById(R.id.tv_load_message)).setText(message);
            // The overlay fills the whole content frame, so it covers everything below it.
            ViewGroup.LayoutParams contentlayoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mLoadingView.setLayoutParams(contentlayoutParams);
            // A view may have only one parent, so an overlay that is still attached is detached
            // first; otherwise addView would throw.
            if (mLoadingView.getParent() != null) {
                ((FrameLayout) mLoadingView.getParent()).removeView(mLoadingView);
            }
            ((FrameLayout) content).addView(mLoadingView);
        }
    }
}
