// Stand-in for MobTech ShareSDK's WechatClientNotExistException (cn.sharesdk.wechat.utils): the error
// reported when WeChat is not installed on the phone.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Throwable {
    public WechatClientNotExistException() {
        super("WechatClientNotExistException");
    }
}
