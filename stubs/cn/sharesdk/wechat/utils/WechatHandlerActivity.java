// Stand-in for MobTech ShareSDK's WechatHandlerActivity (cn.sharesdk.wechat.utils): the base of the
// app's WeChat callback activity; a plain Activity here.
package cn.sharesdk.wechat.utils;

import android.app.Activity;

public class WechatHandlerActivity extends Activity {
}
