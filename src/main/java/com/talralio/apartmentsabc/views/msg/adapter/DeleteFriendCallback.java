package com.talralio.apartmentsabc.views.msg.adapter;

import com.talralio.apartmentsabc.eventbus.EventBusEntity;
import com.talralio.common.listener.user.OnDeleteFriendListener;

import org.greenrobot.eventbus.EventBus;

public class DeleteFriendCallback implements OnDeleteFriendListener {

    final SureClickListener sureListener;
    private final int position;
    public DeleteFriendCallback(SureClickListener sureListener) {
        this.sureListener = sureListener;
        this.position = sureListener.clickListener.holder.getAdapterPosition();
    }

    @Override
    public void onDeleteFriend(boolean isSuccess) {
        if (isSuccess) {
            // The position is read when delete is confirmed, not when the reply arrives. A failed
            // delete changes nothing.
            sureListener.clickListener.adapter.remove(position);
            EventBus.getDefault().post(new EventBusEntity("EVENT_REFRESH_FRIENDS"));
        }
    }
}
