/*
 * Sleeps for delay milliseconds on its own thread, then resends the time-check request using the
 * context, parameters, identifiers and listener held by the TimeCheckCallback that created it.
 */
package timecheck;

import android.content.Context;

class DelayedCheck implements Runnable {
	final TimeCheckCallback outer;
	final int delay;
	DelayedCheck(TimeCheckCallback outer,int delay){
		this.outer = outer;
		this.delay = delay;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delay);
		} catch (InterruptedException e) {
		}

		Context context = outer.context;

		// sendRequest wraps the parameters into req_data itself
		String data = outer.requestParams;
		TimeCheck.sendRequest(context,data,outer.uin,outer.yktId,outer.callback);

	}
}
