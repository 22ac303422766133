/*
 * Read-only holder for one int comment_id, 0 when unset.
 */
package com.talralio.common.bean.material;

public class CommentResult {

    private int comment_id;

    public int getComment_id() {
        return comment_id;
    }
}
