package unnamed;

import com.printer.psdk.frame.father.command.single.IAppendCallback;

/**
 * A string argument of a text command (TSPL, CPCL). The value may pass through a callback (used
 * to escape content) and is written either as is (raw) or wrapped in double quotes. An argument
 * built with a false condition has no value and is left out of the command.
 * of / optional / when / conditional give raw values; wrap, wrapWith, withCallback and mapped
 * give quoted ones.
 */
public class ArgFormatter implements Argument<String> {

    private final String value;
    private final boolean raw;
    private final IAppendCallback<String> callback;

    /**
     * @param raw true writes the value as it is, false wraps it in double quotes
     */
    public ArgFormatter(String value, boolean raw, IAppendCallback<String> callback) {
        this.value = value;
        this.raw = raw;
        this.callback = callback;
    }

    public static ArgFormatter of(String value) {
        return new ArgFormatter(value, true, null);
    }

    public static ArgFormatter optional(String value, boolean condition) {
        return of(condition ? value : null);
    }

    public static ArgFormatter when(String value, boolean condition) {
        return optional(value, condition);
    }

    public static ArgFormatter conditional(String value, boolean condition) {
        return optional(value, condition);
    }

    public static ArgFormatter wrap(String value) {
        return new ArgFormatter(value, false, null);
    }

    public static ArgFormatter wrapWith(String value, IAppendCallback<String> callback) {
        return new ArgFormatter(value, false, callback);
    }

    public static ArgFormatter withCallback(String value, IAppendCallback<String> callback) {
        return wrapWith(value, callback);
    }

    public static ArgFormatter mapped(String value, IAppendCallback<String> callback) {
        return wrapWith(value, callback);
    }

    public static ArgFormatter mapped(String value, boolean condition, IAppendCallback<String> callback) {
        return wrapWith(condition ? value : null, callback);
    }

    /** The argument itself; kept for the builder-style call chains. */
    public ArgFormatter build() {
        return this;
    }

    @Override
    public boolean hasValue() {
        return value != null;
    }

    @Override
    public String value() {
        if (value == null) {
            return null;
        }
        String v = callback == null ? value : callback.callback(value);
        if (v == null) {
            return null;
        }
        return raw ? v : "\"" + v + "\"";
    }

    @Override
    public String toString() {
        String v = value();
        return v == null ? "" : v;
    }
}
