/*
 * Dagger module that provides one singleton Executor, a WrappedExecutor around a single-thread
 * executor service.
 */
package unnamed;

import com.google.android.datatransport.runtime.dagger.Module;
import com.google.android.datatransport.runtime.dagger.Provides;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Singleton;

@Module
public abstract class ExecutorModule {
  @Singleton
  @Provides
  public static Executor provideExecutor() {
    return new WrappedExecutor(Executors.newSingleThreadExecutor());
  }
}
