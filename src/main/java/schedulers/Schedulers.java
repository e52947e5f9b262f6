/*
 * Creates five shared Scheduler fields once, in a static initializer, and exposes the io one
 * through ioScheduler, the only public method. Four of them are obtained by handing SchedulerHooks
 * a Callable whose call() returns a holder class's INSTANCE, and each field keeps whatever the
 * matching SchedulerHooks.init method returns. The trampoline scheduler comes straight from
 * k_2.d(), without a hook.
 */
package schedulers;

import hooks.SchedulerHooks;
import io.reactivex.internal.schedulers.b_2;
import io.reactivex.internal.schedulers.c_2;
import io.reactivex.internal.schedulers.d_2;
import io.reactivex.internal.schedulers.j_2;
import io.reactivex.internal.schedulers.k_2;
import scheduling.Scheduler;

import java.util.concurrent.Callable;

public abstract class Schedulers {

    static final Scheduler io;
    static final Scheduler computation;
    static final Scheduler newThread;
    static final Scheduler trampoline;
    static final Scheduler single;

    static {
        // Each supplier only points at a holder, so a concrete scheduler object is built only if
        // and when SchedulerHooks runs that supplier's call().
        newThread = SchedulerHooks.initNewThread(new NewThreadSupplier());
        computation = SchedulerHooks.initComputation(new ComputationSupplier());
        io = SchedulerHooks.initIo(new IoSupplier());
        trampoline = k_2.d();
        single = SchedulerHooks.initSingle(new SingleSupplier());
    }

    /**
     * Passes the stored io scheduler through SchedulerHooks.onIoScheduler on every call and
     * returns that result, not the field directly.
     */
    public static Scheduler ioScheduler() {
        return SchedulerHooks.onIoScheduler(io);
    }

    static final class ComputationSupplier implements Callable {

        @Override
        public Scheduler call() {
            return Schedulers.ComputationHolder.INSTANCE;
        }
    }

    static final class NewThreadSupplier implements Callable {

        @Override
        public Scheduler call() {
            return Schedulers.NewThreadHolder.INSTANCE;
        }
    }

    static final class SingleSupplier implements Callable {

        @Override
        public Scheduler call() {
            return Schedulers.SingleHolder.INSTANCE;
        }
    }

    static final class IoSupplier implements Callable {

        @Override
        public Scheduler call() {
            return Schedulers.IoHolder.INSTANCE;
        }
    }

    /**
     * Each holder's INSTANCE is created when the holder class is first touched, which the JVM does
     * once and thread-safely, so a supplier returns the same object on every call.
     */
    static abstract class SingleHolder {

        static final Scheduler INSTANCE = new d_2();
    }

    static abstract class IoHolder {

        static final Scheduler INSTANCE = new c_2();
    }

    static abstract class ComputationHolder {

        static final Scheduler INSTANCE = new b_2();
    }

    static abstract class NewThreadHolder {

        static final Scheduler INSTANCE = new j_2();
    }
}
