// Stand-in for the Youzan X5 SDK's obfuscated adapter class (com.youzan.androidsdkx5.a), the X5
// web-view adapter handed to the SDK's init config. It carries no behaviour here.
package com.youzan.androidsdkx5;

public class a {
    public a() {
    }
}
