/*
 * On execute, switches to the controller's l value and passes it to d, then calls h and finally
 * j().g(). The order matters because h runs after the state change.
 */
package unnamed;

import com.amap.api.col._3sl.h2;

public class RestoreStateAction extends ControllerState {
    public RestoreStateAction(int i, h2 controller) {
        super(i, controller);
    }

    @Override
    public void execute() {
        changeState(this.controller.l);
        h2 controller = this.controller;
        controller.d(controller.l);
        this.controller.h();
        this.controller.j().g();
    }
}
