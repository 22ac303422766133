// Stand-in for MobTech ShareSDK's QQClientNotExistException (cn.sharesdk.tencent.qq.utils): the error
// reported when QQ is not installed (always, here).
package cn.sharesdk.tencent.qq.utils;

public class QQClientNotExistException extends Throwable {
    public QQClientNotExistException() {
        super("QQClientNotExistException");
    }
}
