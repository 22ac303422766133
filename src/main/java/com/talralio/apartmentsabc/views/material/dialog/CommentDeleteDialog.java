/*
 * Shows a full-width dialog for deleting a comment, built on BaseDialog's layout and view-setup
 * hooks. A caller registers an OnCommentDeleteListener. Tapping delete notifies that listener and
 * closes the dialog, while cancel only closes it.
 */
package com.talralio.apartmentsabc.views.material.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.talralio.apartmentsabc.R;

import unnamed.BaseDialog;

public class CommentDeleteDialog extends BaseDialog {

    /**
     * Stays null until setOnCommentDeleteListener is called. The delete click checks for null, so
     * the dialog still opens and closes without a listener.
     */
    public OnCommentDeleteListener commentDeleteListener;

    public CommentDeleteDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_comment_delete;
    }

    @Override
    public void initView() {
        findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so the listener acts while the dialog is still
                // showing.
                if (commentDeleteListener != null) {
                    commentDeleteListener.onCommentDelete();
                }
                dismiss();
            }
        });

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public boolean isFullWidth() {
        return true;
    }


    public interface OnCommentDeleteListener {
        void onCommentDelete();
    }

    public void setOnCommentDeleteListener(OnCommentDeleteListener shareClickListener) {
        this.commentDeleteListener = shareClickListener;
    }
}
