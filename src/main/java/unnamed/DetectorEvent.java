package unnamed;

/**
 * ML Kit telemetry record written by DetectorEventEncoder; the encoder only takes it as its value type.
 */
public final class DetectorEvent {
}
