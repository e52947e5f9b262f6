package viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.tools.BookmarkDAO;
import com.fenbetec.mtrmobile.tools.BookmarkItem;

import java.util.ArrayList;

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

    /** The ride tab's bookmark and history rows, read on each loadData. */
    public MutableLiveData<ArrayList<BookmarkItem>> bookmarkList = new MutableLiveData<>();
    public MutableLiveData<ArrayList<BookmarkItem>> historyList = new MutableLiveData<>();

    /** Whether the ride tab shows the history (true) or the bookmarks (false). */
    public MutableLiveData<Boolean> isHistoryTab = new MutableLiveData<>(Boolean.FALSE);

    /** The store the ride tab's rows are read from and its stars look up. */
    public BookmarkDAO bookmarkDAO;

    public void setHistoryTab(boolean historyTab) {
        isHistoryTab.setValue(historyTab);
    }

    private static Boolean isReady(Resource2<?> resource) {
        return resource != null && resource.status == Resource2.Status.SUCCESS;
    }

    @Override
    public void loadData() {
        super.loadData();
        if (bookmarkDAO == null) {
            bookmarkDAO = new BookmarkDAO(MTRMobileApplication.getInstance().getApplicationContext());
        }
        bookmarkList.setValue(bookmarkDAO.getBookmarkItems());
        historyList.setValue(bookmarkDAO.getHistoryItems());
        tabCountLive.setValue(TAB_COUNT);
    }

    @Override
    protected void onCleared() {
        if (bookmarkDAO != null) {
            bookmarkDAO.close();
        }
    }
}
