/*
 * Exponential ease-out: the value rises quickly from startValue and then slows, approaching
 * startValue plus endValue, so endValue acts as the total change.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class ExpoEaseOut extends BaseEasingMethod {

    public ExpoEaseOut(float durationMillis) {
        super(durationMillis);
    }

    @Override
    public Float calculate(float times, float startValue, float endValue, float totalTimes) {
        // The formula alone stops at about 0.999 of endValue when times equals totalTimes, so the
        // exact end value is returned here.
        if (times == totalTimes) {
            return startValue + endValue;
        } else {
            return endValue * (-(float) Math.pow(2.0f, ((float) (-10.0f * times) / totalTimes)) + 1.0f) + startValue;
        }
    }
}
