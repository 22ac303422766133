// Stand-in for AMap's obfuscated thread-pool settings (real package com.amap.api.col.3sl, class v3 and
// its builder v3.a): pool size, queue and thread name for b4.
package com.amap.api.col._3sl;

import java.util.concurrent.BlockingQueue;

public final class v3 {
    final int poolSize;
    final int queueSize;
    final BlockingQueue<Runnable> queue;
    final String name;

    private v3(a builder) {
        this.poolSize = builder.poolSize;
        this.queueSize = builder.queueSize;
        this.queue = builder.queue;
        this.name = builder.name;
    }

    public static final class a {
        private int poolSize = 1;
        private int queueSize = 256;
        private BlockingQueue<Runnable> queue;
        private String name = "amap-pool";

        /** Number of threads. */
        public a a(int poolSize) {
            this.poolSize = poolSize;
            return this;
        }

        /** Capacity of the default queue. */
        public a h(int queueSize) {
            this.queueSize = queueSize;
            return this;
        }

        /** The work queue to use. */
        public a d(BlockingQueue<Runnable> queue) {
            this.queue = queue;
            return this;
        }

        /** Name prefix of the threads. */
        public a b(String name) {
            this.name = name;
            return this;
        }

        public v3 e() {
            return new v3(this);
        }
    }
}
