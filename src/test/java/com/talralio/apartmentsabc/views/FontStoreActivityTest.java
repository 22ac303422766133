/*
 * Tests the font store in three ways: the store screen fetching its list from a LocalServer, the
 * manage screen deleting a downloaded font, and a row tap downloading a font. Installed fonts are
 * kept in TtfDbManager keyed by id, and each record points at a local file. The tests seed that
 * store or read it directly. The manage screen is reached by building it from the intent the store
 * screen starts.
 */
package com.talralio.apartmentsabc.views;

import static com.talralio.apartmentsabc.Settle.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.common.bean.system.Ttf;
import com.talralio.common.bean.system.TtfDbEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import unnamed.TtfDbManager;

/** Fonts for the free-layout canvas — the font store loads the server's fonts into its grid. */
@RunWith(RobolectricTestRunner.class)
public class FontStoreActivityTest {
    @Test
    public void fontStoreListsTheServersFonts() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            // Two fonts are answered, so the grid should end with exactly two items.
            server.answer("/public/api/Robot/ttf", "{\"status\":1,\"data\":[{\"id\":1,\"name\":\"Kai\",\"file_ttf\":\"http://127.0.0.1:8103/kai.ttf\"},"
                    + "{\"id\":2,\"name\":\"Song\",\"file_ttf\":\"http://127.0.0.1:8103/song.ttf\"}]}");
            FontStoreActivity activity = Robolectric.buildActivity(FontStoreActivity.class).setup().get();
            RecyclerView grid = activity.findViewById(com.talralio.apartmentsabc.R.id.recyclerView);
            // Polled every 150 ms for up to 3 s, because the grid fills only after the request
            // returns.
            waitFor(() -> grid.getAdapter().getItemCount() > 0, 3000, 150); // the pull-to-refresh animation starts the request
            assertNotNull(server.await("Robot/ttf"));
            assertEquals(2, grid.getAdapter().getItemCount());
        }
    }

    /** Font management — the downloaded fonts are listed and a marked one is deleted with its file. */
    @Test
    public void manageDeletesAMarkedFont() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        // Only Kai gets a real file, so its deletion can be checked by the file disappearing.
        File kai = new File(app.getFilesDir(), "kai.ttf");
        Files.write(kai.toPath(), new byte[]{1});
        // Records two fonts with ids 1 and 2. Song's path names a file that is never written.
        for (int id = 1; id <= 2; id++) {
            Ttf ttf = new Ttf();
            ttf.setId(id);
            ttf.setName(id == 1 ? "Kai" : "Song");
            TtfDbManager.getInstance().saveTtf(ttf, id == 1 ? kai.getPath() : new File(app.getFilesDir(), "song.ttf").getPath());
        }
        FontStoreActivity store = Robolectric.buildActivity(FontStoreActivity.class).setup().get();
        store.findViewById(com.talralio.apartmentsabc.R.id.tv_manage).performClick();
        // The manage screen is opened by the store, so the intent the store sent is captured and
        // then used to build that screen.
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(FontStoreManageActivity.class.getName(), next.getComponent().getClassName());
        // visible() lays out the grid, so findViewHolderForAdapterPosition can return row 0.
        FontStoreManageActivity manage = Robolectric.buildActivity(FontStoreManageActivity.class, next).setup().visible().get();
        RecyclerView grid = manage.findViewById(com.talralio.apartmentsabc.R.id.recyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Row 0 is expected to be Kai (id 1), which the file and record checks below confirm.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(com.talralio.apartmentsabc.R.id.checkView).performClick();
        manage.findViewById(com.talralio.apartmentsabc.R.id.btn_delete).performClick();
        // The count is read right after the tap with no looper pumping, so the removal must happen
        // within the click itself.
        assertEquals(1, grid.getAdapter().getItemCount());
        // Deleting a font removes its file as well as its record.
        assertFalse(kai.exists());
        assertNull(TtfDbManager.getInstance().getTtfDbEntity(1));
    }

    /** A font downloaded from the store is recorded at the file the download wrote. */
    @Test
    public void aDownloadedFontIsRecordedAtItsFile() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            // file_ttf is given as a bare name, and its download is answered at
            // /public/upload/hei.ttf, where the app resolves such names.
            server.answer("/public/api/Robot/ttf", "{\"status\":1,\"data\":[{\"id\":3,\"name\":\"Hei\",\"file_ttf\":\"hei.ttf\"}]}");
            // Three bytes are enough, as only the file's existence is checked.
            server.answer("/public/upload/hei.ttf", new byte[]{1, 2, 3});
            FontStoreActivity activity = Robolectric.buildActivity(FontStoreActivity.class).setup().visible().get();
            RecyclerView grid = activity.findViewById(com.talralio.apartmentsabc.R.id.recyclerView);
            // Waits until row 0 is bound before tapping it.
            waitFor(() -> grid.findViewHolderForAdapterPosition(0) != null, 3000, 150);
            grid.findViewHolderForAdapterPosition(0).itemView.performClick();
            // The record appears only after the download finishes, so it is polled for up to 5 s.
            waitFor(() -> TtfDbManager.getInstance().getTtfDbEntity(3) != null, 5000, 150);
            TtfDbEntity hei = TtfDbManager.getInstance().getTtfDbEntity(3);
            // The entity is already loaded, so its path can still be read after the record is
            // deleted.
            hei.delete(); // the recorded fonts outlive the test
            // The path stored in the record must name an existing file, which shows the record
            // points at what the download wrote.
            assertTrue(new File(hei.getLocalFile_ttf()).exists());
        }
    }
}
