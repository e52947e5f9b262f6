/*
 * Exposes the bookmark screen's state as LiveData. Login flags are mapped from the session
 * singleton's login state, and each content category's bookmarked stream is taken directly from
 * the content-type manager singleton, with a derived "has none" flag per stream. Bookmark and
 * history lists are read from a local database. loadData is the entry point: it reloads the
 * database lists synchronously, asks the manager to refresh bookmarks, and wires five offer
 * streams into errorState so an ERROR result sets it to true. The database handle is reopened on
 * every reload and closed in onCleared, and since setValue is used throughout, these calls belong
 * on the main thread.
 */
package app.bookmark;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.common.formvalidation.FormValidator;
import com.fenbetec.mtrmobile.common.network.resource.MergedResource;
import com.fenbetec.mtrmobile.common.network.resource.Resource2;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.content.LSCMSContentTypeManager;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallMerchantOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.MTRMallOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.PointEarningOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.RideOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.WelraRiaOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.model.TaxiOffer;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.contentservice.model.MemberNews;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.session.SessionManager;
import com.fenbetec.mtrmobile.nextTrain.NextTrainManager;
import com.fenbetec.mtrmobile.tools.BookmarkHistoryDatabase;
import com.fenbetec.mtrmobile.tools.MinoLixItem;

import java.util.ArrayList;
import java.util.List;

import utilV2.LogUtil2;

public class BookmarkViewModel extends ViewModel {

    /*------------------------- login state -------------------------*/
    public LiveData<Boolean> isLoggedIn = Transformations.map(SessionManager.getInstance().loginState, BookmarkViewModel::isLoggedInState);
    /**
     * Both login mappings recompute on every login state change; loginTier below gives the numeric
     * mapping.
     */
    public LiveData<Integer> loggedInTier = Transformations.map(SessionManager.getInstance().loginState, BookmarkViewModel::loginTier);

    /*------------------------- bookmarks -------------------------*/
    public BookmarkHistoryDatabase bookmarkDb;
    /**
     * Reassigned wholesale by reloadBookmarksAndHistory, so callers should not hold on to an old
     * handle; onCleared closes whichever one is current.
     */
    public MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public MutableLiveData<Boolean> isRefreshing = new MutableLiveData<>();

    //for newsfeed
    public LiveData<Resource2<List<MemberNews>>> bookmarkedNews = LSCMSContentTypeManager.getInstance().bookmarkedNewsFeedObservable;
    /**
     * The bookmarked streams are the manager's own LiveData objects, so every instance of this
     * ViewModel observes the same streams. The flag is true only after a successful load that
     * returned an empty list, so loading and error states leave it false and the empty state never
     * shows for them.
     */
    public LiveData<Boolean> hasNoNews = Transformations.map(bookmarkedNews, BookmarkViewModel::isNewsEmpty);

    //for point earning
    public LiveData<Resource2<List<PointEarningOffer>>> bookmarkedPointEarningOffers = LSCMSContentTypeManager.getInstance().bookmarkedPointEarningOffersObservable;
    public LiveData<Boolean> hasNoPointEarningOffers = Transformations.map(bookmarkedPointEarningOffers, BookmarkViewModel::isPointEarningEmpty);

    //for ride
    public LiveData<Resource2<List<RideOffer>>> bookmarkedRideOffers = LSCMSContentTypeManager.getInstance().bookmarkedRideOffersObservable;
    public LiveData<Boolean> hasNoRideOffers = Transformations.map(bookmarkedRideOffers, BookmarkViewModel::isRideEmpty);

    //for mall
    public LiveData<Resource2<List<MTRMallOffer>>> bookmarkedMallOffers = LSCMSContentTypeManager.getInstance().bookmarkedMTRMallOffersObservable;
    public LiveData<Boolean> hasNoMallOffers = Transformations.map(bookmarkedMallOffers, BookmarkViewModel::isMallEmpty);

