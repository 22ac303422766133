/*
 * Checks that the drag helper reorders the adapter's data, not only the views on screen. It uses a
 * two-row RecyclerView hosted in a plain activity.
 */
package com.talralio.apartmentsabc.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.ResizableItem;

@RunWith(RobolectricTestRunner.class)
public class ResizableItemTouchHelperTest {
    /** After the first row is dragged onto the second, a rebind of the first row shows the moved item. */
    @Test
    public void dragMovesTheItemInTheList() {
        // A bare Activity is enough as a host. The list must be attached and laid out before
        // findViewHolderForAdapterPosition returns holders.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        // The items are wrapped in a mutable ArrayList so the adapter can reorder them in place.
        // Arrays.asList alone can't grow or shrink.
        ResizableAdapter adapter = new ResizableAdapter(new ArrayList<>(Arrays.asList(
                new ResizableItem("A", 100, 100), new ResizableItem("B", 100, 100))), null);
        list.setAdapter(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        // onMove is called directly with the holders at positions 0 and 1, with no touch gesture
        // involved.
        new ResizableItemTouchHelper(adapter).onMove(list,
                list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        shadowOf(Looper.getMainLooper()).idle();
        // Rebinding row 0 reads its item from the adapter's data again. Seeing B there proves the
        // list itself changed, not just the moved view.
        adapter.notifyItemChanged(0);
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.title);
        assertEquals("B", title.getText().toString());
    }
}
