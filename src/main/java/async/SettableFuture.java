/*
 * Holds one value that is set once: set stores the first value and opens the latch, get blocks on
 * the latch until a value exists, and isDone checks the latch without waiting. Listeners added
 * before set are queued and posted through MainThread when set runs. Listeners added afterwards
 * are posted at once with the stored value. Interrupts during a wait are swallowed and the wait is
 * retried.
 */
package async;

import executor.MainThread;

import java.util.Collection;
import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SettableFuture implements ListenableFuture {

	private final CountDownLatch latch = new CountDownLatch( 1 );
	private Object value;
	private Collection listeners;

	@Override
	public synchronized void addListener( Listener listener ) {
		if( isDone() ) {
			MainThread.post( new Runnable() {
				@Override
				public void run() {
                    listener.accept(value);
				}
			} );
		} else {
			if( listeners == null ) listeners = new LinkedList();
			listeners.add( listener );
		}
	}

	public synchronized void set( final Object value ) {
		// Later calls to set do nothing, so the first value wins.
		if( !isDone() ) {
			this.value = value;
			latch.countDown();
			if( listeners != null ) {
				MainThread.post( new Runnable() {
					@Override
					public void run() {
						for( Listener listener: (Collection<Listener>)listeners ) listener.accept( value );
						listeners = null;
					}
				} );
			}
		}
	}

	public boolean isDone() {
		// Non-blocking check of the latch, retried when interrupted
		while( true ) {
			try {
				return latch.await( 0, TimeUnit.MILLISECONDS );
			} catch( InterruptedException e ) {
			}
		}
	}

	@Override
	public Object get() {
		while( true ) {
			try {
				latch.await();
				return value;
			} catch( InterruptedException e ) {
			}
		}
	}
}
