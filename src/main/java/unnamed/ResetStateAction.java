/*
 * State action whose fail, cancel and pause handlers share one pattern. Each switches via
 * changeState to a value taken from the controller (c(i) for fail, field o for cancel, field n for
 * pause), passes that same value to the controller's d, and ends with j().g(). execute only
 * forwards to the controller's h.
 */
package unnamed;

import com.amap.api.col._3sl.h2;

public class ResetStateAction extends SwitchableState {
    public ResetStateAction(int i, h2 controller) {
        super(i, controller);
    }

    @Override
    public void fail(int i) {
        changeState(this.controller.c(i));
        h2 controller = this.controller;
        controller.d(controller.c(i));
        this.controller.j().g();
    }

    @Override
    public void cancel() {
        changeState(this.controller.o);
        h2 controller = this.controller;
        controller.d(controller.o);
        this.controller.j().g();
    }

    @Override
    public void execute() {
        this.controller.h();
    }

    @Override
    public void pause() {
        changeState(this.controller.n);
        h2 controller = this.controller;
        controller.d(controller.n);
        this.controller.j().g();
    }
}
