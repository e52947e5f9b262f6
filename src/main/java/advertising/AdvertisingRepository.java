package advertising;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

/**
 * The ad set of the pages that wait for their ads before building (next train, light rail
 * route, coupon success): loadAds starts loading the ads of a language, and loadingState turns
 * true when they are ready (the ad service here is a plain stand-in, so at once on the main
 * thread); a page sets it back to false once it has used them. refresh loads the same language
 * again.
 */
public class AdvertisingRepository {

    private static AdvertisingRepository instance;

    public final MutableLiveData<Boolean> loadingState = new MutableLiveData<>(false);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean english;

    private AdvertisingRepository() {
    }

    public static synchronized AdvertisingRepository getInstance() {
        if (instance == null) {
            instance = new AdvertisingRepository();
        }
        return instance;
    }

    public void loadAds(boolean english) {
        this.english = english;
        mainHandler.post(() -> loadingState.setValue(true));
    }

    public void refresh() {
        loadAds(english);
    }
}
