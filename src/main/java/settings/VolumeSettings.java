package settings;

import androidx.lifecycle.MutableLiveData;

/**
 * The app-wide sound state of the video players: muted is set from the media route volume
 * (0 = muted) and by the players' mute buttons, and every player observes it. It holds no value
 * until the first volume change or button press.
 */
public class VolumeSettings {

    private static VolumeSettings instance;

    public final MutableLiveData<Boolean> muted = new MutableLiveData<>();

    public static synchronized VolumeSettings getInstance() {
        if (instance == null) {
            instance = new VolumeSettings();
        }
        return instance;
    }
}
