package unnamed;

/**
 * ML Kit telemetry record written by SubjectSegmenterEncoder; the encoder only takes it as its value type.
 */
public final class SubjectSegmenterEvent {
}
