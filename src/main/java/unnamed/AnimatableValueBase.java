package unnamed;

import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * An animatable Lottie value backed by a list of keyframes (Lottie's own base class for this is
 * package-private).
 */
public abstract class AnimatableValueBase<V, O> implements AnimatableValue<V, O> {
    public final List<Keyframe<V>> keyframes;

    public AnimatableValueBase(List<Keyframe<V>> keyframes) {
        this.keyframes = keyframes;
    }

    @Override
    public List<Keyframe<V>> getKeyframes() {
        return keyframes;
    }

    @Override
    public boolean isStatic() {
        // No keyframes, or a single keyframe that does not change, means the value never animates.
        return keyframes.isEmpty() || (keyframes.size() == 1 && keyframes.get(0).isStatic());
    }
}
