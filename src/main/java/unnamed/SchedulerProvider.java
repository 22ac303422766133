package unnamed;

import com.luck.picture.lib.config.SelectMimeType;

/** Media types the picture picker is opened with. */
public class SchedulerProvider {
    public static int provide() {
        return SelectMimeType.ofImage();
    }

    public static int io() {
        return SelectMimeType.ofImage();
    }
}
