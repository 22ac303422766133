// Stand-in for AMap's obfuscated offline-download controller (real package com.amap.api.col.3sl,
// class h2), known only from the project's state classes (unnamed.ControllerState and its
// subclasses): it holds named states (l, n, o and c(code)), takes the current one (d), starts work
// (h) and notifies its owner (j().g()). No AMap download engine exists here, so h() does nothing.
package com.amap.api.col._3sl;

import java.util.HashMap;
import java.util.Map;

import unnamed.ControllerState;

public class h2 {
    public ControllerState l;
    public ControllerState n;
    public ControllerState o;

    private final Map<Integer, ControllerState> states = new HashMap<>();
    private ControllerState current;

    public void putState(int code, ControllerState state) {
        states.put(code, state);
    }

    public ControllerState c(int code) {
        return states.get(code);
    }

    public void d(ControllerState state) {
        current = state;
    }

    public ControllerState getCurrent() {
        return current;
    }

    public void h() {
    }

    public h2 j() {
        return this;
    }

    public void g() {
    }
}
