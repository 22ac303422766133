package unnamed;

import com.airbnb.lottie.LottieComposition;

/** Lottie's composition under the name the app uses. */
public class AnimationComposition extends LottieComposition {
}
