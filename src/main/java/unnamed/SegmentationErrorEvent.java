package unnamed;

/**
 * ML Kit telemetry record written by SegmentationErrorEncoder; the encoder only takes it as its value type.
 */
public final class SegmentationErrorEvent {
}
