package unnamed;

/** The app log front (Logger2) under another name the code uses. */
public class BaseLogger extends Logger2 {
}
