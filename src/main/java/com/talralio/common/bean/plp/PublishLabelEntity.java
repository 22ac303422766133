/*
 * Wraps a single label id string.
 */
package com.talralio.common.bean.plp;

import android.text.TextUtils;

public class PublishLabelEntity {

    private String label_id;

    public String getLabel_id() {
        // A missing id falls back to "0", so null and "" both read as "0".
        return TextUtils.isEmpty(label_id) ? "0" : label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    @Override
    public String toString() {
        // Prints the raw field, so an unset id shows as label_id='null' even though getLabel_id()
        // returns "0".
        return "PublishLabelEntity{" +
                "label_id='" + label_id + '\'' +
                '}';
    }
}
