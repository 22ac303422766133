package unnamed;

/**
 * ML Kit telemetry record written by ErrorEventEncoder; the encoder only takes it as its value type.
 */
public final class ErrorEvent {
}
