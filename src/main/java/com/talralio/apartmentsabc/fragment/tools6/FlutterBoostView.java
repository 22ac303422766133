/*
 * Declares only a callback for Flutter UI shown, hidden and finish events.
 */
package com.talralio.apartmentsabc.fragment.tools6;

public class FlutterBoostView {
    public interface Callback {
        void onFlutterUiDisplayed();
        void onFlutterUiNoLongerDisplayed();
        void finishContainer(Object result);
    }

}
