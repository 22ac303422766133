/*
 * Length setting for the editor: a size, a boolean mode that starts false, and an alignment string
 * that reads as "LEFT" when unset.
 */
package com.talralio.apartmentsabc.model;

import android.text.TextUtils;

public class EditorSettingLengthBean {
    private int lengthSize = 26; // default 26
    private boolean lengthType;
    private String lengAlignType;

    public String getLengAlignType() {
        // Returns "LEFT" for both null and empty values, so callers never see a blank alignment,
        // though the field itself keeps whatever was set.
        return TextUtils.isEmpty(lengAlignType) ? "LEFT" : lengAlignType;
    }

    public int getLengthSize() {
        return lengthSize;
    }

    public boolean isLengthType() {
        return lengthType;
    }

    public void setLengAlignType(String lengAlignType) {
        this.lengAlignType = lengAlignType;
    }

    public void setLengthSize(int lengthSize) {
        this.lengthSize = lengthSize;
    }

    public void setLengthType(boolean lengthType) {
        this.lengthType = lengthType;
    }
}
