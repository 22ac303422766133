package unnamed;

public class ApiKeys {
    /**
     * Static and non-final, so any code can reassign it for the whole process.
     */
    public static String apiKey = "YOUR_APP_ID";
}
