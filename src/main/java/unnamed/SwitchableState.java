package unnamed;

import com.amap.api.col._3sl.h2;

/**
 * A controller state that can be paused, cancelled or failed while it runs.
 */
public abstract class SwitchableState extends ControllerState {

    public SwitchableState(int state, h2 controller) {
        super(state, controller);
    }
}
