/*
 * Computes a file's MD5 by streaming it through MessageDigest and turning the digest into hex with
 * HexUtils. A null argument, a path that isn't a regular file, or any read failure gives an empty
 * string. The other public methods are aliases that take either a File or a path.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/** MD5 of a file's bytes, as 32 lowercase hex digits ("" when the file can't be read). */
public class FileDigestUtils {

    public static String getMd5(File file) {
        if (file == null || !file.isFile()) return "";
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reading in fixed 8192-byte chunks keeps memory use flat however large the file is.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) digest.update(buffer, 0, n);
            // MD5 always yields 16 bytes, and HexUtils turns them into text.
            return HexUtils.bytesToHex(digest.digest());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A null path returns "" directly, since new File(null) would throw a NullPointerException.
     */
    public static String getMd5(String path) { return path == null ? "" : getMd5(new File(path)); }
    public static String computeDigest(File file) { return getMd5(file); }
    public static String getDigest(File file) { return getMd5(file); }
    public static String computeMd5(File file) { return getMd5(file); }
    public static String md5(File file) { return getMd5(file); }
    public static String getFileMd5(File file) { return getMd5(file); }
    public static String getFileDigest(File file) { return getMd5(file); }
    public static String computeDigest(String path) { return getMd5(path); }
    public static String getDigest(String path) { return getMd5(path); }
    public static String computeMd5(String path) { return getMd5(path); }
    public static String md5(String path) { return getMd5(path); }
    public static String getFileMd5(String path) { return getMd5(path); }
    public static String getFileDigest(String path) { return getMd5(path); }
}
