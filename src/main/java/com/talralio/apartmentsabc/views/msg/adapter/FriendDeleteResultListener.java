package com.talralio.apartmentsabc.views.msg.adapter;

import com.talralio.common.listener.user.OnDeleteFriendListener;

public class FriendDeleteResultListener implements OnDeleteFriendListener {

    final FriendDeleteDialogListener dialogListener;

    public FriendDeleteResultListener(FriendDeleteDialogListener dialogListener) {

        this.dialogListener = dialogListener;
    }

    @Override
    public void onDeleteFriend(boolean result) {
        // A failed delete leaves the list unchanged.
        if (result) {
            try {
                // The position is read now, at callback time. An unbound holder gives -1, and the
                // exception from remove is caught here.
                dialogListener.clickListener.adapter.remove(dialogListener.clickListener.holder.getAdapterPosition());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
