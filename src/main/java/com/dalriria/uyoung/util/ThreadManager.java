/*
 * A process-wide pool of three daemon threads, created lazily through a holder class on the first
 * get() call. execute queues a task on the pool, and isMainThread compares the caller's looper
 * with the main looper.
 */
package com.dalriria.uyoung.util;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台任务线程池
 */
public class ThreadManager {
    private static final int POOL_SIZE = 3;

    private final ExecutorService executor;

    private ThreadManager() {
        final AtomicInteger count = new AtomicInteger();
        executor = Executors.newFixedThreadPool(POOL_SIZE, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                // Threads are numbered from 1 in creation order: ThreadManager-1, ThreadManager-2,
                // ThreadManager-3.
                Thread thread = new Thread(r, "ThreadManager-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    private static class Holder {
        private static final ThreadManager instance = new ThreadManager();
    }

    public static ThreadManager get() {
        return Holder.instance;
    }

    public void execute(Runnable runnable) {
        // When all three threads are busy, more tasks wait in the fixed pool's unbounded queue.
        executor.execute(runnable);
    }

    public boolean isMainThread() {
        // myLooper() is null on a thread without a looper, so such a thread counts as not the main
        // thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
