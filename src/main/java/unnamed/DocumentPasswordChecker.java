/*
 * Decides whether a PDF path needs a password by trying to open it with the platform PdfRenderer.
 * A SecurityException means protected. Any other outcome counts as not protected, including a name
 * without a .pdf suffix, a path that isn't a file, or another open error. The last three public
 * methods only forward to isEncrypted.
 */
package unnamed;

import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import java.io.File;

/** Whether a PDF file needs a password to open (other files: no). */
public class DocumentPasswordChecker {
    private static final DocumentPasswordChecker INSTANCE = new DocumentPasswordChecker();

    public static DocumentPasswordChecker getInstance() {
        return INSTANCE;
    }

    public boolean isEncrypted(String path) {
        if (path == null || !path.toLowerCase().endsWith(".pdf")) return false;
        File file = new File(path);
        if (!file.isFile()) return false;
        // Opening the renderer is the test itself, and try-with-resources closes both the renderer
        // and the descriptor right away.
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd)) {
            return false;
        } catch (SecurityException e) {
            // A SecurityException from PdfRenderer is taken as a password requirement.
            return true;
        } catch (Exception e) {
            // Damaged or unreadable files are reported as not protected rather than raising an
            // error.
            return false;
        }
    }

    public boolean isPasswordProtected(String path) { return isEncrypted(path); }
    public boolean isPasswordRequired(String path) { return isEncrypted(path); }
    public boolean needsPassword(String path) { return isEncrypted(path); }
}
