/*
 * Callback that reports a boolean comment result together with an int position.
 */
package com.talralio.common.listener.material;

public interface OnCommentResultListsner {
    void onCommentResult(boolean result, int position);
}
