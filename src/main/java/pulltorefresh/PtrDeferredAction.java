package pulltorefresh;

/**
 * The callback runnable is deferred until {@link #finish()} is called
 */
public abstract class PtrDeferredAction implements Runnable {

    /**
     * 0 not started, 1 running, 2 finished.
     */
    private byte state = 0;
    private Runnable callback;

    /**
     * run callback actions and set status to finished
     */
    public void finish() {
        if (callback != null) {
            callback.run();
        }
        // Set after the callback runs, so a schedule call made inside the callback still sees the
        // earlier state.
        state = 2;
    }

    /**
     * Start run action. Note: this method can only call runnable once
     *
     * @param callback the callback runnable run in {@link #finish()}
     */
    public void schedule(Runnable callback) {
        if (callback != null) {
            this.callback = callback;
        }
        // run() executes only from state 0. When finished, the callback runs again at once. While
        // running, only the callback is replaced.
        switch (state) {
            case 0:
                state = 1;
                run();
                break;
            case 2:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Lets the next schedule call run() again.
     */
    public void reset() {
        state = 0;
    }

    public void setOnFinish(Runnable callback) {
        this.callback = callback;
    }

    public void scheduleNow() {
        // null keeps the callback already set.
        schedule(null);
    }
}
