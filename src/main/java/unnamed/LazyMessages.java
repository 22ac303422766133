/*
 * Static helpers that resolve log4j suppliers on demand, turning their results into formatted
 * values or Message objects. A null supplier or null array yields null instead of an exception,
 * and each supplier is invoked once per call.
 */
package unnamed;

import org.apache.logging.log4j.message.Message;
import org.apache.logging.log4j.message.MessageFactory;
import org.apache.logging.log4j.util.MessageSupplier;
import org.apache.logging.log4j.util.Supplier;

public final class LazyMessages {
    private LazyMessages() {
    }

    public static Object getFormattedObject(final Supplier<?> supplier) {
        if (supplier == null) {
            return null;
        }
        final Object object = supplier.get();
        // A Message result is flattened to its formatted text, so callers of this method never
        // receive the Message itself.
        if (object instanceof Message) {
            return ((Message)object).getFormattedMessage();
        }
        return object;
    }

    public static Message getMessage(final MessageSupplier messageSupplier) {
        if (messageSupplier == null) {
            return null;
        }
        return messageSupplier.get();
    }

    public static Object[] getFormattedObjects(final Supplier<?>... array) {
        if (array == null) {
            return null;
        }
        final Object[] array2 = new Object[array.length];
        for (int i = 0; i < array.length; ++i) {
            // Null elements become null entries, keeping output positions aligned with the input.
            array2[i] = getFormattedObject(array[i]);
        }
        return array2;
    }

    public static Message toMessage(final Supplier<?> supplier, final MessageFactory messageFactory) {
        if (supplier == null) {
            return null;
        }
        final Object value = supplier.get();
        if (value instanceof Message) {
            return (Message)value;
        }
        // Non-Message values, including null, are handed to the factory to wrap.
        return messageFactory.newMessage(value);
    }
}
