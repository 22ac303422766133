package unnamed;

/** The app log front (Logger2) under another name the code uses. */
public class LogUtils extends Logger2 {
}
