/*
 * An Android activity that sets no layout and keeps no state of its own. Before the superclass
 * runs, each lifecycle callback and each touch dispatch passes the activity, plus any event or
 * state argument, to the matching static method of ViewClickHelper.
 */
package com.fenbetec.mtrmobile.v3.ui.map_info.route;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import tracking.ViewClickHelper;

public class TestActivity extends Activity {

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The helper sees every touch before the view hierarchy does, but the return value comes
        // only from the superclass dispatch, so which touches are consumed is unchanged.
        ViewClickHelper.onTouch(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ViewClickHelper.onConfigurationChanged(this, newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This call runs before super.onCreate, so the helper gets the activity before its base
        // setup is done.
        ViewClickHelper.onCreate(this, savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        ViewClickHelper.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        ViewClickHelper.onPause(this);
        super.onPause();
    }

    @Override
    protected void onRestart() {
        ViewClickHelper.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        ViewClickHelper.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        ViewClickHelper.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        ViewClickHelper.onStop(this);
        super.onStop();
    }

}
