package unnamed;

/** Validity date checks of CommonUtils (isFarFuture, isNotPastDate) under the name the guardian screens use. */
public class AgeUtils extends CommonUtils {
    private static final AgeUtils INSTANCE = new AgeUtils();

    public static AgeUtils getInstance() {
        return INSTANCE;
    }
}
