package unnamed;

/**
 * ML Kit telemetry record written by LanguageEventEncoder; the encoder only takes it as its value type.
 */
public final class LanguageRequest {
}
