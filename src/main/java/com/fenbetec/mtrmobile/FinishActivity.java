/*
 * An activity that finishes itself as soon as it is created, so it never sets any content of its
 * own. Each lifecycle callback and each touch dispatch first hands the activity to the matching
 * ViewUtils method, then calls the superclass.
 */
package com.fenbetec.mtrmobile;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

public class FinishActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
instrumentation.ViewUtils.onActivityCreate(this, savedInstanceState);
		super.onCreate(savedInstanceState);
		// finish() comes after super.onCreate so the base setup completes first; the activity then
		// goes straight on towards onDestroy.
		FinishActivity.this.finish();
	}

	@Override
public boolean dispatchTouchEvent(MotionEvent ev) {
    instrumentation.ViewUtils.onActivityTouchEvent(this, ev);
    // The touch is reported before normal dispatch, and the handled result still comes only from
    // the superclass.
    return super.dispatchTouchEvent(ev);
}

@Override
public void onConfigurationChanged(Configuration newConfig) {
    instrumentation.ViewUtils.onActivityConfigurationChanged(this, newConfig);
    super.onConfigurationChanged(newConfig);
}

@Override
protected void onDestroy() {
    instrumentation.ViewUtils.onActivityDestroy(this);
    super.onDestroy();
}

@Override
protected void onPause() {
    instrumentation.ViewUtils.onActivityPause(this);
    super.onPause();
}

@Override
protected void onRestart() {
    instrumentation.ViewUtils.onActivityRestart(this);
    super.onRestart();
}

@Override
protected void onResume() {
    instrumentation.ViewUtils.onActivityResume(this);
    super.onResume();
}

@Override
protected void onStart() {
    instrumentation.ViewUtils.onActivityStart(this);
    super.onStart();
}

@Override
protected void onStop() {
    instrumentation.ViewUtils.onActivityStop(this);
    super.onStop();
}
}
