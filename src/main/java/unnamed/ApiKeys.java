package unnamed;

public class ApiKeys {
    /**
     * Static and non-final, so any code can reassign it for the whole process.
     */
    public static String apiKey = "YOUR_APP_ID";

    /** The same WeChat app id under the name Main6Activity uses; set from apiKey at class load. */
    public static String WECHAT_APP_ID = apiKey;
}
