// Stand-in for Meizu push's MessageListener (com.meizu.cloud.pushsdk.response): receives the push
// service's status messages. The project passes its own status class (unnamed.UnRegisterStatus); the
// parameter is kept as Object so this stand-in does not depend on project code.
package com.meizu.cloud.pushsdk.response;

import android.content.Context;

public interface MessageListener {
    void onUnRegisterStatus(Context context, Object unRegisterStatus);
}
