/*
 * Maps handler names, and protection-policy classes, to SecurityHandler classes and builds
 * handlers by reflection. The singleton registers "Standard" and "Adobe.PubSec" when it is
 * created. createHandler looks up a name and calls that class's no-argument constructor. register
 * fills both maps together.
 */
package unnamed;

import com.tom_roush.pdfbox.pdmodel.encryption.ProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.encryption.PublicKeyProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.encryption.PublicKeySecurityHandler;
import com.tom_roush.pdfbox.pdmodel.encryption.SecurityHandler;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardSecurityHandler;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public final class SecurityHandlerRegistry {
    /**
     * Created eagerly at class load. The private constructor keeps this the only instance.
     */
    public static final SecurityHandlerRegistry INSTANCE = new SecurityHandlerRegistry();

    public final Map<String, Class<? extends SecurityHandler>> handlerClassesByName =
            new HashMap<String, Class<? extends SecurityHandler>>();

    public final Map<Class<? extends ProtectionPolicy>, Class<? extends SecurityHandler>> handlerClassesByFilter =
            new HashMap<Class<? extends ProtectionPolicy>, Class<? extends SecurityHandler>>();

    private SecurityHandlerRegistry() {
        // register the known handlers
        register("Standard", StandardSecurityHandler.class, StandardProtectionPolicy.class);
        register("Adobe.PubSec", PublicKeySecurityHandler.class, PublicKeyProtectionPolicy.class);
    }

    /**
     * getDeclaredConstructor searches only constructors declared by the class itself. A non-public
     * constructor is found, but newInstance then fails with IllegalAccessException because
     * setAccessible is not called. Each reflective failure is rethrown as RuntimeException
     * wrapping the cause. For InvocationTargetException, that cause in turn wraps whatever the
     * constructor threw.
     */
    public final SecurityHandler instantiate(Class<? extends SecurityHandler> handlerClass, Class<?>[] parameterTypes,
                                Object[] args) {
        try {
            Constructor<? extends SecurityHandler> constructor =
                    handlerClass.getDeclaredConstructor(parameterTypes);

            return constructor.newInstance(args);
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    public SecurityHandler createHandler(String name) {
        Class<? extends SecurityHandler> handlerClass = handlerClassesByName.get(name);

        // Unknown names give null rather than an exception, so createHandler("Foo") returns null.
        if (handlerClass == null) {
            return null;
        }

        // Empty type and argument arrays select the no-argument constructor. A handler class
        // without one ends in RuntimeException wrapping NoSuchMethodException.
        return instantiate(handlerClass,
                new Class<?>[] { },
                new Object[] { });
    }

    public void register(String moduleName, Class<? extends SecurityHandler> handlerClass,
                         Class<? extends ProtectionPolicy> filterClass) {
        // A repeated name throws before either map changes. A repeated filter class is not checked
        // and quietly replaces the earlier entry in handlerClassesByFilter.
        if (handlerClassesByName.containsKey(moduleName)) {
            throw new IllegalStateException("The security handler name is already registered");
        }

        handlerClassesByName.put(moduleName, handlerClass);
        handlerClassesByFilter.put(filterClass, handlerClass);
    }
}
