/*
 * Handles push messages of type "un_register_status". parseMessage pulls the message value from
 * the Intent, parses it into an UnRegisterStatus and, on success, reports the unregistration.
 * validate checks the message signature using the app id and key from PushSettings.
 * dispatchMessage forwards the parsed status to the listener and records it in StatsRecorder.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meizu.cloud.pushsdk.response.MessageListener;

public class UnRegisterMessageHandler extends BaseMessageReceiver {

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    public final String tag = getClass().getSimpleName();

    @Override
    public String getMessageType() {
        return "un_register_status";
    }

    @Override
    public void dispatchMessage(Context context, Intent intent, Object message, MessageListener listener) {
        // The message must be an UnRegisterStatus, normally the one returned by parseMessage, or
        // the cast throws ClassCastException.
        notifyListener(context, intent, (UnRegisterStatus) message, listener);
    }

    @Override
    public boolean validate(Context context, Object message, Intent intent) {
        return verifySign(context, (UnRegisterStatus) message, intent);
    }

    @Override
    public UnRegisterStatus parseMessage(Context context, Intent intent) {
        UnRegisterStatus unRegisterStatus;
        Log2.info(tag, "getMessage start");
        try {
            String appMessage = getMessageValue(intent);
            if (TextUtils.isEmpty(appMessage)) {
                Log2.error(tag, "getMessage fail, messageValue is empty");
                // An empty or missing value ends parsing with null before any parse or report
                // runs.
                return null;
            }

            unRegisterStatus = UnRegisterStatus.parse(appMessage);
            if (unRegisterStatus == null) {
                Log2.error(tag, "getMessage fail, unRegisterStatus is null");
                return null;
            }

            if (unRegisterStatus.isSuccess()) {
                String messageSeqId = unRegisterStatus.getMessageId();
                // Success reports the message id with an empty second argument, followed by a
                // result report with code 0; a failed status is only logged.
                PushReporter.reportUnRegister(context, messageSeqId, "");
                PushReporter.reportUnRegisterResult(context, messageSeqId, 0);
                Log2.info(tag, "getMessage success");
            } else {
                Log2.warn(tag, "getMessage warn, UnRegister result is false");
            }
        } catch (Exception exception) {
            Log2.error(tag, "getMessage error, " + exception.getMessage());
            return null;
        }
        return unRegisterStatus;
    }

    public void notifyListener(Context context, Intent intent, UnRegisterStatus unRegisterStatus
            , MessageListener listener) {
        // The listener is skipped if either it or the status is null.
        if (listener != null && unRegisterStatus != null) {
            listener.onUnRegisterStatus(context, unRegisterStatus);
        }
        // Runs even when the status is null, so StatsRecorder.record receives null values as well.
        StatsRecorder.record(unRegisterStatus);
    }

    public boolean verifySign(Context context, UnRegisterStatus unRegisterStatus, Intent intent) {
        // Compares the Intent's messageSign extra against the app id, app key and this handler's
        // message type.
        return SignVerifier.verify(context, PushSettings.getInstance().getConfig().getAppId(),
                PushSettings.getInstance().getConfig().getAppKey(), getMessageType(), intent.getStringExtra("messageSign"));
    }
}
