/*
 * Wraps the library's YouTube player view so that other code can start, pause and mute playback
 * and read player state from public fields. initPlayer starts library initialization with a
 * PlayerSetupListener. That listener stores the created player in youTubePlayer and attaches a
 * PlayerEventListener, which writes the video id, time, quality and state back into this view.
 * playVideo and pauseVideo check the playing flag, so repeated calls do nothing. Each applies the
 * global mute setting and logs a video event. Any method that touches youTubePlayer needs
 * initialization to have succeeded first, because the field is null until onInitSuccess sets it.
 */
package com.fenbetec.mtrmobile.common.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.HockeyAppLog.HockeyAppLogManager;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlaybackQuality;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlaybackRate;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;

import settings.VolumeSettings;

public class LSYouTubePlayerView_2 extends YouTubePlayerView {
   public PlaybackQuality playbackQuality;
   public PlaybackRate apiState;
   public PlayerState playerState;
   public PlayerError playerError;
   public YouTubePlayer youTubePlayer;
   /**
    * Set from onCurrentSecond and reset to 0 after the video ends; it is logged as a string with
    * each play or pause event.
    */
   public float currentTime = 0.0F;
   /**
    * Holds one of the strings "notReady", "isReady" or "ended". The event listener reads it to
    * decide how a PAUSED state is handled.
    */
   public MutableLiveData readyState;
   public MutableLiveData videoId;
   public int currentVolume;
   /**
    * Logged as "0" or "1" with each event. The state handler sets it to "0" when currentVolume is
    * above zero and to "1" otherwise.
    */
   private String muteFlag;
   /**
    * Local record of whether playback was requested. playVideo and pauseVideo check it so they act
    * only on a real transition.
    */
   private boolean playing;
   private Handler handler;

   public LSYouTubePlayerView_2(@NonNull Context context) {
      super(context);
      this.readyState = new MutableLiveData();
      this.videoId = new MutableLiveData();
      this.currentVolume = 0;
      this.muteFlag = "1";
      this.playing = false;
      // Bound to the Looper of the thread that constructs the view. The setup listener posts its
      // mute observer registration through it.
      this.handler = new Handler();
      // Every constructor sets this value, so readers can cast and compare it without a null
      // check. setValue must run on the main thread.
      this.readyState.setValue("notReady");
   }

   public LSYouTubePlayerView_2(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      this.readyState = new MutableLiveData();
      this.videoId = new MutableLiveData();
      this.currentVolume = 0;
      this.muteFlag = "1";
      this.playing = false;
      this.handler = new Handler();
      this.readyState.setValue("notReady");
   }

   public LSYouTubePlayerView_2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.readyState = new MutableLiveData();
      this.videoId = new MutableLiveData();
      this.currentVolume = 0;
      this.muteFlag = "1";
      this.playing = false;
      this.handler = new Handler();
      this.readyState.setValue("notReady");
   }

   Handler viewHandler() {
      return this.handler;
   }

   String getMuteFlag() {
      return this.muteFlag;
   }

   void setMuteFlag(String muteFlag) {
      this.muteFlag = muteFlag;
   }

   void setPlaying(boolean playing) {
      this.playing = playing;
   }

   public void initPlayer() {
      // Cleared before initialization. The onVideoId callback later fills it with the loaded
      // video's id.
      this.videoId.setValue("");
      this.initialize(new PlayerSetupListener(this), false);
   }

   public boolean isPlaying() {
      return this.playing;
   }

   public void setCurrentVolume(int currentVolume) {
      this.currentVolume = currentVolume;
   }

   public void muteVideo() {
      // Requires youTubePlayer to be set by onInitSuccess.
      this.youTubePlayer.mute();
   }

   public void unmuteVideo() {
      this.youTubePlayer.unMute();
   }

   public void playVideo() {
      // Calling this again while already playing does nothing, so no duplicate play call or log
      // event is sent.
      if (!this.playing) {
         this.playing = true;
         this.youTubePlayer.play();
         // Each play applies the global mute setting, so the player matches the app-wide volume
         // choice even if pauseVideo muted it.
         if (VolumeSettings.getInstance().muted.getValue()) {
            this.youTubePlayer.mute();
         } else {
            this.youTubePlayer.unMute();
         }

         HockeyAppLogManager.getInstance().trackVideoEvent("PlayVideo", "DetailsPage", (String)this.videoId.getValue(), "" + this.currentTime, this.muteFlag);
      }

   }

   public void pauseVideo() {
      if (this.playing) {
         // Mutes the player before pausing unless the global setting is already muted. The next
         // playVideo unmutes it again if the setting allows.
         if (!VolumeSettings.getInstance().muted.getValue()) {
            this.muteVideo();
         }

         this.playing = false;
         this.youTubePlayer.pause();
         HockeyAppLogManager.getInstance().trackVideoEvent("PauseVideo", "DetailsPage", (String)this.videoId.getValue(), "" + this.currentTime, this.muteFlag);
      }
   }
}
