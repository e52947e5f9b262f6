/*
 * Finishes player setup once the library reports success. It stores the player on the view,
 * attaches a PlayerEventListener that reaches the view through this object, and then subscribes to
 * the global mute setting, muting or unmuting the player on every change.
 */
package com.fenbetec.mtrmobile.common.widget;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;

import settings.VolumeSettings;

class PlayerSetupListener implements YouTubePlayerInitListener {

    /**
     * Shared with PlayerEventListener, which reaches the view through this field.
     */
    final LSYouTubePlayerView_2 view;

    PlayerSetupListener(LSYouTubePlayerView_2 view) {
        this.view = view;
    }


    private void handleMuteChange(Boolean muted) {
        if (muted) {
            view.muteVideo();
        } else {
            view.unmuteVideo();
        }
    }

    /**
     * The view's context is cast to LifecycleOwner, so the view must be hosted by a context such
     * as a lifecycle-aware activity. The observer stops when that lifecycle is destroyed.
     */
    private void observeMute() {
        VolumeSettings.getInstance().muted.observe(
                (LifecycleOwner) view.getContext(),
                value -> handleMuteChange(value)
        );
    }

    @Override
    public void onInitSuccess(@NonNull com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer player) {
        view.youTubePlayer = player;
        player.addListener(new PlayerEventListener(this));

        // Registration is posted to the view's handler, so it runs after onInitSuccess returns.
        // LiveData then delivers the current mute value once the owner is active.
        view.viewHandler().post(
                this::observeMute
        );
    }

}
