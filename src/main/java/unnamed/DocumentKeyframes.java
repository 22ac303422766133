/*
 * Wraps a list of text-document keyframes as an animatable value whose input and output types are
 * both DocumentData.
 */
package unnamed;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;
import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

public class DocumentKeyframes extends AnimatableValueBase<DocumentData, DocumentData> {
    public DocumentKeyframes(List<Keyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    @Override
    public TextKeyframeAnimation createAnimation() {
        // Each call builds a fresh TextKeyframeAnimation over the inherited keyframe list.
        return new TextKeyframeAnimation(this.keyframes);
    }
}
