package unnamed;

import com.airbnb.lottie.model.DocumentData;

import java.util.List;

public class DocumentKeyframes extends AnimatableValueBase<DocumentData, DocumentData> {
    public DocumentKeyframes(List<AnimationKeyframe<DocumentData>> keyframes) {
        super(keyframes);
    }

    @Override
    public TextAnimation createAnimation() {
        return new TextAnimation(this.keyframes);
    }
}
