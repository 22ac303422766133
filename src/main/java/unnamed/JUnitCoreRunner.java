package unnamed;

import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;
import org.junit.runner.notification.RunNotifier;

/**
 * Allows you to run {@link TestRunner}
 *
 */
public class JUnitCoreRunner {

    /**
     * A single notifier serves every run, so listeners added through addListener stay registered
     * across runs.
     */
    public final RunNotifier notifier= new RunNotifier();

    public static org.junit.runner.a newCore() {
        return new org.junit.runner.a();
    }

    /**
     * Add a listener to be notified as the tests run.
     *
     * @param listener the listener
     * @see RunListener
     */
    public void addListener(RunListener listener) {
        notifier.d(listener);
    }

    /**
     * Remove a listener.
     *
     * @param listener the listener to remove
     */
    public void removeListener(RunListener listener) {
        notifier.o(listener);
    }

    public Result runRequest(Request request) {
        return runRunner(request.getRunner());
    }

    /**
     * Run the tests contained in the provided {@link TestRunner}.
     *
     * @param runner the runner to run
     * @return a {@link Result} describing the details of the test run and the failed tests.
     */
    public Result runRunner(TestRunner runner) {
        Result result= new Result();
        RunListener listener= result.createListener();
        notifier.c(listener);
        // The finally block passes the result's listener to removeListener even if the runner
        // throws, so each Result records only its own run.
        try {
            notifier.k(runner.getDescription());
            runner.run(notifier);
            // Reached only when the runner returns normally.
            notifier.fireTestRunFinished(result);
        }
        finally {
            removeListener(listener);
        }
        return result;
    }
}
