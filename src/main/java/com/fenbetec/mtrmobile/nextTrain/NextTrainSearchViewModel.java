package com.fenbetec.mtrmobile.nextTrain;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.cp.mtrapi.Repository;
import com.cp.mtrapi.repository.StationBaseInfo;
import com.cp.mtrapi.vo.Resource;
import com.fenbetec.mtrmobile.tools.AppUtils;

import search.SearchTask;

/**
 * State of the next-train station search: the selected list (MTR or Light Rail), the sort order of
 * each list, the station data the lists show, and the search task of the current input, whose
 * refresh and Places response feed the result list and its error toast. Shared by the next-train
 * page and its search fragment.
 */
public class NextTrainSearchViewModel extends ViewModel {
    public enum SearchTab {
        TabMtrSelected,
        TabLrSelected,
    }

    public final MutableLiveData<SearchTab> selectedTab = new MutableLiveData<>();
    public final MutableLiveData<AppUtils.StationOrderMode> hrSortMode = new MutableLiveData<>(AppUtils.StationOrderMode.kLine);
    public final MutableLiveData<AppUtils.StationOrderMode> lrSortMode = new MutableLiveData<>(AppUtils.StationOrderMode.kLine);
    public final StationBaseInfo stationData = Repository.getStationBaseInfo();

    /**
     * The last search input, put back into the search box when the page is rebuilt.
     */
    public String savedInput = "";

    public final MutableLiveData<SearchTask> searchTask = new MutableLiveData<>();
    /**
     * Fires when the current task's results change; no task gives a LiveData without value.
     */
    final LiveData<Void> detailUpdate = Transformations.switchMap(searchTask,
            task -> task != null ? task.refresh : new MutableLiveData<>());
    final LiveData<Resource> resourceError = Transformations.switchMap(searchTask,
            task -> task != null ? (LiveData) task.googleResponse : new MutableLiveData<Resource>());

    /**
     * Restores the input ("searchText") and the selected list ("selectedTab") from saved state or
     * the page's arguments.
     */
    public void init(Bundle args) {
        String text = args.getString("searchText");
        if (text != null) {
            savedInput = text;
        }
        SearchTab tab = (SearchTab) args.getSerializable("selectedTab");
        if (tab != null) {
            selectedTab.setValue(tab);
        }
    }

    public void setSelectedTab(SearchTab tab) {
        selectedTab.setValue(tab);
    }

    /**
     * value must not be null. Empty input cancels the running task and clears the results. A new
     * input cancels a running task of another query and starts a search of the MTR data.
     */
    synchronized void setCurrentInput(LifecycleOwner owner, String value) {
        savedInput = value;
        SearchTask current = searchTask.getValue();
        if (current != null && value.equals(current.query)) {
            return;
        }
        if (current != null && !current.isDone()) {
            current.cancel();
        }
        if (value.isEmpty()) {
            searchTask.setValue(null);
            return;
        }
        SearchTask task = new SearchTask(value);
        task.searchMtr();
        searchTask.setValue(task);
    }
}
