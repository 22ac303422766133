package unnamed;

/**
 * ML Kit telemetry record written by InferenceEventEncoder; the encoder only takes it as its value type.
 */
public final class InferenceEvent {
}
