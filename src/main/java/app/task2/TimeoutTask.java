/*
 * A BaseTask that stores a callback, a name and an enabled flag, and runs the callback each time
 * its timeout is read.
 */
package app.task2;

import callback.Callback2;

public final class TimeoutTask extends BaseTask {
    final Callback2 callback;
    final String name;
    final boolean enabled;

    public TimeoutTask(Callback2 callback, String name, boolean enabled, String label, boolean flag) {
        super(label, flag);
        this.callback = callback;
        this.name = name;
        this.enabled = enabled;
    }

    @Override
    public long getTimeout() {
        // The callback runs on every call, so each read of the timeout triggers it once before -1
        // is returned.
        this.callback.invoke();
        return -1;
    }
}
