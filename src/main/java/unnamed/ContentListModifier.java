/*
 * Callback that edits a list of Lottie animation contents through the iterator it is given.
 */
package unnamed;

import com.airbnb.lottie.animation.content.Content;

import java.util.ListIterator;

public interface ContentListModifier {
    void modifyContents(ListIterator<Content> contentsIterator);
}
