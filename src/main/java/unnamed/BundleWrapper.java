/*
 * Holds a public Bundle that starts null; the constructor stores neither argument.
 */
package unnamed;

import android.os.Bundle;

public class BundleWrapper {
    public Bundle bundle = null;

    public BundleWrapper(int processName, Bundle bundle) {
    }
}
