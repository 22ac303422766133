package com.talralio.apartmentsabc.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;

/**
 * Fingerprint / face checks over the platform biometrics: checkSupport reports whether the
 * device has the hardware with something enrolled (code 0 = usable, otherwise the
 * BiometricManager code); the prompt reports each attempt to the listener added last
 * (fingerResult(true, 0) on success, (false, errorCode) on error or (false, -1) on a failed try).
 */
public class BiometricPromptUtil {
    private static volatile BiometricPromptUtil instance;
    private OnFingerResultListener mResultListener;
    private CancellationSignal mCancel;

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
        void fingerSupportResult(boolean support, int code);
    }

    public interface OnFaceSupportResultListener {
        void faceSupportResult(boolean support, int code);
    }

    public interface OnFingerResultListener {
        void fingerResult(boolean success, int code);
    }

    private static int canAuthenticate(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
        }
        BiometricManager manager = context.getSystemService(BiometricManager.class);
        return manager != null ? manager.canAuthenticate() : BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
    }

    /** Tells each listener whether fingerprint (resp. face) use is possible on this device. */
    public void checkSupport(Context context, OnFingerSupportResultListener finger, OnFaceSupportResultListener face) {
        int code = canAuthenticate(context);
        PackageManager pm = context.getPackageManager();
        if (finger != null) {
            boolean has = pm.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
            finger.fingerSupportResult(has && code == BiometricManager.BIOMETRIC_SUCCESS, has ? code : BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE);
        }
        if (face != null) {
            boolean has = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && pm.hasSystemFeature(PackageManager.FEATURE_FACE);
            face.faceSupportResult(has && code == BiometricManager.BIOMETRIC_SUCCESS, has ? code : BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE);
        }
    }

    /** Tells one listener, as each may open a screen: fingerprint where the phone has a reader (or no face one is given), else face. */
    public void checkBiometricSupport(Context context, OnFingerSupportResultListener finger, OnFaceSupportResultListener face) {
        boolean reader = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
        checkSupport(context, face == null || reader ? finger : null, finger == null || !reader ? face : null);
    }

    public void addFingerResultListener(OnFingerResultListener listener) {
        mResultListener = listener;
    }

    private void report(boolean success, int code) {
        if (mResultListener != null) {
            mResultListener.fingerResult(success, code);
        }
    }

    /** Shows the system biometric prompt (Android 9+); the outcome goes to the result listener. */
    public void showBiometricPrompt(Context context, String title, String description, String negative) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            report(false, BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE);
            return;
        }
        Executor executor = context.getMainExecutor();
        BiometricPrompt prompt = new BiometricPrompt.Builder(context)
                .setTitle(title)
                .setDescription(description)
                .setNegativeButton(negative, executor, (DialogInterface dialog, int which) -> report(false, BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED))
                .build();
        mCancel = new CancellationSignal();
        prompt.authenticate(mCancel, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                report(true, 0);
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                report(false, errorCode);
            }

            @Override
            public void onAuthenticationFailed() {
                report(false, -1);
            }
        });
    }

    /** The fingerprint dialog: the same system prompt with a cancel button. */
    public void showFingerprintDialog(Context context, String title, String description) {
        showBiometricPrompt(context, title, description, "取消");
    }
}
