/*
 * Callback interface reporting a single checked or unchecked state.
 */
package com.talralio.apartmentsabc.utils.pictureSelector;

public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
