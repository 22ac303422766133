/*
 * Abstract Fragment base that ties the lifecycle to subclass hooks. onCreateView inflates the
 * layout from setLayoutId, caches it and calls initView and initListener, and onViewCreated stores
 * the saved state and then calls initData. It also has navigation helpers and user lookups through
 * UserManager. showLoading and disLoading pass through to the host when that host is a
 * BaseActivity. The toast helpers post their work to the UI thread and do nothing when the host
 * Activity is missing, finishing or destroyed.
 */
package com.talralio.apartmentsabc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talralio.apartmentsabc.utils.AppHelper;
import com.talralio.common.bean.user.UserInfo;
import com.talralio.widget.dialog.LoadingDialog;

import unnamed.UserManager;
import unnamed.ToastHelper;
import unnamed.ToastUtils;
import unnamed.Logger2;

public abstract class BaseFragment extends Fragment {
    /**
     * Inflated once in onCreateView and given to every custom toast from showPipcTosat; it is null
     * until the first onCreateView.
     */
    View toastView;
    /**
     * Cached root view, returned again by later onCreateView calls on this fragment instance.
     */
    private View view;
    /**
     * Set from the attach context; nothing in this class resets it afterwards.
     */
    public Activity mActivity;
    /**
     * Null when the fragment is attached directly to an Activity rather than to another fragment.
     */
    public Fragment mParentFragment;

    private LoadingDialog loadDialog;
    /**
     * Bundle from the latest onViewCreated, returned by getSavedInstanceState; it is null on a
     * fresh creation.
     */
    private Bundle mSavedInstanceState;

    /**
     * Icon and text views inside toastView, looked up once in onCreateView and overwritten by each
     * showPipcTosat call.
     */
    private ImageView ivIcon;
    private TextView tvTip;

    /**
     * Optional view found by id in the subclass layout; it is made visible when present and stays
     * null otherwise.
     */
    public TextView tvActionBarPading;

    /**
     * Distinct fixed request codes 134, 135 and 136 exposed to subclasses.
     */
    public final int STORAGE_CODE = 134;
    public final int CAMERA_CODE = 135;
    public final int BLUETOOTH_CODE = 136;

    /**
     * Starts an Activity of the given class, or does nothing when the fragment has no host
     * Activity.
     */
    public void jump(Class<?> cls) {
        if (getActivity() != null)
            startActivity(new Intent(getActivity(), cls));
    }

    /**
     * The host Activity is finished only when finish is true and getActivity still returns it.
     */
    public void jump(Intent intent, boolean finish) {
        startActivity(intent);
        if (finish && getActivity() != null) getActivity().finish();
    }

