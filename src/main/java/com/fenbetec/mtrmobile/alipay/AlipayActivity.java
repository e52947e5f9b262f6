/*
 * Hosts the transit code flow and leaves for the menu when the member's session is found to have
 * ended. onCreate hands any link in the extra_uri extra to AlipayManager. It then subscribes three
 * error LiveData with observeForever, schedules a member summary fetch 60 s later that repeats
 * every 60 s, and starts a 250 ms watcher on the app's first task. Each summary result goes
 * through routeResourceError, which posts one of three exception types to its own LiveData. The
 * observer of that LiveData clears LsSessionManager's errors and restarts MenuActivity in a fresh
 * task. Because none of the observers is tied to a lifecycle, finish, onDestroy and the exit path
 * detach them by hand.
 */
package com.fenbetec.mtrmobile.alipay;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.LifeStyleBaseActivity;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CrmApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.Adb2cSessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.CrmResultLiveData;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ForcedLogoutException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.v3.ui.main.MenuActivity;

import java.util.List;

/**
 * Screen that hosts the transit code flow. It stays open while the first app task's top activity
 * is TcmBelvoRiaActivity or cannot be read, and goes to the menu on a forced logout or an
 * expired session error.
 */
public class AlipayActivity extends LifeStyleBaseActivity {
	/**
	 * Latest member summary LiveData from CrmApi; null until the first refresh, then replaced on
	 * every refresh.
	 */
	private CrmResultLiveData session;
	/**
	 * These three are declared as LiveData but built as MutableLiveData, which is why
	 * routeResourceError casts before posting into them.
	 */
	private LiveData sessionErrors = new MutableLiveData();
	private LiveData historyErrors = new MutableLiveData();
	private LiveData ticketErrors = new MutableLiveData();
	/**
	 * Despite its name, getUiHandler returns this handler, so both the first 60 s post and every
	 * later repost of sessionRefresher run here. uiHandler carries only belvoRiaWatcher. Both
	 * handlers take the Looper of the thread that creates the activity.
	 */
	private Handler timeoutHandler = new Handler();
	/**
	 * Moves resourceObserver from the previous summary LiveData to a freshly fetched one, so only
	 * the newest request feeds routeResourceError. It then queues itself again 60000 ms later.
	 */
	private Runnable sessionRefresher = new Runnable(){
		public void run(){
			if(AlipayActivity.getSession(AlipayActivity.this) != null){
				AlipayActivity.getSession(AlipayActivity.this).removeObserver(AlipayActivity.getResourceObserver(AlipayActivity.this));
			}
			AlipayActivity.setSession(AlipayActivity.this, CrmApi.getInstance().getMemberHeaderSummary());
			AlipayActivity.getSession(AlipayActivity.this).observeForever(AlipayActivity.getResourceObserver(AlipayActivity.this));
			// Removing any queued copy before reposting keeps at most one pending refresh on the
			// handler.
			AlipayActivity.getUiHandler(AlipayActivity.this).removeCallbacks((Runnable)this);
			AlipayActivity.getUiHandler(AlipayActivity.this).postDelayed((Runnable)this, (long)60000);
		}
	};
	private Handler uiHandler = new Handler();
	/**
	 * Polls every 250 ms. A non-empty top activity name without TcmBelvoRiaActivity drops the
	 * observers and finishes with no animation. An empty name, as when there are no tasks, keeps
	 * polling. A null ActivityManager stops polling.
	 */
	private Runnable belvoRiaWatcher = new Runnable(){
		public void run(){
			// "activity" is the value of Context.ACTIVITY_SERVICE.
			ActivityManager am = (ActivityManager)AlipayActivity.this.getSystemService("activity");
			if(am != null){
				List<ActivityManager.AppTask> tasks = am.getAppTasks();
				// getAppTasks lists only this app's tasks, and only the first task's top activity
				// is checked.
				String topActivityName = ((tasks != null) && !tasks.isEmpty()) ? tasks.get(0)
						.getTaskInfo().topActivity
						.getClassName() : "";
				if(!TextUtils.isEmpty((CharSequence)topActivityName) && !topActivityName.contains((CharSequence)"TcmBelvoRiaActivity")){
					// Observers are dropped before finishing so a late summary error cannot start
					// the logout path from a closing screen.
					AlipayActivity.unregisterObservers(AlipayActivity.this);
					AlipayActivity.this.finish();
					AlipayActivity.this.overridePendingTransition(0, 0);
				} else {
					AlipayActivity.getUiHandler(AlipayActivity.this).postDelayed((Runnable)this, (long)250);
				}
			}
		}
	};
	/**
	 * Static hand-off read outside this class: navigateToMenu sets it together with the
	 * needShowKickOut extra, and nothing here clears it.
	 */
	public static Exception kickOutException = null;
	/**
	 * Each lambda casts the posted value to the type its LiveData carries, so posting another type
	 * would throw ClassCastException.
	 */
	private Observer resourceObserver = state -> {forwardResource(this, (Resource2)state);};
	private Observer sessionErrorObserver = msg -> {forwardSessionError(this, (ForcedLogoutException)msg);};
	private Observer historyErrorObserver = state -> {forwardHistoryError(this, (SessionExpiredException)state);};
	private Observer ticketErrorObserver = state -> {forwardTicketError(this, (Adb2cSessionExpiredException)state);};

	public static void forwardSessionError(AlipayActivity activity, ForcedLogoutException err){
		activity.onSessionError(err);
	}

	public static void forwardTicketError(AlipayActivity activity, Adb2cSessionExpiredException err){
		activity.onTicketError(err);
	}

	public static void forwardHistoryError(AlipayActivity activity, SessionExpiredException err){
		activity.onHistoryError(err);
	}

