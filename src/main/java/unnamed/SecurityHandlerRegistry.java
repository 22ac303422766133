package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public final class SecurityHandlerRegistry {
    public static final SecurityHandlerRegistry INSTANCE = new SecurityHandlerRegistry();

    public final Map<String, Class<? extends PdfSecurityHandler>> handlerClassesByName =
            new HashMap<String, Class<? extends PdfSecurityHandler>>();

    public final Map<Class<? extends PdfProtectionPolicy>, Class<? extends PdfSecurityHandler>> handlerClassesByFilter =
            new HashMap<Class<? extends PdfProtectionPolicy>, Class<? extends PdfSecurityHandler>>();

    private SecurityHandlerRegistry() {
        // register the known handlers
        register("Standard", StandardPdfSecurityHandler.class, StandardPdfProtectionPolicy.class);
        register("Adobe.PubSec", PublicKeyPdfSecurityHandler.class, PublicKeyPdfProtectionPolicy.class);
    }

    public final PdfSecurityHandler instantiate(Class<? extends PdfSecurityHandler> handlerClass, Class<?>[] parameterTypes,
                                Object[] args) {
        try {
            Constructor<? extends PdfSecurityHandler> constructor =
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

    public PdfSecurityHandler createHandler(String name) {
        Class<? extends PdfSecurityHandler> handlerClass = handlerClassesByName.get(name);

        if (handlerClass == null) {
            return null;
        }

        return instantiate(handlerClass,
                new Class<?>[] { },
                new Object[] { });
    }

    public void register(String moduleName, Class<? extends PdfSecurityHandler> handlerClass,
                         Class<? extends PdfProtectionPolicy> filterClass) {
        if (handlerClassesByName.containsKey(moduleName)) {
            throw new IllegalStateException("The security handler name is already registered");
        }

        handlerClassesByName.put(moduleName, handlerClass);
        handlerClassesByFilter.put(filterClass, handlerClass);
    }
}
