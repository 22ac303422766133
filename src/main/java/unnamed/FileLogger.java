package unnamed;

/** The device log writer (LogManager) under the name the log front uses. */
public class FileLogger extends LogManager {
}
