// Stand-in for a Youzan shop SDK page event (the shop SDK is not served by any registry): the
// browser stand-in calls it by its subscribe() name with the event data from the page.
package unnamed;

import android.content.Context;

import com.youzan.androidsdk.event.Event;

public abstract class PayEvent implements Event {
    @Override
    public String subscribe() {
        return "paymentFinished";
    }

    @Override
    public void call(Context context, String data) {
        onPay(context, JsonUtils.getGson().fromJson(data, PaymentResult.class));
    }

    public abstract void onPay(Context context, PaymentResult paymentResult);
}
