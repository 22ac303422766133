package unnamed;

/**
 * ML Kit telemetry record written by ObjectLabelEncoder; the encoder only takes it as its value type.
 */
public final class DetectedObjectLabel {
}
