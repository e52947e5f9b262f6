package app.player;

import androidx.annotation.NonNull;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.e_2;

/** Told once the embedded YouTube player is ready, with the player to control. */
public interface PlayerInitListener {
    void onInitSuccess(@NonNull e_2 player);
}