    /**
     * Like jump(cls), but it can also finish the host; when there is no host, nothing is started
     * or finished.
     */
    public void jump(Class<?> cls, boolean finish) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), cls);
            startActivity(intent);
            if (finish) getActivity().finish();
        }
    }

    public void jumpSearchQues(Class<?> cls) {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), cls);
            // Puts the extra "editModel" with the int 69 for the started Activity to read.
            intent.putExtra("editModel", 69);
            startActivity(intent);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mParentFragment = getParentFragment();
        // The cast throws ClassCastException if the fragment is attached to a Context that is not
        // an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger2.log("onHiddenChanged:" + getClass().getName() + " hidden:" + hidden);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Stored before initData runs, so subclasses can read it through getSavedInstanceState
        // inside initData.
        mSavedInstanceState = savedInstanceState;
        // Runs after every view creation, including when onCreateView returns the cached view.
        initData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        Logger2.log("onAttachedToWindow");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Empty hook for subclasses to override; nothing in this class calls it.
     */
    public void onTopRefresh() {

    }

    /**
     * Called from onViewCreated each time a view is created.
     */
    public abstract void initData();


    @Override
    public void onResume() {
        super.onResume();
        Logger2.log("onResume");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached across view re-creation, so layout and toast views are
        // inflated only once. A View can have only one parent, so it is detached from its old
        // container before being returned again. A kept view is returned as it is: initView and
        // initListener run only on the first inflation.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
            return view;
        } else {
            view = inflater.inflate(setLayoutId(), container, false);

            // Inflated with no parent so it can be set as a toast's view; it exists only after the
            // first onCreateView.
            toastView = inflater.inflate(R.layout.myself_toast, null);

            tvActionBarPading = view.findViewById(R.id.tv_comm_padding);

            ivIcon = toastView.findViewById(R.id.iv_honor);
            tvTip = toastView.findViewById(R.id.toast_text);

            if (tvActionBarPading != null) tvActionBarPading.setVisibility(View.VISIBLE);

        }

        // Reached only after a fresh inflation, because the cached branch has already returned.
        initView(view);

        initListener();
        return view;
    }

    /**
     * Layout resource id that onCreateView inflates.
     */
    public abstract int setLayoutId();

    public abstract void initView(View view);

    public abstract void initListener();

    /**
     * The instanceof check also fails on null, so this does nothing when unattached or hosted by
     * another Activity type.
     */
    public void showLoading(boolean cancelable) {
        if (mActivity != null && mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoading(cancelable);
        }
    }

    public void disLoading() {
        if (mActivity != null && mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).disLoading();
        }
    }

    public Bundle getSavedInstanceState() {
        return mSavedInstanceState;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calls disLoading on destroy, so a loading shown through showLoading is dismissed with
        // the fragment.
        disLoading();
    }


    /**
     * 获取用户组 id
     */
    public int getUsrGroupId() {
        return UserManager.getInstance().getGroupId();
    }


    /**
     * 获取userId
     */
    public String getUsrId() {
        return UserManager.getInstance().getUserId();
    }

    /**
     * 是否已绑定手机号
     */
    public boolean getUsrPhone() {
        // The phone in the locally stored profile is checked first; UserManager.checkPhoneBind is
        // asked only when that phone is null or empty.
        boolean checkPhoneBind = false;
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())) {
            checkPhoneBind = true;
        }
        if (!checkPhoneBind) {
            checkPhoneBind = UserManager.getInstance().checkPhoneBind(mActivity);
        }

        return checkPhoneBind;
    }

    public boolean hasLogin() {
        // A null or empty user id counts as logged out, which shows the login_state string as a
        // toast and returns false.
        if (TextUtils.isEmpty(getUsrId())) {
            showToast(getResources().getString(R.string.login_state));
            return false;
        }
        return true;
    }

    /**
     * 显示 Toast
     */
    public void showToast(String text) {
        // Null or empty text is ignored, and the toast is posted with runOnUiThread so callers
        // need not be on the UI thread.
        if (TextUtils.isEmpty(text)) return;
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            getActivity().runOnUiThread(() -> {
                ToastUtils.show(text);
            });
        }
    }

    /**
     * 显示 Toast
     */
    public void showPipcTosat(int img, int text) {
        // Takes a string resource id, so the text view is always made visible, unlike the String
        // overload.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivIcon.setImageResource(img);
                    tvTip.setText(text);
                    tvTip.setVisibility(View.VISIBLE);

                    Toast toast = new Toast(getActivity());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setView(toastView);
                    toast.show();
                }
            });
        }
    }

    /**
     * 显示 Toast
     */
    public void showPipcTosat(int img, String text) {
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ivIcon.setImageResource(img);

                    // Empty text hides the text view so only the icon shows; otherwise it is made
                    // visible again, because an earlier call may have hidden it.
                    if (TextUtils.isEmpty(text)) {
                        tvTip.setVisibility(View.GONE);
                    } else {
                        tvTip.setVisibility(View.VISIBLE);
                        tvTip.setText(text);
                    }

                    Toast toast = new Toast(getActivity());
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.setView(toastView);
                    toast.show();
                }
            });
        }
    }

    /**
     * 显示网络异常提示, 设备类型为 4 时不显示
     */
    public void showNetWorkErrorToast(String text) {
        if (TextUtils.isEmpty(text)) return;
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked inside the posted runnable with getContext, so the machine type is
                    // read when the toast is about to show.
                    if (AppHelper.getMachineType(getContext()) == 4) {
                        return;
                    }
                    ToastHelper.show(getContext(), text);
                }
            });
        }
    }

}
