package com.talralio.apartmentsabc.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Job 44: fonts for the free-layout canvas — the font store loads the server's fonts into its grid. */
@RunWith(RobolectricTestRunner.class)
public class FontStoreActivityTest {
    @Test
    public void fontStoreListsTheServersFonts() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/Robot/ttf", "{\"status\":1,\"data\":[{\"id\":1,\"name\":\"Kai\",\"file_ttf\":\"http://127.0.0.1:8103/kai.ttf\"},"
                    + "{\"id\":2,\"name\":\"Song\",\"file_ttf\":\"http://127.0.0.1:8103/song.ttf\"}]}");
            FontStoreActivity activity = Robolectric.buildActivity(FontStoreActivity.class).setup().get();
            RecyclerView grid = activity.findViewById(com.talralio.apartmentsabc.R.id.recyclerView);
            for (int i = 0; i < 30 && grid.getAdapter().getItemCount() == 0; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the pull-to-refresh animation starts the request
                Thread.sleep(100);
            }
            assertNotNull(server.await("Robot/ttf"));
            assertEquals(2, grid.getAdapter().getItemCount());
        }
    }
}
