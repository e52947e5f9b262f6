package app.events;

/**
 * Receives the first finished (not loading) result of a request, typed as the receiving method
 * declares it (the value is cast unchecked).
 */
public interface ResultCallback<R> {
    void onResult(R result);
}
