package unnamed;

/** Another name of the app's log front, Logger2 (same aliases). */
public class LogUtil extends Logger2 {
}
