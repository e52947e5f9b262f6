package com.fenbetec.mtrmobile.common.app;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.fenbetec.mtrmobile.baseActivity;

/**
 * Base of the in-app web browsers: a screen of the app (loading indicator, language, ads of
 * baseActivity) that can open the member registration on top of the page it shows.
 */
public class LSWebViewBrowserActivity extends baseActivity {

    /**
     * Opens the registration screen; the browser stays below it. A cancelled registration goes to
     * onResultCanceled, any other result to onResultSuccess.
     */
    private final ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_CANCELED) {
                    onResultCanceled();
                } else {
                    onResultSuccess(result);
                }
            });

    public ActivityResultLauncher<Intent> getResultLauncher() {
        return resultLauncher;
    }

    protected void onResultSuccess(ActivityResult result) {
    }

    protected void onResultCanceled() {
    }
}
