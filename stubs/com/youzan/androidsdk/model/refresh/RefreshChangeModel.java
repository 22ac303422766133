// Stand-in for the Youzan shop SDK's RefreshChangeModel (com.youzan.androidsdk.model.refresh): whether
// the page allows pull-to-refresh.
package com.youzan.androidsdk.model.refresh;

public class RefreshChangeModel {
    private boolean enable;

    public RefreshChangeModel() {
    }

    public RefreshChangeModel(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
