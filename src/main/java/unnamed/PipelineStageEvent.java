package unnamed;

/**
 * ML Kit telemetry record written by StageEventEncoder; the encoder only takes it as its value type.
 */
public final class PipelineStageEvent {
}
