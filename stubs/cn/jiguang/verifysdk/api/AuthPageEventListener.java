// Stand-in for JVerification's AuthPageEventListener (cn.jiguang.verifysdk.api): events of the
// SDK's login page (never shown here).
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
