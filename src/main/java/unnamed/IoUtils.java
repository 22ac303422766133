package unnamed;

/** Stream closing (IOUtils) under another name the code uses. */
public class IoUtils extends IOUtils {
}
