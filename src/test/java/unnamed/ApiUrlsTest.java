package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** How the app builds its addresses: the prefixes per service, full addresses kept, the test gateway. */
public class ApiUrlsTest {
    private static final String BASE = System.getProperty("apiUrls.local", "http://127.0.0.1:8089");

    /** A file path from the server goes under public/upload/; a full address is kept as it is. */
    @Test
    public void uploadUrlPrefixesPathsAndKeepsFullAddresses() {
        assertEquals(BASE + "/public/upload/img/a.png", ApiUrls.getUploadUrl("img/a.png"));
        assertEquals("https://cdn.example/a.png", ApiUrls.getUploadUrl("https://cdn.example/a.png"));
    }

    /** The data service has its own prefix (api/ without public/), unlike the admin services. */
    @Test
    public void dataAndApiServicesHaveTheirOwnPrefixes() {
        assertEquals(BASE + "/api/jin/index", ApiUrls.dataJinIndex);
        assertEquals(BASE + "/public/api/login/index", ApiUrls.loginIndex);
        assertEquals(BASE + "/public/member/coin", ApiUrls.memberCoin);
    }

    /** The open API base is read per call: the test environment adds the test-gateway segment. */
    @Test
    public void openApiBaseFollowsTheTestEnvironment() {
        assertEquals(BASE + "/openapi/", ApiUrls.getOpenApiBase());
        ApiUrls.testEnv = true;
        try {
            assertEquals(BASE + "/test-gateway/openapi/", ApiUrls.getOpenApiBase());
        } finally {
            ApiUrls.testEnv = false;
        }
    }
}
