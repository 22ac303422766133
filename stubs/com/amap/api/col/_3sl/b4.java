// Stand-in for AMap's obfuscated thread pool (real package com.amap.api.col.3sl, class b4): a fixed
// ThreadPoolExecutor built from v3 settings (g), with named threads.
package com.amap.api.col._3sl;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class b4 extends ThreadPoolExecutor {
    private b4(int poolSize, BlockingQueue<Runnable> queue, ThreadFactory factory) {
        super(poolSize, poolSize, 60L, TimeUnit.SECONDS, queue, factory);
        allowCoreThreadTimeOut(true);
    }

    public static b4 g(v3 settings) {
        final String name = settings.name;
        final AtomicInteger count = new AtomicInteger();
        BlockingQueue<Runnable> queue = settings.queue != null ? settings.queue
                : new LinkedBlockingQueue<Runnable>(Math.max(1, settings.queueSize));
        return new b4(Math.max(1, settings.poolSize), queue, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, name + "-" + count.incrementAndGet());
            }
        });
    }
}
