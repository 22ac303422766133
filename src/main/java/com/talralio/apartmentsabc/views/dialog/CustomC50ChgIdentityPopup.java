/*
 * Shows a bottom popup listing head images in a four-column grid, loaded from
 * PhoneApi.getCallBookHeadImg with the IMEI stored under the "C50IMEI" preference key. While the
 * request runs, a MyActivity host shows a loading indicator; the callback hides it after filling
 * the adapter and showing any message. The popup listens to its own adapter. On a tap, it forwards
 * the chosen C50CallBookHeadImgBean to the caller's listener and dismisses.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.MyActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.c50.C50ChgIdentityAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.api.PhoneApi;
import com.talralio.common.bean.c50.C50CallBookHeadImgBean;
import com.talralio.common.listener.OnC50CommonListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

import unnamed.PreferenceStore;

/**
 * 修改使用身份
 */
public class CustomC50ChgIdentityPopup extends BottomPopupView implements OnCustomItemClickListener<C50CallBookHeadImgBean> {

    private C50ChgIdentityAdapter mAdapter;
    private PhoneApi mC50Api;
    private Unbinder unbinder;
    /**
     * Optional caller callback; if it is null, a tap only dismisses the popup.
     */
    private OnCustomItemClickListener<C50CallBookHeadImgBean> mListener;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    public CustomC50ChgIdentityPopup(@NonNull Context context, OnCustomItemClickListener<C50CallBookHeadImgBean> listener) {
        super(context);
        this.mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_chg_identity;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    public int getMaxHeight() {
        // Height is capped at 85% of XPopupUtils.getScreenHeight(getContext()). For example, 2000 gives 1700.
        return (int) (XPopupUtils.getScreenHeight(getContext()) * 0.85f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        unbinder = ButterKnife.bind(this);
        // 管理器
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        mRecyclerView.setLayoutManager(manager);
        // The adapter starts with no data; setList in the callback supplies the rows.
        mAdapter = new C50ChgIdentityAdapter(null);
        // Item taps come back to onCustomItemClick below, which relays them and closes the popup.
        mAdapter.setOnCustomItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
        // 获取需要的头像
        if (getContext() instanceof MyActivity) {
            // Only a MyActivity host gets the loading indicator; with any other context the list
            // loads without it.
            MyActivity mActivity = (MyActivity) getContext();
            mActivity.showLoading(false);
        }
        mC50Api = new PhoneApi(getContext());
        // A missing preference yields the empty string, which is passed to the request unchanged.
        String imei = PreferenceStore.getStringWithDefault(getContext(), "C50IMEI", "");
        mC50Api.getCallBookHeadImg(imei, new OnC50CommonListener() {
            @Override
            public void getC50CallBookHeadImgCallback(List<C50CallBookHeadImgBean> data, String msg) {
                // Exceptions anywhere in this block are printed and otherwise ignored.
                try {
                    mAdapter.setList(data);
                    if (getContext() instanceof MyActivity) {
                        MyActivity mActivity = (MyActivity) getContext();
                        // A null or empty msg shows no toast; the loading indicator is hidden
                        // either way.
                        if (!TextUtils.isEmpty(msg)) {
                            mActivity.showToast(msg);
                        }
                        mActivity.disLoading();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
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
    }

    @Override
    public void onCustomItemClick(C50CallBookHeadImgBean data) {
        if (mListener != null) {
            mListener.onCustomItemClick(data);
        }
        dismiss();
    }
}