	public static void forwardResource(AlipayActivity activity, Resource2 state){
		activity.routeResourceError(state);
	}

	/**
	 * Null is ignored, so only a real exception starts logoutAndExit; the other two handlers
	 * follow the same rule.
	 */
	private void onSessionError(ForcedLogoutException err){
		if(err != null){
			logoutAndExit((Exception)err);
		}
	}

	private void onHistoryError(SessionExpiredException err){
		if(err != null) logoutAndExit((Exception)err);
	}

	private void onTicketError(Adb2cSessionExpiredException err){
		if(err != null) logoutAndExit((Exception)err);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if(getIntent() != null){
			// A missing or empty extra leaves uri null, which selects the bind without a link.
			String uriStr = getIntent().getStringExtra("extra_uri");
			Uri uri = TextUtils.isEmpty(uriStr) ? null : Uri.parse(uriStr);
			// A wallet's answer (its link) is bound and the result shown (the link-up success page); without one the code opens.
			if (uri != null) AlipayManager.getInstance(MTRMobileApplication.authHandler).bindFromUriAndHandle(this, uri);
			else AlipayManager.getInstance(MTRMobileApplication.authHandler).bindFromUri(this, null);
		}
		// Forever observers fire regardless of the activity's state, so they have to be removed
		// explicitly.
		this.sessionErrors.observeForever(sessionErrorObserver);
		this.historyErrors.observeForever(historyErrorObserver);
		this.ticketErrors.observeForever(ticketErrorObserver);
		// The first summary fetch waits 60 s rather than running at once.
		this.timeoutHandler.postDelayed(this.sessionRefresher, 60000);
		this.uiHandler.postDelayed(this.belvoRiaWatcher, 250);

	}

	@Override
	protected void onDestroy() {
		MTRMobileApplication.setCurrentActivity(this, null);
		// Stops the refresh cycle and detaches all four observers before the activity is
		// destroyed.
		removeObserver();
		this.uiHandler.removeCallbacks(this.belvoRiaWatcher);
		this.timeoutHandler.removeCallbacks(this.belvoRiaWatcher);
		super.onDestroy();
	}

	/**
	 * LiveData ignores removal of an observer that is not attached, so this can run from
	 * logoutAndExit, the watcher and onDestroy in any order.
	 */
	private void removeObserver(){
		this.timeoutHandler.removeCallbacks(this.sessionRefresher);
		if(this.session != null){
			this.session.removeObserver(this.resourceObserver);
		}
		this.sessionErrors.removeObserver(this.sessionErrorObserver);
		this.historyErrors.removeObserver(this.historyErrorObserver);
		this.ticketErrors.removeObserver(this.ticketErrorObserver);
	}

	static CrmResultLiveData getSession(AlipayActivity instance){
		return instance.session;
	}

	static Observer getResourceObserver(AlipayActivity instance){
		return instance.resourceObserver;
	}

	/**
	 * Returns timeoutHandler, the same handler removeObserver and finish cancel sessionRefresher
	 * on.
	 */
	static Handler getUiHandler(AlipayActivity instance){
		return instance.timeoutHandler;
	}

	static void setSession(AlipayActivity instance, CrmResultLiveData session){
		instance.session = session;
	}

	static void unregisterObservers(AlipayActivity instance){
		instance.removeObserver();
	}

	@Override
	public void finish() {
		this.sessionErrors.removeObserver(sessionErrorObserver);
		this.historyErrors.removeObserver(historyErrorObserver);
		this.ticketErrors.removeObserver(ticketErrorObserver);
		if(this.timeoutHandler != null && this.sessionRefresher != null){
			this.timeoutHandler.removeCallbacks(this.sessionRefresher);
		}
		super.finish();
	}

	/**
	 * Detaches first so no further error is delivered during navigation, then clears the member,
	 * token and server errors in LsSessionManager before handing the exception to the menu.
	 */
	private void logoutAndExit(Exception err){
		removeObserver();
		LsSessionManager.getInstance().clearMemberErrors();
		LsSessionManager.getInstance().clearTokenErrors();
		LsSessionManager.getInstance().clearServerErrors();
		AlipayActivity.this.navigateToMenu(err);
	}

	private void navigateToMenu(Exception err){
		Intent intent =  new Intent(this, MenuActivity.class);
			// Callers here always pass a non-null exception, because each onXxxError method checks
			// for null first.
			if (err != null){
				kickOutException = err;
				intent.putExtra("needShowKickOut", true);
			}
		// NEW_TASK with CLEAR_TASK discards the whole current task, this screen included, so Back
		// cannot return to it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
		overridePendingTransition(0, 0);
	}

	/**
	 * Acts only on an ERROR resource while no member is logged in; a null state, a success or an
	 * error while logged in does nothing. Example: an ERROR carrying a SessionExpiredException
	 * with nobody logged in is posted to historyErrors, reaches onHistoryError, and logs out.
	 * Exception types other than the three checked are dropped.
	 */
	private void routeResourceError(Resource2 state) {
		if (state != null &&
				state.status != Resource2.Status.LOADING &&
				!AuthSession.getInstance().isLoggedIn() &&
				state.status == Resource2.Status.ERROR) {
				Exception error = state.error;
			// postValue hands delivery to the main thread, so the exit runs after this observer
			// returns.
			if (error instanceof ForcedLogoutException){
				((MutableLiveData)this.sessionErrors).postValue((ForcedLogoutException) error);
			} else if(error instanceof SessionExpiredException) {
				((MutableLiveData)this.historyErrors).postValue((SessionExpiredException) error);
			} else if (error instanceof Adb2cSessionExpiredException) {
				((MutableLiveData)this.ticketErrors).postValue((Adb2cSessionExpiredException) error);
			}
		}
	}
}
