/*
 * Base activity for lifestyle screens. It ties a LoadingManager to this activity under the key
 * "default" and watches three LsSessionManager error streams between onStart and onStop. On any of
 * those errors it logs out, shows the error and clears all three streams. The static
 * onLogoutSuccess first ends the SJQRWrapper and TPQRWrapper sessions, then clears local session
 * state, either right away or through an initialization callback. On older platforms or targets,
 * onResume inserts a zero-size focus guard so that no input field takes initial focus.
 */
package com.fenbetec.mtrmobile.lifestyle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.network.resource.Resource;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.SJQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.ticketpurchase.ticketing.TPQRWrapper;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.Adb2cSessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.ForcedLogoutException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.crm.result.SessionExpiredException;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.ApiErrorDialogs;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.LsSessionManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.AuthSession;
import com.fenbetec.mtrmobile.tools.AppUtils;

import barcode.LoadingManager;

import app.cache2.PreferenceStore;

import app.format.NewsFeedUtils;

import push.FcmHelper;

@SuppressLint("Registered")
public class LifeStyleBaseActivity extends baseActivity {
    private static final String TAG = "LifeStyleBaseActivity";
    /**
     * Set from installFocusGuard's result, which is false only when the content frame has no child
     * yet; onResume then tries again on the next resume.
     */
    private boolean focusGuardInstalled = false;
    /**
     * Logs out AuthSession and blanks the news badge count. If no mall is stored under
     * "selectedMall", it sets "needReselectedMall" so a mall is picked again. A null
     * PreferenceStore skips the mall check.
     */
    private static void clearSessionData(){
        AuthSession.getInstance().logout();
        NewsFeedUtils.badgeCount = "";
        PreferenceStore preferenceStore = PreferenceStore.getInstance();
        if(preferenceStore != null) {
            String mall = preferenceStore.getString("selectedMall", null);
            if(TextUtils.isEmpty(mall)){
                preferenceStore.putBoolean("needReselectedMall", true);
            }
        }
    }
    /**
     * Both showLoading overloads and dismissLoading use the request key "default", so one
     * dismissLoading closes a dialog started by either overload.
     */
    private LoadingManager progressDialogManager = new LoadingManager(this); // 进度对话框管理器
    /**
     * Each observer casts the emitted value to the exception type of its stream and hands it to a
     * handler that ignores null.
     */
    private Observer userKickedObserver = userKicked -> handleForcedLogout((ForcedLogoutException) userKicked);
    private Observer tokenExpiredObserver = tokenExpired -> handleSessionExpired((SessionExpiredException) tokenExpired);
    private Observer refreshTokenExpiredObserver = refreshExpired -> handleAdb2cExpired((Adb2cSessionExpiredException) refreshExpired);
    @Override
    public void dismissLoading() {
        if (progressDialogManager != null) {
            progressDialogManager.finishRequest("default");
        }
    }

