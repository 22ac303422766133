package unnamed;

import java.util.List;

/** Android-PickerView's ArrayWheelAdapter under the name the app uses. */
public class ArrayWheelAdapter<T> extends com.bigkoo.pickerview.adapter.ArrayWheelAdapter<T> {
    public ArrayWheelAdapter(List<T> items) {
        super(items);
    }
}
