package unnamed;

/** The Youzan shop login answer: the shop's access token and cookie token. */
public class YouZanLoginResult {
    private String accessToken;
    private String token;

    public YouZanLoginResult(String accessToken, String token) {
        this.accessToken = accessToken;
        this.token = token;
    }

    public String getAccessToken() { return accessToken; }
    public String getToken() { return token; }
}
