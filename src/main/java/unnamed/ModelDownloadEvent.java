package unnamed;

/**
 * ML Kit telemetry record written by ModelEventEncoder; the encoder only takes it as its value type.
 */
public final class ModelDownloadEvent {
}
