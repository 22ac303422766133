/*
 * Checks collapsing the material image grid. Twelve blank MaterialImage entries are expanded with
 * update(true). An observer then tracks the count the list would believe while update(false)
 * collapses the grid, and that count must be eight.
 */
package com.talralio.apartmentsabc.views.material;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.views.material.adapter.MaterialImgAdapter;
import com.talralio.common.bean.MaterialImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaterialImgAdapterTest {
    /** Collapsing an expanded grid of twelve images tells the list it now holds eight tiles. */
    @Test
    public void collapsingAnExpandedGridReportsEightTiles() {
        List<MaterialImage> imgs = new ArrayList<>();
        for (int i = 0; i < 12; i++) imgs.add(new MaterialImage());
        MaterialImgAdapter adapter = new MaterialImgAdapter(RuntimeEnvironment.getApplication(), imgs);
        adapter.update(true);
        final int[] count = {adapter.getItemCount()};
        // Either kind of notification gives a usable count: onChanged reads the adapter's real
        // count again, and a removed range subtracts its size from the count held before.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                count[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                count[0] -= itemCount;
            }
        });
        adapter.update(false);
        assertEquals(8, count[0]);
    }
}
