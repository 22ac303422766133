package com.talralio.apartmentsabc.mvp.imagePrint.freePiece;

import static com.talralio.apartmentsabc.Settle.settle;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.model.freePieceImage.ImageFreePieceTempDbEntity;
import com.talralio.apartmentsabc.views.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 40: an A4 canvas with a text saved from the save popup becomes a draft in the database that the draft box reads. */
@RunWith(RobolectricTestRunner.class)
public class FreePieceImagePrintActivityTest {
    @Test
    public void savedTextCanvasIsStoredAsADraft() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setPrivacyAccepted(true); // past LoadingActivity
        Intent intent = new Intent(app, FreePieceImagePrintActivity.class).putExtra("LABEPAPERTYPE", 2)
                .putExtra("a4_print_length", 297).putExtra("LABELNAME", "A4").putExtra("LABELDRAFTSID", 0L);
        FreePieceImagePrintActivity activity = Robolectric.buildActivity(FreePieceImagePrintActivity.class, intent).setup().get();
        settle(1000);
        View decor = activity.getWindow().getDecorView();
        decor.findViewById(R.id.ll_menu_item_4).performClick(); // 文字
        settle(1000);
        ((EditText) decor.findViewById(R.id.et_content)).setText("A4 draft words");
        settle(500);
        decor.findViewById(R.id.img_back).performClick();
        settle(500);
        decor.findViewById(R.id.ll_menu_save).performClick();
        settle(1000);
        decor.findViewById(R.id.tvSave).performClick();
        settle(3000);
        assertEquals(1, LitePal.count(ImageFreePieceTempDbEntity.class));
    }
}
