/*
 * Circular ease-in curve: with t = time/duration it returns begin + change·(1 − √(1 − t²)),
 * starting slowly and reaching begin + change at t = 1.
 */
package unnamed;

import com.daimajia.easing.BaseEasingMethod;

public class CircularEaseIn extends BaseEasingMethod {
    public CircularEaseIn(float duration) {
        super(duration);
    }

    @Override
    public Float calculate(float time, float begin, float change, float duration) {
        float t = time / duration;
        return (float) -change * ((float) Math.sqrt(1 - t * t) - 1) + begin;
    }
}
