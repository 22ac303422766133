package unnamed;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.Runner;
import org.junit.runner.notification.RunListener;
import org.junit.runner.notification.RunNotifier;

/**
 * Allows you to run {@link Runner}
 *
 */
public class JUnitCoreRunner {

    /**
     * A single notifier serves every run, so listeners added through addListener stay registered
     * across runs.
     */
    public final RunNotifier notifier= new RunNotifier();

    public static JUnitCore newCore() {
        return new JUnitCore();
    }

    /**
     * Add a listener to be notified as the tests run.
     *
     * @param listener the listener
     * @see RunListener
     */
    public void addListener(RunListener listener) {
        notifier.addListener(listener);
    }

    /**
     * Remove a listener.
     *
     * @param listener the listener to remove
     */
    public void removeListener(RunListener listener) {
        notifier.removeListener(listener);
    }

    public Result runRequest(Request request) {
        return runRunner(request.getRunner());
    }

    /**
     * Run the tests contained in the provided {@link Runner}.
     *
     * @param runner the runner to run
     * @return a {@link Result} describing the details of the test run and the failed tests.
     */
    public Result runRunner(Runner runner) {
        Result result= new Result();
        RunListener listener= result.createListener();
        notifier.addFirstListener(listener);
        // The finally block passes the result's listener to removeListener even if the runner
        // throws, so each Result records only its own run.
        try {
            notifier.fireTestRunStarted(runner.getDescription());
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
