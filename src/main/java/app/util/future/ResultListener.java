/*
 * Callback that SettableFuture calls through TaskRunner with the completed value.
 */
package app.util.future;

public interface ResultListener<T> {
	void accept(T value);
}
