/*
 * Bounce-out easing. The elapsed fraction is split at 1, 2 and 2.5 out of 2.75 into four
 * parabolas, each topping out at 1. The result is startValue plus endValue times the curve.
 * Example: at fraction 1 the last segment gives 7.5625 times 0.0455 squared, about 0.015625, plus
 * 0.984375, which is 1.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class BounceEasing extends BaseEasingMethod {
    public BounceEasing(float duration) {
        super(duration);
    }
    @Override
    public Float calculate(float time, float startValue, float endValue, float duration) {

        // An elapsed fraction of 0 yields startValue, and a fraction of 1 yields startValue plus
        // endValue.
        float normalizedTime = time / duration;

        if (normalizedTime < (1 / 2.75f)) {
            return endValue * (7.5625f * normalizedTime * normalizedTime) + startValue;
        } else if (normalizedTime < (2 / 2.75f)) {
            normalizedTime -= (1.5f / 2.75f);
            return endValue * (7.5625f * normalizedTime * normalizedTime + 0.75f) + startValue;
        } else if (normalizedTime < (2.5 / 2.75)) {
            normalizedTime -= (2.25f / 2.75f);
            return endValue * (7.5625f * normalizedTime * normalizedTime + 0.9375f) + startValue;
        } else {
            normalizedTime -= (2.625f / 2.75f);
            return endValue * (7.5625f * normalizedTime * normalizedTime + 0.984375f) + startValue;
        }
    }

}
