/*
 * Holds one process-wide ThreadPoolExecutor in static fields and wraps starting, restarting,
 * shutting down and task submission around it. The static block builds the first pool when the
 * class loads. shutdown() clears the reference, after which submit and execute silently do nothing
 * until init() or start() creates a new pool. init() rebuilds only when the pool is missing or
 * shutting down, while start() rebuilds every time it is called, reusing the queue and thread
 * factory already held.
 */
package com.brabeto.tpqr.businesslogic.services.thread;

import android.util.Log;

import com.brabeto.tpqr.BuildConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TPQRMobileSDKCheckExecutorPool {


    private static final String TAG = "ExecutorPool";

    private static int corePoolSize;
    private static int maximumPoolSize;
    private static int keepAliveTime;
    private static TimeUnit timeUnit;
    private static BlockingQueue queue;
    private static ThreadPoolExecutor threadPoolExecutor;
    private static TPQRMobileSDKCheckThreadFactory TPQRMobileSDKCheckThreadFactory;

    static {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // Example: 8 processors give 40 core threads and an 80-thread maximum. Because the queue
        // below is an unbounded LinkedBlockingQueue, ThreadPoolExecutor queues work once the core
        // threads are busy and never adds threads past corePoolSize, so neither the maximum nor
        // the one-second keep-alive changes the pool's size.
        corePoolSize = availableProcessors * 5;
        maximumPoolSize = corePoolSize <= 255 ? availableProcessors * 10 : 255;
        keepAliveTime = 1;
        timeUnit = TimeUnit.SECONDS;
        queue = new LinkedBlockingQueue();
        // Worker threads come out named checkGroup--1, checkGroup--2 and so on.
        TPQRMobileSDKCheckThreadFactory = new TPQRMobileSDKCheckThreadFactory("checkGroup");

        threadPoolExecutor = new ThreadPoolExecutor(corePoolSize,
                maximumPoolSize,
                keepAliveTime,
                timeUnit,
                queue,
                TPQRMobileSDKCheckThreadFactory);

        // CallerRunsPolicy runs a rejected task on the submitting thread unless the pool is shut
        // down, in which case the task is dropped. With an unbounded queue, rejection happens
        // essentially only after shutdown, so here the task is dropped and, in debug builds, the
        // completed count is logged.
        threadPoolExecutor.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy() {
            public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
                super.rejectedExecution(runnable, threadPoolExecutor);
                if(BuildConfig.ISDEBUG) {
                    Log.e("TPQRMobileSDK-PRO", "rejectedExecution failed." + threadPoolExecutor.getCompletedTaskCount());
                }
            }
        });
    }

    /**
     * Only logs the completed-task count in debug builds, so a task rejected through this handler
     * is neither run nor queued.
     */
    private static class RejectThreadHandler implements RejectedExecutionHandler {
        private void doLog(Runnable r, ThreadPoolExecutor executor) {
            if(BuildConfig.ISDEBUG) {
                Log.e("TPQRMobileSDK-PRO", "executor failed." + executor.getCompletedTaskCount());
            }
        }

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            if(BuildConfig.ISDEBUG) {
                Log.e("TPQRMobileSDK-PRO", "rejectedExecution failed." + executor.getCompletedTaskCount());
            }

        }
    }


    public static void init() {
        try{
            // A shut-down executor cannot take work again, so a pool that is shut down,
            // terminating or terminated is replaced rather than reused.
            if(threadPoolExecutor == null) {
                start();
            } else if(threadPoolExecutor.isShutdown() ||
                    threadPoolExecutor.isTerminated() ||
                    threadPoolExecutor.isTerminating()) {
                start();
            }
            if (BuildConfig.ISDEBUG) {
            }
        }catch (Exception e) {
            if(BuildConfig.ISDEBUG) {
                Log.e("TPQRMobileSDK-PRO", "Thread pool init failed." + e);
            }
        }
    }

    public static void shutdown() {
        try{
            if(threadPoolExecutor != null) {
                threadPoolExecutor.shutdown();
            }
            // Clearing the reference after shutdown() lets already-queued tasks finish on the old
            // pool, while new submissions through this class are ignored until a restart.
            threadPoolExecutor = null;
            if (BuildConfig.ISDEBUG) {
            }
        }catch (Exception e) {
            if(BuildConfig.ISDEBUG) {
                Log.e("TPQRMobileSDK-PRO", "Thread pool shutdown failed." + e);
            }
        }
    }

    public static List<Runnable> shutdownNow() {
        // This returns the tasks that never started, or an empty list when no pool is live.
        if (threadPoolExecutor == null) {
            return new ArrayList<Runnable>();
        }
        // The field is not cleared here, so it keeps pointing at a shut-down pool; init() detects
        // that and rebuilds.
        return threadPoolExecutor.shutdownNow();
    }

    /**
     * Replaces the current reference without shutting the old pool down, so it belongs where no
     * live pool exists; init() performs that check before calling it.
     */
    public static void start() {
        // The queue is normally already set by the static block, so a restarted pool takes over
        // the same queue object the previous pool used.
        if(queue == null) {
            queue = new LinkedBlockingQueue();
        }

        if(TPQRMobileSDKCheckThreadFactory == null) {
            TPQRMobileSDKCheckThreadFactory = new TPQRMobileSDKCheckThreadFactory("checkGroup");
        }

        threadPoolExecutor = new ThreadPoolExecutor(corePoolSize,
                maximumPoolSize,
                keepAliveTime,
                timeUnit,
                queue,
                TPQRMobileSDKCheckThreadFactory);

        threadPoolExecutor.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy() {
            public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
                super.rejectedExecution(runnable, threadPoolExecutor);
                if(BuildConfig.ISDEBUG && threadPoolExecutor !=  null) {
                    Log.e("TPQRMobileSDK-PRO", "rejectedExecution failed." + threadPoolExecutor.getCompletedTaskCount());
                }
            }
        });
    }

    /**
     * Uses submit, so an exception thrown by the runnable is held in the discarded Future instead
     * of reaching the thread's uncaught-exception handler.
     */
    public static void submit(Runnable runnable) {
        if (threadPoolExecutor != null) {
            if (BuildConfig.ISDEBUG) {
                new StringBuilder().append(corePoolSize).append("::").append(threadPoolExecutor.getQueue().size());
            }
            threadPoolExecutor.submit(runnable);
        }
    }

    /**
     * Unlike submit, execute lets an exception from the task escape to the worker thread's
     * uncaught-exception handler.
     */
    public static void execute(Runnable runnable) {
        if (threadPoolExecutor != null) {
            if (BuildConfig.ISDEBUG) {
                new StringBuilder().append(corePoolSize).append("::").append(threadPoolExecutor.getQueue().size());
            }
            threadPoolExecutor.execute(runnable);
        }
    }

    /**
     * Returns null when no pool is live, so callers must check the result before calling get().
     */
    public static <T> Future submit(Callable<T> task) {
        if (threadPoolExecutor != null) {
            if (BuildConfig.ISDEBUG) {
                new StringBuilder().append(corePoolSize).append("::").append(threadPoolExecutor.getQueue().size());
            }
            return threadPoolExecutor.submit(task);
        }
        return null;
    }

    /**
     * The value e is only what the returned Future would yield, and that Future is discarded here.
     */
    public static <T> void execute(Runnable task, T e) {
        if (threadPoolExecutor != null) {
            if (BuildConfig.ISDEBUG) {
                new StringBuilder().append(corePoolSize).append("::").append(threadPoolExecutor.getQueue().size());
            }
            threadPoolExecutor.submit(task,e);
        }
    }
}
