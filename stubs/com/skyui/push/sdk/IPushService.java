// Stand-in for SkyUI push's IPushService (com.skyui.push.sdk): the push service API that the project
// implements itself (unnamed.PushServiceImpl).
package com.skyui.push.sdk;

import android.content.Context;

public interface IPushService {
    IPushCallback getPushCallBack();

    void setPushCallback(IPushCallback callback);

    String getRid(Context context);

    boolean isPushResume(Context context);

    boolean isSupportPush(Context context);

    void pausePush(Context context);

    void resumePush(Context context);

    void register(Context context);

    void unregister(Context context);

    boolean setAppBadgeCount(Context context, int count, String className);

    boolean setAppDiffBadgeCount(Context context, int count, String className);
}
