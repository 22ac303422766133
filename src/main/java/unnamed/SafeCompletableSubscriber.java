/*
 * Wraps a CompletableSubscriber so that it receives at most one terminal signal. The done flag is
 * set before forwarding, which makes later onCompleted or onError calls do nothing. Errors thrown
 * by the wrapped subscriber are rethrown as OnCompletedFailedException or OnErrorFailedException,
 * after throwIfFatal lets fatal errors pass through unchanged. The wrapper is handed downstream as
 * its Subscription. isUnsubscribed and unsubscribe use the upstream that onSubscribe stores, so
 * onSubscribe must come first.
 */
package unnamed;

import rx.exceptions.Exceptions;
import rx.plugins.RxJavaHooks;

import rx.CompletableSubscriber;
import rx.Subscription;
import rx.exceptions.CompositeException;
import rx.exceptions.OnCompletedFailedException;
import rx.exceptions.OnErrorFailedException;

public final class SafeCompletableSubscriber implements CompletableSubscriber, Subscription {
    public final CompletableSubscriber downstream;

    public Subscription upstream;

    public boolean done;

    /** Creates a safe subscriber by wrapping the actual subscriber. */
    public SafeCompletableSubscriber(CompletableSubscriber downstream) {
        this.downstream = downstream;
    }

    @Override
    public boolean isUnsubscribed() {
        // A terminated wrapper counts as unsubscribed even when upstream is still active.
        return done || upstream.isUnsubscribed();
    }

    @Override
    public void onCompleted() {
        if (done) {
            return;
        }
        done = true;
        try {
            downstream.onCompleted();
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            throw new OnCompletedFailedException(ex);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Every error goes to the global hook first, even one that arrives after termination; that
        // late error is then dropped.
        RxJavaHooks.onError(e);
        if (done) {
            return;
        }
        done = true;
        try {
            downstream.onError(e);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // CompositeException keeps both the original error and the one thrown while delivering
            // it.
            throw new OnErrorFailedException(new CompositeException(e, ex));
        }
    }

    @Override
    public void onSubscribe(Subscription s) {
        upstream = s;
        try {
            downstream.onSubscribe(this);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // If downstream throws while accepting the subscription, upstream is cancelled and the
            // failure is sent to the same downstream through onError.
            s.unsubscribe();
            onError(ex);
        }
    }

    @Override
    public void unsubscribe() {
        upstream.unsubscribe();
    }
}
