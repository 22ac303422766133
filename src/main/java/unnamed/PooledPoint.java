/*
 * Reusable 2D point from a shared pool created with 64 entries and growth factor 0.5; obtain sets
 * x and y on a pooled object, and recycle returns it to the pool.
 */
package unnamed;

public class PooledPoint extends ObjectPool.Poolable {

    public double x, y;
    public static ObjectPool<PooledPoint> POOL;

    static {
        POOL = ObjectPool.create(64, new PooledPoint(0,0));
        POOL.setGrowthFactor(0.5f);
    }

    private PooledPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static PooledPoint obtain(double x, double y) {
        final PooledPoint result = POOL.get();
        result.x = x;
        result.y = y;
        return result;
    }

    public static void recycle(PooledPoint point) {
        POOL.release(point);
    }

    @Override
    public ObjectPool.Poolable newInstance() {
        return new PooledPoint(0, 0);
    }

    @Override
    public String toString() {
        // No separator: x 1.0 and y 2.0 print as 1.02.0.
        return String.valueOf(x) + String.valueOf(y);
    }
}
