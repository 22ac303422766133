/*
 * Single callback fired when a refresh animation ends.
 */
package com.talralio.apartmentsabc.views.fresh;

public interface OnAnimEndListener {

    void onAnimEnd();

}
