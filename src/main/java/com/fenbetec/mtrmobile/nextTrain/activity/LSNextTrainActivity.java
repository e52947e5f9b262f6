/*
 * Shows the next-train screen by placing a new LSNextTrainFragment in rootLayout, after copying
 * launch extras into activity flags and into the fragment's route fields. A back press goes first
 * to a search fragment, if one was found by tag when the activity was created. When that fragment
 * does not take the press and the screen was opened from the WCA flow, the user is sent to
 * MTRMobileActivity with needGotoRide set, either directly or after a confirm-or-quit dialog.
 * Every exit goes through the overridden finish, so each one uses the same slide-out transition.
 */
package com.fenbetec.mtrmobile.nextTrain.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.fenbetec.mtrmobile.MTRMobileActivity;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.baseActivity;
import com.fenbetec.mtrmobile.nextTrain.LSNextTrainFragment;
import com.fenbetec.mtrmobile.nextTrain.LSNextTrainSearchViewFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import config.AppConfig2;
import utilV2.Logger;

public class LSNextTrainActivity extends baseActivity {
    private boolean isFromMainPage = false;
    private LSNextTrainFragment nextTrainFragment;
    private LSNextTrainSearchViewFragment searchFragment;
    private boolean isAppInForeground = false;
    private boolean isComeFromWca = false;

    @Override
    public void onBackPressed() {
        // A true result means the search fragment handled the press itself, so the activity stays
        // open.
        if (this.searchFragment != null) {
            if (this.searchFragment.onBackPressed()) {
                return;
            }
        }
        this.searchFragment = null;
        if (isComeFromWca) {
            Logger.d("NextTrain_MainPage", "Is come from WCA");
            // The dialog is shown when the config asks for confirmation or when the main activity
            // is not running; otherwise the main screen is reopened without asking.
            if (AppConfig2.getInstance().shouldConfirmContinue() || !AppConfig2.getInstance().isMainActivityRunning()) {
                new AlertDialog.Builder(this).setCancelable(false).setTitle(R.string.ls_continue_to_use_app)
                        .setPositiveButton(R.string.Button_Confirm, (dialog, which) -> {
                            Intent intent = new Intent(getApplicationContext(), MTRMobileActivity.class);
                            intent.putExtra("needGotoRide", true);
                            // CLEAR_TOP makes Android close any activities above an existing
                            // MTRMobileActivity in the task instead of stacking a second copy on
                            // top of it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        }).setNegativeButton(R.string.Button_Quit, (dialog, which) -> {
                    finish();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }).show();
                // Returning here keeps the finish below from closing the screen while the dialog
                // is open; each dialog button calls finish itself.
                return;
            } else {
                if(!isAppInForeground) {
                    // This flag is only set when the appInForegroundCase extra was false or
                    // absent.
                    MTRMobileApplication.startedFromBackground = true;
                }
                Intent intent = new Intent(getApplicationContext(), MTRMobileActivity.class);
                intent.putExtra("needGotoRide", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }
        finish();
    }

    /**
     * Because every exit path, the dialog buttons included, ends in finish, this override gives
     * them all the push-out animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_out_parent, R.anim.push_right_out);
    }

    public boolean isFromMainPage() {
        return isFromMainPage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.next_train_page);

        nextTrainFragment = LSNextTrainFragment.newInstance();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            isFromMainPage = extras.getBoolean("is_from_main_page");
            // Both WCA flags default to false when the extra is missing.
            isComeFromWca = extras.getBoolean("isComeFromWCA",false);
            isAppInForeground = extras.getBoolean("appInForegroundCase",false);

            // Line, station and platform are copied only when a code extra is present; without it
            // the fragment keeps its own defaults.
            if (extras.get("code") != null) {
                nextTrainFragment.transportType = extras.getString("code");

                if (extras.get("line") != null) {
                    nextTrainFragment.lineName = extras.getString("line");
                }

                if (extras.get("station_id") != null) {
                    nextTrainFragment.stationId = extras.getString("station_id");
                }

                if (extras.get("platform") != null) {
                    nextTrainFragment.platform = extras.getString("platform");
                }
            }
        }

        FragmentManager fm = getSupportFragmentManager();
        LSNextTrainSearchViewFragment fSearch = (LSNextTrainSearchViewFragment) fm.findFragmentByTag(LSNextTrainSearchViewFragment.class.getSimpleName());
        if (fSearch != null) {
            searchFragment = fSearch;
        }

        fm.beginTransaction().replace(R.id.rootLayout, nextTrainFragment, LSNextTrainFragment.class.getSimpleName()).commit();
        // Runs the replace synchronously, so the fragment is attached before onCreate returns.
        fm.executePendingTransactions();
    }
}
