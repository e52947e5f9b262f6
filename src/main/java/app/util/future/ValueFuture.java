package app.util.future;

/**
 * <p>Utility representing a value which might not have been calculated yet or be available locally, so that it can
 * be accessed and used in synchronous code as well as asynchronous.
 *
 * <p>The value can be provided manually with {@link SettableFuture}
 *
 * @param <T> Type of value being wrapped by this instance
 */
public interface ValueFuture<T> {

	/**
	 * Add a listener that gets notified when the value has been loaded or provided. If the data has already been
	 * loaded then it will be handed to the task runner for reporting to the listener
	 *
	 * @param listener Listener that will be notified when the value becomes available
	 */
	void addListener(ResultListener<T> listener);

	/**
	 * Get the value in a synchronised manner.
	 *
	 * <p>Will block the calling thread until the value is available or report immediately if the value has already
	 * been retrieved.
	 *
	 * @return A value representing the result of this instance
	 */
	T get();

}
