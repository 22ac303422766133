/*
 * Receives the one-tap login result from the verification SDK for a Main6Activity and routes it by
 * result code. It keeps the activity and the isHarmony flag, which the later listeners and
 * runnables read.
 */
package com.talralio.apartmentsabc.activity;

import cn.jiguang.verifysdk.api.VerifyListener;

import org.json.JSONObject;

import unnamed.Logger2;

public class LoginAuthListener implements VerifyListener {
    final Main6Activity activity;
    final boolean isHarmony;

    public LoginAuthListener(Main6Activity activity, boolean isHarmony) {
        this.activity = activity;
        this.isHarmony = isHarmony;
    }

    @Override
    public void onResult(int code, String content, String operator, JSONObject jsonObject) {
        Logger2.debug("jpush jver [loginAuth：" + code + "] message = " + content + "" + ", operator=" + operator + ", operatorReturn=" + jsonObject);
        // On 6000, content is passed to bindPhone off the UI thread. On 6002 LoginErrorRunnable
        // runs, and for every other code LoginFailRunnable runs; both are posted to the UI thread.
        if (code == 6000) {
            Logger2.debug("[loginAuth：onResult]: loginSuccess");
            Main6Activity.getApi(activity).bindPhone(content, isHarmony, new BindPhoneListener(this));
        } else if (code == 6002) {
            Logger2.debug("[loginAuth：onResult]: loginError");
            activity.runOnUiThread(new LoginErrorRunnable(this, code, content));
        } else {
            Logger2.debug("[loginAuth：onResult]: loginError");
            activity.runOnUiThread(new LoginFailRunnable(this, code, content));
        }
    }
}
