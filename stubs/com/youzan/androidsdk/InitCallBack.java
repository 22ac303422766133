// Stand-in for the Youzan shop SDK's InitCallBack (com.youzan.androidsdk): result of SDK init.
package com.youzan.androidsdk;

public interface InitCallBack {
    void readyCallBack(boolean ready, String message);
}
