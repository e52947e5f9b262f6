package com.zenmeria.pmpmap.app;

import androidx.appcompat.app.AppCompatActivity;

import com.zenmeria.pmpmap.PMPMapConfig;

/** Base of the indoor map's screens. */
public class BaseActivity extends AppCompatActivity {

    /** The map server could not be reached: the map runs on its local data until the next check. */
    protected void onNetworkError() {
        PMPMapConfig.isOnline = false;
    }
}
