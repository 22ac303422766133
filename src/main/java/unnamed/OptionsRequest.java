package unnamed;

/**
 * ML Kit telemetry record written by OptionsErrorCodeEncoder; the encoder only takes it as its value type.
 */
public final class OptionsRequest {
}
