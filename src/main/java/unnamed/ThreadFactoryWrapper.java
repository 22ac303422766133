/*
 * RxJava Scheduler whose createWorker call returns a new NewThreadWorker built from the
 * ThreadFactory given at construction.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

import rx.Scheduler;
import rx.internal.schedulers.NewThreadWorker;

public final class ThreadFactoryWrapper extends Scheduler {
   public final ThreadFactory threadFactory;

   public ThreadFactoryWrapper(ThreadFactory threadFactory) {
      this.threadFactory = threadFactory;
   }

   @Override
   public Scheduler.Worker createWorker() {
      return new NewThreadWorker(this.threadFactory);
   }
}
