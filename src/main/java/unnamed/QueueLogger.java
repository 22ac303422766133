/*
 * Every public trace, debug, info, warn and error overload reduces to one of four helpers chosen
 * by argument shape: message with optional throwable, one argument, two arguments, or varargs.
 * Each helper ends in enqueueEvent, the one place an event is built. Messages are stored
 * unformatted, with their placeholders and argument array kept apart. Overloads without a Marker
 * pass null as the marker. The queue is only appended to here, so concurrent callers depend on the
 * Queue implementation passed in.
 */
package unnamed;

import java.util.Queue;

import org.slf4j.Logger;
import org.slf4j.Marker;
import org.slf4j.event.Level;
import org.slf4j.event.SubstituteLoggingEvent;
import org.slf4j.helpers.MessageFormatter;
import org.slf4j.helpers.SubstituteLogger;

/**
 * Logger that records every call as a SubstituteLoggingEvent in the given queue instead of writing output. Level
 * and marker checks never filter, so every call becomes one queued event.
 */
public class QueueLogger implements Logger {
    /**
     * Set as the logger on each event, so an event points back to the SubstituteLogger this logger
     * was built for.
     */
    public SubstituteLogger context;
    /**
     * Read from the context once, at construction, and copied into every event's logger name.
     */
    public String name;
    /**
     * Shared sink that gets one add per log call; a capacity-bounded queue that refuses an element
     * throws from add.
     */
    public Queue<SubstituteLoggingEvent> events;

    public QueueLogger(SubstituteLogger context, Queue<SubstituteLoggingEvent> events) {
        this.context = context;
        this.name = context.getName();
        this.events = events;
    }

    /**
     * Stamps each event with the current wall-clock time and the calling thread's name, so both
     * reflect the moment of the log call. The marker is passed on as given, including null.
     */
    public final void enqueueEvent(Level level, Marker marker, String message,
                                   Object[] arguments, Throwable throwable) {
        final SubstituteLoggingEvent event = new SubstituteLoggingEvent();
        event.setTimeStamp(System.currentTimeMillis());
        event.setLevel(level);
        event.setLogger(this.context);
        event.setLoggerName(this.name);
        event.addMarker(marker);
        event.setMessage(message);
        event.setThreadName(Thread.currentThread().getName());
        event.setArgumentArray(arguments);
        event.setThrowable(throwable);
        this.events.add(event);
    }

    /**
     * Follows the SLF4J rule that a trailing Throwable is the exception, not a format argument.
     * For example, warn("x {}", id, ex) stores arguments [id] with throwable ex, while warn("x {}
     * {}", a, b) stores [a, b] with no throwable.
     */
    public final void logTwoArgs(Level level, Marker marker, String message,
                                 Object arg1, Object arg2) {

        if (arg2 instanceof Throwable) {
            enqueueEvent(level, marker, message, new Object[]{arg1}, (Throwable) arg2);
        } else {
            enqueueEvent(level, marker, message, new Object[]{arg1, arg2}, null);
        }
    }

    /**
     * When getThrowableCandidate finds a throwable, the array stored is the one trimmedCopy
     * returns. Otherwise the caller's array is stored as given.
     */
    public final void logVarargs(Level level, Marker marker, String message, Object[] arguments) {
        // getThrowableCandidate looks only at the last element. For [a, b, ex] the event gets [a,
        // b] and ex. A null or empty array gives no candidate and is stored unchanged.
        final Throwable throwable = MessageFormatter.getThrowableCandidate(arguments);
        if (throwable != null) {
            enqueueEvent(level, marker, message, MessageFormatter.trimmedCopy(arguments), throwable);
        } else {
            enqueueEvent(level, marker, message, arguments, null);
        }
    }

    /**
     * Serves both plain-message calls (throwable null) and message-plus-exception calls. In both
     * cases the argument array is null, not empty.
     */
    public final void logThrowable(Level level, Marker marker, String message, Throwable throwable) {
        enqueueEvent(level, marker, message, null, throwable);
    }