    public LoadingManager getProgressDialogManager() {
        return progressDialogManager;// 返回进度对话框管理器
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    /**
     * Logout runs before the dialog, and then all three error streams are cleared, not only the
     * one that fired.
     */
    private void handleForcedLogout(ForcedLogoutException userKicked) {
        if (userKicked != null) {
            onLogoutSuccess(this);
            ApiErrorDialogs.showError(this, Resource.error(userKicked));
            LsSessionManager.getInstance().clearMemberErrors();
            LsSessionManager.getInstance().clearTokenErrors();
            LsSessionManager.getInstance().clearServerErrors();
        }
    }
    /**
     * Same steps as a forced logout, fed by tokenErrors.
     */
    private void handleSessionExpired(SessionExpiredException tokenExpired) {
        if (tokenExpired != null) {
            onLogoutSuccess(this);
            ApiErrorDialogs.showError(this, Resource.error(tokenExpired));
            LsSessionManager.getInstance().clearMemberErrors();
            LsSessionManager.getInstance().clearTokenErrors();
            LsSessionManager.getInstance().clearServerErrors();
        }
    }
    /**
     * Same steps again, fed by serverErrors.
     */
    private void handleAdb2cExpired(Adb2cSessionExpiredException refreshExpired) {
        if (refreshExpired != null) {
            onLogoutSuccess(this);
            ApiErrorDialogs.showError(this, Resource.error(refreshExpired));
            LsSessionManager.getInstance().clearMemberErrors();
            LsSessionManager.getInstance().clearTokenErrors();
            LsSessionManager.getInstance().clearServerErrors();
        }
    }

    /**
     * Routing through the dispatcher lets any registered OnBackPressedCallback run before the
     * default back handling.
     */
    public void onLSAppBarBackButtonPressed(){
        getOnBackPressedDispatcher().onBackPressed(); // 触发返回
    }
    public void onLSAppBarCloseButtonPressed(){
        getOnBackPressedDispatcher().onBackPressed();  // 触发返回
    }
    /**
     * No-op by default; screens with a delete button in the app bar override it.
     */
    public void onLSAppBarDeleteButtonPressed(){}

    /**
     * If SJQRWrapper is not initialized, it is initialized with logoutWithSession as its callback,
     * and session data is cleared only when that callback runs. An exception during initialization
     * is printed and swallowed, so on that path session data is not cleared here. TPQRWrapper
     * logout runs on both paths.
     */
    public static void onLogoutSuccess(Context context) {
        if (!SJQRWrapper.getInstance().isInitialized()) {
            try{
                SJQRWrapper.getInstance().initialize(context,
                        LsSessionManager.getThirdPartyNo(),
                        AppUtils.getDeviceId(),
                        FcmHelper.getPushToken(),
                        false, (shouldLogoutMember) -> logoutWithSession(shouldLogoutMember));
            }catch (Exception e){
                e.printStackTrace();
            }
        } else {
            SJQRWrapper.getInstance().logout();
            clearSessionData();
        }
        TPQRWrapper.getInstance().logout();
    }

    /**
     * The flag from the SJQRWrapper callback decides only whether SJQRWrapper.logout() runs;
     * clearSessionData runs either way.
     */
    private static void logoutWithSession(boolean aBoolean) {
        if(aBoolean) {
            SJQRWrapper.getInstance().logout();
        }
        clearSessionData();
    }

    public static void setClipToOutline(ViewGroup root, boolean enable){
        root.setClipToOutline(enable);
    }

    @Override
    public void showLoading() {
        if(progressDialogManager != null){
            // The localized R.string.Loading text is passed as the message; the overload below
            // takes a caller-supplied one.
            progressDialogManager.withRequestKey(getResources().getString(R.string.Loading));
            progressDialogManager.startRequest("default");
        }
    }

    @Override
    public void showLoading(String loadingMsg) {
        if(progressDialogManager != null){
            progressDialogManager.withRequestKey(loadingMsg);
            progressDialogManager.startRequest("default");
        }
    }

    /**
     * The default of false makes onResume install the focus guard; a subclass returns true when
     * its first focusable view should keep initial focus.
     */
    protected boolean needInitialFocus(){
        return false;
    }

    /**
     * hasFocus is not checked, so the guard is removed on the first focus change of the watched
     * view, whether it gained or lost focus.
     */
    private static void removeFocusGuard(ViewGroup root, View focusGuard, View lostFocusView, boolean hasFocus){
        lostFocusView.setOnFocusChangeListener(null);
        root.removeView(focusGuard);
    }

    /**
     * Inserts a zero-size focusable view at index 0 of the content frame. Being first in focus
     * order, it takes initial focus instead of a real input. The guard is removed when the first
     * focusable child's focus changes. Returns false when no content view is set yet.
     */
    private static boolean installFocusGuard(Activity activity){
        // The content frame's child 0 is the layout given to setContentView; if it is missing, no
        // content has been set yet.
        final ViewGroup decorView = activity.findViewById(android.R.id.content);
        View rootView = decorView.getChildAt(0);
        if(rootView == null){
            return false;
        }

        final View focusGuard = new View(activity);
        final View.OnFocusChangeListener listenerRemoveFocusGuard = (lostFocusView, hasFocus) -> removeFocusGuard(decorView, focusGuard, lostFocusView, hasFocus);

        focusGuard.setFocusable(true);
        focusGuard.setFocusableInTouchMode(true);

        ViewGroup.LayoutParams focusGuardParams = new LinearLayout.LayoutParams(0,0);
        // Inserted at index 0 of the content frame, ahead of rootView, so it comes first in focus
        // order.
        decorView.addView(focusGuard, 0, focusGuardParams);

        // Only direct children of the root layout are scanned; a focusable view nested deeper does
        // not get the removal listener.
        if(rootView instanceof ViewGroup){
            ViewGroup rootViewGroup = (ViewGroup) rootView;
            int childCount = rootViewGroup.getChildCount();
            // find the first focusable view
            for(int i = 0; i < childCount; i++){
                View v = rootViewGroup.getChildAt(i);
                if(v.isFocusable() || v.isFocusableInTouchMode()){
                    v.setOnFocusChangeListener(listenerRemoveFocusGuard);
                    return true;
                }
            }
        }else{
            if(rootView.isFocusable() || rootView.isFocusableInTouchMode()){
                rootView.setOnFocusChangeListener(listenerRemoveFocusGuard);
                return true;
            }

        }
        // Also reached when no focusable view was found; the guard is then added but no listener
        // will remove it.
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Below Android P, or when targeting below 'P', the first focusable view receives the initial focus.
        // In that case install a focus guard that takes the initial focus instead.
        int targetSdkVersion = getApplicationContext().getApplicationInfo().targetSdkVersion;
        // Example: a device on Android 10 with an app targeting an SDK below P still installs the
        // guard, because either condition alone is enough.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || targetSdkVersion < Build.VERSION_CODES.P) {
            if (!needInitialFocus() && !focusGuardInstalled) {
                focusGuardInstalled = installFocusGuard(this);
            }
        }
    }

    /**
     * 注册会话错误的监听器;
     */
    @Override
    protected void onStart() {
        // With this activity as lifecycle owner, each stream's current value is delivered once the
        // activity is started.
        super.onStart();
        LsSessionManager.getInstance().memberErrors.observe(this, userKickedObserver);
        LsSessionManager.getInstance().tokenErrors.observe(this, tokenExpiredObserver);
        LsSessionManager.getInstance().serverErrors.observe(this, refreshTokenExpiredObserver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The same field instances are removed here that were added in onStart, so observers never
        // pile up across start/stop cycles.
        LsSessionManager.getInstance().memberErrors.removeObserver(userKickedObserver);
        LsSessionManager.getInstance().tokenErrors.removeObserver(tokenExpiredObserver);
        LsSessionManager.getInstance().serverErrors.removeObserver(refreshTokenExpiredObserver);
    }

    /**
     * postValue hands the value to the main thread, and LiveData delivers it only while the
     * activity is at least started. A value scheduled from onActivityResult therefore reaches the
     * observer after the activity is visible again. The inner observer removes itself after the
     * first value, so it fires exactly once.
     */
    public <T> void scheduleUpdateAfterOnActivityResult(T value, Observer observer) {
        MutableLiveData<T> liveData = new MutableLiveData<T>();
        liveData.observe(this, new Observer<T>() {
            @Override
            public void onChanged(T eventValue) {
                observer.onChanged(eventValue);
                liveData.removeObserver(this);
            }
        });
        liveData.postValue(value);
    }
}
