package unnamed;

/**
 * ML Kit telemetry record written by ErrorCodeEncoder and ErrorCodeEncoder2; the encoder only takes it as its value type.
 */
public final class ErrorCodeInfo {
}
