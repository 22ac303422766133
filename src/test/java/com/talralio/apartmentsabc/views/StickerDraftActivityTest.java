/*
 * Exercises the label-drafts page and its search screen against drafts added straight to
 * DraftStore. It covers listing and confirmed deletion, search by part of a name, and isFromLetter
 * reaching a new note after the page gets a new intent. Each test accepts privacy and calls
 * startupBackupDone before touching the store or building an activity. The drafts are added before
 * the page is built.
 */
package com.talralio.apartmentsabc.views;

import static com.talralio.apartmentsabc.Settle.startupBackupDone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.StickerDraft;
import com.talralio.apartmentsabc.views.custom.CustomSearchEditView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.DraftStore;

@RunWith(RobolectricTestRunner.class)
public class StickerDraftActivityTest {
    /**
     * Builds a type-1 draft, the kind getType1Drafts returns, with empty edit content. The first
     * test expects the draft with the larger time to be listed first.
     */
    private static StickerDraft draft(String name, long time) {
        StickerDraft draft = new StickerDraft();
        draft.setDraftType(1);
        draft.setName(name);
        draft.setEditContent("");
        draft.setTime(time);
        return draft;
    }

    /**
     * Depth-first search for a TextView whose id and exact text both match. The text narrows the
     * match when several views carry the same id. It returns null when nothing matches, so
     * performClick on the result would then throw a NullPointerException.
     */
    private static View find(View root, int id, String text) {
        if (root instanceof TextView && root.getId() == id && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Saved label drafts are listed; deleting one (after confirming) removes it from the list and the store. */
    @Test
    public void draftsAreListedAndDeletedAfterConfirm() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        startupBackupDone();
        DraftStore.addDraft(draft("Shopping list", 1000L));
        DraftStore.addDraft(draft("Bookmarks", 2000L));
        StickerDraftActivity activity = Robolectric.buildActivity(StickerDraftActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Measuring and laying out by hand gives the RecyclerView a 1000 by 3000 box so it creates
        // row holders. Without a layout pass, findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Bookmarks has time 2000, so it comes first even though it was added second.
        assertEquals("Bookmarks", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The row's delete only opens a confirmation. The dialog's tvDelete labelled 删除 is what
        // the test taps to confirm.
        row.findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(activity.getWindow().getDecorView(), R.id.tvDelete, "删除").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());
        // Checking the store as well as the adapter proves the deletion reached DraftStore and not
        // only the list on screen.
        assertEquals(1, DraftStore.getType1Drafts().size());
        assertEquals("Shopping list", DraftStore.getType1Drafts().get(0).getName());
    }

    /** The drafts page's search finds a draft by a word of its name, typed and sent from the keyboard. */
    @Test
    public void searchFindsTheDraftByName() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).setPrivacyAccepted(true); // past LoadingActivity
        startupBackupDone();
        DraftStore.addDraft(draft("Shopping list", 1000L));
        DraftStore.addDraft(draft("Bookmarks", 2000L));
        StickerDraftActivity drafts = Robolectric.buildActivity(StickerDraftActivity.class).setup().get();
        drafts.findViewById(R.id.imgSearch).performClick(); // the bound search icon
        // The search screen is built from the intent that the icon tap started.
        StickerSearchActivity search = Robolectric.buildActivity(StickerSearchActivity.class,
                shadowOf(drafts).getNextStartedActivity()).setup().get();
        Thread.sleep(500); // the box takes the focus after a 300 ms timer
        // Idling after the sleep runs whatever the timer posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        EditText box = (EditText) ((CustomSearchEditView) search.findViewById(R.id.search)).getEditView();
        assertTrue(box.hasFocus());
        box.setText("shop");
        // IME_ACTION_SEARCH acts as the keyboard's search key. The lower-case "shop" is expected
        // to match "Shopping list", so the match ignores case.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        assertEquals("Shopping list", ((StickerDraft) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getName());
    }

    /** The drafts page brought back from a letter opens its new note for the letter. */
    @Test
    public void newNoteAfterReopeningFromALetterIsForTheLetter() throws InterruptedException {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        startupBackupDone();
        ActivityController<StickerDraftActivity> controller = Robolectric.buildActivity(StickerDraftActivity.class).setup();
        // newIntent delivers a second intent to the running page, as when it is brought back. The
        // new-note tap must follow this intent's isFromLetter, since the first intent had none.
        controller.newIntent(new Intent().putExtra("isFromLetter", true));
        controller.get().findViewById(R.id.imgCreateNewNote).performClick(); // the bound new-note button
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(controller.get()).getNextStartedActivity().getBooleanExtra("isFromLetter", false));
    }
}
