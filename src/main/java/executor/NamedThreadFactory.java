/*
 * Creates non-daemon, normal-priority threads and logs each one as it is made. Each thread is
 * named from a fixed prefix, then a pool number, then a counter that each factory keeps. The pool
 * number is static, so two factories made with the same name still get distinct prefixes, e.g.
 * "Mtr_io-1-thread-" and "Mtr_io-2-thread-".
 */
package executor;

import app.taldera.TcmLogger;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {

    /**
     * Shared by every instance of the class; each constructor call takes the next value, starting
     * at 1.
     */
    private static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    private final ThreadGroup group;
    /**
     * Per-factory counter, so thread numbering restarts at 1 for each new factory.
     */
    private final AtomicInteger threadNumber = new AtomicInteger(1);
    private final String namePrefix;

    public NamedThreadFactory(String prefix) {
        SecurityManager s = System.getSecurityManager();
        // When a security manager is installed it supplies the thread group; otherwise new threads
        // join the group of the thread that built the factory.
        group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        namePrefix = prefix + POOL_NUMBER.getAndIncrement() +
                "-thread-";
    }

    @Override
    public Thread newThread(final Runnable r) {
        // Names run prefix plus 1, 2, 3 and so on, e.g. "Mtr_io-1-thread-3" for this factory's
        // third thread.
        String threadName = namePrefix + threadNumber.getAndIncrement();
        TcmLogger.getLogger().i("MtrThreadFactory", "new Thread " + threadName);
        // A stack size of 0 leaves the choice to the platform default.
        Thread t = new Thread(group, r,
                threadName,
                0);
        // A new thread inherits daemon status and priority from the thread that creates it, so
        // both are reset here to keep pool threads uniform.
        if (t.isDaemon())
            t.setDaemon(false);
        if (t.getPriority() != Thread.NORM_PRIORITY)
            t.setPriority(Thread.NORM_PRIORITY);
        return t;
    }

    /**
     * The first factory ever created by create("io") gets the prefix "Mtr_io-1-thread-".
     */
    public static ThreadFactory create(String name) {
        return new NamedThreadFactory("Mtr_" + name + "-");
    }
}
