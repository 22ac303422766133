package unnamed;

/** The PG2 box check of CommonUtils (isPg2Code) under the name the box screens use. */
public class BoxModelChecker extends CommonUtils {
    private static final BoxModelChecker INSTANCE = new BoxModelChecker();

    public static BoxModelChecker getInstance() {
        return INSTANCE;
    }
}
