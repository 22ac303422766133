package unnamed;

/** Where a print was started from, for the print records (kept by UserManager). */
public class PrintStatistics {
    private static final PrintStatistics INSTANCE = new PrintStatistics();

    public static PrintStatistics getInstance() {
        return INSTANCE;
    }

    public void setSource(String source) {
        UserManager.getInstance().setPrintSource(source);
    }
}
