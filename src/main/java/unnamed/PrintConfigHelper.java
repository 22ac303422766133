package unnamed;

/** Whether an edit model prints as text by default (EditModelHelper) under another name. */
public class PrintConfigHelper extends EditModelHelper {
    private static final PrintConfigHelper INSTANCE = new PrintConfigHelper();

    public static PrintConfigHelper getInstance() {
        return INSTANCE;
    }
}
