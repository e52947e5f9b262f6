/*
 * Shows the intro video only on first entry and then moves to the join-now registration screen. A
 * non-empty "introVideoFinish" preference, or no preference store at all, skips straight to
 * join-now. The flag is saved before playback ends, so leaving early still counts as watched.
 * Cancel and video completion both open join-now; Back only closes this screen.
 */
package com.fenbetec.mtrmobile.lifestyle.membership.registration.view.ui;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenbetec.mtrmobile.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.cache2.PreferenceStore;

public class LSVideoActivity extends Activity{

  IntroVideoView introVideoView;
  PreferenceStore preferences;

    
  @Override
  protected void onCreate(Bundle savedInstanceState) {    
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_ls_video);
      ((TextView) this.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              goToJoinNow();
              SensorsDataAutoTrackHelper.trackViewOnClick(v);
          }
      });
      preferences = PreferenceStore.getInstance();

      if (preferences == null || !preferences.getString("introVideoFinish", "").equals("")){
          goToJoinNow();
          return;
      }
      introVideoView = (IntroVideoView)findViewById(R.id.videoView);


      // Saved before the video finishes, so even an interrupted first viewing is not shown again.
      markIntroVideoFinished();
      introVideoView.setOnCompleteListener(new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer arg0) {
          goToJoinNow();
        }
      });
  }

    /**
     * Starts the join-now screen with member_flow set to 1 and finishes this one, so Back from
     * there does not return to the video.
     */
    public void goToJoinNow() {
        Intent intent = new Intent(getApplicationContext(), LSRegistrationJoinNowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("member_flow", 1);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (preferences != null) {
            markIntroVideoFinished();
        }
        finish();
    }

    private void markIntroVideoFinished() {
        if (preferences != null) {
            preferences.putString("introVideoFinish", "1");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Forwards the new intent to the analytics push helper.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }
}
