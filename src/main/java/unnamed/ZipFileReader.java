/*
 * Opens a zip archive with java.util.zip, using the file-name charset set beforehand (UTF-8 by
 * default). isValidZipFile only tries to open the archive, isEncrypted looks at the first local
 * header's flags, and extractAll writes each entry below the destination folder.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A zip archive to unpack (the zip4j ZipFile calls the app makes), over java.util.zip. Entries
 * encrypted with a password can't be read by java.util.zip, so extractAll fails on them.
 */
public class ZipFileReader {
    private final File file;
    /**
     * Set this before isValidZipFile or extractAll. An unknown charset name makes Charset.forName
     * throw, which isValidZipFile turns into false and extractAll passes on.
     */
    private String charset = "UTF-8";
    private String password;

    public ZipFileReader(String path) {
        this.file = new File(path);
    }

    public File getFile() { return file; }
    public void setFileNameCharset(String charset) { this.charset = charset; }
    public void setPassword(String password) { this.password = password; }

    public boolean isValidZipFile() {
        if (!file.isFile()) return false;
        try (ZipFile zip = new ZipFile(file, Charset.forName(charset))) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** True when an entry has the encryption flag (bit 0 of the general purpose flags). */
    public boolean isEncrypted() {
        try (InputStream in = new FileInputStream(file)) {
            byte[] header = new byte[8];
            // Bytes 0 and 1 must be the PK signature, and bit 0 of byte 6 (the low byte of the
            // first entry's general purpose flags) must be set. A file shorter than 8 bytes, or a
            // short first read, gives false.
            return in.read(header) == 8 && header[0] == 'P' && header[1] == 'K' && (header[6] & 1) != 0;
        } catch (IOException e) {
            return false;
        }
    }

    public void extractAll(String destination) throws IOException {
        File root = new File(destination);
        // The trailing separator stops a sibling such as /out2 from passing the prefix test for
        // /out.
        String rootPath = root.getCanonicalPath() + File.separator;
        try (ZipFile zip = new ZipFile(file, Charset.forName(charset))) {
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(root, entry.getName());
                // An entry whose resolved path leaves the destination, such as ../x, is skipped
                // without an error.
                if (!out.getCanonicalPath().startsWith(rootPath)) continue; // no paths outside the folder
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                // Parent folders are made here because an archive need not list a directory entry
                // before the files inside it.
                if (parent != null && !parent.exists()) parent.mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) os.write(buffer, 0, n);
                }
            }
        }
    }
}
