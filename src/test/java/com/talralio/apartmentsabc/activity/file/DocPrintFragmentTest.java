/*
 * Checks that a file returned from the document picker ends up as the first row of the document
 * print list. The test builds the file print activity and takes its first fragment. It pauses and
 * stops the activity as the picker would, then feeds the picked file's URI straight to the
 * fragment's result handler. Finally it restarts and resumes the activity before reading the
 * adapter's data.
 */
package com.talralio.apartmentsabc.activity.file;

import static com.talralio.apartmentsabc.Settle.settle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.talralio.apartmentsabc.R;
import com.talralio.apartmentsabc.views.MyApplication;
import com.talralio.apartmentsabc.office.bean.FileBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

/** A document picked under 本地文档 is listed on the document print page when the user is back from the picker. */
@RunWith(RobolectricTestRunner.class)
public class DocPrintFragmentTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void pickedDocumentIsListed() throws Exception {
        ((MyApplication) RuntimeEnvironment.getApplication()).setPrivacyAccepted(true); // past LoadingActivity
        File picked = dir.newFile("report-58.pdf");
        // A PDF header is written so the file is not empty. The file name is the label the list
        // row must show.
        Files.write(picked.toPath(), "%PDF-1.4\n".getBytes());
        ActivityController<FilePrintActivity> controller = Robolectric.buildActivity(FilePrintActivity.class).setup();
        DocPrintFragment page = (DocPrintFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        controller.pause().stop(); // the picker covers the page
        // The result arrives while the page is stopped, so the row has to survive the restart and
        // resume that follow.
        page.onActivityResult(10042, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        controller.restart().resume();
        // Waits before reading the list, so that work started by the result has had time to
        // finish.
        settle(2000);
        RecyclerView list = controller.get().findViewById(R.id.rv_file);
        // The adapter is read through BaseQuickAdapter's data list rather than through the views,
        // so the check does not depend on layout.
        FileBean first = (FileBean) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals("report-58.pdf", first.getName());
    }
}
