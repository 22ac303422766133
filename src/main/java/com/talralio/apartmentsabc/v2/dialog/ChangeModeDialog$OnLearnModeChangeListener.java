/*
 * Declares the callback that passes a new learn mode as an int.
 */
package com.talralio.apartmentsabc.v2.dialog;

public interface ChangeModeDialog$OnLearnModeChangeListener {
        void onLearnModeChange(int mode);
    }
