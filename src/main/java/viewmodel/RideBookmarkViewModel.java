package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.fenbetec.mtrmobile.common.network.resource.Resource2;

import app.bookmark.BookmarkViewModel;

/**
 * The bookmark pages' shared view model (activity-scoped): the bookmarks of BookmarkViewModel plus
 * the pager's tab count and whether the promotions and merchant offers tabs have their data.
 */
public class RideBookmarkViewModel extends BookmarkViewModel {

    /** Feeds, rides, promotions and merchant offers. */
    private static final int TAB_COUNT = 4;

    public MutableLiveData<Integer> tabCountLive = new MutableLiveData<>();

    public LiveData<Boolean> promotionsReadyLive = Transformations.map(bookmarkedMallOffers, RideBookmarkViewModel::isReady);

    public LiveData<Boolean> merchantOffersReadyLive = Transformations.map(bookmarkedMerchantOffers, RideBookmarkViewModel::isReady);

    private static Boolean isReady(Resource2<?> resource) {
        return resource != null && resource.status == Resource2.Status.SUCCESS;
    }

    @Override
    public void loadData() {
        super.loadData();
        tabCountLive.setValue(TAB_COUNT);
    }
}
