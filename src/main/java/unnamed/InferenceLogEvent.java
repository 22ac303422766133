package unnamed;

/**
 * ML Kit telemetry record written by InferenceStatsEncoder; the encoder only takes it as its value type.
 */
public final class InferenceLogEvent {
}
