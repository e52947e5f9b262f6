package app.util.future;

import tasks.TaskRunner;

import java.util.Collection;
import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * <p>A future value which allows you to manually specify the value of the future.
 *
 * <p>Note that once you have set the value you cannot change it again, it acts like a thread safe write once cell
 *
 * @param <T> Type of the value being wrapped
 */
public class SettableFuture<T> implements ValueFuture<T> {
	/**
	 * Counted down once on completion; this latch alone marks the future as done.
	 */
	private final CountDownLatch latch = new CountDownLatch(1);
	/**
	 * Created only when a listener is added before completion.
	 */
	private Collection<ResultListener<T>> listeners;
	private T value;

	@Override
	public synchronized void addListener(final ResultListener<T> listener) {
		// Already complete: the listener runs on the task runner, never on the caller's thread.
		if(isDone()){
			TaskRunner.execute(new Runnable() {
				@Override
				public void run() {
					listener.accept(value);
				}
			});
		} else {
			if(listeners == null){
				listeners = new LinkedList<>();
			}

			listeners.add(listener);
		}
	}

	/**
	 * Complete the future and specify the value that will be associated with this instance and sent to relevant
	 * listeners. Once this is determined you cannot then change this value
	 *
	 * @param value Value for the relevant future, can be null if you don't care for the result itself
	 */
	public synchronized void complete(final T value) {
		// Later calls are ignored, so the first value wins.
		if(isDone()){
			//already done, can't set twice! :)
			return;
		}

		// The value is written before the latch opens, so a reader that passes await sees it.
		this.value = value;
		latch.countDown();

		if(listeners != null){
			// Listeners added before completion are notified on the task runner, in the order they
			// were added.
			TaskRunner.execute(new Runnable() {
				@Override
				public void run() {
					for(ResultListener<T> listener : listeners){
						listener.accept(value);
					}

					listeners = null;
				}
			});
		}
	}

	@Override
	public T get() {
		while(true) {
			try {
				// An interrupt ends the wait: the interrupt status is restored and an unchecked
				// exception is thrown, so get returns only once a value is set.
				latch.await();
				return value;
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new IllegalStateException("Interrupted while waiting for value", e);
			}
		}
	}

	/**
	 * Check if the future is done without requiring it to block on thread.
	 *
	 * @return True if the value has been set for this future, false otherwise.
	 */
	public boolean isDone(){
		while(true){
			try{
				// A zero timeout checks the latch without blocking.
				return latch.await(0, TimeUnit.MILLISECONDS);
			}catch(InterruptedException e){}
		}
	}
}
