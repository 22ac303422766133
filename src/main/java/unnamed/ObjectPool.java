/*
 * Recycles objects of one Poolable type to avoid new allocations. The pool keeps a stack of
 * objects and a count of filled slots. get takes from the top and refills by copying the model
 * when the pool is empty. release pushes an object back and doubles the array when it is full.
 * Both are synchronized on the pool.
 */
package unnamed;

/**
 * A pool of reusable objects of one Poolable type. get() hands out a pooled object (refilling the pool
 * from the model's newInstance() when it runs dry); release() gives one back, growing the pool when full.
 */
public class ObjectPool<T extends ObjectPool.Poolable> {
    private Object[] objects;
    private int capacity;
    private int count;
    private final T modelObject;
    private float growthFactor = 1f;

    public abstract static class Poolable {
        public abstract Poolable newInstance();
    }

    private ObjectPool(int capacity, T modelObject) {
        if (capacity <= 0) {
            throw new IllegalArgumentException("Object Pool must be instantiated with a capacity greater than 0!");
        }
        this.capacity = capacity;
        this.objects = new Object[capacity];
        this.modelObject = modelObject;
        refill(growthFactor);
    }

    public static synchronized <T extends Poolable> ObjectPool<T> create(int capacity, T modelObject) {
        return new ObjectPool<T>(capacity, modelObject);
    }

    /**
     * The factor is clamped to the range 0 to 1; refill still creates at least one object at 0.
     */
    public void setGrowthFactor(float factor) {
        if (factor > 1f) {
            factor = 1f;
        } else if (factor < 0f) {
            factor = 0f;
        }
        this.growthFactor = factor;
    }

    @SuppressWarnings("unchecked")
    public synchronized T get() {
        if (count <= 0) {
            refill(growthFactor);
        }
        count--;
        T result = (T) objects[count];
        objects[count] = null;
        return result;
    }

    /**
     * When the pool is full, a capacity of 4 becomes 8, and later refills fill up to the new
     * capacity.
     */
    public synchronized void release(T object) {
        if (count >= objects.length) {
            Object[] bigger = new Object[capacity * 2];
            System.arraycopy(objects, 0, bigger, 0, objects.length);
            objects = bigger;
            capacity = bigger.length;
        }
        objects[count++] = object;
    }

    private void refill(float percentage) {
        // With capacity 10 and factor 0.5, fill is 5, so slots from count up to 4 get new copies.
        // The constructor uses factor 1 and fills every slot.
        int fill = Math.max(1, (int) (capacity * percentage));
        fill = Math.min(fill, capacity);
        for (int i = count; i < fill; i++) {
            objects[i] = modelObject.newInstance();
        }
        count = Math.max(count, fill);
    }
}
