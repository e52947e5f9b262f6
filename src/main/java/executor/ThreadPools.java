/*
 * Builds fixed-size executors whose threads come from NamedThreadFactory, each with a bounded
 * queue sized from the processor count. Once every thread is busy and the queue is full, the
 * executor's default handler rejects further submissions.
 */
package executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {


    public static ThreadPoolExecutor newCpuBoundPool(String threadPoolName) {
        // With 4 processors this gives 9 threads and room for 9 queued tasks; core and maximum are
        // equal, so the keep-alive of 0 has no effect.
        int size = Runtime.getRuntime().availableProcessors() * 2 + 1;
        BlockingQueue<Runnable> bq = new LinkedBlockingQueue<>(size);

        return new ThreadPoolExecutor(size, size,
                0L, TimeUnit.MILLISECONDS, bq, NamedThreadFactory.create(threadPoolName));
    }

    public static ThreadPoolExecutor newSinglePool(String threadPoolName) {
        // The processor count sizes only the queue; one thread runs tasks one at a time in
        // submission order.
        int size = Runtime.getRuntime().availableProcessors();
        BlockingQueue<Runnable> bq = new LinkedBlockingQueue<>(size);

        return new ThreadPoolExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS, bq, NamedThreadFactory.create(threadPoolName));
    }
}
