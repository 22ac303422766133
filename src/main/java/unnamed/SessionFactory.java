/*
 * Lazy factory that turns ModelOptions into a ModelSession wired to the SDK's application context,
 * its ModelStorage component, a ModelController built from the same options, and the options'
 * model path.
 */
package unnamed;

import android.content.Context;

public final class SessionFactory extends LazyFactory {
    private SessionFactory() {}

    @Override
    public final Object create(Object obj) {
        // The argument must be a ModelOptions; anything else throws ClassCastException.
        ModelOptions options = (ModelOptions) obj;
        Object state = ModelSession.sharedState;
        SdkContext sdkContext = SdkContext.getInstance();
        Context appContext = SdkContext.getInstance().getApplicationContext();
        ModelController controller = new ModelController(appContext, options);
        String modelFilePath = options.getModelPath();
        Context context = sdkContext.getApplicationContext();
        ModelStorage storage = sdkContext.get(ModelStorage.class);
        return new ModelSession(context, storage, controller, modelFilePath);
    }

    public SessionFactory(SessionFactoryToken token) {
        this();
    }
}