    //for station shop
    public LiveData<Resource2<List<WelraRiaOffer>>> bookmarkedWelraRiaOffers = LSCMSContentTypeManager.getInstance().bookmarkedWelraRiaOffersObservable;
    public LiveData<Boolean> hasNoWelraRiaOffers = Transformations.map(bookmarkedWelraRiaOffers, BookmarkViewModel::isWelraRiaEmpty);

    //for merchant
    public LiveData<Resource2<List<MTRMallMerchantOffer>>> bookmarkedMerchantOffers = LSCMSContentTypeManager.getInstance().bookmarkedMerchantOffersObservable;
    public LiveData<Boolean> hasNoMerchantOffers = Transformations.map(bookmarkedMerchantOffers, BookmarkViewModel::isMerchantEmpty);

    //for taxi
    public LiveData<Resource2<List<TaxiOffer>>> bookmarkedTaxiOffers = LSCMSContentTypeManager.getInstance().bookmarkedTaxiOffersObservable;
    public LiveData<Boolean> hasNoTaxiOffers = Transformations.map(bookmarkedTaxiOffers, BookmarkViewModel::isTaxiEmpty);

    /**
     * Fields initialize in declaration order, so every source passed here must be declared above;
     * otherwise a null would be merged. Six streams go in: news, point earning, ride, mall,
     * WelraRia and taxi.
     */
    public MergedResource combinedResource = MergedResource.from(bookmarkedNews, bookmarkedPointEarningOffers, bookmarkedRideOffers, bookmarkedMallOffers, bookmarkedWelraRiaOffers, bookmarkedTaxiOffers);

    /**
     * The anonymous FormValidator's init registers five "has none" flags under fixed keys. Those
     * fields are declared above, so they are already assigned when this initializer runs.
     */
    public LiveData<Boolean> formValidator = new FormValidator() {
        @Override
        protected void init() {
            checkValidBoolean("pointEarningOffersNoBookmark", hasNoPointEarningOffers);
            checkValidBoolean("rideOffersNoBookmark", hasNoRideOffers);
            checkValidBoolean("mtrMallOffersNoBookmark", hasNoMallOffers);
            checkValidBoolean("welraRiaOffersNoBookmark", hasNoWelraRiaOffers);
            checkValidBoolean("taxiOffersNoBookmark", hasNoTaxiOffers);
        }
    };

    public BookmarkViewModel() {

        // isLoading starts at false, while isRefreshing has no value until something sets it.
        isLoading.setValue(Boolean.FALSE);
    }

    /**
     * No value until a wired source reports ERROR; the code here only ever sets it to true.
     */
    public MediatorLiveData<Boolean> errorState = new MediatorLiveData<>();

    /**
     * Bookmarks pass through filterNextTrainItems before being published; history is published as
     * read.
     */
    public MutableLiveData<ArrayList<MinoLixItem>> bookmarkedItems = new MutableLiveData<>();
    public MutableLiveData<ArrayList<MinoLixItem>> historyItems = new MutableLiveData<>();

    /**
     * Builds a new list and leaves the input untouched, keeping the original order. Example: given
     * [A with source "next_train_mtr" and an unknown stop, B with any other source], it returns
     * [B].
     */
    private ArrayList<MinoLixItem> filterNextTrainItems(ArrayList<MinoLixItem> minoLixItems) {
        //next_train_mtr items are kept only if their station is still known to the next train manager
        ArrayList<MinoLixItem> ret = new ArrayList<>();
        for (MinoLixItem item : minoLixItems) {
            String source = item.getSource();
            // equals is called on the source itself, so each item needs a non-null source.
            if (!source.equals("next_train_mtr")) {
                ret.add(item);
                continue;
            }

            if (NextTrainManager.instance().isKnownStationId(item.getStopName())) {
                ret.add(item);
            }
        }
        return ret;
    }

