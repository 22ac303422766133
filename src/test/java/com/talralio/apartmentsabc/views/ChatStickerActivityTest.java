/*
 * Types a line into the sticker editor, presses back, names the draft in the save prompt and
 * confirms it. It then checks that the draft reached DraftStore and that the screen is finishing.
 * Each step is followed by a main-looper idle, so posted UI work runs before the next step looks
 * for views.
 */
package com.talralio.apartmentsabc.views;

import static com.talralio.apartmentsabc.Settle.startupBackupDone;
import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.talralio.apartmentsabc.R;
import com.xiaopo.flying.ExSticker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.DraftStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatStickerActivityTest {
    /** Back with a typed line, then saving it as a draft in the popup, stores the draft and closes the screen. */
    @Test
    public void savingOnBackStoresTheDraftAndCloses() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        startupBackupDone();
        // visible() attaches the window, so the save prompt's views can be found through the decor
        // view afterwards.
        ChatStickerActivity activity = Robolectric.buildActivity(ChatStickerActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ExSticker) activity.findViewById(R.id.view_sticker)).getEdittext().setText("HELLO");
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.toolbar_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The prompt's fields are looked up from the window's decor view rather than from the
        // activity's content view.
        View root = activity.getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.et_name)).setText("Note");
        root.findViewById(R.id.tv_sure).performClick();
        // The draft is stored asynchronously, so the store is polled every 50 ms for up to 5 s.
        waitFor(() -> DraftStore.loadDrafts().size() > 0, 5000, 50); // the draft is stored
        // Runs the close that was posted after saving, so isFinishing() reflects it.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
