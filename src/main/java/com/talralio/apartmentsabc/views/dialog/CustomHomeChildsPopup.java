/*
 * Attached popup that lists child cards in a RecyclerView and applies the card that is tapped. A
 * card whose grade id is -2 posts an add-child event carrying that card. Any other card becomes
 * the stored current child if its child id differs from the stored one, and two change events are
 * then posted. The list given to the constructor or to setChildsList is handed to the adapter, and
 * onShow refills the adapter from the held list when it is empty.
 */
package com.talralio.apartmentsabc.views.dialog;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.adapter.tools7.HomeChildsAdapter;
import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.apartmentsabc.eventbus.IEventBus;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.ToolsHomeCardEntity;
import com.lxj.xpopup.core.AttachPopupView;

import java.util.List;

import unnamed.PreferenceStore;

public class CustomHomeChildsPopup extends AttachPopupView {
    private RecyclerView mRecyclerView;
    /**
     * Held so that onShow can reload it, and so setChildsList can replace it before the adapter
     * exists.
     */
    private List<ToolsHomeCardEntity> mChildsList;
    private HomeChildsAdapter mAdapter;

    public CustomHomeChildsPopup(@NonNull Context context, List<ToolsHomeCardEntity> childsList) {
        super(context);
        mChildsList = childsList;
    }

    @Override
    public int getImplLayoutId() {
        return 2131558985;
    }

    @Override
    public int getMaxWidth() {
        return com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext());
    }


    @Override
    public void onCreate() {
        // The list view is looked up by id directly, and its adapter is built from whatever list
        // is held at this point.
        mRecyclerView = findViewById(2131365639);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new HomeChildsAdapter(mChildsList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnCustomItemClickListener(new OnCustomItemClickListener<ToolsHomeCardEntity>() {
            @Override
            public void onCustomItemClick(int position, ToolsHomeCardEntity data) {
                try {
                    // Grade id -2 takes the add-child branch, and every other value selects an
                    // existing child.
                    if (data.getGrade_id() != -2) {
                        // With the default of -1, the first tap on a child whose id is not -1
                        // stores it. Example: if the stored id is 5, tapping child 5 writes
                        // nothing and only dismisses; tapping child 7 stores 7 and the card, then
                        // posts both events.
                        long id_new = PreferenceStore.getLong(getContext(), "KEY_NAME_CHILD_ID_NEW", -1L);
                        long child_id_new = data.getChild_id();
                        if (id_new != child_id_new) {
                            PreferenceStore.putLong(getContext(), "KEY_NAME_CHILD_ID_NEW", child_id_new);
                            PreferenceStore.putObject(getContext(), "KEY_NAME_CHILD_INFO_NEW_7", data);
                            IEventBus.post(new EventBusEntity("EVENT_CHANGE_CHILD_INFO"));
                            IEventBus.post(new EventBusEntity("EVENT_CHANGE_CHILD_REQ_CLASS"));
                        }
                    } else {
                        IEventBus.post(new EventBusEntity("EVENT_HOME_ADD_CHILD", data));
                    }
                    // Dismisses in both branches. An exception thrown earlier skips the dismiss,
                    // so the popup stays open and only the stack trace is printed.
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    @Override
    public void onShow() {
        super.onShow();
        // The adapter is refilled only after onCreate has built it and only while it holds no
        // rows.
        if (mAdapter != null && mAdapter.getData().size() == 0) {
            if (mAdapter != null) {
                mAdapter.setList(mChildsList);
            }
        }
    }

    /**
     * Before onCreate only the field changes, and onCreate later builds the adapter from it.
     */
    public void setChildsList(List<ToolsHomeCardEntity> childsList) {
        mChildsList = childsList;
        if (mAdapter != null) {
            mAdapter.setList(childsList);
        }
    }
}