    /**
     * The single argument is always wrapped as a format argument, even if it is a Throwable. Java
     * picks overloads by static type, so info("x", (Object) ex) lands here, while a
     * Throwable-typed second argument goes to the (String, Throwable) overload and logThrowable.
     */
    public final void logSingleArg(Level level, Marker marker, String message, Object singleArg) {
        enqueueEvent(level, marker, message, new Object[]{singleArg}, null);
    }

    @Override
    public String getName() {
        return this.name;
    }

    /**
     * Returning true keeps callers that guard with an is-enabled check from skipping their log
     * call.
     */
    @Override
    public boolean isTraceEnabled() {
        return true;
    }

    @Override
    public boolean isDebugEnabled() {
        return true;
    }

    @Override
    public boolean isInfoEnabled() {
        return true;
    }

    @Override
    public boolean isWarnEnabled() {
        return true;
    }

    @Override
    public boolean isErrorEnabled() {
        return true;
    }

    /**
     * The Marker variants ignore the marker and also return true.
     */
    @Override
    public boolean isTraceEnabled(Marker marker) {
        return true;
    }

    @Override
    public boolean isDebugEnabled(Marker marker) {
        return true;
    }

    @Override
    public boolean isInfoEnabled(Marker marker) {
        return true;
    }

    @Override
    public boolean isWarnEnabled(Marker marker) {
        return true;
    }

    @Override
    public boolean isErrorEnabled(Marker marker) {
        return true;
    }

    /**
     * Message-only calls go through logThrowable with a null throwable, so the event carries
     * neither arguments nor an exception.
     */
    @Override
    public void trace(String message) {
        logThrowable(Level.TRACE, null, message, null);
    }

    @Override
    public void trace(String format, Object arg) {
        logSingleArg(Level.TRACE, null, format, arg);

    }

    @Override
    public void trace(String format, Object argA, Object argB) {
        logTwoArgs(Level.TRACE, null, format, argA, argB);
    }

    /**
     * Java passes a bare call like trace("x", a, b, c) as a new three-element array, which
     * logVarargs then checks for a trailing Throwable.
     */
    @Override
    public void trace(String format, Object... argArray) {
        logVarargs(Level.TRACE, null, format, argArray);
    }

    @Override
    public void trace(String message, Throwable t) {
        logThrowable(Level.TRACE, null, message, t);
    }

    /**
     * The DEBUG overloads repeat the TRACE routing exactly; only the level differs.
     */
    @Override
    public void debug(String message) {
        logThrowable(Level.DEBUG, null, message, null);
    }

    @Override
    public void debug(String format, Object arg) {
        logSingleArg(Level.DEBUG, null, format, arg);
    }

    @Override
    public void debug(String format, Object argA, Object argB) {
        logTwoArgs(Level.DEBUG, null, format, argA, argB);
    }

    @Override
    public void debug(String format, Object... argArray) {
        logVarargs(Level.DEBUG, null, format, argArray);
    }

    @Override
    public void debug(String message, Throwable t) {
        logThrowable(Level.DEBUG, null, message, t);
    }

    @Override
    public void info(String message) {
        logThrowable(Level.INFO, null, message, null);
    }

    @Override
    public void info(String format, Object arg) {
        logSingleArg(Level.INFO, null, format, arg);
    }

    @Override
    public void info(String format, Object argA, Object argB) {
        logTwoArgs(Level.INFO, null, format, argA, argB);
    }

    @Override
    public void info(String format, Object... argArray) {
        logVarargs(Level.INFO, null, format, argArray);
    }

    @Override
    public void info(String message, Throwable t) {
        logThrowable(Level.INFO, null, message, t);
    }

    @Override
    public void warn(String message) {
        logThrowable(Level.WARN, null, message, null);
    }

    @Override
    public void warn(String format, Object arg) {
        logSingleArg(Level.WARN, null, format, arg);
    }

    @Override
    public void warn(String format, Object argA, Object argB) {
        logTwoArgs(Level.WARN, null, format, argA, argB);
    }

    @Override
    public void warn(String format, Object... argArray) {
        logVarargs(Level.WARN, null, format, argArray);
    }

    @Override
    public void warn(String message, Throwable t) {
        logThrowable(Level.WARN, null, message, t);
    }

    /**
     * The ERROR overloads follow the same routing as the other levels.
     */
    @Override
    public void error(String message) {
        logThrowable(Level.ERROR, null, message, null);
    }