    //region combined resource
    private static Boolean isNewsEmpty(Resource2<List<MemberNews>> listResource2) {

        // Returns true only when the status is SUCCESS, the data is non-null and the data is
        // empty. Any other status, or null data, returns false.
        boolean isEmpty = false;
        if (listResource2.status == Resource2.Status.SUCCESS) {

            if (listResource2.data != null) {
                isEmpty = listResource2.data.isEmpty();
            }
        }
        return isEmpty;
    }

    private static Boolean isPointEarningEmpty(Resource2<List<PointEarningOffer>> listResource2) {

        // Same rule as isNewsEmpty, applied to point-earning offers.
        boolean isEmpty = false;
        if (listResource2.status == Resource2.Status.SUCCESS) {

            if (listResource2.data != null) {
                isEmpty = listResource2.data.isEmpty();
            }
        }
        return isEmpty;
    }

    private static Boolean isRideEmpty(Resource2<List<RideOffer>> listResource2) {

        // Same rule, applied to ride offers.
        boolean isEmpty = false;
        if (listResource2.status == Resource2.Status.SUCCESS) {

            if (listResource2.data != null) {
                isEmpty = listResource2.data.isEmpty();
            }
        }
        return isEmpty;
    }

    private static Boolean isMallEmpty(Resource2<List<MTRMallOffer>> listResource2) {

        // Same rule, applied to mall offers.
        boolean isEmpty = false;
        if (listResource2.status == Resource2.Status.SUCCESS) {

            if (listResource2.data != null) {
                isEmpty = listResource2.data.isEmpty();
            }
        }
        return isEmpty;
    }

    private static Boolean isWelraRiaEmpty(Resource2<List<WelraRiaOffer>> listResource2) {

        // Same rule, applied to WelraRia offers.
        boolean isEmpty = false;
        if (listResource2.status == Resource2.Status.SUCCESS) {

            if (listResource2.data != null) {
                isEmpty = listResource2.data.isEmpty();
            }
        }
        return isEmpty;
    }

    private static Boolean isMerchantEmpty(Resource2<List<MTRMallMerchantOffer>> listResource2) {

        // Same rule, applied to merchant offers.
        boolean isEmpty = false;
        if (listResource2.status == Resource2.Status.SUCCESS) {

            if (listResource2.data != null) {
                isEmpty = listResource2.data.isEmpty();
            }
        }
        return isEmpty;
    }

    private static Boolean isTaxiEmpty(Resource2<List<TaxiOffer>> listResource2) {

        // Same rule, applied to taxi offers.
        boolean isEmpty = false;
        if (listResource2.status == Resource2.Status.SUCCESS) {

            if (listResource2.data != null) {
                isEmpty = listResource2.data.isEmpty();
            }
        }
        return isEmpty;
    }

    //endregion

    //region login
    private static Boolean isLoggedInState(SessionManager.LoginState state) {
        // A null state, or any state other than LOGGED_IN, maps to false.
        return SessionManager.LoginState.LOGGED_IN == state;
    }

    private static Integer loginTier(SessionManager.LoginState state) {
        // Returns 4 for LOGGED_IN and 1 for every other state, including null.
        if (SessionManager.LoginState.LOGGED_IN == state) {
            return 4;
        }
        return 1;
    }
    //endregion

    //region error handling
    private void onPointEarningResult(Resource2 data) {

        // The parameter is a raw Resource2 so the same shape fits each offer stream. Only ERROR
        // writes to errorState; any other status leaves it unchanged, and a null value is ignored.
        if (data != null) {
            if (data.status == Resource2.Status.ERROR) {
                errorState.setValue(Boolean.TRUE);
            }
        }
    }

    private void onRideResult(Resource2 data) {

        // Same handling, for the ride stream.
        if (data != null) {
            if (data.status == Resource2.Status.ERROR) {
                errorState.setValue(Boolean.TRUE);
            }
        }
    }

