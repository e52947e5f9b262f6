/*
 * Holds the landmark search query as LiveData, along with a result LiveData taken from the CmsApi
 * singleton's getOpeningFlow at construction. setSearchText updates the query with setValue, so it
 * must be called on the main thread.
 */
package app.exitinfo.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.CmsApi;
import com.fenbetec.mtrmobile.lifestyle.tools.manager.network.cms.result.ResultLiveData;

public class LandmarkSearchViewModel extends AndroidViewModel {
    public MutableLiveData searchText = new MutableLiveData();
    public ResultLiveData repository;

    public LandmarkSearchViewModel(Application application) {
        super(application);
        this.repository = CmsApi.getInstance().getOpeningFlow();
    }

    public void setSearchText(String text) {
        this.searchText.setValue(text);
    }
}
