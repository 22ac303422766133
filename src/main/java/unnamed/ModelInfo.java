package unnamed;

/**
 * ML Kit telemetry record written by ModelInfoEncoder; the encoder only takes it as its value type.
 */
public final class ModelInfo {
}
