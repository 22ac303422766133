package com.talralio.apartmentsabc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The file rules of the document pipelines: the type by extension, copy that never overwrites, move. */
@RunWith(RobolectricTestRunner.class)
public class FileUtils2Test {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private File file(String name, String text) throws Exception {
        File f = new File(dir.getRoot(), name);
        Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    /** The document type comes from the extension, in any case; others are -1. */
    @Test
    public void documentTypeFollowsTheExtension() {
        assertEquals(210, FileUtils2.getFileTypeCode("/sd/Plan.DOCX"));
        assertEquals(212, FileUtils2.getFileTypeCode("/sd/slides.ppt"));
        assertEquals(213, FileUtils2.getFileTypeCode("/sd/paper.pdf"));
        assertEquals(-1, FileUtils2.getFileTypeCode("/sd/photo.png"));
    }

    /** A copy onto an existing file is refused and leaves that file as it was. */
    @Test
    public void copyNeverOverwrites() throws Exception {
        File src = file("a.txt", "new");
        File dest = file("b.txt", "old");
        assertFalse(FileUtils2.copyOrMoveFile(src, dest, false));
        assertEquals("old", new String(Files.readAllBytes(dest.toPath()), StandardCharsets.UTF_8));
    }

    /** A move makes the missing folder, writes the file there and removes the source. */
    @Test
    public void moveMakesTheFolderAndRemovesTheSource() throws Exception {
        File src = file("a.txt", "page");
        File dest = new File(dir.getRoot(), "print/cache/a.txt");
        assertTrue(FileUtils2.copyOrMoveFile(src, dest, true));
        assertEquals("page", new String(Files.readAllBytes(dest.toPath()), StandardCharsets.UTF_8));
        assertFalse(src.exists());
    }

    /** Saving a sandbox file that is gone copies nothing and is not reported as saved. */
    @Test
    public void missingSandboxFileIsNotSaved() {
        File gone = new File(dir.getRoot(), "gone.pdf");
        File dest = new File(dir.getRoot(), "saved.pdf");
        assertFalse(FileUtils2.copyFileToUri(RuntimeEnvironment.getApplication(), gone.getPath(), Uri.fromFile(dest)));
    }
}
