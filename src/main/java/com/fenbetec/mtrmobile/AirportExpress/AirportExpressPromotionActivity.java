/*
 * Shows the Airport Express promotion layout and has no further setup of its own. It starts the
 * UserTracker in onStart and releases it in onStop. When the screen finishes, it plays the
 * push-out exit animations.
 */
package com.fenbetec.mtrmobile.AirportExpress;

import android.os.Bundle;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.tools.UserTracker;

public class AirportExpressPromotionActivity extends baseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_express_promotion);
        init();
    }

    @Override
    protected void onStart() {
        UserTracker.getInstance().initTracker(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        UserTracker.getInstance().releaseTracker(this);
        super.onStop();
    }

    private void init(){

    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }

}
