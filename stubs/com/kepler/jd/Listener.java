// Stand-in for JD Kepler's Listener (com.kepler.jd): holder of the SDK's callback interfaces.
package com.kepler.jd;

public class Listener {
    public interface AsyncInitListener {
        void onSuccess();

        void onFailure();
    }

    private Listener() {
    }
}
