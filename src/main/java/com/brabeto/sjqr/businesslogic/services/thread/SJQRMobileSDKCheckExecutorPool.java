/*
 * Runs SDK background work on a single process-wide thread pool that is built once in a static
 * initializer and shared by every caller. Sizing follows the CPU count, threads come from a
 * factory that makes named daemon threads, and the static submit and execute wrappers hand tasks
 * straight to the pool. shutdown and shutdownNow affect every user of the pool, because no method
 * here rebuilds it afterwards.
 */
package com.brabeto.sjqr.businesslogic.services.thread;

import android.util.Log;

import com.brabeto.sjqr.BuildConfig;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SJQRMobileSDKCheckExecutorPool {
    private final static String TAG = "ExecutorPool";

    private static int corePoolSize;
    private static int maximumPoolSize;
    private static int keepAliveTime; // in second
    private static TimeUnit timeUnit;
    private static BlockingQueue queue;
    private static SJQRMobileSDKCheckThreadFactory threadFactory;
    private static ThreadPoolExecutor threadPoolExecutor;

    static {
        int processCount = Runtime.getRuntime().availableProcessors();

        // With 8 processors the core size is 40 and the maximum is 80, while a core size above 255
        // caps the maximum at 255.
        corePoolSize = 5 * processCount;

        if (corePoolSize > 255){
            maximumPoolSize = 255;
        }else {
            maximumPoolSize = 10*processCount;
        }

        // The one-second idle timeout applies only to threads above the core size, because core
        // threads do not time out by default.
        keepAliveTime = 1;
        timeUnit = TimeUnit.SECONDS;
        // Because this queue is unbounded, ThreadPoolExecutor queues new tasks once all core
        // threads are busy and does not start extra threads toward maximumPoolSize.
        queue = new LinkedBlockingQueue();
        threadFactory = new SJQRMobileSDKCheckThreadFactory("checkGroup");
        threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize,
                keepAliveTime, timeUnit,
                queue, threadFactory);

        // CallerRunsPolicy runs a rejected task on the submitting thread, and after shutdown such
        // tasks are discarded.
        threadPoolExecutor.setRejectedExecutionHandler(new ThreadPoolExecutor.CallerRunsPolicy());
    }

    /**
     * Lets queued and running tasks finish but accepts no new ones.
     */
    public static void shutdown(){
        threadPoolExecutor.shutdown();
    }

    /**
     * Interrupts running tasks and returns those that were still queued and never started.
     */
    public static List<java.lang.Runnable> shutdownNow(){
        return threadPoolExecutor.shutdownNow();
    }

    /**
     * Through submit, an exception thrown by the task is captured in the discarded Future and not
     * reported on the worker thread.
     */
    public static void submit(Runnable runnable){
        if(BuildConfig.ISDEBUG){
            new StringBuilder().append(corePoolSize).append("::").append(threadPoolExecutor.getQueue().size());
        }
        threadPoolExecutor.submit(runnable);
    }

    /**
     * Despite its name, this goes through submit, so the result value and any exception end up in
     * a Future that is thrown away.
     */
    public static <T> void execute(Runnable runnable,T type){
        if(BuildConfig.ISDEBUG){
            new StringBuilder().append(corePoolSize).append("::").append(threadPoolExecutor.getQueue().size());
        }
        threadPoolExecutor.submit(runnable,type);
    }

    /**
     * Unlike the submit variants, execute lets an exception thrown by the task reach the worker
     * thread's uncaught-exception handling.
     */
    public static void execute(Runnable runnable){
        if(BuildConfig.ISDEBUG){
            new StringBuilder().append(corePoolSize).append("::").append(threadPoolExecutor.getQueue().size());
        }
        threadPoolExecutor.execute(runnable);
    }

    /**
     * The returned Future gives the Callable's result or its exception through get().
     */
    public static <T> Future submit(Callable<T> callable){
        if(BuildConfig.ISDEBUG){
            new StringBuilder().append(corePoolSize).append("::").append(threadPoolExecutor.getQueue().size());
        }
        return threadPoolExecutor.submit(callable);
    }

    private static class RejectThreadHandler implements RejectedExecutionHandler{

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        }

        private void doLog(Runnable r,ThreadPoolExecutor executor){
            if(BuildConfig.ISDEBUG){
                Log.e(r.toString(),"executor failed."+ executor.getCompletedTaskCount());
            }
        }
    }
}
