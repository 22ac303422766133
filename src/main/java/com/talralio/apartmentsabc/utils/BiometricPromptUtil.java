package com.talralio.apartmentsabc.utils;

import android.content.Context;

public class BiometricPromptUtil {
    private static volatile BiometricPromptUtil instance;

    public static BiometricPromptUtil getInstance() {
        if (instance == null) {
            synchronized (BiometricPromptUtil.class) {
                if (instance == null) {
                    instance = new BiometricPromptUtil();
                }
            }
        }
        return instance;
    }

    public interface OnFingerSupportResultListener {
        void fingerSupportResult(boolean p0, int p1);
    }

    public interface OnFaceSupportResultListener {
        void faceSupportResult(boolean p0, int p1);
    }

    public interface OnFingerResultListener {
        void fingerResult(boolean p0, int p1);
    }

    public void checkSupport(Context p0, OnFingerSupportResultListener p1, OnFaceSupportResultListener p2) {
    }

    public void showBiometricPrompt(Context p0, String p1, String p2, String p3) {
    }

    public void showFingerprintDialog(Context p0, String p1, String p2) {
    }

    public void addFingerResultListener(OnFingerResultListener p0) {
    }

    public void checkBiometricSupport(Context p0, OnFingerSupportResultListener p1, OnFaceSupportResultListener p2) {
    }

    public void checkBiometricSupport(Context p0, FingerSupportCallback p1, Object p2) {
    }

    public void checkBiometricSupport(Context p0, Object p1, FaceSupportCallback p2) {
    }

    public void addFingerResultListener(FingerResultCallback p0) {
    }

    public void addFingerResultListener(FaceResultCallback p0) {
    }
}
