package unnamed;

/**
 * ML Kit telemetry record written by UseCasesEncoder; the encoder only takes it as its value type.
 */
public final class UseCaseEvent {
}
