/*
 * Lock contract with a shared factory. create returns a SyncTaskImpl when both arguments are
 * non-null; otherwise it returns a SyncTask built from nulls and 1.
 */
package app.concurrent;

import kotlin.jvm.functions.Function1;

public interface SyncLock {

	final LockFactory factory = LockFactory.INSTANCE;

	public void lock();

	public void unlock();

	public static final class LockFactory {

		static final LockFactory INSTANCE = new LockFactory();

		private LockFactory() {
			super();
		}

		public SyncTask create(Runnable lockTask, Function1 groupPageDelay) {
			if ((lockTask != null) && (groupPageDelay != null)) {
				return new SyncTaskImpl(lockTask, groupPageDelay);
			}
			return new SyncTask(null, 1, null);
		}
	}
}