    @Override
    public void error(String format, Object arg) {
        logSingleArg(Level.ERROR, null, format, arg);
    }

    @Override
    public void error(String format, Object argA, Object argB) {
        logTwoArgs(Level.ERROR, null, format, argA, argB);
    }

    @Override
    public void error(String format, Object... argArray) {
        logVarargs(Level.ERROR, null, format, argArray);
    }

    @Override
    public void error(String message, Throwable t) {
        logThrowable(Level.ERROR, null, message, t);
    }

    /**
     * The Marker overloads mirror the ones above and pass the caller's marker to each event
     * instead of null.
     */
    @Override
    public void trace(Marker marker, String message) {
        logThrowable(Level.TRACE, marker, message, null);
    }

    @Override
    public void trace(Marker marker, String format, Object arg) {
        logSingleArg(Level.TRACE, marker, format, arg);
    }

    @Override
    public void trace(Marker marker, String format, Object argA, Object argB) {
        logTwoArgs(Level.TRACE, marker, format, argA, argB);
    }

    @Override
    public void trace(Marker marker, String format, Object... argArray) {
        logVarargs(Level.TRACE, marker, format, argArray);
    }

    @Override
    public void trace(Marker marker, String message, Throwable t) {
        logThrowable(Level.TRACE, marker, message, t);
    }

    @Override
    public void debug(Marker marker, String message) {
        logThrowable(Level.DEBUG, marker, message, null);
    }

    @Override
    public void debug(Marker marker, String format, Object arg) {
        logSingleArg(Level.DEBUG, marker, format, arg);
    }

    @Override
    public void debug(Marker marker, String format, Object argA, Object argB) {
        logTwoArgs(Level.DEBUG, marker, format, argA, argB);
    }

    @Override
    public void debug(Marker marker, String format, Object... argArray) {
        logVarargs(Level.DEBUG, marker, format, argArray);
    }

    @Override
    public void debug(Marker marker, String message, Throwable t) {
        logThrowable(Level.DEBUG, marker, message, t);
    }

    @Override
    public void info(Marker marker, String message) {
        logThrowable(Level.INFO, marker, message, null);
    }

    @Override
    public void info(Marker marker, String format, Object arg) {
        logSingleArg(Level.INFO, marker, format, arg);
    }

    @Override
    public void info(Marker marker, String format, Object argA, Object argB) {
        logTwoArgs(Level.INFO, marker, format, argA, argB);
    }

    @Override
    public void info(Marker marker, String format, Object... argArray) {
        logVarargs(Level.INFO, marker, format, argArray);
    }

    @Override
    public void info(Marker marker, String message, Throwable t) {
        logThrowable(Level.INFO, marker, message, t);
    }

    @Override
    public void warn(Marker marker, String message) {
        logThrowable(Level.WARN, marker, message, null);
    }

    @Override
    public void warn(Marker marker, String format, Object arg) {
        logSingleArg(Level.WARN, marker, format, arg);
    }

    @Override
    public void warn(Marker marker, String format, Object argA, Object argB) {
        logTwoArgs(Level.WARN, marker, format, argA, argB);
    }

    @Override
    public void warn(Marker marker, String format, Object... argArray) {
        logVarargs(Level.WARN, marker, format, argArray);
    }

    @Override
    public void warn(Marker marker, String message, Throwable t) {
        logThrowable(Level.WARN, marker, message, t);
    }

    @Override
    public void error(Marker marker, String message) {
        logThrowable(Level.ERROR, marker, message, null);
    }

    @Override
    public void error(Marker marker, String format, Object arg) {
        logSingleArg(Level.ERROR, marker, format, arg);
    }

    @Override
    public void error(Marker marker, String format, Object argA, Object argB) {
        logTwoArgs(Level.ERROR, marker, format, argA, argB);
    }

    @Override
    public void error(Marker marker, String format, Object... argArray) {
        logVarargs(Level.ERROR, marker, format, argArray);
    }

    @Override
    public void error(Marker marker, String message, Throwable t) {
        // As in every overload here, the call returns once the event is queued.
        logThrowable(Level.ERROR, marker, message, t);
    }

}
