/*
 * Partial-shadow popup that lists cloud-box Wi-Fi networks in a vertical RecyclerView and hands
 * the tapped entry to the caller's listener before closing. The list from the constructor or
 * setBoxWifiInfoBeans is given to WifiListAdapter in onCreate; later updates go straight to the
 * adapter. View bindings are released in onDismiss.
 */
package com.talralio.apartmentsabc.activity.box.pop;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talralio.apartmentsabc.adapter.box.WifiListAdapter;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.box.BoxWifiInfoBean;
import com.baidu.netdisk.R;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;

/**
 * 云盒wifi列表弹窗
 */
public class BoxConnectWifiListPopup extends PartShadowPopupView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private Unbinder mUnbinder;


    private WifiListAdapter mAdapter;//Wifi
    /**
     * Raw-typed caller listener; receives the position and BoxWifiInfoBean of the tapped item.
     */
    OnCustomItemClickListener mListener;
    ArrayList<BoxWifiInfoBean> mBoxWifiInfoBeans;


    public BoxConnectWifiListPopup(@NonNull Context context, ArrayList<BoxWifiInfoBean> wifiList, OnCustomItemClickListener mListener) {
        super(context);
        this.mListener = mListener;
        this.mBoxWifiInfoBeans = wifiList;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_box_wifi_list;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mUnbinder = ButterKnife.bind(this);
        mAdapter = new WifiListAdapter(mBoxWifiInfoBeans);
        // Forwards the tap, then dismisses, which in turn unbinds the views in onDismiss.
        mAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<BoxWifiInfoBean>() {
            @Override
            public void onCustomItemClick(int position, BoxWifiInfoBean wifiInfoBean) {
                mListener.onCustomItemClick(position,wifiInfoBean);
                dismiss();
            }
        });

        //布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // mUnbinder is set only in onCreate, so it is null if the views were never bound.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    public void setBoxWifiInfoBeans(ArrayList<BoxWifiInfoBean> mWifiBeans) {
        this.mBoxWifiInfoBeans = mWifiBeans;
        // Before onCreate the adapter is null and only the field changes; onCreate then builds the
        // adapter from that field.
        if(mAdapter!=null){
            mAdapter.setList(mWifiBeans);
        }
    }

    public ArrayList<BoxWifiInfoBean> getBoxWifiInfoBeans() {
        return mBoxWifiInfoBeans;
    }
}
