/*
 * Callback type with one method, onException, that receives a Throwable.
 */
package com.jieli.otasdk.util;

public interface CrashHandler$OnExceptionListener {
        void onException(Throwable ex);
    }
