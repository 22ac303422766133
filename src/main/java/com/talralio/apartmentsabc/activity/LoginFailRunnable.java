/*
 * Forwards a failed login result unchanged to Main6Activity.callToFailed on the UI thread, with
 * its code, message and isHarmony flag. It is used for every result code other than 6000 and 6002.
 */
package com.talralio.apartmentsabc.activity;

public class LoginFailRunnable implements Runnable {
    final LoginAuthListener loginAuthListener;
    final int val$code;
    final String val$content;

    public LoginFailRunnable(LoginAuthListener loginAuthListener, int code, String content) {
        this.loginAuthListener = loginAuthListener;
        this.val$code = code;
        this.val$content = content;
    }

    @Override
    public void run() {
        Main6Activity.callToFailed(loginAuthListener.activity, val$code, val$content, loginAuthListener.isHarmony);
    }
}
