package com.talralio.apartmentsabc.views.form;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TableViewTest {
    /** A cell of three lines is drawn: the text shrinks as far as it can and drawing ends. */
    @Test(timeout = 20000)
    public void threeLineCellIsDrawn() {
        TableView table = new TableView(Robolectric.buildActivity(Activity.class).setup().get());
        table.viewWidth = 300;
        table.viewHeight = 300;
        table.cells.get(0).setText("a\nb\nc");
        table.layoutCells();
        table.drawCellText(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        assertEquals(1f, table.textPaint.getTextSize(), 0f);
    }
}
