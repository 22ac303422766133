// Stand-in for SkyUI push's IPushCallback (com.skyui.push.sdk): the app's push callback, only stored.
package com.skyui.push.sdk;

public interface IPushCallback {
}
