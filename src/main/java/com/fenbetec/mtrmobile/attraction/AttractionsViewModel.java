/*
 * Holds the attractions screen's state as LiveData. This covers four page lists plus a mall list,
 * the browsing or searching mode, the selected page and the search text. It also holds search
 * results mapped from that text through an ItemSearcher index. loadAttractions fills the lists and
 * the index from the attractions response captured at construction and from the mall list, while
 * setFirstPageItems fills the first page separately. A forever observer on userLocation updates
 * item distances whenever a location arrives, and onCleared removes it.
 */
package com.fenbetec.mtrmobile.attraction;

import android.location.Location;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.fenbetec.mtrmobile.MTRMall.control.MTRMallController;
import app.map.model.AttractionItem;
import app.station.model.ItemSearcher;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.object.Attraction;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.response.AttractionsResponse;
import com.fenbetec.mtrmobile.MTRMall.dao.MTRMalls;
import com.fenbetec.mtrmobile.MTRMobileApplication;
import com.fenbetec.mtrmobile.tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class AttractionsViewModel extends ViewModel {

    /**
     * In the layout binding, BROWSING shows the category pager and any other value shows the
     * search result views instead.
     */
    public enum SearchMode {
        BROWSING, SEARCHING
    }

    /**
     * Holds the sort method the binding applies to every page list; it stays empty until something
     * sets it.
     */
    public MutableLiveData<AppUtils.SortMethod> extraLiveData;
    public final MutableLiveData<SearchMode> mode;

    public MutableLiveData<Location> userLocation;

    /**
     * Holds the pager page index, 0 to 3. The pager also writes it through the binding's reverse
     * listener.
     */
    public MutableLiveData<Integer> selectedPage;


    public MutableLiveData<String> searchText;

    public MutableLiveData<List<AttractionItem>> firstPageItems;

    public MutableLiveData<List<AttractionItem>> secondPageItems;

    public MutableLiveData<List<AttractionItem>> mallItems;

    public MutableLiveData<List<AttractionItem>> thirdPageItems;

    public MutableLiveData<List<AttractionItem>> fourthPageItems;

    /**
     * Derived from searchText: once the result is observed, each new text value is run through
     * searchAttractions.
     */
    public LiveData<ItemSearcher.ItemSearchResult>  searchResults;
    private final ItemSearcher searchIndex = new ItemSearcher();
    private Observer<Location> userLocationObserver;
    public StationBaseInfo stationBaseInfo;
    /**
     * Read once in the constructor; loadAttractions returns false while it is null.
     */
    AttractionsResponse attractionsResponse;

    /**
     * The initial state is BROWSING on page 1, the second tab. The observer is kept in a field so
     * that onCleared can remove exactly this instance.
     */
    public AttractionsViewModel() {
        extraLiveData = new MutableLiveData<>();
        firstPageItems = new MutableLiveData<>();
        secondPageItems = new MutableLiveData<>();
        mallItems = new MutableLiveData<>();
        thirdPageItems = new MutableLiveData<>();
        fourthPageItems = new MutableLiveData<>();
        searchText = new MutableLiveData<String>();
        searchResults = Transformations.<String, ItemSearcher.ItemSearchResult>map(searchText,
                this::searchAttractions);
        mode = new MutableLiveData<>();
        selectedPage = new MutableLiveData<>();
        userLocation = new MutableLiveData<>();
        stationBaseInfo=Repository.getStationBaseInfo();
        attractionsResponse=stationBaseInfo.getAttractionsResponse();

        mode.setValue(SearchMode.BROWSING);
        selectedPage.setValue(1);
        userLocationObserver = this::notifyLocationChanged;
        userLocation.observeForever(userLocationObserver);
    }

    /**
     * Ignores null locations. Distances are updated in place on the existing items and no list is
     * set again, so LiveData observers are not notified of the new distances.
     */
    private void notifyLocationChanged(Location location) {
        if (location == null) {
            return;
        }
        if (firstPageItems.getValue() != null) {
            for (AttractionItem item : firstPageItems.getValue()) {
                item.updateDistance(location);
            }
        }
        if (secondPageItems.getValue() != null) {
            for (AttractionItem item : secondPageItems.getValue()) {
                item.updateDistance(location);
            }
        }
        if (mallItems.getValue() != null) {
            for (AttractionItem item : mallItems.getValue()) {
                item.updateDistance(location);
            }
        }
        if (thirdPageItems.getValue() != null) {
            for (AttractionItem item : thirdPageItems.getValue()) {
                item.updateDistance(location);
            }
        }
        if (fourthPageItems.getValue() != null) {
            for (AttractionItem item : fourthPageItems.getValue()) {
                item.updateDistance(location);
            }
        }
    }

    private ItemSearcher.ItemSearchResult searchAttractions(String value)
    {
       return searchIndex.search(value);
    }

    /**
     * Sets the empty string rather than null, which also keeps the binding's clear icon hidden.
     */
    void clearSearch() {
        searchText.setValue("");
    }

    /**
     * Page 2 returns thirdPageItems, not mallItems, so callers never get the mall list from here.
     * Any index outside 0 to 3 throws IllegalArgumentException.
     */
    List<AttractionItem> getAttractionsForPage(int page){
        if(page==0){
            return firstPageItems.getValue();
        }else if(page==1){
            return secondPageItems.getValue();
        }else if(page==2){
            return thirdPageItems.getValue();
        }
        else if(page==3){
            return fourthPageItems.getValue();
        }
        throw new IllegalArgumentException("Invalid page");
    }

    /**
     * Returns null when no page is selected; a selected page outside 0 to 3 throws through
     * getAttractionsForPage.
     */
    List<AttractionItem> getCurrentPageItems(){
        Integer page = selectedPage.getValue();
        if(page==null){
            return null;
        }
        return getAttractionsForPage(page);
    }



    /**
     * Type 1 attractions go to secondPageItems, type 2 to thirdPageItems and type 3 to
     * fourthPageItems; the local names follow a different order from the fields they fill. A mall
     * is kept only when its subject is non-empty and its signage id matches an attraction in the
     * response. It calls setValue, so it must run on the main thread.
     */
    public boolean loadAttractions(){
        if(attractionsResponse==null){
            return false;
        }
        List<Attraction> firstPageAttractions=attractionsResponse.getAttractionsByType(1);

        List<MTRMalls> mallSubjects = MTRMallController.getInstance()
                .getMTRMallList(MTRMobileApplication.getInstance().getApplicationContext());

        List<Attraction> thirdPageAttractions=attractionsResponse.getAttractionsByType(2);
        List<Attraction> fourthPageAttractions=attractionsResponse.getAttractionsByType(3);

        List<AttractionItem> tabItems = new ArrayList<>(firstPageAttractions.size());
        for (Attraction attraction : firstPageAttractions) {
            tabItems.add(new AttractionItem(attraction));
        }
        List<AttractionItem> mallItems = new ArrayList<>(mallSubjects.size());
        for(MTRMalls mall : mallSubjects){
            Attraction sattraction = attractionsResponse.getAttractionById(mall.getRELEVANT_SIGAGE_ID());
            if (TextUtils.isEmpty(mall.getMTR_MALL_SUBJECT()) || sattraction==null) {
                continue;
            }
            mallItems.add(new AttractionItem(sattraction,mall));
        }

        List<AttractionItem> airportItems = new ArrayList<>(thirdPageAttractions.size());
        for(Attraction attraction : thirdPageAttractions){
            airportItems.add(new AttractionItem(attraction));
        }
        List<AttractionItem> thirdPageItems = new ArrayList<>(fourthPageAttractions.size());
        for(Attraction attraction : fourthPageAttractions){
            thirdPageItems.add(new AttractionItem(attraction));
        }
        // The lists are published before the last known location is set, so the synchronous
        // observer call computes distances on these new items. Without a last location, no
        // distance update happens here.
        secondPageItems.setValue(tabItems);
        this.mallItems.setValue(mallItems);
        this.thirdPageItems.setValue(airportItems);
        fourthPageItems.setValue(thirdPageItems);
        Location lastLocation = AppUtils.lastLocation;
        if(lastLocation!=null) {
            userLocation.setValue(lastLocation);
        }
        // Malls form the primary set of the search index and the type 1, 2 and 3 items form the
        // rest; firstPageItems are not indexed here.
        searchIndex.setPrimaryItems(mallItems);
        searchIndex.setAllItems(tabItems,
                airportItems,
               thirdPageItems);
        return true;
    }

    /**
     * Fills the first page independently of loadAttractions. These items get distances only at the
     * next location update.
     */
    void setFirstPageItems(List<Attraction> attractions){
        List<AttractionItem> items = new ArrayList<>(attractions.size());
        for (Attraction attraction : attractions) {
            items.add(new AttractionItem(attraction));
        }
        firstPageItems.setValue(items);
    }

    void setMode(SearchMode mode) {
        this.mode.setValue(mode);
    }

    /**
     * Removes the forever observer registered in the constructor, so no further location callbacks
     * reach the cleared model.
     */
    @Override protected void onCleared() {
        super.onCleared();
        userLocation.removeObserver(userLocationObserver);
    }
}
