package unnamed;

/**
 * ML Kit telemetry record written by RequestResultEncoder; the encoder only takes it as its value type.
 */
public final class RequestResult {
}
