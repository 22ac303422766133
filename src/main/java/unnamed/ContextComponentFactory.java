/*
 * Firebase component factory that reads the Android Context from the container and wraps it in a
 * new ContextComponent on every create call.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ContextComponentFactory implements ComponentFactory {
    @Override
    public final Object create(ComponentContainer componentContainer) {
        return new ContextComponent(componentContainer.get(Context.class));
    }
}
