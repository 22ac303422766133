/*
 * Checks that the pen's print screen flattens the stored new-word entries into one list. The words
 * are saved as JSON under "pen_print_content", EpenWordPrintActivity is opened in "word" mode, and
 * the main looper is drained. The test then counts the rows in the screen's RecyclerView.
 */
package com.talralio.apartmentsabc.activity.pen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PreferenceStore;

/** The pen's new words handed over for printing are laid out, every entry's items in order. */
@RunWith(RobolectricTestRunner.class)
public class EpenWordPrintActivityTest {
    @Test
    public void penWordsAreLaidOutForPrinting() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        // what the pen page's "print" route stores before it opens this screen
        PreferenceStore.putString(app, "pen_print_content", "[{\"analysis_content\":[{\"word\":\"apple\",\"translation\":\"苹果\"},"
                + "{\"word\":\"pear\",\"translation\":\"梨\"}]},{\"analysis_content\":[{\"word\":\"plum\",\"translation\":\"李子\"}]}]");
        // The "word" mode extra is what the screen is given along with the stored words; the
        // content itself is never passed in the intent.
        Intent intent = new Intent(app, EpenWordPrintActivity.class).putExtra("mode", "word");
        EpenWordPrintActivity activity = Robolectric.buildActivity(EpenWordPrintActivity.class, intent).setup().get();
        // Draining the main looper lets work the screen posted during setup run before the adapter
        // is read, so the count reflects the loaded words.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView words = activity.findViewById(R.id.mRecyclerView);
        // The first entry holds two words and the second holds one, so 2 + 1 = 3 rows. The count
        // only comes out as 3 if the items of every entry are flattened into a single list.
        assertEquals(3, words.getAdapter().getItemCount());
    }
}
