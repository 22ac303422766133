/*
 * Bottom popup that lists a device's users and reports the chosen one. onCreate binds the views
 * and fills the recycler view through BoxModifyPermissionAdapter. The confirm button passes the
 * selected user's uuid to the OnSelectListener, and either button closes the popup. The list and
 * listener come in through the constructor and are held until dismissal, when the bindings are
 * released and the listener is dropped.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.box.BoxModifyPermissionAdapter;
import com.talralio.common.bean.box.GetDeviceDetailsEntity;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.List;

public class CustomBoxModifyPermissionPopup extends BottomPopupView {
    private List<GetDeviceDetailsEntity.UserBean> mUsersList;
    private OnSelectListener mListener;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private BoxModifyPermissionAdapter mAdapter;
    private int mDeviceType = -1;

    /**
     * The list is held by reference and handed to the adapter in onCreate, so it must be set
     * before the popup is first created.
     */
    public CustomBoxModifyPermissionPopup(@NonNull Context context, List<GetDeviceDetailsEntity.UserBean> usersBeans, OnSelectListener listener) {
        super(context);
        mListener = listener;
        mUsersList = usersBeans;
    }

    private Unbinder unbinder;

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_devices_unbind_layout;
    }

    @OnClick({R.id.tv_custom_cancel, R.id.tv_custom_ok})
    public void onClick(View view) {
        // Only the confirm button reports a choice, and only when there is at least one user and a
        // listener. The selected index comes from the adapter, and the text argument is always
        // empty.
        if (view.getId() == R.id.tv_custom_ok) {
            if (mUsersList != null && mUsersList.size() > 0) {
                if (mListener != null) {
                    mListener.onSelect(mUsersList.get(mAdapter.getCurrentPosition()).getUser_uuid(), "");
                }
            }
        }
        // Both buttons reach this dismiss, so cancel just closes the popup.
        dismiss();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new BoxModifyPermissionAdapter(mUsersList);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Dropping the listener means clicks after dismissal report nothing.
        mListener = null;
    }

    @Override
    public int getMaxHeight() {
        // Height is limited to 85% of the value XPopupUtils.getAppHeight gives for this context.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getAppHeight(getContext()) * .85f);
    }
}
