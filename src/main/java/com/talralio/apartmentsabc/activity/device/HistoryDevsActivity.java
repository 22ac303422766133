/*
 * Lists the devices kept in DeviceStore in a vertical RecyclerView. It reloads the whole list from
 * the store whenever an event-bus message reports a deleted device, a renamed device or a failed
 * connection. The adapter is created empty in initView and filled in initData, so initView must
 * run first.
 */
package com.talralio.apartmentsabc.activity.device;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.BaseActivity;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.device.adapter.HistoryDevsAdapter;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.common.bean.DevInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DeviceStore;

public class HistoryDevsActivity extends BaseActivity {

    private HistoryDevsAdapter mAdapter;

    @Override
    public int setLayoutId() {
        return R.layout.activity_history_devs;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.devlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list; the stored devices are loaded in initData.
        mAdapter = new HistoryDevsAdapter(this, new ArrayList<DevInfo>());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        mAdapter.setList(DeviceStore.getDevList(this));
    }

    @Override
    public void initListener() {
        // Paired with unRegister in onDestroy, so the bus stops delivering events to a destroyed
        // activity.
        IEventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IEventBus.unRegister(this);
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        String id = entity.getId();
        // Both branches do the same full reload from the store, so the rows pick up a deletion or
        // rename made elsewhere. Any other event id is ignored.
        if ("EVENT_DELETE_DEVICE".equals(id) || "EVENT_DEVICE_EDIT_NAME".equals(id)) {
            mAdapter.setList(DeviceStore.getDevList(this));
        } else if ("EVENT_CONNECT_FAILED".equals(id)) {
            mAdapter.setList(DeviceStore.getDevList(this));
        }
    }


}
