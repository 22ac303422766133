package unnamed;

import android.content.Context;
import android.view.View;

import com.gongwen.marqueen.MarqueeFactory;

/**
 * Minified name of MarqueeView's MarqueeFactory, kept for the callers that declare it.
 */
public abstract class xnj<T extends View, E> extends MarqueeFactory<T, E> {

    public xnj(Context context) {
        super(context);
    }
}
