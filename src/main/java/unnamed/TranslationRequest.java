package unnamed;

/**
 * ML Kit telemetry record written by LanguagePairEncoder; the encoder only takes it as its value type.
 */
public final class TranslationRequest {
}
