package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryWrapper extends WorkScheduler {
   public final ThreadFactory threadFactory;

   public ThreadFactoryWrapper(ThreadFactory threadFactory) {
      this.threadFactory = threadFactory;
   }

   @Override
   public WorkScheduler.Worker createWorker() {
      return new ThreadFactoryWorker(this.threadFactory);
   }
}
