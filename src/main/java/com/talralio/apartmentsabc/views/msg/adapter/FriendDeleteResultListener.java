package com.talralio.apartmentsabc.views.msg.adapter;

import com.talralio.common.listener.user.OnDeleteFriendListener;

public class FriendDeleteResultListener implements OnDeleteFriendListener {

    final FriendDeleteDialogListener dialogListener;
    private final int position;

    public FriendDeleteResultListener(FriendDeleteDialogListener dialogListener) {

        this.dialogListener = dialogListener;
        this.position = dialogListener.clickListener.holder.getAdapterPosition();
    }

    @Override
    public void onDeleteFriend(boolean result) {
        // A failed delete leaves the list unchanged.
        if (result) {
            try {
                // The position is read at confirm time. An unbound holder gives -1, and the
                // exception from remove is caught here.
                dialogListener.clickListener.adapter.remove(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
