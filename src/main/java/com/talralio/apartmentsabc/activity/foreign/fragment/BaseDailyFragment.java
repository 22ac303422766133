/*
 * Base for daily-content fragments: each subclass supplies its own print action and hands ready
 * voice files to a single registered listener, which may be null.
 */
package com.talralio.apartmentsabc.activity.foreign.fragment;

import com.talralio.apartmentsabc.activity.MyFragment;

import java.io.File;

public abstract class BaseDailyFragment extends MyFragment {

    public OnPlaceVoiceListener mListener;

    public void setOnPlaceVoiceListener(OnPlaceVoiceListener listener) {
        mListener = listener;
    }

    public abstract void onPrintClick();

    public interface OnPlaceVoiceListener{
        void onPlayVoice(File file);
    }
}
