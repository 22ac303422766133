/*
 * Checks the cup binding dialog's refusal rule. Two children come from JSON: Ann with
 * wdevice_count 10, and Bo with wdevice_count 1 but pdevice_count 10. Tapping Ann's row must show
 * the hint and leave confirm without effect; after the list is laid out so Bo's row exists,
 * tapping it and confirming must hand Bo (id 2) to the listener. Bo passing shows that a
 * pdevice_count of 10 does not block a child here.
 */
package com.talralio.apartmentsabc.views.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.interfaces.OnCustomItemClickListener;
import com.talralio.common.bean.c50.DeviceC6ChildrensBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import unnamed.JsonUtils;

/** Binding a cup to a child: a child at the cup limit can't be confirmed, another child can. */
@RunWith(RobolectricTestRunner.class)
public class CupBindDialogTest {
    @Test
    public void childAtTheCupLimitIsRefusedAndAnotherIsBound() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One-slot array so the anonymous listener can store the child it receives; it stays null
        // until a confirm gets through.
        DeviceC6ChildrensBean.Children[] picked = new DeviceC6ChildrensBean.Children[1];
        CupBindDialog dialog = new CupBindDialog(activity);
        dialog.setChildren(JsonUtils.parseList("[{\"id\":1,\"screen_name\":\"Ann\",\"wdevice_count\":10},"
                + "{\"id\":2,\"screen_name\":\"Bo\",\"wdevice_count\":1,\"pdevice_count\":10}]", DeviceC6ChildrensBean.Children.class));
        dialog.setOnCustomItemClickListener(new OnCustomItemClickListener<DeviceC6ChildrensBean.Children>() {
            @Override
            public void onCustomItemClick(DeviceC6ChildrensBean.Children child) {
                picked[0] = child;
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = dialog.findViewById(R.id.inherited_identity_rv);
        assertEquals(3, rows.getAdapter().getItemCount()); // two children and "create a new child"
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.id_7f0a0a13).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.hint_tv).getVisibility());
        dialog.findViewById(R.id.confirm_btn).performClick();
        assertNull(picked[0]);
        rows.scrollToPosition(1);
        // Measuring and laying out at a fixed 1000 by 3000 pixels after the scroll gives the list
        // room to bind a holder for position 1.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 3000); // brings the next (screen-high) row in
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.id_7f0a0a13).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // not a double tap
        dialog.findViewById(R.id.confirm_btn).performClick();
        // 2L is Bo's id, so the listener received Bo and not Ann.
        assertEquals(2L, picked[0].getId());
    }
}
