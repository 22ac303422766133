package unnamed;

/**
 * ML Kit telemetry record written by IdentifiedLanguageEncoder; the encoder only takes it as its value type.
 */
public final class IdentifiedLanguageResult {
}
