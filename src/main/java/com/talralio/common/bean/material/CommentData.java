/*
 * Wraps one list of CommentInfo, which is null when nothing filled it.
 */
package com.talralio.common.bean.material;

import java.util.List;

public class CommentData {

    private List<CommentInfo> comments;

    public List<CommentInfo> getComments() {
        return comments;
    }
}
