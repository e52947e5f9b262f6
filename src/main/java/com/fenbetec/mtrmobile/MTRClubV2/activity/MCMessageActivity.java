/*
 * Shows a titled message by placing an MCMessageFragment into the slide-up layout's container,
 * taking the title, message and password-changed flag from the intent extras under the KEY_
 * constants. Callers must supply extras, since getExtras() is read without a null check.
 */
package com.fenbetec.mtrmobile.MTRClubV2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.fenbetec.mtrmobile.MTRClubV2.fragment.MCMessageFragment;
import com.fenbetec.mtrmobile.R;

public class MCMessageActivity extends MCBaseActivity {

    public final static String KEY_TITLE = "title";
    public final static String KEY_MSG = "msg";
    public final static String KEY_PWCHANGED = "pwChanged";
    FrameLayout fl_container;

    @Override
    public int getLayoutId() {
        return R.layout.mc_activity_slide_up_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initUI();
    }

    public void initUI(){
        Intent intent = getIntent();
        String msg = intent.getExtras().getString(KEY_MSG);
        String title = intent.getExtras().getString(KEY_TITLE);
        // Bundle.getBoolean returns false when the key is absent, so pwChanged is false unless the
        // caller sets it.
        Boolean pwChanged = intent.getExtras().getBoolean(KEY_PWCHANGED);
        setTitle(title);

        fl_container = (FrameLayout)findViewById(R.id.fl_container);
        MCMessageFragment f = MCMessageFragment.newInstance(msg, pwChanged);
        // The fragment is placed by container id; the fl_container field itself is not needed for
        // this call.
        showFragment(R.id.fl_container, f, false);
    }

    @Override
    public void setContentDescription(){
        super.setContentDescription();
    }
}
