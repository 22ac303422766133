/*
 * Callback for a tapped material tag, carrying its list position.
 */
package com.talralio.apartmentsabc.v2.materical;

import com.talralio.common.bean.material.MateialTag;

public interface OnTagAdapterClickListener {
    void onTagAdapterClick(int pos, MateialTag tag);
}
