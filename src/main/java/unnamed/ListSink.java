/*
 * Its accept does nothing with the list or the finished flag.
 */
package unnamed;

import java.util.ArrayList;

public class ListSink<T> {
    public void accept(ArrayList<T> list, boolean isFinished) {
    }
}
