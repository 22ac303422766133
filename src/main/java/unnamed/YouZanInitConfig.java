/*
 * Immutable settings built through the nested Builder. Each builder setter stores one value and
 * returns the builder for chaining, and build copies all five values into a new config. Values
 * never set stay null, or false for debug, and nothing is checked.
 */
package unnamed;

import com.youzan.androidsdk.InitCallBack;

/** Settings for starting the Youzan shop SDK (client id, app key, web adapter, ready callback). */
public class YouZanInitConfig {
    private final String clientId;
    private final String appkey;
    /**
     * Typed as Object, so no type is checked here; readers cast it to what they need.
     */
    private final Object adapter;
    private final InitCallBack initCallBack;
    private final boolean debug;

    private YouZanInitConfig(Builder b) {
        clientId = b.clientId;
        appkey = b.appkey;
        adapter = b.adapter;
        initCallBack = b.initCallBack;
        debug = b.debug;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getClientId() { return clientId; }
    public String getAppkey() { return appkey; }
    public Object getAdapter() { return adapter; }
    public InitCallBack getInitCallBack() { return initCallBack; }
    public boolean isDebug() { return debug; }

    public static class Builder {
        private String clientId;
        private String appkey;
        private Object adapter;
        private InitCallBack initCallBack;
        private boolean debug;

        public Builder clientId(String clientId) { this.clientId = clientId; return this; }
        public Builder appkey(String appkey) { this.appkey = appkey; return this; }
        public Builder adapter(Object adapter) { this.adapter = adapter; return this; }
        public Builder initCallBack(InitCallBack callBack) { this.initCallBack = callBack; return this; }
        public Builder debug(boolean debug) { this.debug = debug; return this; }
        /**
         * Each call makes a new config from the builder's values at that moment, so later builder
         * changes leave it unchanged.
         */
        public YouZanInitConfig build() { return new YouZanInitConfig(this); }
    }
}
