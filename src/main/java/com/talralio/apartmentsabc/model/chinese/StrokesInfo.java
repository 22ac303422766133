/*
 * Holds the stroke, voice and test strings for one row shown by StrokeInfosAdapter. Its getters
 * turn null or empty into "", so the adapter can pass them straight to setText.
 */
package com.talralio.apartmentsabc.model.chinese;

import android.text.TextUtils;

import java.io.Serializable;

public class StrokesInfo implements Serializable {
    public String stroke;
    public String test;
    public String voice;

    /**
     * The arguments come in the order stroke, voice, test, not in the order the fields are
     * declared, so callers must not swap voice and test.
     */
    public StrokesInfo(String stroke, String voice, String test) {
        this.stroke = stroke;
        this.voice = voice;
        this.test = test;
    }

    public String getStroke() {
        // For example, a null stroke returns "" and "一" returns "一". The other two getters work
        // the same way.
        return TextUtils.isEmpty(this.stroke) ? "" : this.stroke;
    }

    public String getTest() {
        return TextUtils.isEmpty(this.test) ? "" : this.test;
    }

    public String getVoice() {
        return TextUtils.isEmpty(this.voice) ? "" : this.voice;
    }

    public void setStroke(String stroke) {
        this.stroke = stroke;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }
}
