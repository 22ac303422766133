package unnamed;

/**
 * ML Kit telemetry record written by BoundingBoxEncoder; the encoder only takes it as its value type.
 */
public final class BoundingBox {
}
