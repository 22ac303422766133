/*
 * A centered popup that lists devices from the given entities in a RecyclerView. The popup itself
 * listens for item clicks: a tap forwards the entity to the optional OnSelectListener and then
 * closes the popup. Its width may reach the full app width and its height 45% of the screen.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.adapter.box.BoxChangeDeviceAdapter;
import com.talralio.common.bean.box.GetDeviceListEntity;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

/**
 * Centered list of the user's printers; tapping one reports it to the listener and closes.
 */
public class CustomBoxChgPrintPopup extends CenterPopupView implements BoxChangeDeviceAdapter.OnDeviceItemClickListener {

    private List<GetDeviceListEntity> mList;
    private OnSelectListener mListener;

    public CustomBoxChgPrintPopup(@NonNull Context context, List<GetDeviceListEntity> list, OnSelectListener listener) {
        super(context);
        mList = list;
        mListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_box_chg_print;
    }

    @Override
    public int getMaxWidth() {
        return XPopupUtils.getAppWidth(this.getContext());
    }

    @Override
    public int getMaxHeight() {
        // For example, a 2400px screen caps the popup at 1080px, so a longer list scrolls inside
        // it.
        return (int) (XPopupUtils.getScreenHeight(this.getContext()) * 0.45f);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list is passed to the adapter as given.
        BoxChangeDeviceAdapter adapter = new BoxChangeDeviceAdapter(mList);
        // Item clicks come back to onItemDeviceConfigureClick below.
        adapter.setOnDeviceItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemDeviceConfigureClick(GetDeviceListEntity data) {
        if (mListener != null) {
            mListener.onConfigureClick(data);
        }
        // Closes whether or not a listener was set.
        dismiss();
    }

    public interface OnSelectListener {
        void onConfigureClick(GetDeviceListEntity deviceEntity);
    }
}
