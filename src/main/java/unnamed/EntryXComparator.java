/*
 * Sorts MPAndroidChart entries by ascending x with Float.compare, so a NaN x sorts after every
 * number.
 */
package unnamed;

import com.github.mikephil.charting.data.Entry;

import java.util.Comparator;

/** Orders chart entries by x. */
public class EntryXComparator implements Comparator<Entry> {
    @Override
    public int compare(Entry a, Entry b) {
        return Float.compare(a.getX(), b.getX());
    }
}
