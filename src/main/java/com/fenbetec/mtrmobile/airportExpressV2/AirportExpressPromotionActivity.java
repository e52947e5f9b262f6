/*
 * Inflates the promotion layout when the screen is created, and swaps in a custom slide-out
 * animation whenever the screen closes.
 */
package com.fenbetec.mtrmobile.airportExpressV2;

import android.os.Bundle;

import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;

public class AirportExpressPromotionActivity extends baseActivity {
    @Override
    public void finish() {
        super.finish();
        // Called straight after super.finish() so these exit animations replace the default
        // transition.
        overridePendingTransition(R.anim.push_out_parent,R.anim.push_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airport_express_promotion);
        init();
    }

    private void init(){

    }

}
