package unnamed;

/**
 * Marker argument of MLKitLoggingOptions' constructor (carries nothing).
 */
public final class LoggingOptionsToken {
}
