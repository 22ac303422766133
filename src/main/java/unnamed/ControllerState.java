package unnamed;

import com.amap.api.col._3sl.h2;

/**
 * One state of AMap's offline-download controller (h2). A state knows its code and its
 * controller; the actions (execute, pause, cancel, fail) move the controller to another state
 * and default to doing nothing.
 */
public abstract class ControllerState {

    protected final int state;
    protected final h2 controller;
    private ControllerState next;

    public ControllerState(int state, h2 controller) {
        this.state = state;
        this.controller = controller;
    }

    public int getState() {
        return state;
    }

    public h2 getController() {
        return controller;
    }

    /** Remembers the state this one hands over to. */
    public void changeState(ControllerState next) {
        this.next = next;
    }

    public ControllerState getNextState() {
        return next;
    }

    public void execute() {
    }

    public void pause() {
    }

    public void cancel() {
    }

    public void fail(int code) {
    }

    /** States with equal codes are the same state. */
    public boolean equals(ControllerState other) {
        return other != null && other.state == state;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ControllerState && equals((ControllerState) other);
    }

    @Override
    public int hashCode() {
        return state;
    }
}
