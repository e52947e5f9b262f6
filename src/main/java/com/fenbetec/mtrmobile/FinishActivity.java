package com.fenbetec.mtrmobile;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

public class FinishActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
d3.ViewClickBinder.initActivity(this, savedInstanceState);
		super.onCreate(savedInstanceState);
		FinishActivity.this.finish();
	}

	@Override
public boolean dispatchTouchEvent(MotionEvent ev) {
    d3.ViewClickBinder.handleTouchEvent(this, ev);
    return super.dispatchTouchEvent(ev);
}

@Override
public void onConfigurationChanged(Configuration newConfig) {
    d3.ViewClickBinder.handleConfigurationChanged(this, newConfig);
    super.onConfigurationChanged(newConfig);
}

@Override
protected void onDestroy() {
    d3.ViewClickBinder.handleDestroy(this);
    super.onDestroy();
}

@Override
protected void onPause() {
    d3.ViewClickBinder.handlePause(this);
    super.onPause();
}

@Override
protected void onRestart() {
    d3.ViewClickBinder.handleRestart(this);
    super.onRestart();
}

@Override
protected void onResume() {
    d3.ViewClickBinder.handleResume(this);
    super.onResume();
}

@Override
protected void onStart() {
    d3.ViewClickBinder.handleStart(this);
    super.onStart();
}

@Override
protected void onStop() {
    d3.ViewClickBinder.handleStop(this);
    super.onStop();
}
}
