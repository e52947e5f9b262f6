// Stand-in for the Alipay IAP common SDK (not served here): runs scheduled tasks on one timer thread, each again after its nextDelayMillSeconds() until cancelled.
package com.alipay.iap.android.common.task;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TimerTaskManager {
    /** A repeating task. run() calls call() when at least nextDelayMillSeconds() have passed since the last call. */
    public abstract static class BaseTask implements Runnable {
        private long lastCallTime;

        public abstract void call();

        /** Delay in milliseconds before the next run. */
        public abstract int nextDelayMillSeconds();

        @Override
        public void run() {
            long now = SystemClock.elapsedRealtime();
            if (lastCallTime == 0 || now - lastCallTime >= nextDelayMillSeconds()) {
                lastCallTime = now;
                call();
            }
        }
    }

    private static final TimerTaskManager INSTANCE = new TimerTaskManager();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "iap-timer");
        t.setDaemon(true);
        return t;
    });
    // a task's current run token: a run goes on, and comes again, only while its token is still the task's
    private final Map<BaseTask, Object> tokens = new ConcurrentHashMap<>();
    private final Map<BaseTask, Future<?>> futures = new ConcurrentHashMap<>();

    private TimerTaskManager() {}

    public static TimerTaskManager getInstance() { return INSTANCE; }

    /** Runs the task now, then again after each of its delays, until cancelTask. */
    public void scheduleTask(BaseTask task) {
        if (task == null) return;
        cancelTask(task);
        Object token = new Object();
        tokens.put(task, token);
        runAfter(task, token, 0);
    }

    public void cancelTask(BaseTask task) {
        if (task == null) return;
        tokens.remove(task);
        Future<?> f = futures.remove(task);
        if (f != null) f.cancel(false);
    }

    private void runAfter(final BaseTask task, final Object token, long delay) {
        Future<?> f = timer.schedule(() -> {
            if (tokens.get(task) != token) return;
            try {
                task.run();
            } finally {
                if (tokens.get(task) == token) runAfter(task, token, Math.max(0, task.nextDelayMillSeconds()));
            }
        }, delay, TimeUnit.MILLISECONDS);
        if (tokens.get(task) == token) futures.put(task, f); else f.cancel(false);
    }
}
