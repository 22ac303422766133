/*
 * Tests the home function editor and the draft box it leads to. The first test enters edit mode
 * and taps the header's right button. It expects a save request at the stub server before the
 * screen returns to its normal state. The draft tests first call startupBackupDone and put sticker
 * drafts into DraftStore. They then build HomeDraftActivity, either from the intent the editor
 * starts for the drafts function or directly on the fixed-length tab, and read its list rows.
 */
package com.talralio.apartmentsabc.activity.home;

import static com.talralio.apartmentsabc.Settle.startupBackupDone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.LocalServer;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.activity.draft.HomeDraftActivity;
import com.talralio.apartmentsabc.model.HomeFuncInfo;
import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.scanidentify.base.Constant$DraftsIndex;
import com.talralio.apartmentsabc.v2.dialog.DraftPreviewDialog;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DraftStore;

/** Editing the home functions; "done" saves the chosen functions and leaves edit mode. */
@RunWith(RobolectricTestRunner.class)
public class HomeEditActivityTest {
    @Test
    public void doneSavesTheFunctionsAndLeavesEditMode() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        try (LocalServer server = new LocalServer()) {
            server.answer("/public/api/save_home_funcs", "{\"status\":1}");
            HomeEditActivity activity = Robolectric.buildActivity(HomeEditActivity.class).setup().get();
            activity.findViewById(R.id.tv_edit).performClick();
            // A visible drag tip is how the test tells that edit mode is on.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_drag_tip).getVisibility());
            // The done action is the header's right button, found inside head_view.
            activity.findViewById(R.id.head_view).findViewById(R.id.tvRight).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNotNull(server.await("save_home_funcs"));
            // A pause and a drain of the main looper, so the save reply's callback has run before
            // the visibility checks.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            // Leaving edit mode is detected by the edit button coming back and the drag tip going
            // away.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_edit).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.tv_drag_tip).getVisibility());
        }
    }

    /** The drafts function opens the draft box, which lists the saved sticker drafts and previews a tapped one. */
    @Test
    public void draftBoxListsStickerDraftsAndPreviewsOne() throws InterruptedException {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        // Both draft tests call this before touching DraftStore.
        startupBackupDone();
        for (String name : new String[]{"Cat", "Dog"}) {
            StickerDraft draft = new StickerDraft();
            // Both drafts get the same type and the current time, and the box is expected to list
            // exactly these two.
            draft.setDraftType(1);
            draft.setName(name);
            draft.setTime(System.currentTimeMillis());
            DraftStore.addDraft(draft);
        }
        HomeEditActivity activity = Robolectric.buildActivity(HomeEditActivity.class).setup().get();
        HomeFuncInfo drafts = new HomeFuncInfo();
        // Only the id is set; the next assertion checks that the editor routes this id to the
        // draft box.
        drafts.setId(18);
        activity.onItemClick(drafts);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeDraftActivity.class.getName(), next.getComponent().getClassName());
        // visible() attaches the window, so the RecyclerView lays out and has view holders for the
        // lookups below.
        HomeDraftActivity box = Robolectric.buildActivity(HomeDraftActivity.class, next).setup().visible().get();
        RecyclerView list = box.findViewById(R.id.rv_drafts);
        assertEquals(2, list.getAdapter().getItemCount());
        // Taps the row at position 1, the second draft.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The latest dialog must be a DraftPreviewDialog, and it must be showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DraftPreviewDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The draft box's fixed-length tab lists a long-text draft saved without its text info, by its name. */
    @Test
    public void fixedLengthTabListsADraftWithoutTextInfo() throws InterruptedException {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        startupBackupDone();
        StickerDraft draft = new StickerDraft();
        // This draft has only a type, a name and a time and no text info, yet its row must still
        // show the name.
        draft.setDraftType(6);
        draft.setName("Notes");
        draft.setTime(System.currentTimeMillis());
        DraftStore.addDraft(draft);
        // The tab is chosen by the showDraftsIndex extra set to FIXED_LENGTH, not by a tap.
        HomeDraftActivity box = Robolectric.buildActivity(HomeDraftActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HomeDraftActivity.class).putExtra("showDraftsIndex", Constant$DraftsIndex.FIXED_LENGTH)).setup().visible().get();
        RecyclerView list = box.findViewById(R.id.rv_drafts);
        assertEquals("Notes", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }
}
