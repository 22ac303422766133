/*
 * Checks the row labels of the child picker popup. Two children in the same class get semester 1
 * and 2, the popup is shown through PopupBuilder anchored to a view that fills the host, and the
 * label text is read from the first two rows of its RecyclerView.
 */
package com.talralio.apartmentsabc.views.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.common.bean.FamilyDetailBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.PopupBuilder;

/** The AI study child picker — each child's row names its class and its semester (1 上学期, 2 下学期). */
@RunWith(RobolectricTestRunner.class)
public class AiStudyChildsPopupTest {
    @Test
    public void rowsLabelTheChildsSemester() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        View anchor = new View(host);
        // The anchor becomes the whole content view, so it is attached to the window before atView
        // uses it.
        host.setContentView(anchor);
        List<FamilyDetailBean.Childrens> children = new ArrayList<>();
        // semester runs 1 then 2, so row 0 must read 上学期 and row 1 下学期; the names differ only by
        // that number.
        for (int semester = 1; semester <= 2; semester++) {
            FamilyDetailBean.Childrens child = new FamilyDetailBean.Childrens();
            child.setScreen_name("孩子" + semester);
            child.setClass_name("三年级1班");
            child.setSemester(semester);
            children.add(child);
        }
        AiStudyChildsPopup popup = new AiStudyChildsPopup(host, children);
        new PopupBuilder.Builder(host).hasShadowBg(false).atView(anchor).asCustom(popup).show();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = popup.findViewById(R.id.mRecyclerView);
        // The expected text is the class name, " | ", then the semester label, e.g. "三年级1班 | 上学期"
        // for semester 1.
        assertEquals("三年级1班 | 上学期", ((TextView) list.getChildAt(0).findViewById(R.id.id_textView5)).getText().toString());
        assertEquals("三年级1班 | 下学期", ((TextView) list.getChildAt(1).findViewById(R.id.id_textView5)).getText().toString());
    }
}
