package com.talralio.apartmentsabc.views.msg.adapter;

import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.common.listener.user.OnDeleteFriendListener;

import org.greenrobot.eventbus.EventBus;

public class DeleteFriendCallback implements OnDeleteFriendListener {

    final SureClickListener sureListener;
    public DeleteFriendCallback(SureClickListener sureListener) {
        this.sureListener = sureListener;
    }

    @Override
    public void onDeleteFriend(boolean isSuccess) {
        if (isSuccess) {
            // The confirmed friend is removed wherever its row is now, and nothing if it is gone. A
            // failed delete changes nothing.
            sureListener.clickListener.adapter.remove(sureListener.clickListener.friendInfo);
            EventBus.getDefault().post(new EventBusEntity("EVENT_REFRESH_FRIENDS"));
        }
    }
}
