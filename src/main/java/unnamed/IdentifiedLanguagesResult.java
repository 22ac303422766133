package unnamed;

/**
 * ML Kit telemetry record written by IdentifiedLanguagesEncoder; the encoder only takes it as its value type.
 */
public final class IdentifiedLanguagesResult {
}
