package unnamed;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import org.json.JSONObject;

/**
 * OkGo string callback for requests that only succeed or fail: the server's reply ({status, msg,
 * token}) is read and status 1 reported as success, with the token and message.
 */
public abstract class BoolResultCallback extends StringCallback {
    public abstract void onResult(boolean status, String token, String msg);

    @Override
    public void onSuccess(Response<String> response) {
        JSONObject json;
        try {
            json = new JSONObject(response.body());
        } catch (Exception e) {
            onResult(false, null, null);
            return;
        }
        onResult(json.optInt("status") == 1, json.optString("token", null), json.optString("msg", null));
    }

    @Override
    public void onError(Response<String> response) {
        super.onError(response);
        onResult(false, null, response == null || response.getException() == null ? null : response.getException().getMessage());
    }
}
