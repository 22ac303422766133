package unnamed;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * OkGo's StringCallback whose success and failure are handed on under the names the API classes override:
 * onSuccess/onError -> onResponse -> onResult (the callers tell a failure by response.isSuccessful()).
 */
public abstract class ResponseCallback2 extends StringCallback {
    @Override
    public void onSuccess(Response<String> response) {
        onResponse(response);
    }

    @Override
    public void onError(Response<String> response) {
        onResponse(response);
    }

    public void onResponse(Response<String> response) {
        onResult(response);
    }

    public void onResult(Response<String> response) {
    }
}
