package app.player;

import androidx.annotation.NonNull;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;

/** Told once the embedded YouTube player is ready, with the player to control. */
public interface PlayerInitListener {
    void onInitSuccess(@NonNull YouTubePlayer player);
}
