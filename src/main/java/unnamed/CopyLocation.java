package unnamed;

/**
 * Where the copy pen takes its image from: the source point and the touch point it is dragged from
 * (image coordinates). copy() gives an independent copy for an item to keep.
 */
public class CopyLocation {
    public float sourceX;
    public float sourceY;
    public float touchX;
    public float touchY;

    public CopyLocation copy() {
        CopyLocation location = new CopyLocation();
        location.sourceX = sourceX;
        location.sourceY = sourceY;
        location.touchX = touchX;
        location.touchY = touchY;
        return location;
    }
}
