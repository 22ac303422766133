package unnamed;

import com.lzy.okgo.callback.StringCallback;

/** OkGo's StringCallback under the name the API classes use: the body arrives as a String in onSuccess. */
public abstract class ResponseCallback extends StringCallback {
}
