package unnamed;

import com.bumptech.glide.request.target.SimpleTarget;

/** Glide's SimpleTarget (the loaded resource arrives in onResourceReady) under the name the app uses. */
@SuppressWarnings("deprecation")
public abstract class SimpleLoadTarget<T> extends SimpleTarget<T> {
}
