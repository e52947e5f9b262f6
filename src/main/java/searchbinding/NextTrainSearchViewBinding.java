package searchbinding;

import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cp.mtrapi.object.GooglePlacePrediction;
import com.fenbetec.mtrmobile.R;
import com.fenbetec.mtrmobile.nextTrain.NextTrainSearchViewModel;

import search.SearchTask;
import stationlist.StationSearchAdapter;
import ui.StationOrPoiWrapper;
import widget.SearchFilterView;

/**
 * Views of the next-train station search (layout next_train_search_view): the station list of the
 * selected tab and the search result list with its filter. While the view model has a search task
 * the results show (the task's stations, exits and Places predictions go to the list's
 * StationSearchAdapter), otherwise the station list.
 */
public class NextTrainSearchViewBinding extends ViewDataBinding {

    @NonNull public final LinearLayout stationListLayout;
    @NonNull public final RecyclerView stationList;
    @NonNull public final LinearLayout searchResultLayout;
    @NonNull public final SearchFilterView searchFilterView;
    @NonNull public final RecyclerView searchResultList;

    @Nullable
    protected NextTrainSearchViewModel mViewModel;
    private boolean dirty = true;

    public NextTrainSearchViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 5);
        stationListLayout = root.findViewById(R.id.stationListLayout);
        stationList = root.findViewById(R.id.stationList);
        searchResultLayout = root.findViewById(R.id.searchResultLayout);
        searchFilterView = root.findViewById(R.id.searchFilterView);
        searchResultList = root.findViewById(R.id.searchResultList);
        // Both lists scroll vertically, one row under the other.
        stationList.setLayoutManager(new LinearLayoutManager(root.getContext()));
        searchResultList.setLayoutManager(new LinearLayoutManager(root.getContext()));
        setRootTag(root);
    }

    public void setViewModel(@Nullable NextTrainSearchViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Nullable
    public NextTrainSearchViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable instanceof NextTrainSearchViewModel) {
            setViewModel((NextTrainSearchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId >= 0 && localFieldId <= 4) {
            synchronized (this) {
                dirty = true;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirty = false;
        }
        LiveData<SearchTask> task = mViewModel != null ? mViewModel.searchTask : null;
        updateLiveDataRegistration(0, task);
        SearchTask current = task != null ? task.getValue() : null;
        boolean searching = current != null;
        stationListLayout.setVisibility(searching ? View.GONE : View.VISIBLE);
        searchResultLayout.setVisibility(searching ? View.VISIBLE : View.GONE);

        // The result list follows the current task's station, exit and Places results.
        LiveData<ArrayList<StationOrPoiWrapper>> hrStations = current != null ? current.hrStations : null;
        LiveData<ArrayList<StationOrPoiWrapper>> lrStations = current != null ? current.lrStations : null;
        LiveData<ArrayList<StationOrPoiWrapper>> exits = current != null ? current.signages : null;
        LiveData<ArrayList<GooglePlacePrediction>> predictions = current != null ? current.googleResultsLive : null;
        updateLiveDataRegistration(1, hrStations);
        updateLiveDataRegistration(2, lrStations);
        updateLiveDataRegistration(3, exits);
        updateLiveDataRegistration(4, predictions);
        if (searchResultList.getAdapter() instanceof StationSearchAdapter) {
            ((StationSearchAdapter) searchResultList.getAdapter()).setResults(valueOf(hrStations), valueOf(lrStations),
                    valueOf(exits), valueOf(predictions));
        }
    }

    private static <T> T valueOf(LiveData<T> data) {
        return data != null ? data.getValue() : null;
    }
}
