/*
 * Provides one process-wide thread pool sized to the CPU count. getInstance creates the ThreadPool
 * wrapper once, using double-checked locking, and the wrapper builds its ThreadPoolExecutor on the
 * first execute call.
 */
package com.selnovik.xuetang.util;

import com.bumptech.glide.load.engine.executor.FifoPriorityThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/*
 * Class for thread handle
 */
public class TaskExecutor {
    private static ThreadPool instance = null;

    public static class ThreadPool {
        private ThreadPoolExecutor pool;
        private long keepAliveSeconds;
        private int maxPoolSize;
        private int corePoolSize;

        private ThreadPool(int corePoolSize, int maxPoolSize, long keepAliveSeconds) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveSeconds = keepAliveSeconds;
        }

        public void execute(Runnable runnable) {
            if (null == pool) {
                // Core and maximum sizes are equal and the queue is unbounded, so the pool never
                // grows past core size and the one-second keep-alive does not end core threads.
                // AbortPolicy rejects tasks only once the executor is shut down.
                pool = new ThreadPoolExecutor(this.corePoolSize, this.maxPoolSize, this.keepAliveSeconds,
                        TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), new FifoPriorityThreadPoolExecutor.DefaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            }
            pool.execute(runnable);
        }

        /**
         * Removes the task only while it is still queued; a running or finished task is
         * unaffected.
         */
        public void remove2(Runnable runnable) {
            if (pool != null)
                pool.getQueue().remove(runnable);
        }

    }

    public static ThreadPool getInstance() {
        if (null == instance) {
            synchronized (ThreadPool.class) {
                if (null == instance) {
                    // For example, on 8 cores both the core and maximum sizes are 8.
                    int cpuNum = Runtime.getRuntime().availableProcessors();
                    int coreNum = cpuNum;
                    int maxNum = cpuNum;
                    instance = new ThreadPool(coreNum, maxNum, 1L);
                }
            }
        }
        return instance;
    }
}
