// Stand-in for the Youzan shop SDK's YzLoginCallback (com.youzan.androidsdk): result of the shop
// login; the token type is the project's unnamed.YouZanLoginResult.
package com.youzan.androidsdk;

import unnamed.YouZanLoginResult;

public interface YzLoginCallback {
    void onSuccess(YouZanLoginResult result);

    void onFail(String error);
}