    private void onMallResult(Resource2 data) {

        // Same handling, for the mall stream.
        if (data != null) {
            if (data.status == Resource2.Status.ERROR) {
                errorState.setValue(Boolean.TRUE);
            }
        }
    }

    private void onWelraRiaResult(Resource2 data) {

        // Same handling, for the WelraRia stream.
        if (data != null) {
            if (data.status == Resource2.Status.ERROR) {
                errorState.setValue(Boolean.TRUE);
            }
        }
    }

    private void onTaxiResult(Resource2 data) {

        // Same handling, for the taxi stream.
        if (data != null) {
            if (data.status == Resource2.Status.ERROR) {
                errorState.setValue(Boolean.TRUE);
            }
        }
    }
    //endregion

    public void reloadBookmarksAndHistory() {

        //db and bookmarks

        if (bookmarkDb != null) {
            // The previous handle is closed before it is replaced, so repeated reloads do not
            // leave several databases open.
            bookmarkDb.close();
        }
        // Built on the application context, so the handle does not keep any screen alive.
        bookmarkDb = new BookmarkHistoryDatabase(MTRMobileApplication.getInstance().getApplicationContext());

        long startTime = System.currentTimeMillis();
        ArrayList<MinoLixItem> all = bookmarkDb.getAllBookmarks(MTRMobileApplication.getInstance().getApplicationContext());
        // A null read becomes an empty list, so observers never receive null.
        bookmarkedItems.setValue(all == null ? new ArrayList<>(0) : filterNextTrainItems(all));
        // The elapsed time in milliseconds is appended directly after "Time" with no separator.
        LogUtil2.logErrorMessage("", "getAllBookMark() Time" + (System.currentTimeMillis() - startTime));

        long historyStartTime = System.currentTimeMillis();
        ArrayList<MinoLixItem> allHistory = bookmarkDb.getAllHistory(MTRMobileApplication.getInstance().getApplicationContext());
        // History is published without the next-train filtering applied to bookmarks.
        historyItems.setValue(allHistory == null ? new ArrayList<>(0) : allHistory);
        LogUtil2.logErrorMessage("", "getAllHistory() Time" + (System.currentTimeMillis() - historyStartTime));
    }

    /**
     * Order matters here: local lists are published first, then the remote refresh is requested,
     * then errorState is rewired to the streams that will carry the refreshed results.
     */
    public void loadData() {

        reloadBookmarksAndHistory();

        // Results arrive later through the manager's bookmarked streams held in this ViewModel's
        // fields.
        LSCMSContentTypeManager.getInstance().updateBookmarks();

        //error handling (a source added again with a new observer would throw, so a repeated load
        // replaces the earlier ones)
        errorState.removeSource(bookmarkedPointEarningOffers);
        errorState.removeSource(bookmarkedRideOffers);
        errorState.removeSource(bookmarkedMallOffers);
        errorState.removeSource(bookmarkedWelraRiaOffers);
        errorState.removeSource(bookmarkedTaxiOffers);
        // When errorState has active observers, addSource subscribes at once, so a stream that
        // already holds an ERROR value sets errorState immediately.
        errorState.addSource(bookmarkedPointEarningOffers, this::onPointEarningResult);
        errorState.addSource(bookmarkedRideOffers, this::onRideResult);
        errorState.addSource(bookmarkedMallOffers, this::onMallResult);
        errorState.addSource(bookmarkedWelraRiaOffers, this::onWelraRiaResult);
        errorState.addSource(bookmarkedTaxiOffers, this::onTaxiResult);
    }

    public void setLoading(boolean refreshing) {
        // The argument is written to isLoading; isRefreshing is not touched.
        isLoading.setValue(refreshing);
    }

    @Override
    protected void onCleared() {
        if (bookmarkDb != null) {
            // Closes the handle opened by the last reload; if loadData never ran, there is nothing
            // to close.
            bookmarkDb.close();
        }
        super.onCleared();
    }
}
