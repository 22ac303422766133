package unnamed;

import java.util.List;

/** The list wheel adapter (ArrayWheelAdapter) under its short (minified) name. */
public class pi<T> extends ArrayWheelAdapter<T> {
    public pi(List<T> items) {
        super(items);
    }
}
