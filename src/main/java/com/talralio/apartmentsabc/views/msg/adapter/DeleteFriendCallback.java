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
            // The position is read when the reply arrives, not when delete was clicked. A failed
            // delete changes nothing.
            sureListener.clickListener.adapter.remove(sureListener.clickListener.holder.getAdapterPosition());
            EventBus.getDefault().post(new EventBusEntity("EVENT_REFRESH_FRIENDS"));
        }
    }
}
