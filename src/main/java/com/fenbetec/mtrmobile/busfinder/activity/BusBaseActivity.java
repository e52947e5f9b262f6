/*
 * Base screen for the bus finder. Each subclass supplies a layout, and onCreate inflates it, wires
 * the shared navigation bar, keeps the fragment manager and then runs the overridable
 * setContentDescription hook. The nav bar helpers show or hide the left, right and title views
 * that initNavBar looked up, and they do nothing when the layout has no nav bar. A subclass that
 * calls attachKeyboardListeners gets a layout listener that measures the on-screen keyboard, calls
 * onShowKeyboard or onHideKeyboard and broadcasts the change inside the app; onDestroy detaches
 * that listener. showFragment puts fragments into a container with fade animations.
 */
package com.fenbetec.mtrmobile.busfinder.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.common.broadcastreceiver.NetworkConnectionStateReceiver;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BusBaseActivity  extends baseActivity{

    private ViewGroup rootLayout;
    public FragmentManager fragmentManager;
    ImageView iv_left_1, iv_right_1, iv_title;
    TextView tv_title;
    LinearLayout ll_right_container;
    ProgressDialog loadingDialog, appCompatDialog;


    /**
     * Layout resource that onCreate inflates. It must contain a view with id rootLayout if
     * attachKeyboardListeners is used, and it may contain the nav bar views.
     */
    public abstract int getLayoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initNavBar, because initNavBar looks the nav bar
        // views up by id. setContentDescription runs last so that overrides can find any view of
        // the layout.
        setContentView(getLayoutId());
        initNavBar();
        fragmentManager = getSupportFragmentManager();
        setContentDescription();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // rootLayout is assigned only by attachKeyboardListeners, so this flag guards against a
        // null root and against removing a listener that was never added.
        if (keyboardListenersAttached) {
            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
        }
    }

    @Override
    public void setTitle(int resId) {
        // Goes through the String overload below, so the text lands in the nav bar's text view
        // rather than the window title; nothing happens when the layout has no nav bar.
        setTitle(getResources().getString(resId));
    }

    public void initNavBar() {
        // The views are looked up only when the layout includes the nav bar; otherwise they stay
        // null and the nav bar helpers return early. The left button, right button and title text
        // start hidden until a subclass enables them.
        if (findViewById(R.ViewIds.rl_nav_bar) != null) {
            iv_left_1 = (ImageView) findViewById(R.ViewIds.iv_left_1);
            iv_right_1 = (ImageView) findViewById(R.ViewIds.iv_right_1);
            iv_title = (ImageView) findViewById(R.ViewIds.iv_title);
            tv_title = (TextView) findViewById(R.ViewIds.tv_title);
            ll_right_container = (LinearLayout) findViewById(R.ViewIds.ll_right_container);
            iv_left_1.setVisibility(View.INVISIBLE);
            iv_right_1.setVisibility(View.INVISIBLE);
            tv_title.setVisibility(View.INVISIBLE);
            ll_right_container.findViewById(R.ViewIds.ll_right_container);
        }
    }

    public void enableBackBtn() {
        // Back and close share closeActivityOnClick, which ends in closeActivity, so overriding
        // that one method changes what both buttons do.
        enableLeft_1_Btn(R.drawable.navbar_btn_back, closeActivityOnClick);
    }

    public void enableCloseBtn() {
        enableLeft_1_Btn(R.drawable.navbar_btn_close, closeActivityOnClick);
    }

    public void enableLeft_1_Btn(int drawable, View.OnClickListener onClickListener) {
        if (null == iv_left_1) return;
        // A drawable id of zero or less hides the button and keeps its old listener; a positive id
        // shows the button with that image and replaces the listener.
        if (drawable <= 0) {
            iv_left_1.setVisibility(View.INVISIBLE);
        } else {
            iv_left_1.setVisibility(View.VISIBLE);
            iv_left_1.setImageResource(drawable);
            iv_left_1.setOnClickListener(onClickListener);
        }
    }

    public void addRight_Btn(int resId, View.OnClickListener onClickListener) {
        if (null == ll_right_container) return;
        // resId is a layout here, not a drawable. It is inflated with no parent, so layout params
        // on its root are ignored when it is added. Zero or less hides the whole container, and
        // later adds do not make it visible again.
        if (resId <= 0) {
            ll_right_container.setVisibility (View.INVISIBLE);
        } else {
            View b = getLayoutInflater().inflate(resId, null);
            addRight_Btn(b, onClickListener);
        }
    }

    public void addRight_Btn(View view, View.OnClickListener onClickListener) {
        if (null == ll_right_container) return;
        if (null == view) return;
        view.setOnClickListener(onClickListener);
        // Views are appended, so each call adds another button after the ones already present.
        ll_right_container.addView(view);
    }

    public void enableRight_1_Btn(int drawable, View.OnClickListener onClickListener) {
        if (null == iv_right_1) return;
        // Same rule as the left button: zero or less hides it, a positive drawable shows it and
        // sets the listener.
        if (drawable <= 0) {
            iv_right_1.setVisibility(View.INVISIBLE);
        } else {
            iv_right_1.setVisibility(View.VISIBLE);
            iv_right_1.setImageResource(drawable);
            iv_right_1.setOnClickListener(onClickListener);
        }
    }

    public void setIcon(int resId) {
        if (iv_title == null) return;
        // The icon and the text title exclude each other: showing one sets the other to GONE.
        iv_title.setVisibility(View.VISIBLE);
        iv_title.setImageResource(resId);
        tv_title.setVisibility(View.GONE);
    }

    public void setTitle(String _title) {
        if (null == tv_title) return;
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(_title);
        iv_title.setVisibility(View.GONE);
    }


    public void setContentDescription() {

    }


    /**
     * Shared by the back and close buttons. It reports the click to the analytics helper after
     * closeActivity has run.
     */
    protected View.OnClickListener closeActivityOnClick = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            closeActivity();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    public void closeActivity() {
        finish();
    }


    /**
     * Set once the layout listener is registered. It stops attachKeyboardListeners from adding the
     * listener twice and tells onDestroy whether to remove it.
     */
    private boolean keyboardListenersAttached = false;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        public void onGlobalLayout() {
            int navigationBarHeight = 0;
            // getIdentifier returns 0 when the system defines no navigation_bar_height dimen, and
            // the bar height then stays 0.
            int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                navigationBarHeight = (int) getResources().getDimension(resourceId);
            }
            Rect r = new Rect();
            View contentView = getWindow().getDecorView();
            contentView.getWindowVisibleDisplayFrame(r);
            int rootLayoutHeight = rootLayout.getHeight();
            int screenHeight = rootLayout.getRootView().getHeight();
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(BusBaseActivity.this);

            // Any space left below the layout beyond the navigation bar is taken by the keyboard
            if (r.top + rootLayoutHeight + navigationBarHeight >= screenHeight) {
                onHideKeyboard();
                // Receivers inside this package listen for KeyboardWillHide and KeyboardWillShow;
                // KeyboardWillShow carries the height in pixels under the extra KeyboardHeight.
                Intent intent = new Intent("KeyboardWillHide");
                intent.setPackage(getPackageName());
                localBroadcastManager.sendBroadcast(intent);
            } else {
                // Example: a 2000 px screen, a visible frame top of 60, a 1200 px root layout and
                // a 100 px nav bar give 60 + 1200 + 100 = 1360, which is below 2000, so the
                // keyboard height is 2000 - 1360 = 640.
                int keyboardHeight = screenHeight - r.top - rootLayoutHeight - navigationBarHeight;
                onShowKeyboard(keyboardHeight);
                Intent intent = new Intent("KeyboardWillShow");
                intent.putExtra("KeyboardHeight", keyboardHeight);
                intent.setPackage(getPackageName());
                localBroadcastManager.sendBroadcast(intent);
            }
        }

    };
    protected void attachKeyboardListeners() {
        if (keyboardListenersAttached) {
            return;
        }
        // The layout must contain a view with id rootLayout, and its height is compared with the
        // window frame on every global layout pass.
        rootLayout = (ViewGroup) findViewById(R.ViewIds.rootLayout);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        keyboardListenersAttached = true;
    }

    /**
     * The show and hide hooks run on every layout pass while the keyboard is up or down, not only
     * when its state changes, and they are empty by default.
     */
    protected void onShowKeyboard(int keyboardHeight) {

    }

    protected void onHideKeyboard() {

    }



    public void showFragment(int resId, Fragment fragment, boolean addToBackStack) {
        showFragment(resId,fragment,addToBackStack,null);
    }

    public void showFragment(int resId, Fragment fragment, boolean addToBackStack,String fragmentTag) {
        // With a tag, the fragment is added on top of whatever the container already holds;
        // without one, it replaces the container's content. The tag also names the back stack
        // entry, so untagged fragments get a null entry name.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, android.R.anim.fade_in,
                android.R.anim.fade_out);
        if(fragmentTag!=null){
            transaction.add(resId, fragment,fragmentTag);
        }else{
            transaction.replace(resId, fragment);
        }

        if (addToBackStack) {
            transaction.addToBackStack(fragmentTag);
        }
        transaction.commit();
    }



    @Override
    public void onNetworkConnectivityChanged(NetworkConnectionStateReceiver.NetworkState state) {
        super.onNetworkConnectivityChanged(state);
    }

    public void showMCHome(){
        Intent intent = new Intent(getApplicationContext(), BusHomeActivity.class);
        // CLEAR_TOP removes any activities above an existing bus home screen in the task; this
        // activity is then finished as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

}
